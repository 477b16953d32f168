/*
 * Reuses AboutMaksActivity's screen, setting the inherited type to "3" before the parent's
 * initData runs so it loads that text.
 */
package com.bm.maks.activity.help;

import com.bm.maks.activity.aboutmaks.AboutMaksActivity;

/**
 * 帮助中心：与关于软件同一界面，从 userAgreement 取类型为 "3" 的说明文字
 */
public class HelpActivity extends AboutMaksActivity {

	@Override
	protected void initData() {
		type = "3";
		super.initData();
	}
}
