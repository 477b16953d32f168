package com.bm.maks.activity.help;

import com.bm.maks.base.BaseActivity;

public class HelpActivity extends BaseActivity {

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
