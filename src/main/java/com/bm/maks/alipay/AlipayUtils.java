package com.bm.maks.alipay;

import android.app.Activity;

public class AlipayUtils {

	public AlipayUtils(Activity activity, String userId, String money, boolean flag) {
	}

	public void pay(String subject, String body, String price, String orderNo, String notifyUrl) {
	}
}
