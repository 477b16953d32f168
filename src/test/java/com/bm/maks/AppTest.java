package com.bm.maks;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import appserver.AppServer;
import com.bm.maks.activity.home.HomeActivity;
import com.bm.maks.activity.user.LoginActivity;
import com.bm.maks.httputil.HttpClientUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/**
 * Base of the app's tests: each test has its own server stand-in, started from its seed, and the
 * app's requests run in order on the main thread (their results come with idle()).
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
	protected AppServer server;

	@Before
	public void startServer() {
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		server = AppServer.start(0);
		System.setProperty(HttpClientUtil.SERVER_PROPERTY, server.baseUrl());
	}

	@After
	public void stopServer() {
		server.stop();
		System.clearProperty(HttpClientUtil.SERVER_PROPERTY);
	}

	protected static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	protected static void click(Activity activity, int id) {
		activity.findViewById(id).performClick();
		idle();
	}

	protected static void type(Activity activity, int id, String text) {
		((EditText) activity.findViewById(id)).setText(text);
	}

	/** Opens the screen that `from` started last, as the system would, and checks its class. */
	protected static <T extends Activity> T next(Activity from, Class<T> type) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(type.getName(), intent.getComponent().getClassName());
		return open(type, intent);
	}

	protected static <T extends Activity> T open(Class<T> type, Intent intent) {
		T activity = Robolectric.buildActivity(type, intent).setup().get();
		idle();
		return activity;
	}

	/** Logs in through the launcher and returns the home screen it opens. */
	protected static HomeActivity login(String phone) {
		LoginActivity login = open(LoginActivity.class, null);
		type(login, R.id.et_login_username, phone);
		type(login, R.id.et_login_password, "123456");
		click(login, R.id.bt_login_login);
		return next(login, HomeActivity.class);
	}
}
