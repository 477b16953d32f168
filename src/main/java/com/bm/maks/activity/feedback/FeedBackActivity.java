package com.bm.maks.activity.feedback;

import com.bm.maks.base.BaseActivity;

public class FeedBackActivity extends BaseActivity {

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
