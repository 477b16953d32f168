package com.bm.maks.functionmodule.choosepic;

import com.bm.maks.base.BaseActivity;

public class MultiImageSelectorActivity extends BaseActivity {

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
