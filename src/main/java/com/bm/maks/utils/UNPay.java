/*
 * Passes the Activity and tn unchanged to I_UNPay and answers true to its isTest hook.
 */
package com.bm.maks.utils;

import android.app.Activity;

import org.lazzy.payjar.unpay.I_UNPay;

public class UNPay extends I_UNPay {
	public UNPay(Activity context, String tn) {
		super(context, tn);
	}

	@Override
	protected boolean isTest() {
		return true;
	}

}
