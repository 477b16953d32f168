/*
 * Exercises NetWorkTask against a real local HTTP server that echoes each request body back and
 * records the path it was asked for. The HttpClientUtil.SERVER_PROPERTY setting points requests at
 * that server. The Probe screen stores every onGetResult call, so each test can check the result,
 * the error code and the request code. The tests cover a good post, a closed port, no network, and
 * address resolution when the setting is absent.
 */
package com.bm.maks.httputil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.bm.maks.base.BaseActivity;
import com.bm.maks.bean.Params;
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class NetWorkTaskTest {

	/** A screen of the app's kind that only records what NetWorkTask hands it. */
	public static class Probe extends BaseActivity {
		/**
		 * One entry per callback, as {result, iError, requestCode}; an empty list means the
		 * callback was never made.
		 */
		final List<Object[]> results = new ArrayList<Object[]>();

		@Override
		protected void initViews() {
		}

		@Override
		protected void SetLinsener() {
		}

		@Override
		protected void initData() {
		}

		@Override
		public void onGetResult(Object result, int iError, int requestCode) {
			results.add(new Object[] {result, iError, requestCode});
		}
	}

	private HttpServer server;
	private String seenPath;
	private Probe probe;

	@Before
	public void setUp() throws Exception {
		// Runs AsyncTask background work on the calling thread, so the request finishes inside
		// send().
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		// Port 0 takes any free port, so parallel runs don't clash.
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		// Echoing the body lets the tests compare exactly what was posted.
		server.createContext("/", exchange -> {
			seenPath = exchange.getRequestURI().getPath();
			byte[] body = exchange.getRequestBody().readAllBytes();
			exchange.sendResponseHeaders(200, body.length);
			OutputStream out = exchange.getResponseBody();
			out.write(body);
			out.close();
		});
		server.start();
		System.setProperty(HttpClientUtil.SERVER_PROPERTY,
				"http://127.0.0.1:" + server.getAddress().getPort() + "/xjtx/");
		probe = Robolectric.buildActivity(Probe.class).setup().get();
	}

	@After
	public void tearDown() {
		server.stop(0);
		System.clearProperty(HttpClientUtil.SERVER_PROPERTY);
	}

	private void send(String url) {
		Map<String, String> map = new LinkedHashMap<String, String>();
		map.put("name", "宝宝 1");
		map.put("week", "2");
		new NetWorkTask().executeActivityProxy(new Params(probe, url, map, true, true, 2, 42));
		// Delivers the result that was posted to the main looper; without this, results stays
		// empty.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void postToTheCodesAddressReachesThisMachineAndReturnsTheBody() {
		send("http://203.0.113.10:8080/xjtx/interfacte/InterfacteAction/echo");

		assertEquals("/xjtx/interfacte/InterfacteAction/echo", seenPath);
		assertEquals(1, probe.results.size());
		// The map's insertion order is kept, the name is UTF-8 percent-encoded and its space
		// becomes '+'.
		assertEquals("name=%E5%AE%9D%E5%AE%9D+1&week=2", probe.results.get(0)[0]);
		assertEquals(0, probe.results.get(0)[1]);
		assertEquals(42, probe.results.get(0)[2]);
	}

	@Test
	public void unreachableServerGivesNullAndErrorCodeOne() throws Exception {
		int closedPort;
		// The socket is closed at once, leaving a port that nothing listens on.
		try (ServerSocket socket = new ServerSocket(0)) {
			closedPort = socket.getLocalPort();
		}
		System.setProperty(HttpClientUtil.SERVER_PROPERTY, "http://127.0.0.1:" + closedPort + "/xjtx/");

		send("http://203.0.113.10:8080/xjtx/interfacte/InterfacteAction/echo");

		assertEquals(1, probe.results.size());
		assertNull(probe.results.get(0)[0]);
		assertEquals(1, probe.results.get(0)[1]);
	}

	@Test
	public void withoutNetworkNothingIsSentAndNoOneIsCalled() {
		ConnectivityManager cm = (ConnectivityManager) probe.getSystemService(Context.CONNECTIVITY_SERVICE);
		// No active network, so the task is expected to stop before sending.
		shadowOf(cm).setActiveNetworkInfo(null);

		send("http://203.0.113.10:8080/xjtx/interfacte/InterfacteAction/echo");

		assertTrue(probe.results.isEmpty());
		assertNull(seenPath);
		assertEquals("当前网络不可用，请检查网络设置", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void withoutTheSettingTheCodesAddressGoesToThisMachine() {
		System.clearProperty(HttpClientUtil.SERVER_PROPERTY);
		assertEquals("http://127.0.0.1:8080/xjtx/interfacte/InterfacteAction/login",
				HttpClientUtil.resolve("http://203.0.113.10:8080/xjtx/interfacte/InterfacteAction/login"));
	}
}
