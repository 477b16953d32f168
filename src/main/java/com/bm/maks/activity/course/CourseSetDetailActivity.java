/*
 * Loads one course package by the id in the "Courseid" extra and fills the detail screen. The
 * screen shows an image, name, price, suitable age, content, description and an HTML detail in a
 * WebView. The detail request (reqcode) and the add-to-cart request (addcarreqcode) both report to
 * onGetResult, which tells them apart by requestCode. The loaded CourseDetailData is kept in
 * courseDetail, and button listeners are attached only after it arrives, so the buy handler always
 * has data. If the detail request fails, the buttons get no listeners at all. Buying forwards
 * courseDetail to the payment screen, while adding to the cart posts the id and toasts the
 * server's msg.
 */
package com.bm.maks.activity.course;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.bm.maks.R;
import com.bm.maks.base.BaseActivity;
import com.bm.maks.base.BaseResponse;
import com.bm.maks.bean.Params;
import com.bm.maks.data.CourseDetailData;
import com.bm.maks.httputil.NetWorkTask;
import com.bm.maks.response.CourseDetailResponse;
import com.bm.maks.utils.Options;
import com.bm.maks.utils.XDCacheJsonManager;
import com.bm.maks.utils.XDLogUtil;
import com.bm.maks.view.RoundImage;
import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.HashMap;
import java.util.Map;

/**
 * 课程套餐详情
 */
public class CourseSetDetailActivity extends BaseActivity {

	private RoundImage img_course_detail;
	private TextView tv_course_detail_name;
	private TextView tv_course_detail_date;
	private TextView tv_course_detail_jiage;
	private TextView tv_course_detail_price;
	private TextView tv_course_detail_detail;
	private TextView tv_course_content;
	private TextView tv_course_detail_description;
	private WebView tv_course_detail;
	private Button bt_course_detail_buy;
	private Button bt_course_detail_add_car;
	/**
	 * Product id taken from the launching intent. It is used as "id" for the detail request and as
	 * "productId" when adding to the cart.
	 */
	private String Courseid;
	/**
	 * Null until a successful detail response arrives; the buy handler reads it.
	 */
	private CourseDetailData courseDetail;

	/**
	 * The two codes route results in onGetResult and must stay different from each other.
	 */
	private int reqcode = 400;
	private int addcarreqcode = 500;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_courseset_detail);
		// Read before initData, which puts it into the request map.
		Courseid = getIntent().getStringExtra("Courseid");
		initData();
		initViews();
	}

	@SuppressLint("SetJavaScriptEnabled")
	@Override
	protected void initViews() {
		// This font is applied to the five labels below; the content and description views keep
		// the default.
		Typeface face = Typeface.createFromAsset(getAssets(),
				"fonts/zzgfyh.ttf");
		tv_course_detail_name = (TextView) findViewById(R.id.tv_course_detail_name);
		tv_course_detail_name.setTypeface(face);
		tv_course_detail_date = (TextView) findViewById(R.id.tv_course_detail_date);
		tv_course_detail_date.setTypeface(face);
		tv_course_detail_jiage = (TextView) findViewById(R.id.tv_course_detail_jiage);
		tv_course_detail_jiage.setTypeface(face);
		tv_course_detail_price = (TextView) findViewById(R.id.tv_course_detail_price);
		tv_course_detail_price.setTypeface(face);
		tv_course_detail_detail = (TextView) findViewById(R.id.tv_course_detail_detail);
		tv_course_detail_detail.setTypeface(face);

		tv_course_content = (TextView) findViewById(R.id.tv_course_content);

		tv_course_detail_description = (TextView) findViewById(R.id.tv_course_detail_description);

		tv_course_detail = (WebView) findViewById(R.id.tv_course_detail);
		tv_course_detail.getSettings().setSupportZoom(false);
		tv_course_detail.getSettings().setBuiltInZoomControls(true);
		tv_course_detail.getSettings().setJavaScriptEnabled(true);
		tv_course_detail.setBackgroundColor(Color.TRANSPARENT);
		tv_course_detail.getBackground().setAlpha(0);

		WebSettings settings = tv_course_detail.getSettings();
		// Single-column layout with wide viewport and overview mode fits the detail HTML to the
		// screen width.
		settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
		settings.setUseWideViewPort(true);
		settings.setLoadWithOverviewMode(true);
		img_course_detail = (RoundImage) findViewById(R.id.img_course_detail);
		findViewById(R.id.bt_course_detail_back).setOnClickListener(//
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						activity.finish();
					}
				});
		bt_course_detail_buy = (Button) findViewById(R.id.bt_course_detail_buy);
		bt_course_detail_add_car = (Button) findViewById(R.id.bt_course_detail_add_car);

	}

	@Override
	protected void SetLinsener() {
		bt_course_detail_buy.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// A non-empty orderid blocks buying and shows a toast that the item is already in
				// the cart. A null or empty orderid lets the purchase go ahead.
				if (courseDetail.getOrderid() != null
						&& courseDetail.getOrderid().length() > 0) {
					Toast.makeText(activity,"您的购物车已存在此商品",
							Toast.LENGTH_SHORT).show();
				} else {
					Intent intent = new Intent(activity, PayCourseSetActivity.class);
					// The whole detail object is passed as an extra, so CourseDetailData must be
					// Serializable or Parcelable for this putExtra call to compile.
					intent.putExtra("courseDetail", courseDetail);
					activity.startActivity(intent);
				}
			}
		});
		bt_course_detail_add_car.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Map<String, String> map = new HashMap<String, String>();
				// Uses the intent's id rather than courseDetail, so the request does not depend on
				// which fields the detail response filled.
				map.put("productId", Courseid);
				map.put("user_id", XDCacheJsonManager.getValue(context,"userinfo", "userid", 0));
				// The outer activity is named explicitly because this code runs inside an
				// anonymous listener. The result comes back tagged with addcarreqcode.
				Params params = new Params(
						CourseSetDetailActivity.this,
						"http://203.0.113.10:8080/xjtx/interfacte/InterfacteAction/addShoppingCart", map, true, true, 2,
						addcarreqcode);
				XDLogUtil.i(TAG,
						"http://203.0.113.10:8080/xjtx/http://203.0.113.10:8080/xjtx/interfacte/InterfacteAction/addShoppingCart");
				NetWorkTask netWorkTask = new NetWorkTask();
				netWorkTask.executeActivityProxy(params);

			}
		});

	}

	@Override
	protected void initData() {
		Map<String, String> map = new HashMap<String, String>();
		map.put("id", Courseid);
		map.put("user_id", XDCacheJsonManager.getValue(context, "userinfo", "userid", 0));
		Params params = new Params(this, "http://203.0.113.10:8080/xjtx/interfacte/InterfacteAction/productDetail",
				map, true, true, 2, reqcode);
		XDLogUtil.i(TAG,
				"http://203.0.113.10:8080/xjtx/http://203.0.113.10:8080/xjtx/interfacte/InterfacteAction/productDetail");
		NetWorkTask netWorkTask = new NetWorkTask();
		netWorkTask.executeActivityProxy(params);

	}

	@Override
	public void onGetResult(Object result, int iError, int requestCode) {
		
		// Detail branch: a null result or an unsuccessful response leaves the fields empty and
		// shows no message.
		if(requestCode == reqcode){
			
		
		if (result != null) {
			XDLogUtil.v(TAG, "------------------->" + result);
			String res = (String) result;
			Gson gson = new Gson();
			CourseDetailResponse fromjson = gson.fromJson(res,
					CourseDetailResponse.class);
			if (fromjson.isSuccess()) {
				// Stored before SetLinsener runs below, so the buy handler reads the loaded
				// object.
				courseDetail = fromjson.getData();
				// The image loads asynchronously with the shared display options from Options.
				ImageLoader.getInstance().displayImage(
						fromjson.getData().getImage(), img_course_detail,
						Options.getsetoptuion());
				tv_course_content.setText("课程包含："
						+ fromjson.getData().getContent());
				tv_course_detail_description.setText("简介： \n"
						+ fromjson.getData().getDescription());
				tv_course_detail.loadDataWithBaseURL(null,
						fromjson.getData().getDetail(), "text/html", "utf-8",
						null);

				tv_course_detail_name.setText(fromjson.getData().getName());
				// Price gets a 元 suffix and usermonth gets a months-suitable suffix, so a
				// usermonth of 6 shows "6个月适用".
				tv_course_detail_price.setText(fromjson.getData().getPrice()+"元");
				tv_course_detail_date.setText(fromjson.getData().getUsermonth()+"个月适用");

				// Buttons need courseDetail, so listeners are set once it has loaded
				SetLinsener();

			}
			}
		}else if(requestCode == addcarreqcode){
			// Cart branch: success and failure both just toast the server's msg, so the text alone
			// tells the user the outcome.
			if(result !=null){
				
				XDLogUtil.v(TAG, "\naddcarreqcode------------------->" + result);
				String res = (String) result;
				Gson gson = new Gson();
				BaseResponse fromjson = gson.fromJson(res,BaseResponse.class);
				if(fromjson.isSuccess()){
					Toast.makeText(context,fromjson.getMsg(),Toast.LENGTH_SHORT).show();
				} else{
					Toast.makeText(context,fromjson.getMsg(),Toast.LENGTH_SHORT).show();
				}
				
				
				
			}
			
			
		}
	}
}
