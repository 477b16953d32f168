/*
 * Shows the details of one order. onCreate reads the order id from the launching intent and the
 * user id from the cached user info. initData posts both to the order-detail endpoint through
 * NetWorkTask, and the reply comes back through onGetResult tagged with getordercode. onGetResult
 * parses the JSON into OrderDetailResponse and, only when it reports success, fills the image and
 * text views that initViews looked up. Until that reply arrives nothing is filled in, and the back
 * button is the screen's only action.
 */
package com.bm.maks.activity.order;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.bm.maks.R;
import com.bm.maks.base.BaseActivity;
import com.bm.maks.bean.Params;
import com.bm.maks.httputil.NetWorkTask;
import com.bm.maks.response.OrderDetailResponse;
import com.bm.maks.utils.Options;
import com.bm.maks.utils.XDCacheJsonManager;
import com.bm.maks.utils.XDLogUtil;
import com.bm.maks.view.RoundImage;
import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.HashMap;
import java.util.Map;

public class OrderDetali extends BaseActivity {

	private RoundImage img_order_detail;
	private TextView tv_order_detail_name, tv_order_detail_status,
			tv_order_detail_price, tv_order_detail_content,
			tv_order_deatil_ordernm, tv_order_detail_contentname,
			tv_order_deatil_telphone, tv_order_deatil_addres,
			tv_order_detail_paywayname, tv_order_detail_payday,tv_order_detail_isCollect;

	/**
	 * Both must be set before initData runs, because they are the only two request parameters; a
	 * missing "id" extra leaves id null, and it goes into the map as null.
	 */
	private String userid, id;

	/**
	 * Request code attached to the order-detail call; onGetResult ignores any result whose code
	 * differs.
	 */
	private int getordercode = 300;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_orderdateli);
		id = getIntent().getStringExtra("id");
		userid = XDCacheJsonManager
				.getValue(context, "userinfo", "userid", 0);
		
		initData();
		initViews();
	}

	@Override
	protected void initViews() {
		findViewById(R.id.bt_order_dateli_back).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						activity.finish();
					}
				});
		img_order_detail = (RoundImage) findViewById(R.id.img_order_detail);
		tv_order_detail_name = (TextView) findViewById(R.id.tv_order_detail_name);
		tv_order_detail_status = (TextView) findViewById(R.id.tv_order_detail_status);
		tv_order_detail_price = (TextView) findViewById(R.id.tv_order_detail_price);
		tv_order_detail_content = (TextView) findViewById(R.id.tv_order_detail_content);
		tv_order_deatil_ordernm = (TextView) findViewById(R.id.tv_order_deatil_ordernm);
		tv_order_detail_contentname = (TextView) findViewById(R.id.tv_order_detail_contentname);
		tv_order_deatil_telphone = (TextView) findViewById(R.id.tv_order_deatil_telphone);
		tv_order_deatil_addres = (TextView) findViewById(R.id.tv_order_deatil_addres);
		tv_order_detail_paywayname = (TextView) findViewById(R.id.tv_order_detail_paywayname);
		tv_order_detail_payday = (TextView) findViewById(R.id.tv_order_detail_payday);
		tv_order_detail_isCollect=(TextView)findViewById(R.id.tv_order_detail_isCollect);
	}

	/**
	 * Left empty and never called from onCreate; the only listener, the back button, is attached
	 * in initViews instead.
	 */
	@Override
	protected void SetLinsener() {

	}

	@Override
	protected void initData() {

		Map<String, String> map = new HashMap<String, String>();
		map.put("user_id", userid);
		map.put("id", id);

		Params params = new Params(
				this,
				"http://203.0.113.10:8080/xjtx/interfacte/InterfacteAction/getOrderDetail",
				map, true, true,
				2, getordercode);
		XDLogUtil.i(TAG,
				"http://203.0.113.10:8080/xjtx/interfacte/InterfacteAction/getOrderDetail");
		NetWorkTask netWorkTask = new NetWorkTask();
		netWorkTask.executeActivityProxy(params);
	}

	@Override
	public void onGetResult(Object result, int iError, int requestCode) {
		// A null result or a different request code is dropped without a message; iError is never
		// consulted, so a failed call leaves the views as the layout set them.
		if (requestCode == getordercode && result != null) {
			XDLogUtil.v(TAG, "\ngetordercode------------------->" + result);
			String res = (String) result;

			Gson gson = new Gson();
			OrderDetailResponse fromjson = gson.fromJson(res,
					OrderDetailResponse.class);
			// An unsuccessful response changes nothing on screen.
			if (fromjson.isSuccess()) {
				ImageLoader.getInstance().displayImage(
						fromjson.getData().getImage(), img_order_detail,
						Options.getsetoptuion());
				// The view named contentname shows the pay name, not the content; the content
				// itself goes to tv_order_detail_content below.
				tv_order_detail_contentname
						.setText(fromjson.getData().getPayname());
				tv_order_detail_name.setText(fromjson.getData().getName());
				tv_order_detail_status.setText(fromjson.getData()
						.getStatusname());
				// The amount is shown as returned with the yuan sign appended, so a money value of
				// 199 reads 199元.
				tv_order_detail_price.setText(fromjson.getData().getMoney()
						+ "元");
				// The course content is prefixed with a fixed label, so the view always shows that
				// label even when the content is empty.
				tv_order_detail_content.setText("课程包含："
						+ fromjson.getData().getContent());
				tv_order_deatil_ordernm.setText(fromjson.getData().getOrderno());
				tv_order_deatil_telphone.setText(fromjson.getData().getPhone());
				tv_order_deatil_addres
						.setText(fromjson.getData().getAddress());
				tv_order_detail_paywayname.setText(fromjson.getData()
						.getPaywayname());
				tv_order_detail_payday.setText(fromjson.getData().getPaydate());
				// Invoice 为 "1" 表示有发票，其余情况均显示无
				if (fromjson.getData().getInvoice() != null
						&& fromjson.getData().getInvoice().equals("1")) {
					tv_order_detail_isCollect.setText("有");
				}else {
					tv_order_detail_isCollect.setText("无");
				}
			}
		}
	}
}
