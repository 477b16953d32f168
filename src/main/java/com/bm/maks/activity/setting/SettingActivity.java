/*
 * Settings menu whose image buttons open CourseSetActivity, MyContentActivity, FeedBackActivity,
 * AboutMaksActivity and HelpActivity, plus a logout entry behind a confirmation dialog. onCreate
 * only looks up views and attaches listeners, so no network call is made when the screen opens.
 * MyContentActivity is started for a result, and any RESULT_OK return triggers initData, which
 * fetches the user record by the cached user id. onGetResult then writes the face image and
 * nickname back into the userinfo cache. Logout clears the cached session keys, calls
 * ActivityManager's exit and opens LoginActivity.
 */
package com.bm.maks.activity.setting;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bm.maks.R;
import com.bm.maks.activity.aboutmaks.AboutMaksActivity;
import com.bm.maks.activity.course.CourseSetActivity;
import com.bm.maks.activity.feedback.FeedBackActivity;
import com.bm.maks.activity.help.HelpActivity;
import com.bm.maks.activity.mycontent.MyContentActivity;
import com.bm.maks.activity.user.LoginActivity;
import com.bm.maks.base.BaseActivity;
import com.bm.maks.bean.Params;
import com.bm.maks.httputil.NetWorkTask;
import com.bm.maks.response.UserInfoResponse;
import com.bm.maks.utils.ActivityManager;
import com.bm.maks.utils.XDCacheJsonManager;
import com.bm.maks.utils.XDLogUtil;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

public class SettingActivity extends BaseActivity {

	/**
	 * Clickable icons; each gets its listener in SetLinsener, so SetLinsener must run after
	 * initViews, or these fields are still null and attaching the listeners throws.
	 */
	private ImageView img_setting_kechengtaocan, img_setting_gerenzhongxin,
			img_setting_yijianfankui, img_setting_guanyuruanjian,
			img_setting_bangzhuzhongxin, img_setting_zhanghaotuichu;

	/**
	 * Text labels only receive the custom font; none of them has a listener.
	 */
	private TextView tv_setting_kechengtaocan, tv_setting_gerenzhongxin,
			tv_setting_yijianfankui, tv_setting_guanyuruanjian,
			tv_setting_bangzhuzhongxin, tv_setting_tuichudenglu;
	/**
	 * Request code for MyContentActivity; onActivityResult never compares against it, so any child
	 * returning RESULT_OK refreshes the user info.
	 */
	private final static int CALL = 99;
	/**
	 * Tags the user-info request so onGetResult can tell its reply apart from other results.
	 */
	private int getuserrequestcode = 400;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_setting);
		initViews();
		SetLinsener();
	}

	@Override
	protected void initViews() {
		// Loaded once from the app's assets and shared by all six labels below.
		Typeface face = Typeface.createFromAsset(getAssets(),
				"fonts/hkhbtw12.ttf");

		findViewById(R.id.bt_setting_back).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						activity.finish();
					}
				});
		tv_setting_kechengtaocan = (TextView) findViewById(R.id.tv_setting_kechengtaocan);
		tv_setting_kechengtaocan.setTypeface(face);

		tv_setting_gerenzhongxin = (TextView) findViewById(R.id.tv_setting_gerenzhongxin);
		tv_setting_gerenzhongxin.setTypeface(face);

		tv_setting_yijianfankui = (TextView) findViewById(R.id.tv_setting_yijianfankui);
		tv_setting_yijianfankui.setTypeface(face);

		tv_setting_guanyuruanjian = (TextView) findViewById(R.id.tv_setting_guanyuruanjian);
		tv_setting_guanyuruanjian.setTypeface(face);

		tv_setting_bangzhuzhongxin = (TextView) findViewById(R.id.tv_setting_bangzhuzhongxin);
		tv_setting_bangzhuzhongxin.setTypeface(face);

		tv_setting_tuichudenglu = (TextView) findViewById(R.id.tv_setting_tuichudenglu);
		tv_setting_tuichudenglu.setTypeface(face);

		img_setting_kechengtaocan = (ImageView) findViewById(R.id.img_setting_kechengtaocan);
		img_setting_gerenzhongxin = (ImageView) findViewById(R.id.img_setting_gerenzhongxin);
		img_setting_yijianfankui = (ImageView) findViewById(R.id.img_setting_yijianfankui);
		img_setting_guanyuruanjian = (ImageView) findViewById(R.id.img_setting_guanyuruanjian);
		img_setting_bangzhuzhongxin = (ImageView) findViewById(R.id.img_setting_bangzhuzhongxin);
		img_setting_zhanghaotuichu = (ImageView) findViewById(R.id.img_setting_zhanghaotuichu);
	}

	@Override
	protected void SetLinsener() {
		img_setting_kechengtaocan.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(activity, CourseSetActivity.class);
				activity.startActivity(intent);
			}
		});
		img_setting_gerenzhongxin.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(activity, MyContentActivity.class);
				activity.startActivityForResult(intent, CALL);
			}
		});
		img_setting_yijianfankui.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(activity, FeedBackActivity.class);
				activity.startActivity(intent);
			}
		});

		img_setting_guanyuruanjian.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(activity, AboutMaksActivity.class);
				activity.startActivity(intent);
			}
		});

		img_setting_bangzhuzhongxin.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(activity, HelpActivity.class);
				activity.startActivity(intent);
			}
		});

		img_setting_zhanghaotuichu.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				AlertDialog alertDialog = showDialog();
				alertDialog.show();
			}
		});
	}

	/**
	 * Builds the logout confirmation without showing it; the click listener shows it. Because
	 * setCancelable(false) is set, the back key or a tap outside does not close it, so the user
	 * must pick one of the two buttons.
	 */
	private AlertDialog showDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("温馨提示").setIcon(R.drawable.ic_launcher)
				.setCancelable(false).setMessage("确定退出登录")
				.setPositiveButton("确定", new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						// Every session key in the cache is removed first (user id, phone,
						// password, birthday, the login flag and the time key), so the cache no
						// longer holds the old account when the login screen opens.
						XDCacheJsonManager.remove(context, "userinfo", "userid");
						XDCacheJsonManager.remove(context, "userinfo",
								"telephone");
						XDCacheJsonManager.remove(context, "userinfo",
								"password");
						XDCacheJsonManager.remove(context, "userinfo",
								"Birthday");
						XDCacheJsonManager.remove(context, "islogin",
								"YESLOGIN");
						XDCacheJsonManager.remove(context, "time",
								"time_key");
		
						
						ActivityManager.getActivityManager(context).exit();
						
						Intent intent = new Intent(context,
								LoginActivity.class);
						// FLAG_ACTIVITY_NEW_TASK lets startActivity succeed even when context is
						// not an Activity, a case Android otherwise rejects.
						intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

						context.startActivity(intent);
					}
				})
				.setNegativeButton("取消", new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				});
		return builder.create();
	}

	/**
	 * Runs for any child started for a result; only RESULT_OK reloads the user info, and any other
	 * result code does nothing beyond the superclass call.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode == RESULT_OK) {
			initData();
		}

		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void initData() {
		Map<String, String> map = new HashMap<String, String>();
		// The user id is read from the cache on every call rather than kept in a field.
		map.put("user_id",
				XDCacheJsonManager.getValue(context, "userinfo", "userid", 0));

		Params params = new Params(this,
				"http://203.0.113.10:8080/xjtx/interfacte/InterfacteAction/getUserInfoById",
				map, false, false, 2,
				getuserrequestcode);
		XDLogUtil
				.i(TAG, "http://203.0.113.10:8080/xjtx/interfacte/InterfacteAction/getUserInfoById");
		NetWorkTask netWorkTask = new NetWorkTask();
		netWorkTask.executeActivityProxy(params);
	}

	@Override
	public void onGetResult(Object result, int iError, int requestCode) {
		// Replies with other codes, null results and unsuccessful responses skip the cache writes,
		// but super.onGetResult still runs for every result.
		if (requestCode == getuserrequestcode && result != null) {
			XDLogUtil.v(TAG, "------------------->" + result);
			String res = (String) result;

			Gson gson = new Gson();
			UserInfoResponse fromjson = gson
					.fromJson(res, UserInfoResponse.class);
			if (fromjson.isSuccess()) {
				XDLogUtil.v(TAG, fromjson.getData().getImage());
				// The face image is saved only when it is non-null and non-empty, so a reply
				// without an image keeps the previously cached one.
				if (fromjson.getData().getImage() != null
						&& fromjson.getData().getImage().length() > 0) {
					XDCacheJsonManager.saveValue(context, "userinfo",
							"faceimage", fromjson.getData().getImage());
				}
				// The nickname is written on every successful reply, without the emptiness check
				// that guards the image.
				XDCacheJsonManager.saveValue(context, "userinfo",
						"nickname", fromjson.getData().getName());
			}
		}

		super.onGetResult(result, iError, requestCode);
	}
}
