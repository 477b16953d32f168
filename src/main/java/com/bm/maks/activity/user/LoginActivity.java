/*
 * Entry screen. If the cache marks the user as logged in, it goes straight to HomeActivity without
 * inflating its layout. Otherwise it validates the phone and a non-empty password, posts them, and
 * reads the reply in onGetResult. On success it saves the user id, profile fields, phone and
 * password under userinfo. It then sets the login flag and opens home. The phone and password
 * fields carry the submitted values from the click through to the reply.
 */
package com.bm.maks.activity.user;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.bm.maks.R;
import com.bm.maks.activity.home.HomeActivity;
import com.bm.maks.base.BaseActivity;
import com.bm.maks.bean.Params;
import com.bm.maks.data.LoginData;
import com.bm.maks.httputil.NetWorkTask;
import com.bm.maks.response.LoginResponse;
import com.bm.maks.utils.XDCacheJsonManager;
import com.bm.maks.utils.XDCheckUtil;
import com.bm.maks.utils.XDLogUtil;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

/**
 * 登录：已登录的用户直接进入首页
 */
public class LoginActivity extends BaseActivity {

	private EditText et_login_username;
	private EditText et_login_password;
	private String phone;
	private String password;
	private int loginreqcode = 100;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// This path returns before setContentView, initViews and SetLinsener, so the view fields
		// are never bound. toHome finishes the activity right away.
		if (XDCacheJsonManager.getboolean(context, "islogin", "YESLOGIN")) {
			toHome();
			return;
		}
		setContentView(R.layout.activity_login);
		initViews();
		SetLinsener();
	}

	@Override
	protected void initViews() {
		et_login_username = (EditText) findViewById(R.id.et_login_username);
		et_login_password = (EditText) findViewById(R.id.et_login_password);
	}

	@Override
	protected void SetLinsener() {
		findViewById(R.id.bt_login_login).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				phone = et_login_username.getText().toString().trim();
				// The password is trimmed too, so leading and trailing spaces are never part of
				// what is sent.
				password = et_login_password.getText().toString().trim();
				// The phone is checked first; the password check runs only for a valid number.
				if (!XDCheckUtil.isMobileNO(phone)) {
					Toast.makeText(activity, "请输入正确的手机号", Toast.LENGTH_SHORT).show();
				} else if (password.length() <= 0) {
					Toast.makeText(activity, "请输入密码", Toast.LENGTH_SHORT).show();
				} else {
					initData();
				}
			}
		});
	}

	@Override
	protected void initData() {
		Map<String, String> map = new HashMap<String, String>();
		map.put("phone", phone);
		map.put("password", password);
		Params params = new Params(this, "http://203.0.113.10:8080/xjtx/interfacte/InterfacteAction/login", map,
				true, true, 2, loginreqcode);
		XDLogUtil.i(TAG, "http://203.0.113.10:8080/xjtx/interfacte/InterfacteAction/login");
		NetWorkTask netWorkTask = new NetWorkTask();
		netWorkTask.executeActivityProxy(params);
	}

	@Override
	public void onGetResult(Object result, int iError, int requestCode) {
		// A null result or another request code is ignored without feedback.
		if (requestCode == loginreqcode && result != null) {
			XDLogUtil.v(TAG, "------------------->" + result);
			LoginResponse fromjson = new Gson().fromJson((String) result, LoginResponse.class);
			if (fromjson.isSuccess()) {
				LoginData data = fromjson.getData();
				// The userid key saved here is what HomeActivity, ShopingCarActivity,
				// FeedBackActivity and UpDataPhoneNm send as user_id.
				XDCacheJsonManager.saveValue(context, "userinfo", "userid", data.getUser_id());
				XDCacheJsonManager.saveValue(context, "userinfo", "telephone", phone);
				XDCacheJsonManager.saveValue(context, "userinfo", "password", password);
				XDCacheJsonManager.saveValue(context, "userinfo", "Birthday", data.getBirthday());
				XDCacheJsonManager.saveValue(context, "userinfo", "nickname", data.getName());
				XDCacheJsonManager.saveValue(context, "userinfo", "faceimage", data.getImage());
				// The login flag is written after the profile values, and onCreate checks it on
				// the next launch to skip this screen.
				XDCacheJsonManager.saveValue(context, "islogin", "YESLOGIN", true);
				toHome();
			} else {
				Toast.makeText(context, fromjson.getMsg(), Toast.LENGTH_SHORT).show();
			}
		}
	}

	/**
	 * Finishing after starting home means pressing back from home does not return to login.
	 */
	private void toHome() {
		startActivity(new Intent(activity, HomeActivity.class));
		activity.finish();
	}
}
