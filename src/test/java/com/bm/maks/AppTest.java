/*
 * Gives the app's Robolectric tests a shared base: before each test it starts an AppServer on a
 * free port and puts its URL in the property named by HttpClientUtil.SERVER_PROPERTY, and after
 * each test it stops the server and clears the property. AsyncTask work runs inline, so a request
 * started by a click finishes during that click, and idle() then drains the main looper to deliver
 * the posted UI updates. The screen helpers chain screens the way a user reaches them: login()
 * returns HomeActivity through next(), and openCourseSet, openMyCourse, openSetting and
 * cartWithPackage build on it. Because next() empties the started-activity record, each call
 * expects only the screen started since the previous call.
 */
package com.bm.maks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import appserver.AppServer;
import com.bm.maks.activity.course.CourseSetActivity;
import com.bm.maks.activity.course.CourseSetDetailActivity;
import com.bm.maks.activity.course.SwitchCourseActivity;
import com.bm.maks.activity.home.HomeActivity;
import com.bm.maks.activity.home.MyCourseActivity;
import com.bm.maks.activity.setting.SettingActivity;
import com.bm.maks.activity.shoppingcart.ShopingCarActivity;
import com.bm.maks.activity.user.LoginActivity;
import com.bm.maks.httputil.HttpClientUtil;

import java.util.function.Consumer;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

/**
 * Base of the app's tests: each test has its own server stand-in, started from its seed, and the
 * app's requests run in order on the main thread (their results come with idle()).
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
	/**
	 * The running test's server; set in startServer and stopped in stopServer, so subclasses can
	 * use it only between the two.
	 */
	protected AppServer server;

	@Before
	public void startServer() {
		// Running AsyncTask work with Runnable::run puts doInBackground on the calling thread, so
		// results come in order and before the test's next step instead of needing waits.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		// Port 0 lets the system choose a free port, so no test can clash with a port already in
		// use; baseUrl() reports the port chosen.
		server = AppServer.start(0);
		// Set before any screen is opened, so the first request of every screen in the test goes
		// to this test's server.
		System.setProperty(HttpClientUtil.SERVER_PROPERTY, server.baseUrl());
	}

	@After
	public void stopServer() {
		server.stop();
		// Clearing the property means a later test that does not extend AppTest is not pointed at
		// a server that has stopped.
		System.clearProperty(HttpClientUtil.SERVER_PROPERTY);
	}

	/** The server no longer answers: the screens' later requests get no reply, and the test can give one. */
	protected static void serverGone() {
		// Nothing listens on port 1 of the loopback address, so every request made after this call
		// fails until stopServer clears the property.
		System.setProperty(HttpClientUtil.SERVER_PROPERTY, "http://127.0.0.1:1/xjtx/");
	}

	/**
	 * Runs every task queued on the paused main looper up to the current clock; call it after
	 * anything that posts work, such as a click or a request result.
	 */
	protected static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Waits until the view shows a loaded picture instead of the placeholder. */
	protected static void awaitPicture(ImageView view) throws InterruptedException {
		// Polls at most 200 times with 25 ms sleeps, about 5 seconds, because pictures load on
		// threads that idle() does not wait for; the final assert fails the test when the time
		// runs out.
		for (int i = 0; i < 200 && !loaded(view); i++) {
			Thread.sleep(25);
			idle();
		}
		assertTrue(loaded(view));
	}

	/**
	 * Counts as loaded only when a drawable exists and was not made from
	 * R.drawable.touming_tihuan, the resource the view holds before its download ends.
	 */
	private static boolean loaded(ImageView view) {
		return view.getDrawable() != null
				&& shadowOf(view.getDrawable()).getCreatedFromResId() != R.drawable.touming_tihuan;
	}

	/** Waits for a toast that comes from another thread's answer. */
	protected static void awaitToast(String text) throws InterruptedException {
		// At most 200 rounds of 10 ms, about 2 seconds; each round sleeps, then idles, so work
		// posted by the other thread runs and can show the toast.
		for (int i = 0; i < 200 && !text.equals(ShadowToast.getTextOfLatestToast()); i++) {
			Thread.sleep(10);
			idle();
		}
		assertEquals(text, ShadowToast.getTextOfLatestToast());
	}

	protected static void click(Activity activity, int id) {
		// The click runs any request inline, and idle() then delivers the UI update that the
		// request posted.
		activity.findViewById(id).performClick();
		idle();
	}

	protected static void type(Activity activity, int id, String text) {
		((EditText) activity.findViewById(id)).setText(text);
	}

	/**
	 * The cast to TextView also covers EditText fields, because EditText extends TextView.
	 */
	protected static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/**
	 * Opens the screen that `from` started (for a result or not), as the system would, and checks its
	 * class. Robolectric keeps one list of started screens for the whole app: it is emptied here.
	 */
	protected static <T extends Activity> T next(Activity from, Class<T> type) {
		// Takes the oldest pending intent and then clears the list, so a later next() on any
		// screen sees only what was started after this point.
		Intent intent = shadowOf(from).getNextStartedActivity();
		shadowOf(from).clearNextStartedActivities();
		// Comparing class names makes a wrong screen fail with both names shown; if nothing was
		// started the intent is null and this line throws NullPointerException.
		assertEquals(type.getName(), intent.getComponent().getClassName());
		return open(type, intent);
	}

	/** next(), then the user acts on the screen and its result goes back to `from`. */
	protected static <T extends Activity> T forResult(Activity from, Class<T> type, Consumer<T> user) {
		// The user acts before handBack, so the result code and intent that those actions set are
		// the ones delivered to `from`.
		T screen = next(from, type);
		user.accept(screen);
		handBack(from, screen);
		return screen;
	}

	/** Hands the result of a screen that `from` started for a result back to it, as the system would. */
	protected static void handBack(Activity from, Activity screen) {
		// The result is matched to `from` by the screen's own intent, so `screen` must have been
		// opened from the intent that `from` started for a result, as next() does.
		shadowOf(from).receiveResult(screen.getIntent(), shadowOf(screen).getResultCode(),
				shadowOf(screen).getResultIntent());
		idle();
	}

	protected static <T extends Activity> T open(Class<T> type, Intent intent) {
		// setup() takes the screen through create, start, resume and visible; idle() then delivers
		// the results of requests made during those steps.
		T activity = Robolectric.buildActivity(type, intent).setup().get();
		idle();
		return activity;
	}

	/** Home of a user without course, then its dialog's button: the way the app leads there. */
	protected static CourseSetActivity openCourseSet(String phone) {
		HomeActivity home = login(phone);
		// getLatestDialog returns the last dialog shown anywhere, so this depends on login()
		// leaving the home screen's course dialog as the newest one.
		ShadowDialog.getLatestDialog().findViewById(R.id.bt_home_dialog).performClick();
		return next(home, CourseSetActivity.class);
	}

	/** The user adds the package at that position to the cart from its detail screen, then opens the cart. */
	protected static ShopingCarActivity cartWithPackage(String phone, int position) {
		CourseSetActivity courses = openCourseSet(phone);
		((GridView) courses.findViewById(R.id.gride_course)).performItemClick(null, position, position);
		CourseSetDetailActivity detail = next(courses, CourseSetDetailActivity.class);
		// The detail screen adds the package, and the course list, still alive behind it, then
		// opens the cart.
		click(detail, R.id.bt_course_detail_add_car);
		click(courses, R.id.bt_course_set_car);
		return next(courses, ShopingCarActivity.class);
	}

	/** Home, "my courses", then the bought course at that position. */
	protected static MyCourseActivity openMyCourse(String phone, int position) {
		HomeActivity home = login(phone);
		click(home, R.id.mbt_home_earth);
		SwitchCourseActivity courses = next(home, SwitchCourseActivity.class);
		((GridView) courses.findViewById(R.id.gride_course)).performItemClick(null, position, position);
		return next(courses, MyCourseActivity.class);
	}

	/** Home, then its settings button. */
	protected static SettingActivity openSetting(String phone) {
		HomeActivity home = login(phone);
		click(home, R.id.bt_home_setting);
		return next(home, SettingActivity.class);
	}

	/** Logs in through the launcher and returns the home screen it opens. */
	protected static HomeActivity login(String phone) {
		// With a null intent, buildActivity builds a default intent for LoginActivity.
		LoginActivity login = open(LoginActivity.class, null);
		type(login, R.id.et_login_username, phone);
		// Every login uses this one password, so each phone passed in must belong to a server user
		// that has it.
		type(login, R.id.et_login_password, "123456");
		click(login, R.id.bt_login_login);
		return next(login, HomeActivity.class);
	}
}
