/*
 * Walks the package list that a user without courses reaches from the home dialog. It checks the
 * title built from the baby's age in months, a first page of 12 packages, a second page loaded by
 * pulling up at the bottom, and that a tapped package opens its detail screen with its id. pullUp
 * and monthsOld are package-private so other tests in this package can use them.
 */
package com.bm.maks.activity.course;

import static org.junit.Assert.assertEquals;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.GridView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.bm.maks.AppTest;
import com.bm.maks.R;
import com.bm.maks.activity.shoppingcart.ShopingCarActivity;
import com.bm.maks.bean.CourseSetBean;
import com.bm.maks.view.PullToRefreshView;

import java.time.LocalDate;
import java.time.temporal.ChronoUnit;

import org.junit.Test;

public class CourseSetActivityTest extends AppTest {

	/**
	 * The inner ScrollView is first scrolled past its end so the gesture starts at the bottom;
	 * then come a down, a 100-pixel upward move and an up, and the final idle shows the loaded
	 * page.
	 */
	static void pullUp(PullToRefreshView view) {
		((ScrollView) view.getChildAt(0)).scrollTo(0, 100000);
		idle();
		long t = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 300, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 100, 200, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 100, 200, 0));
		idle();
	}

	@Test
	public void listsThePackagesPageByPageAndOpensThem() {
		CourseSetActivity courses = openCourseSet("13800000002");
		TextView title = courses.findViewById(R.id.tv_course_set_title);
		assertEquals("宝宝已经" + monthsOld("2024-09-15") + "个月了我们为你准备了以下课程", title.getText().toString());

		GridView grid = courses.findViewById(R.id.gride_course);
		assertEquals(12, grid.getAdapter().getCount());

		pullUp((PullToRefreshView) courses.findViewById(R.id.prv1));
		assertEquals(24, grid.getAdapter().getCount());
		// Position 12 is the first item of the second page and has id "13", so ids run from 1 by
		// position across pages.
		assertEquals("13", ((CourseSetBean) grid.getAdapter().getItem(12)).getId());

		grid.performItemClick(null, 1, 1);
		CourseSetDetailActivity detail = next(courses, CourseSetDetailActivity.class);
		// Grid position 1 passes id "2" in the "Courseid" extra.
		assertEquals("2", detail.getIntent().getStringExtra("Courseid"));

		click(courses, R.id.bt_course_set_car);
		next(courses, ShopingCarActivity.class);
	}

	/**
	 * Counts whole months between the birthday and today, as ChronoUnit.MONTHS does, so a partial
	 * month is dropped.
	 */
	static long monthsOld(String birthday) {
		return ChronoUnit.MONTHS.between(LocalDate.parse(birthday), LocalDate.now());
	}
}
