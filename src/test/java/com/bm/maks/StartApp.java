/*
 * Starts the app once against a local AppServer so its start screen can be looked at; it checks
 * nothing. It points the app at the server, starts the package's launcher activity through
 * Robolectric, lets the main looper run for about a second, and writes the drawn window to
 * target/start.png. The finally block stops the server whatever fails, but the system property
 * stays set.
 */
package com.bm.maks;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import appserver.AppServer;
import com.bm.maks.httputil.HttpClientUtil;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * The README's start command (mvn test -Dtest=StartApp): the host's part only. It starts the
 * server stand-in, points the app at it, launches the launcher activity and writes target/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

	@Test
	public void start() throws Exception {
		AppServer server = AppServer.start(0);
		System.setProperty(HttpClientUtil.SERVER_PROPERTY, server.baseUrl());
		try {
			Context app = RuntimeEnvironment.getApplication();
			// The launch intent comes from the manifest's launcher entry, so the class started
			// follows the manifest and not a name in this test.
			Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
			Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName())
					.asSubclass(Activity.class);
			Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
			// Fifty rounds of idle plus a 20 ms sleep, about a second, give requests and pictures
			// on other threads time to post their updates before the screen is drawn.
			for (int i = 0; i < 50; i++) {
				shadowOf(Looper.getMainLooper()).idle();
				Thread.sleep(20);
			}
			View root = activity.getWindow().getDecorView();
			// The window must already be laid out: a zero width or height makes createBitmap
			// throw.
			Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
			root.draw(new Canvas(bitmap));
			File png = new File("target/start.png");
			try (FileOutputStream out = new FileOutputStream(png)) {
				bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
			}
			System.out.println("Started " + launcher.getName() + " against " + server.baseUrl()
					+ "; screen written to " + png.getAbsolutePath());
		} finally {
			server.stop();
		}
	}
}
