package com.bm.maks.activity;

import com.bm.maks.base.BaseActivity;

public class ClipImageActivity extends BaseActivity {

	@Override
	protected void initViews() {
	}

	@Override
	protected void SetLinsener() {
	}

	@Override
	protected void initData() {
	}
}
