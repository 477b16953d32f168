/*
 * Lets the user send feedback text along with the cached user id. Only the submit button triggers
 * initData, after a non-blank check; onCreate does not call it. The reply comes back to
 * onGetResult matched by reqcode and is parsed as BaseResponse. Success shows FeedBackDialog, and
 * failure toasts the server message.
 */
package com.bm.maks.activity.feedback;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.bm.maks.R;
import com.bm.maks.activity.dialog.FeedBackDialog;
import com.bm.maks.base.BaseActivity;
import com.bm.maks.base.BaseResponse;
import com.bm.maks.bean.Params;
import com.bm.maks.httputil.NetWorkTask;
import com.bm.maks.utils.XDCacheJsonManager;
import com.bm.maks.utils.XDLogUtil;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

/**
 * 意见反馈：发送成功后弹出 FeedBackDialog，其按钮关闭对话框和本界面
 */
public class FeedBackActivity extends BaseActivity {

	private EditText et_feedback;
	/**
	 * Request code passed into Params and checked in onGetResult to recognise this screen's reply.
	 */
	private int reqcode = 100;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_feedback);
		initViews();
		SetLinsener();
	}

	@Override
	protected void initViews() {
		et_feedback = (EditText) findViewById(R.id.et_feedback);
	}

	@Override
	protected void SetLinsener() {
		findViewById(R.id.bt_feedback_back).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				activity.finish();
			}
		});
		findViewById(R.id.bt_feedback_submit).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Input is trimmed first, so text made only of spaces counts as empty and nothing
				// is sent.
				if (et_feedback.getText().toString().trim().length() <= 0) {
					Toast.makeText(activity, "请输入反馈内容", Toast.LENGTH_SHORT).show();
				} else {
					initData();
				}
			}
		});
	}

	@Override
	protected void initData() {
		Map<String, String> map = new HashMap<String, String>();
		// User id comes from the "userinfo" cache written at login.
		map.put("user_id", XDCacheJsonManager.getValue(context, "userinfo", "userid", 0));
		// The trimmed text is sent, matching what the empty check tested.
		map.put("content", et_feedback.getText().toString().trim());
		Params params = new Params(this, "http://203.0.113.10:8080/xjtx/interfacte/InterfacteAction/addFeedback",
				map, true, true, 2, reqcode);
		XDLogUtil.i(TAG, "http://203.0.113.10:8080/xjtx/interfacte/InterfacteAction/addFeedback");
		new NetWorkTask().executeActivityProxy(params);
	}

	@Override
	public void onGetResult(Object result, int iError, int requestCode) {
		// A null result is ignored silently, and iError is not consulted, so a failed request
		// shows nothing.
		if (requestCode == reqcode && result != null) {
			XDLogUtil.v(TAG, "------------------->" + result);
			BaseResponse fromjson = new Gson().fromJson((String) result, BaseResponse.class);
			if (fromjson.isSuccess()) {
				new FeedBackDialog(activity).show();
			} else {
				Toast.makeText(context, fromjson.getMsg(), Toast.LENGTH_SHORT).show();
			}
		}
	}
}
