package com.bm.maks.activity.shoppingcart;

import com.bm.maks.base.BaseActivity;

public class ShopingCarActivity extends BaseActivity {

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
