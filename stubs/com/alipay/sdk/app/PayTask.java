/*
 * Stand-in for the Alipay SDK's PayTask (the SDK is not served here). It pays nothing: no Alipay
 * app or account is on this machine. pay() answers as the SDK does, with a result string
 * "resultStatus={...};memo={...};result={}": 4000 (failed) when the order lacks its trade number or
 * amount, else 6001 (the user could not pay and left). It never answers 9000 (paid).
 */
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {

	/**
	 * The activity is ignored here, whereas the real PayTask uses it to open Alipay's pay screen.
	 */
	public PayTask(Activity activity) {
	}

	public String pay(String orderInfo, boolean isShowPayLoading) {
		if (orderInfo == null || !orderInfo.contains("out_trade_no=\"") || orderInfo.contains("out_trade_no=\"\"")
				|| !orderInfo.contains("total_fee=\"") || orderInfo.contains("total_fee=\"\"")) {
			return "resultStatus={4000};memo={订单信息不完整};result={}";
		}
		return "resultStatus={6001};memo={用户中途取消};result={}";
	}
}
