/*
 * Stand-in for the WeChat SDK's BaseReq (the SDK is not served here): the type that IWXAPI.sendReq
 * takes; PayReq extends it. It carries nothing itself.
 */
package com.tencent.mm.sdk.modelbase;

public abstract class BaseReq {
}
