/*
 * Checks the about and help screens reached from settings by reading the HTML each screen loaded
 * into its WebView, taken from the shadow's last loadDataWithBaseURL call. The second test points
 * the app at a JDK HttpServer that sends the same reply, with code "0", for every path, and checks
 * that the screen shows that reply's msg as a toast.
 */
package com.bm.maks.activity.aboutmaks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import com.bm.maks.AppTest;
import com.bm.maks.R;
import com.bm.maks.activity.help.HelpActivity;
import com.bm.maks.activity.setting.SettingActivity;
import com.bm.maks.httputil.HttpClientUtil;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** The about and help screens: both show a text of the server's userAgreement call. */
public class AboutMaksActivityTest extends AppTest {

	/**
	 * Throws NullPointerException if the view was never loaded through loadDataWithBaseURL.
	 */
	private static String shown(WebView view) {
		return shadowOf(view).getLastLoadDataWithBaseURL().data;
	}

	@Test
	public void aboutAndHelpShowTheirTexts() {
		SettingActivity setting = openSetting("13800000001");
		click(setting, R.id.img_setting_guanyuruanjian);
		AboutMaksActivity about = next(setting, AboutMaksActivity.class);
		assertTrue(shown((WebView) about.findViewById(R.id.webview2)).startsWith("<h3>关于我们</h3>"));

		// The settings screen started both screens, so next(setting, ...) works again after the
		// first started screen was taken.
		click(setting, R.id.img_setting_bangzhuzhongxin);
		HelpActivity help = next(setting, HelpActivity.class);
		assertTrue(shown((WebView) help.findViewById(R.id.webview2)).startsWith("<h3>帮助</h3>"));
		click(help, R.id.bt_about_maks_back);
		assertTrue(help.isFinishing());
	}

	@Test
	public void aFailureShowsTheServersMessage() throws Exception {
		HttpServer failing = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		// Every path gets HTTP 200 with the same body, so the failure is carried only by the
		// body's code field.
		failing.createContext("/", exchange -> {
			byte[] body = "{\"code\":\"0\",\"msg\":\"暂无内容\"}".getBytes(StandardCharsets.UTF_8);
			exchange.sendResponseHeaders(200, body.length);
			exchange.getResponseBody().write(body);
			exchange.close();
		});
		failing.start();
		// Replaces the URL that startServer set; the AppTest server keeps running, and @After
		// stops it and clears the property.
		System.setProperty(HttpClientUtil.SERVER_PROPERTY, "http://127.0.0.1:" + failing.getAddress().getPort() + "/xjtx/");
		try {
			open(AboutMaksActivity.class, null);
			assertEquals("暂无内容", ShadowToast.getTextOfLatestToast());
		} finally {
			// stop(0) returns at once, without waiting for open exchanges to finish.
			failing.stop(0);
		}
	}
}
