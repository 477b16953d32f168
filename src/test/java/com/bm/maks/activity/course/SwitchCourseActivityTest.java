/*
 * Logs in a user with two bought courses and opens "my courses": tapping the second one shows a
 * toast and starts nothing, while tapping the first opens MyCourseActivity and stores its product
 * id "1" under "userinfo" through XDCacheJsonManager.
 */
package com.bm.maks.activity.course;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.widget.GridView;

import com.bm.maks.AppTest;
import com.bm.maks.R;
import com.bm.maks.activity.home.HomeActivity;
import com.bm.maks.activity.home.MyCourseActivity;
import com.bm.maks.utils.XDCacheJsonManager;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class SwitchCourseActivityTest extends AppTest {

	@Test
	public void aRunningCourseOpensAndAFinishedOneIsRefused() {
		HomeActivity home = login("13800000001");
		click(home, R.id.mbt_home_earth);
		SwitchCourseActivity courses = next(home, SwitchCourseActivity.class);
		GridView grid = courses.findViewById(R.id.gride_course);
		assertEquals(2, grid.getAdapter().getCount());

		grid.performItemClick(null, 1, 1);
		assertEquals("该套餐已全部看完", ShadowToast.getTextOfLatestToast());
		// Null: the refused course started no screen.
		assertNull(shadowOf(courses).getNextStartedActivity());

		grid.performItemClick(null, 0, 0);
		next(courses, MyCourseActivity.class);
		// The value is read right after the tap, so it is stored no later than the start of
		// MyCourseActivity.
		assertEquals("1", XDCacheJsonManager.getValue(courses, "userinfo", "productId", 0));
	}
}
