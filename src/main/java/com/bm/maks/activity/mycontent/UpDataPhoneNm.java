package com.bm.maks.activity.mycontent;

import com.bm.maks.base.BaseActivity;

public class UpDataPhoneNm extends BaseActivity {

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
