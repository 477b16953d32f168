/*
 * Stand-in for the WeChat SDK's WXAPIFactory (the SDK is not served here). No WeChat client is on this
 * machine: the IWXAPI it gives says it is not installed, registers nothing (false) and sends nothing
 * (false). createWXAPI only keeps the context; it never calls it (PayCourseSetActivity calls this in a
 * field initializer, before the activity has its base context).
 */
package com.tencent.mm.sdk.openapi;

import android.content.Context;

import com.tencent.mm.sdk.modelbase.BaseReq;

public class WXAPIFactory {

	public static IWXAPI createWXAPI(Context context, String appId) {
		return new NoClientWXAPI(context, appId);
	}

	private static class NoClientWXAPI implements IWXAPI {
		private final Context context;
		private final String appId;

		NoClientWXAPI(Context context, String appId) {
			this.context = context;
			this.appId = appId;
		}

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
