/*
 * Exercises the daily course screen, where lesson buttons on one or two flowers open videos in
 * order and each lesson changes the flower's background drawable. A 20-minute rest, measured from
 * a timestamp cached under time/time_key, gates the next lesson. The static helpers read the
 * resource behind a view's background, push that timestamp past the rest, and close the
 * VideoPlayerActivity the screen started so its result flows back. Tests combine them as restOver,
 * click, watch. Other tests call serverGone and then feed hand-made replies through onGetResult to
 * reach states the fixture accounts do not produce.
 */
package com.bm.maks.activity.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bm.maks.AppTest;
import com.bm.maks.R;
import com.bm.maks.activity.VideoPlayerActivity;
import com.bm.maks.utils.XDCacheJsonManager;

import java.util.ArrayList;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class MyCourseActivityTest extends AppTest {

	static int background(Activity activity, int id) {
		// Returns the resource id the view's background was created from, so assertions compare it
		// with R.drawable constants. The view must exist and have a background drawable.
		return shadowOf(activity.findViewById(id).getBackground()).getCreatedFromResId();
	}

	/** The 20-minute rest since the last lesson is over. */
	static void restOver(Activity activity) {
		// Going back 21 minutes rather than 20 keeps the elapsed time clearly above the rest
		// threshold instead of on its boundary.
		XDCacheJsonManager.saveValuelong(activity, "time", "time_key", System.currentTimeMillis() - 21 * 60 * 1000);
	}

	/** The video the course screen started plays to its end; its result goes back. Returns its list. */
	static ArrayList<String> watch(Activity course) {
		// forResult closes the started player with onBackPressed, and the list returned is the
		// videolist extra from the intent the course screen started it with, so element 0 is the
		// lesson's file path.
		return forResult(course, VideoPlayerActivity.class, VideoPlayerActivity::onBackPressed).getIntent()
				.getStringArrayListExtra("videolist");
	}

	@Test
	public void aOneFlowerDayOpensItsLessonsInOrderBehindTheRest() {
		// The fourth fixture account's course shows a one-flower day whose background starts at
		// red_0, with no lesson logged yet.
		MyCourseActivity course = openMyCourse("13800000004", 0);
		assertEquals(R.drawable.red_0, background(course, R.id.rel_home_flower1_fl_bg));

		click(course, R.id.home_flower1_bt2);
		assertNull("the second lesson waits for the first", shadowOf(course).getNextStartedActivityForResult());

		click(course, R.id.home_flower1_bt1);
		assertEquals(R.drawable.red_1, background(course, R.id.rel_home_flower1_fl_bg));
		ArrayList<String> first = watch(course);
		assertTrue(first.get(0).endsWith("files/video/p5w1d2l1a.avi"));
		// The drawable is still red_1 after the player returns: the click advanced the flower, and
		// finishing the video does not advance it again.
		assertEquals(R.drawable.red_1, background(course, R.id.rel_home_flower1_fl_bg));

		click(course, R.id.home_flower1_bt2);
		// Right after a lesson, the next one is refused with the rest toast and no player is
		// started.
		assertEquals("宝宝先休息一下吧20分钟后才可以继续观看哦", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(course).getNextStartedActivityForResult());

		int[] buttons = {R.id.home_flower1_bt2, R.id.home_flower1_bt3, R.id.home_flower1_bt4};
		// Each pass clears the rest and then plays lesson i + 2, so for i = 0 the expected file
		// ends in l2a.avi, followed by l3a and l4a.
		for (int i = 0; i < buttons.length; i++) {
			restOver(course);
			click(course, buttons[i]);
			assertTrue(watch(course).get(0).endsWith("l" + (i + 2) + "a.avi"));
		}
		// the reloaded screen: all four lessons logged, the day's progress dot is lit
		assertEquals(R.drawable.red_4, background(course, R.id.rel_home_flower1_fl_bg));
		assertEquals(R.drawable.fl_yellow, background(course, R.id.tv_fl_1));

		// The water button here only shows a toast saying the game cannot be played today.
		click(course, R.id.bt_home_water);
		assertEquals("游戏今天还不能玩哦", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void aTwoFlowerDayOffersNextWeeksFirstLessonAfterTheGame() {
		// The first fixture account has a two-flower day: the left flower in pink and the right
		// flower in yellow, both at zero lessons.
		MyCourseActivity course = openMyCourse("13800000001", 0);
		assertEquals(R.drawable.pink_0, background(course, R.id.rel_home_flower2_light_fl_bg));
		assertEquals(R.drawable.yellow_0, background(course, R.id.rel_home_flower2_right_fl_bg));

		click(course, R.id.bt_home_clound);
		// The cloud button shows a PopupWindow rather than a dialog, so the test finds it through
		// the application shadow's latest popup.
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		assertTrue(popup.isShowing());
		assertEquals("今天可以玩本周的小游戏啦，看完课程记得去浇水哦！",
				((TextView) popup.getContentView().findViewById(R.id.tv_pop_content)).getText().toString());

		click(course, R.id.bt_home_sun);
		// The sun button starts a plain activity whose url extra ends in the day's video file.
		// Clearing the queue afterwards means later checks of started activities begin empty.
		Intent intellect = shadowOf(course).getNextStartedActivity();
		shadowOf(course).clearNextStartedActivities();
		assertTrue(intellect.getStringExtra("url").endsWith("files/video/p1w1d4i.avi"));

		click(course, R.id.home_flower2_light_bt1);
		assertTrue(watch(course).get(0).endsWith("p1w1d4l1a.avi"));
		assertEquals(R.drawable.pink_1, background(course, R.id.rel_home_flower2_light_fl_bg));

		// The right flower's first lesson is not started directly: the screen first asks with an
		// AlertDialog, whose negative button picks the game.
		click(course, R.id.home_flower2_right_bt1);
		AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("宝贝 先玩游戏，再进入新课程哦！", shadowOf(ask).getMessage().toString());
		ask.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		idle();
		// The game is started for result with request code 30 and with week 1 and day 4 as string
		// extras, and the isrequest cache flag becomes 1.
		ShadowActivity.IntentForResult game = shadowOf(course).getNextStartedActivityForResult();
		shadowOf(course).clearNextStartedActivities();
		assertEquals(GameActivity.class.getName(), game.intent.getComponent().getClassName());
		assertEquals(30, game.requestCode);
		assertEquals("1", game.intent.getStringExtra("week"));
		assertEquals("4", game.intent.getStringExtra("day"));
		assertEquals("1", XDCacheJsonManager.getValue(course, "isrequest", "yes", 0));

		click(course, R.id.home_flower2_right_bt1);
		ask = ShadowAlertDialog.getLatestAlertDialog();
		// On a second tap the positive button starts the next week's first lesson instead of the
		// game.
		ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		assertTrue(watch(course).get(0).endsWith("p1w2d1l1a.avi"));
		assertEquals(R.drawable.yellow_1, background(course, R.id.rel_home_flower2_right_fl_bg));
		click(course, R.id.home_flower2_right_bt2);
		assertTrue(watch(course).get(0).endsWith("p1w2d1l2a.avi"));

		// the first lesson, done, is not started again
		int dialogs = ShadowDialog.getShownDialogs().size();
		click(course, R.id.home_flower2_right_bt1);
		assertEquals(dialogs, ShadowDialog.getShownDialogs().size());
		assertNull(shadowOf(course).getNextStartedActivityForResult());
		assertEquals(R.drawable.yellow_2, background(course, R.id.rel_home_flower2_right_fl_bg));
	}

	/** A course reply for the screen: flower one's day colour, and flower two's or null for none. */
	static String reply(String one, String two) {
		// Builds JSON with an empty progress list and flower one fixed at week 1, day 4, with
		// gameFlag yes. Flower two, at week 2, is appended only when two is non-null, so passing
		// null gives a one-flower reply.
		return "{\"code\":\"1\",\"data\":{\"progress\":[],\"flowerOne\":{\"day\":\"4\",\"week\":\"1\","
				+ "\"gameFlag\":\"yes\",\"time\":\"0\",\"dayColor\":\"" + one + "\"}"
				+ (two == null ? "" : ",\"flowerTwo\":{\"week\":\"2\",\"time\":\"0\",\"dayColor\":\"" + two + "\"}")
				+ "}}";
	}

	@Test
	public void aFlowerInAColourItsLayoutDoesNotDrawIgnoresTaps() {
		// Opening a real course first puts a logged-in user in the cache. The fresh screens below
		// then get their data only from the replies passed to onGetResult.
		openMyCourse("13800000004", 0);
		serverGone();
		MyCourseActivity one = open(MyCourseActivity.class, null);
		// The screen gets a one-flower reply in pink, and further down a two-flower reply in
		// yellow; with these colours the tapped lesson button starts nothing.
		one.onGetResult(reply("pink", null), 0, 200);
		click(one, R.id.home_flower1_bt1);
		assertNull(shadowOf(one).getNextStartedActivityForResult());

		MyCourseActivity two = open(MyCourseActivity.class, null);
		two.onGetResult(reply("yellow", "yellow"), 0, 200);
		click(two, R.id.home_flower2_light_bt1);
		assertNull(shadowOf(two).getNextStartedActivityForResult());
	}

	@Test
	public void theLastWeekHasNoNextFlower() {
		MyCourseActivity course = openMyCourse("13800000003", 0);
		// For the third fixture account the next-week group is hidden, and the flower shown uses
		// the pink drawable at zero.
		assertEquals(View.GONE, course.findViewById(R.id.rel_week_15_gong).getVisibility());
		assertEquals(R.drawable.pink_0, background(course, R.id.rel_home_flower2_light_fl_bg));
	}

	@Test
	public void aCourseWithoutLessonsToday() {
		login("13800000001");
		// Switching the cached productId to 2 before opening selects a package with no lessons
		// today, so the screen shows a toast and finishes itself.
		XDCacheJsonManager.saveValue(RuntimeEnvironment.getApplication(), "userinfo", "productId", "2");
		MyCourseActivity course = open(MyCourseActivity.class, null);

		assertEquals("本套餐目前没有课程，请联系后台管理员", ShadowToast.getTextOfLatestToast());
		assertTrue(course.isFinishing());
	}

	@Test
	public void aClockBeforeTheLastLessonStopsTheLessons() {
		MyCourseActivity course = openMyCourse("13800000004", 0);
		// This puts the last lesson an hour ahead of the clock. The screen then asks for a fresh
		// login by toast and starts no lesson.
		XDCacheJsonManager.saveValuelong(course, "time", "time_key", System.currentTimeMillis() + 60 * 60 * 1000);

		click(course, R.id.home_flower1_bt1);
		assertEquals("由于时间问题，请退出重新登录", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(course).getNextStartedActivityForResult());
	}
}
