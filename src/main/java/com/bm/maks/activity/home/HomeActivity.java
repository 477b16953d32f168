/*
 * Home screen that reloads purchased courses and the month age each time it resumes. Both replies
 * arrive in onGetResult and are told apart by request code. The course reply is kept in nextdata,
 * which hasCourse checks to decide whether the course button opens SwitchCourseActivity or
 * HomeDialog. The month age is written to the cache under userinfo/montage.
 */
package com.bm.maks.activity.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.bm.maks.R;
import com.bm.maks.activity.course.SwitchCourseActivity;
import com.bm.maks.activity.dialog.HomeDialog;
import com.bm.maks.activity.setting.SettingActivity;
import com.bm.maks.activity.shoppingcart.ShopingCarActivity;
import com.bm.maks.base.BaseActivity;
import com.bm.maks.bean.Params;
import com.bm.maks.httputil.NetWorkTask;
import com.bm.maks.response.HomeCourseIsBuyResponse;
import com.bm.maks.response.MontResponse;
import com.bm.maks.utils.XDCacheJsonManager;
import com.bm.maks.utils.XDLogUtil;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

/**
 * 首页：已购买的课程、宝宝月龄，进入设置、购物车和我的课程
 */
public class HomeActivity extends BaseActivity {

	/**
	 * Last successful purchased-course reply; null until the first success. It is passed whole as
	 * an Intent extra, so its type must be Serializable or Parcelable.
	 */
	private HomeCourseIsBuyResponse nextdata;
	/**
	 * 没有购买课程时，只在进入首页时弹出一次提示
	 */
	private boolean arrived = true;
	/**
	 * The two distinct request codes let the shared onGetResult route each reply.
	 */
	private int coursereqcode = 100;
	private int monthreqcode = 200;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_home);
		initViews();
		SetLinsener();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Fetching in onResume rather than onCreate refetches both lists every time the screen
		// returns to the front.
		initData();
	}

	@Override
	protected void initViews() {
	}

	@Override
	protected void SetLinsener() {
		findViewById(R.id.bt_home_setting).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				activity.startActivity(new Intent(activity, SettingActivity.class));
			}
		});
		findViewById(R.id.mbt_home_car).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				activity.startActivity(new Intent(activity, ShopingCarActivity.class));
			}
		});
		findViewById(R.id.mbt_home_earth).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Until the first course reply succeeds, nextdata is null and this button shows
				// the dialog.
				if (hasCourse()) {
					Intent intent = new Intent(activity, SwitchCourseActivity.class);
					intent.putExtra("nextdata", nextdata);
					activity.startActivity(intent);
				} else {
					new HomeDialog(activity).show();
				}
			}
		});
	}

	@Override
	protected void initData() {
		Map<String, String> map = new HashMap<String, String>();
		map.put("user_id", XDCacheJsonManager.getValue(context, "userinfo", "userid", 0));
		Params params = new Params(this, "http://203.0.113.10:8080/xjtx/interfacte/InterfacteAction/getBuyCourseList",
				map, true, true, 2, coursereqcode);
		XDLogUtil.i(TAG, "http://203.0.113.10:8080/xjtx/interfacte/InterfacteAction/getBuyCourseList");
		new NetWorkTask().executeActivityProxy(params);

		// Reuses the same parameter map, with user_id only, for the month-age request.
		Params monthparams = new Params(this, "http://203.0.113.10:8080/xjtx/interfacte/InterfacteAction/getMonthAge",
				map, false, false, 2, monthreqcode);
		XDLogUtil.i(TAG, "http://203.0.113.10:8080/xjtx/interfacte/InterfacteAction/getMonthAge");
		new NetWorkTask().executeActivityProxy(monthparams);
	}

	/**
	 * Null-checks each level. An empty course list counts the same as no data.
	 */
	private boolean hasCourse() {
		return nextdata != null && nextdata.getData() != null && nextdata.getData().getList() != null
				&& nextdata.getData().getList().size() > 0;
	}

	@Override
	public void onGetResult(Object result, int iError, int requestCode) {
		// A null result is ignored, so earlier nextdata stays in place.
		if (result == null) {
			return;
		}
		XDLogUtil.v(TAG, "------------------->" + result);
		Gson gson = new Gson();
		if (requestCode == coursereqcode) {
			HomeCourseIsBuyResponse fromjson = gson.fromJson((String) result, HomeCourseIsBuyResponse.class);
			if (fromjson.isSuccess()) {
				nextdata = fromjson;
				// arrived is cleared only after a successful reply, so the no-course dialog
				// appears at most once per activity instance. A failed reply leaves it true, so a
				// later resume can still show the dialog.
				if (arrived && !hasCourse()) {
					new HomeDialog(activity).show();
				}
				arrived = false;
			}
		} else if (requestCode == monthreqcode) {
			MontResponse fromjson = gson.fromJson((String) result, MontResponse.class);
			if (fromjson.isSuccess()) {
				XDCacheJsonManager.saveValue(context, "userinfo", "montage", fromjson.getData());
			}
		}
	}
}
