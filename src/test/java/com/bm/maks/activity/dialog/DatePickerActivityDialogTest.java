/*
 * Tests DatePickerActivityDialog on its own, with no server, by dragging its year, month and day
 * WheelViews with touch events and reading the result intent set when OK is pressed. Every wheel
 * starts at item 0, and the year wheel's items go up one year each, so drag counts are offsets
 * from there: 4 items give "2004". Dragging back from the first year item wraps to the last one,
 * which the refusal tests show is the current year. Several tests branch on the clock so they hold
 * on any day.
 */
package com.bm.maks.activity.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.bm.maks.R;
import com.bm.maks.wheelview.WheelView;

import java.time.LocalDate;
import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DatePickerActivityDialogTest {

	/**
	 * JUnit builds a new test instance for each test method, so every test gets a fresh dialog
	 * with its wheels at item 0.
	 */
	private final DatePickerActivityDialog picker = Robolectric.buildActivity(DatePickerActivityDialog.class).setup().get();

	private void drag(int wheelId, int items) {
		drag((WheelView) picker.findViewById(wheelId), items);
	}

	/** Drags the wheel by that many items (a positive count moves to later items). */
	public static void drag(WheelView wheel, int items) {
		// One item is taken as 40 dp, turned into pixels by the display density; with density 1
		// and items 4, the finger moves from y 140 up to y -20.
		float step = 40 * wheel.getResources().getDisplayMetrics().density;
		long t = SystemClock.uptimeMillis();
		wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 20, 140, 0));
		// A negative count moves the finger down, toward earlier items: -1 goes from 140 to 140
		// plus one step.
		wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 20, 140 - items * step, 0));
		wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 20, 140 - items * step, 0));
	}

	/**
	 * Returns the last result intent set, even if this OK was refused; tests that need acceptance
	 * also check isFinishing or the result code.
	 */
	private Intent ok() {
		picker.findViewById(R.id.bt_dailog_datepick_ok).performClick();
		return shadowOf(picker).getResultIntent();
	}

	@Test
	public void theWheelsStartOnTheFirstOfJanuary2000() {
		assertEquals(0, ((WheelView) picker.findViewById(R.id.year)).getCurrentItem());
		assertEquals(0, ((WheelView) picker.findViewById(R.id.month)).getCurrentItem());
		assertEquals(0, ((WheelView) picker.findViewById(R.id.day)).getCurrentItem());

		// The untouched position is refused with the year prompt, and the dialog stays open.
		ok();
		assertEquals("请选择年份", ShadowToast.getTextOfLatestToast());
		assertFalse(picker.isFinishing());
	}

	@Test
	public void februaryHas29DaysInYearsDivisibleByFour() {
		// Four years on gives "2004", month item 1 is February, and day item 28 is the 29th, which
		// is kept because that year's February has 29 days.
		drag(R.id.year, 4);
		drag(R.id.month, 1);
		drag(R.id.day, 28);
		Intent date = ok();
		assertTrue(picker.isFinishing());
		assertEquals("2004", date.getStringExtra("stryear"));
		assertEquals("2", date.getStringExtra("strmonth"));
		assertEquals("29", date.getStringExtra("strday"));
	}

	@Test
	public void februaryHas28DaysInOtherYears() {
		// In "2001" February has 28 days, so 28 items from the first day land back on it, returned
		// zero-padded as "01".
		drag(R.id.year, 1);
		drag(R.id.month, 1);
		drag(R.id.day, 28);
		Intent date = ok();
		assertEquals("2001", date.getStringExtra("stryear"));
		assertEquals("01", date.getStringExtra("strday"));
	}

	@Test
	public void aDateAfterTodayIsRefused() {
		Calendar today = Calendar.getInstance();
		// Wraps from the first year item to the last, the current year.
		drag(R.id.year, -1);
		// Outside December a month after the current one exists and is refused; in December the
		// month wraps back to December and the day is moved to the day after today.
		if (today.get(Calendar.MONTH) < Calendar.DECEMBER) {
			drag(R.id.month, today.get(Calendar.MONTH) + 1);
			ok();
			assertEquals("注册月份不能大于当前月份", ShadowToast.getTextOfLatestToast());
		} else {
			drag(R.id.month, -1);
			drag(R.id.day, today.get(Calendar.DAY_OF_MONTH));
			ok();
			// On the last day of December, 31 items on a 31-day wheel land back on the 1st, an
			// earlier date, so no toast appears and the dialog finishes, as the check below
			// expects.
			assertEquals(today.get(Calendar.DAY_OF_MONTH) < 31 ? "注册日期不能大于当前日期" : null,
					ShadowToast.getTextOfLatestToast());
		}
		assertEquals(today.get(Calendar.MONTH) == Calendar.DECEMBER && today.get(Calendar.DAY_OF_MONTH) == 31,
				picker.isFinishing());
	}

	@Test
	public void aDayAfterTodaysInAnEarlierMonthIsAccepted() {
		// The nearest earlier month's last day that is after today's day number; without one,
		// the last day of last month (last year's 31 December in January).
		LocalDate today = LocalDate.now();
		// Starts from the last day of the previous month.
		LocalDate date = today.withDayOfMonth(1).minusDays(1);
		// Walks back month by month, only through this year; for example, on a 30th whose previous
		// month has 28 days, the month before that ends on the 31st and is chosen.
		for (LocalDate last = date; last.getYear() == today.getYear(); last = last.withDayOfMonth(1).minusDays(1)) {
			if (last.getDayOfMonth() > today.getDayOfMonth()) {
				date = last;
				break;
			}
		}
		// -1 reaches the current year from the first item, so a date in this year needs -1 and
		// last year's December needs -2.
		drag(R.id.year, date.getYear() - today.getYear() - 1);
		drag(R.id.month, date.getMonthValue() - 1);
		drag(R.id.day, date.getDayOfMonth() - 1);
		Intent picked = ok();
		assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
		// The month comes back unpadded and the day padded to two digits.
		assertEquals(String.format("%d-%d-%02d", date.getYear(), date.getMonthValue(), date.getDayOfMonth()),
				picked.getStringExtra("stryear") + "-" + picked.getStringExtra("strmonth") + "-" + picked.getStringExtra("strday"));
	}
}
