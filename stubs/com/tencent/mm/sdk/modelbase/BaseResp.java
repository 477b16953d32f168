/*
 * Stand-in for the WeChat SDK's BaseResp (the SDK is not served here): the answer handed to the pay
 * listeners, with an error code and text. No WeChat client is here, so nothing real fills it.
 */
package com.tencent.mm.sdk.modelbase;

public class BaseResp {
	public int errCode;
	public String errStr;
}
