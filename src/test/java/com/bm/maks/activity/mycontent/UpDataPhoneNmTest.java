/*
 * Checks the change-phone screen opened from the profile. A ten-digit number and a number already
 * in use are refused with a toast, and the screen stays open. Only a free, valid number closes it
 * and replaces the cached telephone. send types into the target field, submits, and returns the
 * latest toast.
 */
package com.bm.maks.activity.mycontent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.bm.maks.AppTest;
import com.bm.maks.R;
import com.bm.maks.utils.XDCacheJsonManager;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class UpDataPhoneNmTest extends AppTest {

	private static String send(UpDataPhoneNm screen, String phone) {
		type(screen, R.id.et_updata_phone_to, phone);
		click(screen, R.id.bt_updata_submit);
		return ShadowToast.getTextOfLatestToast();
	}

	@Test
	public void aValidFreeNumberIsSentAndCached() {
		MyContentActivity profile = MyContentActivityTest.openProfile(openSetting("13800000001"));
		click(profile, R.id.bt_mycontent_phone);
		UpDataPhoneNm screen = next(profile, UpDataPhoneNm.class);

		assertEquals("请输入正确的手机号", send(screen, "1391234567"));
		assertEquals("该手机号已被使用", send(screen, "13800000002"));
		assertFalse(screen.isFinishing());
		// Refused numbers leave the cached telephone unchanged.
		assertEquals("13800000001", XDCacheJsonManager.getValue(screen, "userinfo", "telephone", 0));

		assertEquals("修改成功", send(screen, "13912345678"));
		assertTrue(screen.isFinishing());
		assertEquals("13912345678", XDCacheJsonManager.getValue(screen, "userinfo", "telephone", 0));
	}
}
