/*
 * Takes a new phone number, checks it with XDCheckUtil.isMobileNO, and posts it with the cached
 * user id. The number is kept in the phone field between the click and the reply, so onGetResult
 * caches exactly the value that was sent. The server message is toasted whether the update
 * succeeded or failed; only success updates the cache and closes the screen.
 */
package com.bm.maks.activity.mycontent;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.bm.maks.R;
import com.bm.maks.base.BaseActivity;
import com.bm.maks.base.BaseResponse;
import com.bm.maks.bean.Params;
import com.bm.maks.httputil.NetWorkTask;
import com.bm.maks.utils.XDCacheJsonManager;
import com.bm.maks.utils.XDCheckUtil;
import com.bm.maks.utils.XDLogUtil;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

/**
 * 修改手机号：成功后缓存新的手机号
 */
public class UpDataPhoneNm extends BaseActivity {

	private EditText et_updata_phone_to;
	/**
	 * Set on each submit click, then read by both initData and onGetResult.
	 */
	private String phone;
	private int reqcode = 100;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_updataphonenm);
		initViews();
		SetLinsener();
	}

	@Override
	protected void initViews() {
		et_updata_phone_to = (EditText) findViewById(R.id.et_updata_phone_to);
	}

	@Override
	protected void SetLinsener() {
		findViewById(R.id.bt_updata_back).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				activity.finish();
			}
		});
		findViewById(R.id.bt_updata_submit).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Trimmed before validation, so surrounding spaces neither fail the check nor get
				// sent.
				phone = et_updata_phone_to.getText().toString().trim();
				if (!XDCheckUtil.isMobileNO(phone)) {
					Toast.makeText(activity, "请输入正确的手机号", Toast.LENGTH_SHORT).show();
				} else {
					initData();
				}
			}
		});
	}

	@Override
	protected void initData() {
		Map<String, String> map = new HashMap<String, String>();
		map.put("user_id", XDCacheJsonManager.getValue(context, "userinfo", "userid", 0));
		// Uses the already-validated field rather than re-reading the EditText.
		map.put("phone", phone);
		Params params = new Params(this, "http://203.0.113.10:8080/xjtx/interfacte/InterfacteAction/updatePhone",
				map, true, true, 2, reqcode);
		XDLogUtil.i(TAG, "http://203.0.113.10:8080/xjtx/interfacte/InterfacteAction/updatePhone");
		new NetWorkTask().executeActivityProxy(params);
	}

	@Override
	public void onGetResult(Object result, int iError, int requestCode) {
		// A null result is dropped without a message, and iError is not read.
		if (requestCode == reqcode && result != null) {
			XDLogUtil.v(TAG, "------------------->" + result);
			BaseResponse fromjson = new Gson().fromJson((String) result, BaseResponse.class);
			Toast.makeText(context, fromjson.getMsg(), Toast.LENGTH_SHORT).show();
			if (fromjson.isSuccess()) {
				// Updates the same cache key that LoginActivity writes, so other screens reading
				// userinfo/telephone see the new number.
				XDCacheJsonManager.saveValue(context, "userinfo", "telephone", phone);
				activity.finish();
			}
		}
	}
}
