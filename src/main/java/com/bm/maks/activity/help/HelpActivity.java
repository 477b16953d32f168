package com.bm.maks.activity.help;

import android.os.Bundle;
import android.view.View;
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

/**
 * 帮助中心：与关于软件一样从 userAgreement 取说明文字，类型为 "3"
 */
public class HelpActivity extends BaseActivity {

	private WebView webview4;
	private int reqcode = 300;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_help);
		initData();
		initViews();
	}

	@Override
	protected void initViews() {
		findViewById(R.id.bt_help_back).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				activity.finish();
			}
		});
		webview4 = (WebView) findViewById(R.id.webview4);
		webview4.getSettings().setSupportZoom(false);
		webview4.setBackgroundColor(0);
	}

	@Override
	protected void SetLinsener() {
	}

	@Override
	protected void initData() {
		Map<String, String> map = new HashMap<String, String>();
		map.put("type", "3");
		Params params = new Params(this, "http://203.0.113.10:8080/xjtx/interfacte/InterfacteAction/userAgreement",
				map, true, true, 2, reqcode);
		XDLogUtil.i(TAG, "http://203.0.113.10:8080/xjtx/interfacte/InterfacteAction/userAgreement");
		new NetWorkTask().executeActivityProxy(params);
	}

	@Override
	public void onGetResult(Object result, int iError, int requestCode) {
		if (requestCode == reqcode && result != null) {
			XDLogUtil.v(TAG, "------------------->" + result);
			UserAgreementResponse fromjson = new Gson().fromJson((String) result, UserAgreementResponse.class);
			if (fromjson.isSuccess()) {
				webview4.loadDataWithBaseURL(null, fromjson.getData().getText(), "text/html", "utf-8", null);
			} else {
				Toast.makeText(activity, fromjson.getMsg(), Toast.LENGTH_SHORT).show();
			}
		}
	}
}
