/*
 * Stand-in for the WeChat SDK's IWXAPI (the SDK is not served here). The one from WXAPIFactory
 * answers as when no WeChat client is installed: nothing registers, nothing is sent.
 */
package com.tencent.mm.sdk.openapi;

import com.tencent.mm.sdk.modelbase.BaseReq;

public interface IWXAPI {

	boolean registerApp(String appId);

	boolean sendReq(BaseReq req);

	boolean isWXAppInstalled();
}
