/*
 * Shows a paged grid of course packages for the user's baby age, with more pages fetched by a
 * footer pull-to-refresh. onCreate fixes the page size at 12, starts at page 1, sends the first
 * request, and then builds the views and listeners. onFooterRefresh sends the same request for
 * whatever page comes next. Every response arrives in onGetResult, which appends a successful page
 * to the shared list the adapter reads and advances pageIndex. Tapping an item opens its detail
 * screen by id, and the cart button opens the shopping cart.
 */
package com.bm.maks.activity.course;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.bm.maks.R;
import com.bm.maks.activity.course.adapter.CourseSetAdapter;
import com.bm.maks.activity.shoppingcart.ShopingCarActivity;
import com.bm.maks.base.BaseActivity;
import com.bm.maks.bean.CourseSetBean;
import com.bm.maks.bean.Params;
import com.bm.maks.httputil.NetWorkTask;
import com.bm.maks.response.CourseSetResponse;
import com.bm.maks.utils.XDCacheJsonManager;
import com.bm.maks.utils.XDLogUtil;
import com.bm.maks.view.NoScrollGridView;
import com.bm.maks.view.PullToRefreshView;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 课程套餐
 */
public class CourseSetActivity extends BaseActivity implements PullToRefreshView.OnFooterRefreshListener {
	private TextView tv_course_set_title;
	private PullToRefreshView prv1;
	private NoScrollGridView gride_course;
	private Button bt_course_set_car;

	private CourseSetAdapter adapter;
	/**
	 * Shared by the adapter and the item-click handler. It only grows by appending pages, so a
	 * grid position is also an index into it.
	 */
	private ArrayList<CourseSetBean> list;
	int pageSize = 0;
	/**
	 * The next page to request. It starts at 1 and moves forward only on a successful response.
	 */
	int pageIndex = 0;
	private int reqcode = 400;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_course_set);
		// Created before initViews, so the adapter built there wraps the same instance that later
		// responses fill.
		list = new ArrayList<CourseSetBean>();
		pageSize = 12;
		pageIndex = 1;
		initData();
		initViews();
		SetLinsener();
	}

	@Override
	protected void initViews() {
		findViewById(R.id.bt_course_back).setOnClickListener(//
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						activity.finish();
					}
				});
		Typeface face = Typeface.createFromAsset(getAssets(), "fonts/hkhbtw12.ttf");
		tv_course_set_title = (TextView) findViewById(R.id.tv_course_set_title);
		tv_course_set_title.setTypeface(face);
		// The cached "userinfo"/"montage" value is inserted into the title as the baby's age in
		// months.
		String montage = XDCacheJsonManager.getValue(context, "userinfo",
				"montage", 0);
		tv_course_set_title.setText("宝宝已经" + montage + "个月了我们为你准备了以下课程");
		gride_course = (NoScrollGridView) findViewById(R.id.gride_course);
		prv1 = (PullToRefreshView) findViewById(R.id.prv1);

		prv1.setOnFooterRefreshListener(this);
		prv1.setDowmFlag(false);
		adapter = new CourseSetAdapter(context, list, activity.getLayoutInflater());
		gride_course.setAdapter(adapter);
		bt_course_set_car = (Button) findViewById(R.id.bt_course_set_car);

	}

	@Override
	protected void SetLinsener() {
		gride_course.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Intent intent = new Intent(activity,
						CourseSetDetailActivity.class);
				// position indexes list directly, and list holds the items in the order their
				// pages were appended.
				intent.putExtra("Courseid", list.get(position).getId());
				activity.startActivity(intent);

			}
		});
		bt_course_set_car.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(activity, ShopingCarActivity.class);
				activity.startActivity(intent);

			}
		});

	}

	@Override
	protected void initData() {
		Map<String, String> map = new HashMap<String, String>();
		// Both values are sent as decimal strings, so the first call sends pageSize "12" and
		// pageIndex "1".
		map.put("pageSize", pageSize+"");
		map.put("pageIndex", pageIndex + "");
		// Birthday and user id are read from the cached "userinfo" entry on every request.
		map.put("birthday", XDCacheJsonManager.getValue(context, "userinfo", "Birthday", 0));
		map.put("user_id", XDCacheJsonManager.getValue(context, "userinfo", "userid", 0));
		Params params = new Params(this, "http://203.0.113.10:8080/xjtx/interfacte/InterfacteAction/productList", map,
				true, true, 2, reqcode);
		XDLogUtil.i(TAG,
				"http://203.0.113.10:8080/xjtx/http://203.0.113.10:8080/xjtx/interfacte/InterfacteAction/productList");
		NetWorkTask netWorkTask = new NetWorkTask();
		netWorkTask.executeActivityProxy(params);

	}

	@Override
	public void onFooterRefresh(PullToRefreshView view) {

		// This request is the same as in initData, but pageIndex has already been advanced by each
		// earlier success. For example, after the first page loads, this asks for page 2.
		Map<String, String> map = new HashMap<String, String>();
		map.put("pageSize", pageSize+"");
		map.put("pageIndex", pageIndex + "");
		map.put("birthday", XDCacheJsonManager.getValue(context, "userinfo", "Birthday", 0));
		map.put("user_id", XDCacheJsonManager.getValue(context, "userinfo", "userid", 0));
		Params params = new Params(this, "http://203.0.113.10:8080/xjtx/interfacte/InterfacteAction/productList", map,
				true, true, 2, reqcode);
		XDLogUtil.i(TAG,
				"http://203.0.113.10:8080/xjtx/http://203.0.113.10:8080/xjtx/interfacte/InterfacteAction/productList");
		NetWorkTask netWorkTask = new NetWorkTask();
		netWorkTask.executeActivityProxy(params);
	}

	@Override
	public void onGetResult(Object result, int iError, int requestCode) {
		// Called before the requestCode check, so the footer indicator is reset for every result,
		// including the first load and null results.
		prv1.onFooterRefreshComplete();
		if (requestCode == reqcode && result != null) {
			XDLogUtil.v(TAG, "------------------->" + result);
			String res = (String) result;
			Gson gson = new Gson();
			CourseSetResponse fromjson = gson.fromJson(res,
					CourseSetResponse.class);
			if (fromjson.isSuccess()) {
				// Incremented even when the page comes back empty, so the next pull asks for the
				// page after it.
				pageIndex++;

				// An empty page leaves the list and the adapter untouched.
				if (fromjson.getData().getList().size() > 0) {
					list.addAll(fromjson.getData().getList());
					adapter.notifyDataSetChanged();
				}

			} else {
				// On failure pageIndex stays the same, so the next pull asks for the same page
				// again.
				Toast.makeText(context, fromjson.getMsg(),
						Toast.LENGTH_SHORT).show();

			}
		}
	}
}
