package com.bm.maks.activity.user;

import com.bm.maks.base.BaseActivity;

public class LoginActivity extends BaseActivity {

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
