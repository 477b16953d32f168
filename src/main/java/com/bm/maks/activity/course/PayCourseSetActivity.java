/*
 * Confirms a course purchase: it fills the summary from either a course detail or a shopping-cart
 * entry passed in the intent, collects contact name, phone, address, payment method and invoice
 * choice, and posts an order record to the server. When the server reply carrying request code
 * MyServerSubmit reports success, onGetResult passes the returned order number and amount to the
 * WeChat, Alipay or UnionPay helper that matches payWay. The click listeners set payWay and
 * invoice, and the submit handler and reply handler read them. A second WeChat path builds a
 * signed unified-order XML, posts it in GetPrepayIdTask, and turns the parsed reply into a PayReq
 * sent through msgApi.
 */
package com.bm.maks.activity.course;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.util.Xml;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bm.maks.R;
import com.bm.maks.alipay.AlipayUtils;
import com.bm.maks.base.BaseActivity;
import com.bm.maks.bean.Params;
import com.bm.maks.bean.ShoppingCarBean;
import com.bm.maks.data.CourseDetailData;
import com.bm.maks.httputil.NetWorkTask;
import com.bm.maks.net.sourceforge.simcpux.MD5;
import com.bm.maks.net.sourceforge.simcpux.Util;
import com.bm.maks.response.BuyCourseResponse;
import com.bm.maks.utils.Options;
import com.bm.maks.utils.UNPay;
import com.bm.maks.utils.WXPay;
import com.bm.maks.utils.XDCacheJsonManager;
import com.bm.maks.utils.XDCheckUtil;
import com.bm.maks.utils.XDLogUtil;
import com.bm.maks.view.RoundImage;
import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.io.StringReader;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Random;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.lazzy.payjar.wxpay.I_WXPay;
import org.xmlpull.v1.XmlPullParser;

public class PayCourseSetActivity extends BaseActivity implements
		I_WXPay.IWXPayListener {
	/**
	 * Payment codes sent to the server as the payWay field; they match the "3", "2" and "1"
	 * strings stored in a cart entry's payway.
	 */
	private static final int	WEIXIN		= 3;
	private static final int	ALIPAY		= 1;
	private static final int	YINLIAN		= 2;
	final IWXAPI				msgApi		= WXAPIFactory.createWXAPI(this,
																		null);
	PayReq						req;
	private RoundImage			img_buy_course;
	private TextView			tv_buy_course_name, tv_buy_course_price,
			tv_buy_course_content;
	private Button				bt_buy_course_add_car, bt_buy_course_cancel;
	private EditText			et_buy_contacts, et_buy_telephone, et_buy_addres;
	private ImageView			img_buy_paym_weixin, img_buy_paym_zhifuba,
			img_buy_paym_yinlian;
	private TextView			tv_buy_paym_weixin, tv_buy_paym_zhifuba,
			tv_buy_paym_yinlian;
	private CheckBox			ck_buy_course_invoice_yes,
			ck_buy_course_invoice_no;
	/**
	 * 0 means no method chosen yet; the submit handler refuses to send the order while it stays 0.
	 */
	private int					payWay			= 0;
	/**
	 * 0 is sent when no invoice is wanted and 1 when one is; the checkbox listeners keep it in
	 * step with the ticked box.
	 */
	private int					invoice			= 0;
	/**
	 * Request code attached to the order request so onGetResult can tell its reply apart from
	 * other network results.
	 */
	private int					MyServerSubmit	= 100;
	private CourseDetailData	courseDetail;
	private String				Shopnmae;
	private ShoppingCarBean		shoppingCarBean;
	private String				name, telphone, addres;
	/**
	 * Parsed unified-order reply; onPostExecute stores it just before genPayReq reads from it.
	 */
	private Map<String, String>	resultunifiedorder;
	/**
	 * Kept only on the WeChat branch, because genProductArgss later reads the order number and
	 * money from it.
	 */
	BuyCourseResponse			response;

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_buycorseset);
		// Either extra may be absent; initViews shows courseDetail when present and falls back to
		// the cart entry otherwise.
		courseDetail = (CourseDetailData) getIntent().getSerializableExtra(
				"courseDetail");
		shoppingCarBean = (ShoppingCarBean) getIntent().getSerializableExtra(
				"ShoppingCarBean");
		msgApi.registerApp("YOUR_WX_APP_ID");
		req = new PayReq();
		initViews();
	}

	@Override
	protected void initViews() {
		findViewById(R.id.bt_buy_course_back).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(final View v) {
						activity.finish();
					}
				});
		img_buy_course = (RoundImage) findViewById(R.id.img_buy_course);
		tv_buy_course_name = (TextView) findViewById(R.id.tv_buy_course_name);
		tv_buy_course_price = (TextView) findViewById(R.id.tv_buy_course_price);
		tv_buy_course_content = (TextView) findViewById(R.id.tv_buy_course_content);
		bt_buy_course_add_car = (Button) findViewById(R.id.bt_buy_course_add_car);
		bt_buy_course_cancel = (Button) findViewById(R.id.bt_buy_course_cancel);
		bt_buy_course_cancel.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(final View v) {
				activity.finish();
			}
		});
		et_buy_contacts = (EditText) findViewById(R.id.et_buy_contacts);
		et_buy_telephone = (EditText) findViewById(R.id.et_buy_telephone);
		et_buy_addres = (EditText) findViewById(R.id.et_buy_addres);
		img_buy_paym_weixin = (ImageView) findViewById(R.id.img_buy_paym_weixin);
		img_buy_paym_zhifuba = (ImageView) findViewById(R.id.img_buy_paym_zhifuba);
		img_buy_paym_yinlian = (ImageView) findViewById(R.id.img_buy_paym_yinlian);
		tv_buy_paym_weixin = (TextView) findViewById(R.id.tv_buy_paym_weixin);
		tv_buy_paym_zhifuba = (TextView) findViewById(R.id.tv_buy_paym_zhifuba);
		tv_buy_paym_yinlian = (TextView) findViewById(R.id.tv_buy_paym_yinlian);
		ck_buy_course_invoice_yes = (CheckBox) findViewById(R.id.ck_buy_course_invoice_yes);
		ck_buy_course_invoice_no = (CheckBox) findViewById(R.id.ck_buy_course_invoice_no);
		// The "no" box is ticked here, before SetLinsener attaches the checkbox listeners, so no
		// listener fires and invoice stays 0.
		if (invoice == 0) {
			ck_buy_course_invoice_no.setChecked(true);
		}
		if (courseDetail != null) {
			ImageLoader.getInstance().displayImage(courseDetail.getImage(),
					img_buy_course, Options.getsetoptuion());
			tv_buy_course_content.setText(courseDetail.getContent());
			tv_buy_course_name.setText("课程包：" + courseDetail.getName());
			tv_buy_course_price.setText(courseDetail.getPrice() + "元");
			Shopnmae = courseDetail.getName();
		} else if (shoppingCarBean != null) {
			ImageLoader.getInstance().displayImage(shoppingCarBean.getImage(),
					img_buy_course, Options.getsetoptuion());
			tv_buy_course_content.setText(shoppingCarBean.getContent());
			tv_buy_course_name
					.setText("课程包：" + shoppingCarBean.getName());
			tv_buy_course_price.setText(shoppingCarBean.getPrice() + "元");
			// Only a cart entry pre-fills the contact fields, since it already holds the linkman,
			// phone and address from an earlier order.
			et_buy_addres.setText(shoppingCarBean.getAddress());
			et_buy_contacts.setText(shoppingCarBean.getLinkman());
			et_buy_telephone.setText(shoppingCarBean.getPhone());
			Shopnmae = shoppingCarBean.getName();
			// Restores the payment method saved with the cart entry; any other payway string
			// leaves payWay at 0, so the user must tap a method before submitting.
			if (shoppingCarBean.getPayway().equals("3")) {
				payWay = WEIXIN;
				tv_buy_paym_weixin.setVisibility(View.VISIBLE);
				tv_buy_paym_yinlian.setVisibility(View.GONE);
				tv_buy_paym_zhifuba.setVisibility(View.GONE);
			} else if (shoppingCarBean.getPayway().equals("2")) {
				payWay = YINLIAN;
				tv_buy_paym_weixin.setVisibility(View.GONE);
				tv_buy_paym_yinlian.setVisibility(View.VISIBLE);
				tv_buy_paym_zhifuba.setVisibility(View.GONE);
			} else if (shoppingCarBean.getPayway().equals("1")) {
				payWay = ALIPAY;
				tv_buy_paym_weixin.setVisibility(View.GONE);
				tv_buy_paym_yinlian.setVisibility(View.GONE);
				tv_buy_paym_zhifuba.setVisibility(View.VISIBLE);
			}
		}
		SetLinsener();
	}

	@Override
	protected void SetLinsener() {
		// Each payment icon sets payWay and shows only its own marker text, so exactly one marker
		// is visible after any tap.
		img_buy_paym_weixin.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(final View v) {
				payWay = WEIXIN;
				tv_buy_paym_weixin.setVisibility(View.VISIBLE);
				tv_buy_paym_yinlian.setVisibility(View.GONE);
				tv_buy_paym_zhifuba.setVisibility(View.GONE);
			}
		});
		img_buy_paym_yinlian.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(final View v) {
				payWay = YINLIAN;
				tv_buy_paym_weixin.setVisibility(View.GONE);
				tv_buy_paym_yinlian.setVisibility(View.VISIBLE);
				tv_buy_paym_zhifuba.setVisibility(View.GONE);
			}
		});
		img_buy_paym_zhifuba.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(final View v) {
				payWay = ALIPAY;
				tv_buy_paym_weixin.setVisibility(View.GONE);
				tv_buy_paym_yinlian.setVisibility(View.GONE);
				tv_buy_paym_zhifuba.setVisibility(View.VISIBLE);
			}
		});
		// The two checkboxes act as a radio pair: ticking one unticks the other. Unticking a box
		// by hand does not change invoice, so both can be empty while the last value stays.
		ck_buy_course_invoice_no
				.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

					@Override
					public void onCheckedChanged(final CompoundButton buttonView,
							final boolean isChecked) {
						if (isChecked) {
							ck_buy_course_invoice_yes.setChecked(false);
							invoice = 0;
						}
					}
				});
		ck_buy_course_invoice_yes
				.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

					@Override
					public void onCheckedChanged(final CompoundButton buttonView,
							final boolean isChecked) {
						if (isChecked) {
							ck_buy_course_invoice_no.setChecked(false);
							invoice = 1;
						}
					}
				});
		bt_buy_course_add_car.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(final View v) {
				name = et_buy_contacts.getText().toString().trim();
				telphone = et_buy_telephone.getText().toString().trim();
				addres = et_buy_addres.getText().toString().trim();
				// Checks run in order and only the first failure is reported; a one-character name
				// is also rejected because the length must exceed 1.
				if (name == null || name.length() <= 1) {
					Toast.makeText(activity, "请输入联系人姓名", Toast.LENGTH_SHORT).show();
				} else {
					if (!XDCheckUtil.isMobileNO(telphone)) {
						Toast.makeText(activity, "请输入正确的手机号", Toast.LENGTH_SHORT).show();
					} else {
						if (addres == null || addres.length() <= 0) {
							Toast.makeText(activity, "请输入配送地址", Toast.LENGTH_SHORT).show();
						} else {
							if (payWay == 0) {
								Toast.makeText(activity, "请选择支付方式", Toast.LENGTH_SHORT).show();
							} else {
								Map<String, String> map = new HashMap<String, String>();
								// courseDetail wins when both extras exist; the else branch relies
								// on shoppingCarBean being present. Both branches send the same
								// keys.
								if (courseDetail != null) {
									map.put("id", courseDetail.getOrderid());
									map.put("productId", courseDetail.getId());
									map.put("money", courseDetail.getPrice());
									// user_id and telephone come from the cached login info, apart
									// from the contact phone typed into the form, which is sent as
									// phone.
									map.put("user_id",
											XDCacheJsonManager.getValue(context,
													"userinfo", "userid", 0));
									map.put("telephone",
											XDCacheJsonManager.getValue(context,
													"userinfo", "telephone", 0));
									map.put("name", name);
									map.put("phone", telphone);
									map.put("address", addres);
									map.put("payWay", payWay + "");
									map.put("invoice", invoice + "");
								} else {
									map.put("id", shoppingCarBean.getOrderid());
									map.put("productId", shoppingCarBean.getId());
									map.put("money", shoppingCarBean.getPrice());
									map.put("user_id",
											XDCacheJsonManager.getValue(context,
													"userinfo", "userid", 0));
									map.put("telephone",
											XDCacheJsonManager.getValue(context,
													"userinfo", "telephone", 0));
									map.put("name", name);
									map.put("phone", telphone);
									map.put("address", addres);
									map.put("payWay", payWay + "");
									map.put("invoice", invoice + "");
								}
								// The reply comes back asynchronously through onGetResult with
								// MyServerSubmit as its request code.
								Params params = new Params(
										PayCourseSetActivity.this,
										"http://203.0.113.10:8080/xjtx/interfacte/InterfacteAction/addOrderRecord",
										map, true, true, 2, MyServerSubmit);
								XDLogUtil.i(
										TAG,
										"http://203.0.113.10:8080/xjtx/http://203.0.113.10:8080/xjtx/interfacte/InterfacteAction/addOrderRecord");
								NetWorkTask netWorkTask = new NetWorkTask();
								netWorkTask.executeActivityProxy(params);
							}
						}
					}
				}
			}
		});
	}

	@Override
	protected void initData() {
	}

	@Override
	protected void onActivityResult(final int requestCode,
			final int resultCode, final Intent data) {
		// A null intent does nothing. A pay_result other than success, fail or cancel shows no
		// message.
		if (data != null) {
			String msg = "";
			String payResult = data.getExtras().getString("pay_result");
			if (payResult.equalsIgnoreCase("success")) {
				msg = "支付成功";
				Toast.makeText(this, msg, 200).show();
			} else if (payResult.equalsIgnoreCase("fail")) {
				msg = "支付失败";
				Toast.makeText(this, msg, 200).show();
			} else if (payResult.equalsIgnoreCase("cancel")) {
				msg = "用户取消了支付";
				Toast.makeText(this, msg, 200).show();
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onGetResult(final Object result, final int iError,
			final int requestCode) {
		// The result is expected to be a JSON string that maps onto BuyCourseResponse.
		if (requestCode == MyServerSubmit && result != null) {
			XDLogUtil.v(TAG, "------------------->" + result);
			String res = (String) result;
			Gson gson = new Gson();
			BuyCourseResponse fromjson = gson.fromJson(res,
					BuyCourseResponse.class);
			if (fromjson.isSuccess()) {
				// payWay is read at reply time, so it is the method selected when the reply
				// arrives that decides which helper runs.
				switch (payWay) {
				case WEIXIN:
					response = fromjson;
					WXPay.setNOTIFY_URL(response.getData().getPayBackUrl());
					// Four distinct random digits are appended to the server order number, e.g.
					// "A100" becomes something like "A1003719", so each attempt sends a different
					// trade number.
					new WXPay(this, response.getData().getOrderNo() + random(4),
							response.getData().getMoney(), Shopnmae, this);
					break;
				case ALIPAY:
					// Alipay gets the plain order number and callback URL from the reply, with the
					// product name as the subject.
					AlipayUtils alipayUtils = new AlipayUtils(activity,
							XDCacheJsonManager.getValue(activity, "userinfo",
									"userid", 0), fromjson.getData().getMoney(),
							false);
					alipayUtils.pay(
							Shopnmae,
							"商品详情",
							fromjson.getData().getMoney(),
							fromjson.getData().getOrderNo(),
							fromjson.getData().getPayBackUrl());
					break;
				case YINLIAN:
					// UnionPay needs only its own order number from the reply.
					new UNPay(this, fromjson.getData().getUnopPayOrderNo());
					break;
				default:
					break;
				}
			}
		}
	}

	/**
	 * Builds the signed unified-order XML body. The amount is converted from yuan to the integer
	 * cents field, e.g. "12.5" gives 1250. Any exception, including a missing response, is logged
	 * and yields null.
	 */
	private String genProductArgss() {
		String xmlstring = null;
		try {

			String nonceStr = genNonceStr();
			WifiManager wifiManager = (WifiManager) this
					.getSystemService(Context.WIFI_SERVICE);
			// Wi-Fi is switched on if it is off, then the current Wi-Fi address is read for
			// spbill_create_ip.
			if (!wifiManager.isWifiEnabled())
				wifiManager.setWifiEnabled(true);
			WifiInfo wifiInfo = wifiManager.getConnectionInfo();
			int ipAddress = wifiInfo.getIpAddress();
			String ip = intToIp(ipAddress);
			Double total_fee = Double.parseDouble(response.getData()
					.getMoney());
			int tot = (int) (total_fee * 100);
			// Parameters are added in alphabetical key order, and genPackageSign joins them in
			// list order, so a new parameter must go in its sorted place for the signature to
			// match.
			List<NameValuePair> packageParams = new LinkedList<NameValuePair>();
			packageParams
					.add(new BasicNameValuePair("appid", "YOUR_WX_APP_ID"));
			packageParams.add(new BasicNameValuePair("body", "doumiaokecheng"));
			packageParams.add(new BasicNameValuePair("mch_id", "YOUR_WX_MCH_ID"));
			packageParams.add(new BasicNameValuePair("nonce_str", nonceStr));
			packageParams.add(new BasicNameValuePair("notify_url",
					"http://203.0.113.20/xjtx/interfacte/InterfacteAction/weiXinPayOrderBack"));
			packageParams
					.add(new BasicNameValuePair("out_trade_no", response
							.getData().getOrderNo()));
			packageParams.add(new BasicNameValuePair("spbill_create_ip", ip));
			packageParams.add(new BasicNameValuePair("total_fee", tot + ""));
			packageParams.add(new BasicNameValuePair("trade_type", "APP"));
			// The signature is computed before the sign entry is added, so sign is never part of
			// the string it signs.
			String sign = genPackageSign(packageParams);
			packageParams.add(new BasicNameValuePair("sign", sign));
			xmlstring = toXml(packageParams);
		} catch (Exception e) {
			Log.e(TAG, "genProductArgs fail, ex = " + e.getMessage());
			return null;
		}
		return xmlstring;
	}

	private String intToIp(final int i) {

		return (i & 0xFF) + "." + ((i >> 8) & 0xFF) + "." + ((i >> 16) & 0xFF)
				+ "." + (i >> 24 & 0xFF);
	}

	private String genOutTradNo() {
		Random random = new Random();
		return MD5.getMessageDigest(String.valueOf(random.nextInt(10000))
				.getBytes());
	}

	/**
	 * Maps each element name under the root to its text. nextText moves to the matching end tag
	 * before next() advances. A repeated name keeps its last value. Returns null if parsing fails.
	 */
	public Map<String, String> decodeXml(final String content) {
		try {
			Map<String, String> xml = new HashMap<String, String>();
			XmlPullParser parser = Xml.newPullParser();
			parser.setInput(new StringReader(content));
			int event = parser.getEventType();
			while (event != XmlPullParser.END_DOCUMENT) {
				String nodeName = parser.getName();
				switch (event) {
				case XmlPullParser.START_TAG:
					if (!"xml".equals(nodeName)) {
						xml.put(nodeName, parser.nextText());
					}
					break;
				default:
					break;
				}
				event = parser.next();
			}
			return xml;
		} catch (Exception e) {
			Log.e(TAG + "orion", e.toString());
		}
		return null;
	}

	private String genNonceStr() {
		Random random = new Random();
		return MD5.getMessageDigest(String.valueOf(random.nextInt(10000))
				.getBytes());
	}

	/**
	 * Joins name=value pairs with '&', appends key=<API key>, and returns the MD5 digest in upper
	 * case, e.g. "appid=a&body=b&key=K" hashed.
	 */
	private String genPackageSign(final List<NameValuePair> params) {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < params.size(); i++) {
			sb.append(params.get(i).getName());
			sb.append('=');
			sb.append(params.get(i).getValue());
			sb.append('&');
		}
		sb.append("key=");
		sb.append("YOUR_WX_API_KEY");
		String packageSign = MD5.getMessageDigest(sb.toString().getBytes())
				.toUpperCase();
		Log.e(TAG + "orion", packageSign);
		return packageSign;
	}

	/**
	 * Wraps every pair as an element inside a root xml element, keeping list order.
	 */
	private String toXml(final List<NameValuePair> params) {
		StringBuilder sb = new StringBuilder();
		sb.append("<xml>");
		for (int i = 0; i < params.size(); i++) {
			sb.append("<" + params.get(i).getName() + ">");
			sb.append(params.get(i).getValue());
			sb.append("</" + params.get(i).getName() + ">");
		}
		sb.append("</xml>");
		Log.e(TAG + "orion", sb.toString());
		return sb.toString();
	}

	/**
	 * The network post runs in doInBackground off the UI thread; onPostExecute runs on the UI
	 * thread, closes the dialog and sends the payment request.
	 */
	private class GetPrepayIdTask extends
			AsyncTask<Void, Void, Map<String, String>> {
		private ProgressDialog	dialog;

		@Override
		protected void onPreExecute() {
			dialog = ProgressDialog.show(PayCourseSetActivity.this,
					getString(R.string.app_tip),
					getString(R.string.getting_prepayid));
		}

		@Override
		protected void onPostExecute(final Map<String, String> result) {
			if (dialog != null) {
				dialog.dismiss();
			}
			XDLogUtil.v(TAG, "\nappid--->" + result.get("appid"));
			XDLogUtil.v(TAG, "\nprepay_id--->" + result.get("prepay_id"));
			XDLogUtil.v(TAG, "\nsign--->" + result.get("sign"));
			XDLogUtil.v(TAG, "\nnonce_str--->" + result.get("nonce_str"));
			XDLogUtil.v(TAG, "\nappid--->" + result.get("appid"));
			XDLogUtil.v(TAG, "\nmch_id--->" + result.get("mch_id"));
			resultunifiedorder = result;
			genPayReq();
		}

		/**
		 * Prepay id, nonce and sign are copied from the unified-order reply; the timestamp is in
		 * seconds and packageValue is the fixed "Sign=WXPay".
		 */
		private void genPayReq() {
			req.appId = "YOUR_WX_APP_ID";
			req.partnerId = "YOUR_WX_MCH_ID";
			req.prepayId = resultunifiedorder.get("prepay_id");
			req.packageValue = "Sign=WXPay";
			req.nonceStr = resultunifiedorder.get("nonce_str");
			req.timeStamp = String.valueOf(genTimeStamp());
			req.sign = resultunifiedorder.get("sign");
			XDLogUtil.v(TAG, "提交参数prepayId-->" + req.prepayId + "\nsign-->"
					+ req.sign + "\nstr--->" + req.nonceStr + "\nTime--->"
					+ req.timeStamp);
			msgApi.registerApp("YOUR_WX_APP_ID");
			msgApi.sendReq(req);
		}

		/**
		 * Uses the same signing scheme as genPackageSign: joined pairs, then the key, then
		 * upper-case MD5.
		 */
		private String genAppSign(final List<NameValuePair> params) {
			StringBuilder sb = new StringBuilder();

			for (int i = 0; i < params.size(); i++) {
				sb.append(params.get(i).getName());
				sb.append('=');
				sb.append(params.get(i).getValue());
				sb.append('&');
			}
			sb.append("key=");
			sb.append("YOUR_WX_API_KEY");

			String appSign = MD5.getMessageDigest(sb.toString().getBytes())
					.toUpperCase();
			Log.e(TAG, appSign);
			return appSign;
		}

		@Override
		protected void onCancelled() {
			super.onCancelled();
		}

		/**
		 * Posts the XML to the unified-order endpoint and parses the response body back into a map
		 * with decodeXml.
		 */
		@Override
		protected Map<String, String> doInBackground(final Void... params) {
			String url = "https://api.mch.weixin.qq.com/pay/unifiedorder";
			String entity = genProductArgss();
			Log.e(TAG + "orion", entity);
			byte[] buf = Util.httpPost(url, entity);
			String content = new String(buf);
			XDLogUtil.e(TAG + "orion", content);
			return decodeXml(content);
		}
	}

	/**
	 * Whole seconds since the epoch, e.g. 1,700,000,000,123 ms gives 1,700,000,000.
	 */
	private long genTimeStamp() {
		return System.currentTimeMillis() / 1000;
	}

	@Override
	public void onWXCancel(final String arg0) {
		Toast.makeText(context, "微信支付取消", Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onWXError(final BaseResp arg0) {
		Toast.makeText(context, "微信支付失败", Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onWXSuccess(final BaseResp arg0) {
		Toast.makeText(context, "微信支付成功", Toast.LENGTH_SHORT).show();
	}

	/**
	 * Only code -1 shows a message; other tip codes are ignored.
	 */
	@Override
	public void onWXTipShow(final int arg0) {
		// -1: WeChat client not installed
		if (arg0 == -1) {
			Toast.makeText(context, "未安装微信客户端，请先下载", Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Returns n decimal digits with no digit repeated, so n is limited to 1 through 10, the number
	 * of distinct digits. Values outside that range throw.
	 */
	public static String random(final int n) {
		if (n < 1 || n > 10) {
			throw new IllegalArgumentException("cannot random " + n
					+ " bit number");
		}
		Random ran = new Random();
		// A single digit cannot repeat, so it is returned directly.
		if (n == 1) {
			return String.valueOf(ran.nextInt(10));
		}
		int bitField = 0;
		char[] chs = new char[n];
		for (int i = 0; i < n; i++) {
			while (true) {
				int k = ran.nextInt(10);
				// Bit k of bitField marks digit k as used, and a used digit is drawn again. For n
				// = 3, drawing 7, 7, 2, 5 sets bits 7, 2 and 5 and returns "725".
				if ((bitField & (1 << k)) == 0) {
					bitField |= 1 << k;
					chs[i] = (char) (k + '0');
					break;
				}
			}
		}
		return new String(chs);
	}
}
