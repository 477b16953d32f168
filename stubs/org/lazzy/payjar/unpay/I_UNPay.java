/*
 * Stand-in for the payjar UnionPay base class (the library and the UnionPay plug-in are not served
 * here). It pays nothing: like the plug-in, it starts a screen for result on the paying activity, but
 * that screen is the stand-in UNPayActivity, which answers "fail" or "cancel" as "pay_result" at once.
 */
package org.lazzy.payjar.unpay;

import android.app.Activity;
import android.content.Intent;

public abstract class I_UNPay {
	private static final int REQUEST_PAY = 10;

	public I_UNPay(Activity activity, String tn) {
		Intent intent = new Intent(activity, UNPayActivity.class);
		intent.putExtra(UNPayActivity.EXTRA_TN, tn);
		intent.putExtra(UNPayActivity.EXTRA_TEST, isTest());
		activity.startActivityForResult(intent, REQUEST_PAY);
	}

	protected abstract boolean isTest();
}
