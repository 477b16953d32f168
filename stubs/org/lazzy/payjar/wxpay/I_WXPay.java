/*
 * Stand-in for the payjar WeChat pay base class (the library is not served here). It pays nothing:
 * the constructor asks the WeChat stand-in whether the client is installed and, as it never is here,
 * tells the listener onWXTipShow(-1), posted to the main Looper. It never answers a success.
 */
package org.lazzy.payjar.wxpay;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

public abstract class I_WXPay {

	public I_WXPay(Context ctx, String outTradNo, String total_fee, String body,
			final IWXPayListener listener) {
		IWXAPI api = WXAPIFactory.createWXAPI(ctx, getAPP_ID());
		if (!api.isWXAppInstalled()) {
			new Handler(Looper.getMainLooper()).post(new Runnable() {
				@Override
				public void run() {
					listener.onWXTipShow(-1);
				}
			});
		}
	}

	protected abstract String getAPI_KEY();

	protected abstract String getAPP_ID();

	protected abstract String getMCH_ID();

	protected abstract String getNotify_url();

	public interface IWXPayListener {

		void onWXCancel(String msg);

		void onWXError(BaseResp resp);

		void onWXSuccess(BaseResp resp);

		/**
		 * -1: the WeChat client is not installed.
		 */
		void onWXTipShow(int tip);
	}
}
