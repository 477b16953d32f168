/*
 * Stand-in for the WeChat SDK's WXAPIFactory (the SDK is not served here). No WeChat client is on this
 * machine: the IWXAPI it gives says it is not installed, registers nothing (false) and sends nothing
 * (false). createWXAPI does not use the context (PayCourseSetActivity calls it in a field initializer,
 * before the activity has its base context).
 */
package com.tencent.mm.sdk.openapi;

import android.content.Context;

import com.tencent.mm.sdk.modelbase.BaseReq;

public class WXAPIFactory {

	public static IWXAPI createWXAPI(Context context, String appId) {
		return new NoClientWXAPI();
	}

	private static class NoClientWXAPI implements IWXAPI {
		@Override
		public boolean registerApp(String appId) {
			return false;
		}

		@Override
		public boolean sendReq(BaseReq req) {
			return false;
		}

		@Override
		public boolean isWXAppInstalled() {
			return false;
		}
	}
}
