/*
 * Builds an order string from its arguments and runs the Alipay PayTask on a new thread. The SDK's
 * pay call blocks and returns a result string. That string is passed to a main-looper Handler,
 * which extracts resultStatus and shows a toast. The outcome is reported only through toasts;
 * callers receive no callback or return value.
 */
package com.bm.maks.alipay;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;

/**
 * 支付宝支付：在子线程中调起支付，结果回到主线程提示
 */
public class AlipayUtils {
	/**
	 * Message what value used when posting the pay result to the handler.
	 */
	private static final int SDK_PAY_FLAG = 1;
	private Activity activity;
	private boolean isShowPayLoading;

	public AlipayUtils(Activity activity, String userId, String money, boolean isShowPayLoading) {
		this.activity = activity;
		this.isShowPayLoading = isShowPayLoading;
	}

	public void pay(String subject, String body, String price, String orderNo, String notifyUrl) {
		// Each value is wrapped in double quotes and joined with &. The service, payment type and
		// charset keys are fixed.
		final String orderInfo = "out_trade_no=\"" + orderNo + "\"&subject=\"" + subject + "\"&body=\"" + body
				+ "\"&total_fee=\"" + price + "\"&notify_url=\"" + notifyUrl
				+ "\"&service=\"mobile.securitypay.pay\"&payment_type=\"1\"&_input_charset=\"utf-8\"";
		// PayTask.pay blocks until the user finishes, so it runs off the main thread.
		new Thread() {
			@Override
			public void run() {
				String result = new PayTask(activity).pay(orderInfo, isShowPayLoading);
				// obtainMessage binds the result to the main-looper handler, and sendToTarget
				// queues it there.
				handler.obtainMessage(SDK_PAY_FLAG, result).sendToTarget();
			}
		}.start();
	}

	/**
	 * 支付结果 resultStatus：9000 成功，8000 确认中，6001 取消，其余失败
	 */
	private Handler handler = new Handler(Looper.getMainLooper()) {
		@Override
		public void handleMessage(Message msg) {
			String result = (String) msg.obj;
			String status = "";
			// Takes the text between "resultStatus={" (14 characters long) and the next "}". For
			// example, "resultStatus={9000};memo={}" gives "9000". If the marker is missing,
			// status stays empty and the failure toast is shown.
			int start = result.indexOf("resultStatus={");
			if (start >= 0) {
				status = result.substring(start + 14, result.indexOf("}", start));
			}
			if (TextUtils.equals(status, "9000")) {
				Toast.makeText(activity, "支付成功", Toast.LENGTH_SHORT).show();
			} else if (TextUtils.equals(status, "8000")) {
				Toast.makeText(activity, "支付结果确认中", Toast.LENGTH_SHORT).show();
			} else if (TextUtils.equals(status, "6001")) {
				Toast.makeText(activity, "支付已取消", Toast.LENGTH_SHORT).show();
			} else {
				Toast.makeText(activity, "支付失败", Toast.LENGTH_SHORT).show();
			}
		}
	};
}
