/*
 * Supplies I_WXPay with its app id, merchant id, key and notify URL through overridden getters.
 * Each getter reads a public static field when it is called, so changing a field affects every
 * instance, including ones already constructed.
 */
package com.bm.maks.utils;

import android.content.Context;

import org.lazzy.payjar.wxpay.I_WXPay;

public class WXPay extends I_WXPay {
	public static String APP_ID = "YOUR_WX_APP_ID";
	public static String MCH_ID = "YOUR_MCH_ID";
	public static String API_KEY = "YOUR_API_KEY"; //支付API KEY
	/**
	 * Starts empty; getNotify_url returns whatever value is stored at the moment it is called, so
	 * set it through setNOTIFY_URL before then.
	 */
	public static String NOTIFY_URL = "";

	public static final String getNOTIFY_URL() {
		return WXPay.NOTIFY_URL;
	}

	public static final void setNOTIFY_URL(String notifyurl) {
		WXPay.NOTIFY_URL = notifyurl;
	}

	public WXPay(Context ctx, String outTradNo, String total_fee, String body,
	             IWXPayListener listener) {
		super(ctx, outTradNo, total_fee, body, listener);
	}

	@Override
	protected String getAPI_KEY() {
		return API_KEY;
	}

	@Override
	protected String getAPP_ID() {
		return APP_ID;
	}

	@Override
	protected String getMCH_ID() {
		return MCH_ID;
	}

	@Override
	protected String getNotify_url() {
		return NOTIFY_URL;
	}

	public static String getApiKey() {
		return API_KEY;
	}

}
