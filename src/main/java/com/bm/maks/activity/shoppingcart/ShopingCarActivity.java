/*
 * Two-tab screen for the shopping cart and the order list, switched by showWait. Both lists are
 * refetched on every resume into carlist and orderlist, which the inner adapters read directly.
 * Each refill is therefore followed by notifyDataSetChanged. Cart rows behave as single-select
 * items through each bean's flag. The submit button sends the flagged bean to
 * PayCourseSetActivity, and tapping an order opens OrderDetali with its id.
 */
package com.bm.maks.activity.shoppingcart;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.bm.maks.R;
import com.bm.maks.activity.course.PayCourseSetActivity;
import com.bm.maks.activity.order.OrderDetali;
import com.bm.maks.base.BaseActivity;
import com.bm.maks.bean.Params;
import com.bm.maks.bean.ShoppingCarBean;
import com.bm.maks.bean.WaitPayOrderEntity;
import com.bm.maks.httputil.NetWorkTask;
import com.bm.maks.response.PayedResponse;
import com.bm.maks.response.ShoppingCarResponse;
import com.bm.maks.utils.Options;
import com.bm.maks.utils.XDCacheJsonManager;
import com.bm.maks.utils.XDLogUtil;
import com.bm.maks.view.RoundImage;
import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 购物车：待付款的课程（勾选一个去结算）与我的订单（点击查看详情）
 */
public class ShopingCarActivity extends BaseActivity {

	/**
	 * Tab headers; a tap calls showWait with true for the cart and false for orders.
	 */
	private View ll_shopingcar_wait, ll_shopingcar_buyed;
	private ListView relistview_wait_pay, relistview_payed;
	private View bt_wait_pay_submit;
	/**
	 * Created eagerly so the adapters report zero rows before any reply arrives. onGetResult
	 * refills these lists in place.
	 */
	private ArrayList<ShoppingCarBean> carlist = new ArrayList<ShoppingCarBean>();
	private ArrayList<WaitPayOrderEntity> orderlist = new ArrayList<WaitPayOrderEntity>();
	private CarAdapter carAdapter;
	private OrderAdapter orderAdapter;
	/**
	 * Distinct codes let the shared onGetResult tell the cart reply from the order reply.
	 */
	private int carreqcode = 100;
	private int orderreqcode = 200;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_fragment_shopingcar);
		initViews();
		SetLinsener();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Refetching on every resume keeps both lists current after returning from the payment or
		// order screens opened here.
		initData();
	}

	@Override
	protected void initViews() {
		ll_shopingcar_wait = findViewById(R.id.ll_shopingcar_wait);
		ll_shopingcar_buyed = findViewById(R.id.ll_shopingcar_buyed);
		relistview_wait_pay = (ListView) findViewById(R.id.relistview_wait_pay);
		relistview_payed = (ListView) findViewById(R.id.relistview_payed);
		bt_wait_pay_submit = findViewById(R.id.bt_wait_pay_submit);
		carAdapter = new CarAdapter();
		relistview_wait_pay.setAdapter(carAdapter);
		orderAdapter = new OrderAdapter();
		relistview_payed.setAdapter(orderAdapter);
		// The screen starts on the cart tab.
		showWait(true);
	}

	/**
	 * true 显示购物车，false 显示订单
	 */
	private void showWait(boolean wait) {
		// The selected tab header gets 0xFFFFB74D and the other gets 0xFFEEEEEE. The submit button
		// belongs to the cart tab, so it is shown and hidden together with the cart list.
		ll_shopingcar_wait.setBackgroundColor(wait ? 0xFFFFB74D : 0xFFEEEEEE);
		ll_shopingcar_buyed.setBackgroundColor(wait ? 0xFFEEEEEE : 0xFFFFB74D);
		relistview_wait_pay.setVisibility(wait ? View.VISIBLE : View.GONE);
		bt_wait_pay_submit.setVisibility(wait ? View.VISIBLE : View.GONE);
		relistview_payed.setVisibility(wait ? View.GONE : View.VISIBLE);
	}

	@Override
	protected void SetLinsener() {
		findViewById(R.id.bt_shopingcar_back).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				activity.finish();
			}
		});
		ll_shopingcar_wait.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showWait(true);
			}
		});
		ll_shopingcar_buyed.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showWait(false);
			}
		});
		relistview_wait_pay.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// 只能选中一个课程结算
				boolean checked = !carlist.get(position).isFlag();
				// checked is computed before this loop clears every flag, so tapping the selected
				// row turns it off. For example, if row 2 is flagged, tapping row 2 leaves nothing
				// selected, while tapping row 0 selects only row 0.
				for (ShoppingCarBean bean : carlist) {
					bean.setFlag(false);
				}
				carlist.get(position).setFlag(checked);
				// Redraws the rows so every checkbox reflects the new flags.
				carAdapter.notifyDataSetChanged();
			}
		});
		bt_wait_pay_submit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Sends the first flagged bean and returns. If no bean is flagged, the loop ends
				// and the toast asks for a selection.
				for (ShoppingCarBean bean : carlist) {
					if (bean.isFlag()) {
						Intent intent = new Intent(activity, PayCourseSetActivity.class);
						// The bean travels as an Intent extra, so ShoppingCarBean must be
						// Serializable or Parcelable.
						intent.putExtra("ShoppingCarBean", bean);
						activity.startActivity(intent);
						return;
					}
				}
				Toast.makeText(activity, "请选择要结算的课程", Toast.LENGTH_SHORT).show();
			}
		});
		relistview_payed.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent = new Intent(activity, OrderDetali.class);
				// The position indexes orderlist directly, matching the order OrderAdapter draws
				// rows in.
				intent.putExtra("id", orderlist.get(position).getId());
				activity.startActivity(intent);
			}
		});
	}

	@Override
	protected void initData() {
		Map<String, String> map = new HashMap<String, String>();
		map.put("user_id", XDCacheJsonManager.getValue(context, "userinfo", "userid", 0));
		// Both requests share one map holding only the cached user id.
		Params params = new Params(this, "http://203.0.113.10:8080/xjtx/interfacte/InterfacteAction/getShoppingCart",
				map, true, true, 2, carreqcode);
		XDLogUtil.i(TAG, "http://203.0.113.10:8080/xjtx/interfacte/InterfacteAction/getShoppingCart");
		new NetWorkTask().executeActivityProxy(params);

		Params orderparams = new Params(this, "http://203.0.113.10:8080/xjtx/interfacte/InterfacteAction/getOrderList",
				map, false, false, 2, orderreqcode);
		XDLogUtil.i(TAG, "http://203.0.113.10:8080/xjtx/interfacte/InterfacteAction/getOrderList");
		new NetWorkTask().executeActivityProxy(orderparams);
	}

	@Override
	public void onGetResult(Object result, int iError, int requestCode) {
		// A null result leaves both lists as they were.
		if (result == null) {
			return;
		}
		XDLogUtil.v(TAG, "------------------->" + result);
		Gson gson = new Gson();
		if (requestCode == carreqcode) {
			ShoppingCarResponse fromjson = gson.fromJson((String) result, ShoppingCarResponse.class);
			if (fromjson.isSuccess()) {
				// The cart is replaced wholesale, so a selection made before a refresh is lost;
				// flags then come from the parsed beans.
				carlist.clear();
				carlist.addAll(fromjson.getData().getList());
				carAdapter.notifyDataSetChanged();
			} else {
				// Only a cart failure is toasted; a failed order reply is ignored silently.
				Toast.makeText(context, fromjson.getMsg(), Toast.LENGTH_SHORT).show();
			}
		} else if (requestCode == orderreqcode) {
			PayedResponse fromjson = gson.fromJson((String) result, PayedResponse.class);
			if (fromjson.isSuccess()) {
				orderlist.clear();
				orderlist.addAll(fromjson.getData().getList());
				orderAdapter.notifyDataSetChanged();
			}
		}
	}

	/**
	 * Inner adapter over the outer carlist. It keeps no holder, so it looks up each child view on
	 * every bind.
	 */
	class CarAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return carlist.size();
		}

		@Override
		public ShoppingCarBean getItem(int position) {
			return carlist.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// A recycled view is reused as is, and every child is rebound below, so no data from
			// the previous row remains.
			if (convertView == null) {
				convertView = getLayoutInflater().inflate(R.layout.item_fragment_waitpay, null);
			}
			ShoppingCarBean bean = carlist.get(position);
			((CheckBox) convertView.findViewById(R.id.ck_item_wait_pay)).setChecked(bean.isFlag());
			ImageLoader.getInstance().displayImage(bean.getImage(),
					(RoundImage) convertView.findViewById(R.id.img_item_wait_pay), Options.getsetoptuion());
			((TextView) convertView.findViewById(R.id.tv_item_wait_pay_name)).setText(bean.getName());
			((TextView) convertView.findViewById(R.id.tv_item_wait_pay_price)).setText(bean.getPrice() + "元");
			((TextView) convertView.findViewById(R.id.tv_item_wait_pay_detail)).setText(bean.getContent());
			return convertView;
		}
	}

	/**
	 * Same pattern as CarAdapter, reading the outer orderlist and drawing one order per row.
	 */
	class OrderAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return orderlist.size();
		}

		@Override
		public WaitPayOrderEntity getItem(int position) {
			return orderlist.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				convertView = getLayoutInflater().inflate(R.layout.item_fragment_payed, null);
			}
			WaitPayOrderEntity order = orderlist.get(position);
			ImageLoader.getInstance().displayImage(order.getImage(),
					(RoundImage) convertView.findViewById(R.id.img_item_payed_fragment_imguri),
					Options.getsetoptuion());
			((TextView) convertView.findViewById(R.id.tv_item_payed_fragment_name)).setText(order.getName());
			((TextView) convertView.findViewById(R.id.tv_item_payed_fragment_ordernm)).setText("订单号："
					+ order.getOrderno());
			((TextView) convertView.findViewById(R.id.tv_item_payed_fragment_price)).setText(order.getMoney() + "元");
			((TextView) convertView.findViewById(R.id.tv_item_payed_fragment_date)).setText(order.getPaydate());
			((TextView) convertView.findViewById(R.id.tv_item_payed_fragment_status)).setText(order.getStatusname());
			return convertView;
		}
	}
}
