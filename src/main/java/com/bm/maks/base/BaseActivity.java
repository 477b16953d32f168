/*
 * Base for all screens. onCreate fills activity, context and TAG (the subclass's simple name) and
 * registers the screen with ActivityManager, and onDestroy unregisters it. Subclasses must call
 * super.onCreate first because their setup uses these fields. onGetResult is an empty default that
 * subclasses override to receive network replies.
 */
package com.bm.maks.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.bm.maks.listeners.OnResultListeners;
import com.bm.maks.utils.ActivityManager;

/**
 * 所有界面的基类：网络请求的结果通过 onGetResult 回调；存活期间登记在 ActivityManager 中
 */
public abstract class BaseActivity extends Activity implements OnResultListeners {
	protected Activity activity;
	protected Context context;
	protected String TAG;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		activity = this;
		context = this;
		TAG = getClass().getSimpleName();
		ActivityManager.getActivityManager(this).addActivity(this);
	}

	@Override
	protected void onDestroy() {
		ActivityManager.getActivityManager(this).removeActivity(this);
		super.onDestroy();
	}

	protected abstract void initViews();

	protected abstract void SetLinsener();

	protected abstract void initData();

	@Override
	public void onGetResult(Object result, int iError, int requestCode) {
	}
}
