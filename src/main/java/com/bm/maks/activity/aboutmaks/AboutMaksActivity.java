/*
 * Fetches a server-supplied HTML document and shows it in a transparent WebView, with a back
 * button that closes the screen. onCreate fixes type to "2", sends the request through
 * NetWorkTask, and then sets up the views. The response comes back later in onGetResult. There it
 * is parsed with Gson and either loaded into the WebView or reported as a toast with the server's
 * msg.
 */
package com.bm.maks.activity.aboutmaks;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Toast;

import com.bm.maks.R;
import com.bm.maks.base.BaseActivity;
import com.bm.maks.bean.Params;
import com.bm.maks.httputil.NetWorkTask;
import com.bm.maks.response.UserAgreementResponse;
import com.bm.maks.utils.XDLogUtil;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

public class AboutMaksActivity extends BaseActivity {

	/**
	 * Sent as the "type" request parameter; onCreate sets it to "2" before initData copies it into
	 * the map.
	 */
	protected String type;
	private WebView webview2;
	/**
	 * The request is tagged with this code, and onGetResult only handles results whose requestCode
	 * equals it.
	 */
	int reqcode = 300;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_about_maks);
		// Must be assigned before initData runs, because initData reads it into the request map.
		type = "2";
		initData();
		initViews();
	}

	@Override
	protected void initViews() {
		findViewById(R.id.bt_about_maks_back).setOnClickListener(//
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						activity.finish();
					}
				});
		webview2 = (WebView) findViewById(R.id.webview2);
		webview2.getSettings().setSupportZoom(false);
		webview2.getSettings().setBuiltInZoomControls(true);
		WebSettings settings = webview2.getSettings();
		// Single-column layout together with wide viewport and overview mode makes the server HTML
		// fit the screen width.
		settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
		settings.setUseWideViewPort(true);
		settings.setLoadWithOverviewMode(true);
		webview2.getSettings().setJavaScriptEnabled(true);
		// A transparent colour plus zero alpha lets the activity layout show through behind the
		// HTML.
		webview2.setBackgroundColor(Color.TRANSPARENT);
		webview2.getBackground().setAlpha(0);

	}

	@Override
	protected void SetLinsener() {
	}

	@Override
	protected void initData() {
		Map<String, String> map = new HashMap<String, String>();
		map.put("type", type);
		Params params = new Params(this, "http://203.0.113.10:8080/xjtx/interfacte/InterfacteAction/userAgreement",
				map, true, true, 2, reqcode);
		XDLogUtil.i(TAG,
				"http://203.0.113.10:8080/xjtx/http://203.0.113.10:8080/xjtx/interfacte/InterfacteAction/findPwd");
		NetWorkTask netWorkTask = new NetWorkTask();
		netWorkTask.executeActivityProxy(params);

	}

	@Override
	public void onGetResult(Object result, int iError, int requestCode) {
		// A null result is ignored without any message, leaving the WebView empty.
		if (requestCode == reqcode && result != null) {
			XDLogUtil.v(TAG, "------------------->" + result);
			String res = (String) result;
			Gson gson = new Gson();
			UserAgreementResponse fromjson = gson.fromJson(res,
					UserAgreementResponse.class);
			if (fromjson.isSuccess()) {
				// The HTML text is rendered with no base URL, as text/html in utf-8.
				webview2.loadDataWithBaseURL(null, fromjson.getData().getText(),
						"text/html", "utf-8", null);
			} else {
				// When the response is unsuccessful, only the server's msg is shown and nothing is
				// loaded.
				Toast.makeText(activity, fromjson.getMsg(), Toast.LENGTH_SHORT)
						.show();
			}
		}

	}

}
