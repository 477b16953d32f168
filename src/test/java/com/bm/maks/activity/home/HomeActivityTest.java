/*
 * Drives the home screen after logging in as two fixture accounts and checks where its buttons
 * lead. The account with purchased courses reaches the course switcher with its course list, then
 * the settings and the cart. The account without a course is greeted by a HomeDialog, and that
 * dialog's button leads to the course packages. Each test starts from login, which returns the
 * HomeActivity, then pairs click and next, so the clicks must come in the same order as the
 * expected screens.
 */
package com.bm.maks.activity.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;

import com.bm.maks.AppTest;
import com.bm.maks.R;
import com.bm.maks.activity.course.CourseSetActivity;
import com.bm.maks.activity.course.SwitchCourseActivity;
import com.bm.maks.activity.dialog.HomeDialog;
import com.bm.maks.activity.setting.SettingActivity;
import com.bm.maks.activity.shoppingcart.ShopingCarActivity;
import com.bm.maks.response.HomeCourseIsBuyResponse;
import com.bm.maks.utils.XDCacheJsonManager;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class HomeActivityTest extends AppTest {

	@Test
	public void aUserWithCoursesOpensThemAndTheOtherScreens() {
		HomeActivity home = login("13800000001");
		assertFalse(ShadowDialog.getLatestDialog() instanceof HomeDialog);
		// The userinfo cache holds montage as text, so it is parsed to an int before the lower
		// bound of 18 is checked.
		assertTrue(Integer.parseInt(XDCacheJsonManager.getValue(home, "userinfo", "montage", 0)) >= 18);

		click(home, R.id.mbt_home_earth);
		SwitchCourseActivity courses = next(home, SwitchCourseActivity.class);
		// The course list reaches the switcher as the serialised intent extra nextdata, and the
		// first of its two entries must carry product id 1.
		HomeCourseIsBuyResponse nextdata = (HomeCourseIsBuyResponse) courses.getIntent()
				.getSerializableExtra("nextdata");
		assertEquals(2, nextdata.getData().getList().size());
		assertEquals("1", nextdata.getData().getList().get(0).getProductid());

		click(home, R.id.bt_home_setting);
		next(home, SettingActivity.class);
		click(home, R.id.mbt_home_car);
		next(home, ShopingCarActivity.class);
	}

	@Test
	public void aUserWithoutCourseIsSentToTheCoursePackages() {
		HomeActivity home = login("13800000002");
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog instanceof HomeDialog);
		assertTrue(dialog.isShowing());

		dialog.findViewById(R.id.bt_home_dialog).performClick();
		// The dialog's button both dismisses the dialog and starts CourseSetActivity, which next
		// then takes from home.
		assertFalse(dialog.isShowing());
		next(home, CourseSetActivity.class);

		click(home, R.id.mbt_home_earth);
		assertTrue(ShadowDialog.getLatestDialog() instanceof HomeDialog);
	}
}
