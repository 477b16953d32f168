/*
 * Checks the settings screen. Each of its five entries starts its own screen. Logging out asks
 * first; on confirm it clears the login flag and user id, finishes both settings and the home
 * screen beneath it, and starts login. The entry ids and the expected classes are parallel arrays,
 * walked in step, so they must stay in the same order.
 */
package com.bm.maks.activity.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.bm.maks.AppTest;
import com.bm.maks.R;
import com.bm.maks.activity.aboutmaks.AboutMaksActivity;
import com.bm.maks.activity.course.CourseSetActivity;
import com.bm.maks.activity.feedback.FeedBackActivity;
import com.bm.maks.activity.help.HelpActivity;
import com.bm.maks.activity.home.HomeActivity;
import com.bm.maks.activity.mycontent.MyContentActivity;
import com.bm.maks.activity.user.LoginActivity;
import com.bm.maks.utils.XDCacheJsonManager;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

public class SettingActivityTest extends AppTest {

	@Test
	public void itsFiveEntriesOpenTheirScreens() {
		SettingActivity setting = openSetting("13800000001");
		int[] entries = {R.id.img_setting_kechengtaocan, R.id.img_setting_gerenzhongxin, R.id.img_setting_yijianfankui,
				R.id.img_setting_guanyuruanjian, R.id.img_setting_bangzhuzhongxin};
		Class<?>[] screens = {CourseSetActivity.class, MyContentActivity.class, FeedBackActivity.class,
				AboutMaksActivity.class, HelpActivity.class};
		for (int i = 0; i < entries.length; i++) {
			click(setting, entries[i]);
			// asSubclass narrows each Class<?> so that next accepts it as an Activity class; a
			// non-activity class in the array would throw ClassCastException.
			next(setting, screens[i].asSubclass(Activity.class));
		}
	}

	@Test
	public void logoutAsksThenClearsTheLoginAndClosesEveryScreen() {
		HomeActivity home = login("13800000001");
		click(home, R.id.bt_home_setting);
		SettingActivity setting = next(home, SettingActivity.class);

		click(setting, R.id.img_setting_zhanghaotuichu);
		AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("确定退出登录", shadowOf(ask).getMessage().toString());
		// The negative button cancels: the login flag stays true and settings stays open.
		ask.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		idle();
		assertTrue(XDCacheJsonManager.getboolean(setting, "islogin", "YESLOGIN"));
		assertFalse(setting.isFinishing());

		click(setting, R.id.img_setting_zhanghaotuichu);
		// The positive button confirms the logout.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		assertFalse(XDCacheJsonManager.getboolean(setting, "islogin", "YESLOGIN"));
		assertNull(XDCacheJsonManager.getValue(setting, "userinfo", "userid", 0));
		assertTrue(setting.isFinishing());
		// Home was opened before settings and is finished too, so the logout closes the screens
		// beneath as well as the current one, and only the login screen is left running.
		assertTrue(home.isFinishing());
		LoginActivity login = next(setting, LoginActivity.class);
		assertFalse(login.isFinishing());
	}
}
