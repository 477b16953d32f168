/*
 * Tests login. A valid phone and password cache the user and the logged-in flag, finish the login
 * screen and open home, and a later login screen goes straight home. A wrong password shows the
 * server's message and caches nothing, and a malformed phone or an empty password is refused
 * before any request. loginWith opens a fresh LoginActivity, fills both fields and presses the
 * button, then returns the screen for checks.
 */
package com.bm.maks.activity.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;


import com.bm.maks.AppTest;
import com.bm.maks.R;
import com.bm.maks.activity.home.HomeActivity;
import com.bm.maks.utils.XDCacheJsonManager;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class LoginActivityTest extends AppTest {

	private LoginActivity loginWith(String phone, String password) {
		LoginActivity login = open(LoginActivity.class, null);
		type(login, R.id.et_login_username, phone);
		type(login, R.id.et_login_password, password);
		click(login, R.id.bt_login_login);
		return login;
	}

	@Test
	public void goodLoginCachesTheUserAndOpensHome() {
		LoginActivity login = loginWith("13800000001", "123456");

		next(login, HomeActivity.class);
		assertTrue(login.isFinishing());
		// The cache keeps the user fields from the reply, including the password as typed.
		assertEquals("1", XDCacheJsonManager.getValue(login, "userinfo", "userid", 0));
		assertEquals("13800000001", XDCacheJsonManager.getValue(login, "userinfo", "telephone", 0));
		assertEquals("123456", XDCacheJsonManager.getValue(login, "userinfo", "password", 0));
		assertEquals("2025-06-01", XDCacheJsonManager.getValue(login, "userinfo", "Birthday", 0));
		assertEquals("小明", XDCacheJsonManager.getValue(login, "userinfo", "nickname", 0));
		assertTrue(XDCacheJsonManager.getboolean(login, "islogin", "YESLOGIN"));
	}

	@Test
	public void aLoggedInUserGoesStraightHome() {
		loginWith("13800000001", "123456");
		LoginActivity again = open(LoginActivity.class, null);

		next(again, HomeActivity.class);
		// With the flag already set, the second screen starts home without showing its form, so
		// the login button is never found.
		assertNull(again.findViewById(R.id.bt_login_login));
	}

	@Test
	public void wrongPasswordShowsTheServersMessage() {
		LoginActivity login = loginWith("13800000001", "654321");

		assertEquals("密码错误", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(login).getNextStartedActivity());
		assertNull(XDCacheJsonManager.getValue(login, "userinfo", "userid", 0));
	}

	@Test
	public void aBadPhoneOrNoPasswordSendsNothing() {
		// This number has eleven digits yet fails the phone check, which shows that more than the
		// length is checked.
		loginWith("12800000001", "123456");
		assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());

		loginWith("13800000001", "");
		assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());

		assertNull("no request, so no progress dialog", ShadowDialog.getLatestDialog());
	}
}
