/*
 * Stand-in for the UnionPay plug-in's paying screen (not served here). No payment app is on this
 * machine, so the user cannot pay: it shows nothing, at once sets RESULT_OK with the extra
 * "pay_result" = "fail" when the trade number (tn) is null or empty and "cancel" otherwise, and
 * finishes. It never answers "success". The test flag it carries changes nothing.
 */
package org.lazzy.payjar.unpay;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class UNPayActivity extends Activity {
	static final String EXTRA_TN = "tn";
	static final String EXTRA_TEST = "test";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		String tn = getIntent().getStringExtra(EXTRA_TN);
		Intent data = new Intent();
		data.putExtra("pay_result", tn == null || tn.length() == 0 ? "fail" : "cancel");
		setResult(RESULT_OK, data);
		finish();
	}
}
