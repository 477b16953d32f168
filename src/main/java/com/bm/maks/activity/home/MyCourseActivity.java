/*
 * Shows a learner's course as one or two flowers whose four petals unlock videos one at a time,
 * with a colored progress grid, a popup for warning text, a sun video button and a water button
 * that opens the game. onCreate reads the user and product ids from the JSON cache, inflates both
 * flower layouts and the popup, then initData posts the course request whose reply arrives in
 * onGetResult under request code 200. onGetResult checks flower one's required fields, paints the
 * grid, picks the one-flower or two-flower layout, stores day, week, the video lists, each
 * flower's color and step counter, and wires the sun, cloud and water buttons. onClick advances a
 * flower one step only when the tapped petal matches its counter, mostly gated by IsTimeout's
 * 20-minute spacing, then launches the video and logs the step through savefl1course or
 * savefl2course. A successful return from the video or game screen clears the flower container and
 * reloads everything through initData.
 */
package com.bm.maks.activity.home;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bm.maks.R;
import com.bm.maks.activity.VideoPlayerActivity;
import com.bm.maks.base.BaseActivity;
import com.bm.maks.bean.Params;
import com.bm.maks.bean.flowerOne;
import com.bm.maks.bean.flowerTwo;
import com.bm.maks.httputil.NetWorkTask;
import com.bm.maks.response.MyCourseGetResponse;
import com.bm.maks.utils.XDCacheJsonManager;
import com.bm.maks.utils.XDLogUtil;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

@SuppressLint("NewApi")
public class MyCourseActivity extends BaseActivity implements  OnClickListener {

	/**
	 * Water button; its listener is set in onGetResult once day, week and gameFlag are known, and
	 * it opens GameActivity when the game is allowed.
	 */
	private Button bt_home_water;
	/**
	 * Cloud button; made visible and wired only when the response carries non-empty warning text,
	 * which showPopupWindow then shows beside it.
	 */
	private Button bt_home_clound;
	/**
	 * Sun button; onGetResult gives it a listener that plays flower one's intellect URL in
	 * VideoPlayerActivity.
	 */
	private Button bt_home_sun;
	/**
	 * Receives flview1 or flview2 in onGetResult; onActivityResult empties it before a reload
	 * because the same inflated view objects are added again.
	 */
	private LinearLayout ll_home_mycourse_pranetr;//放花的父布局
	/**
	 * Read from the userinfo cache and trimmed in onCreate; sent with the course request and with
	 * every step log.
	 */
	private String user_id;
	private String productid;
	/**
	 * Loaded from assets in initViews and applied to the popup text and to all twelve petal
	 * buttons.
	 */
	private Typeface typeface;
	/**
	 * Background of the single flower; its drawable encodes both color and step, for example red_2
	 * after two petals have played.
	 */
	private RelativeLayout rel_home_flower1_fl_bg;//花
    private RelativeLayout rel_home_flower2_light_fl_bg;//灵感花
    private RelativeLayout rel_home_flower2_right_fl_bg;//花
    private RelativeLayout rel_week_15_gong;//花
    
	/**
	 * Petals of the single flower; petal N plays fl1videoN and acts only when cishu equals N-1.
	 */
	private Button home_flower1_bt1;
	private Button home_flower1_bt2;
	private Button home_flower1_bt3;
	private Button home_flower1_bt4;

	/**
	 * Petals of the right flower in the two-flower layout; petal N plays fl2videoN and is logged
	 * with savefl2course.
	 */
	private Button home_flower2_right_bt1;
	private Button home_flower2_right_bt2;
	private Button home_flower2_right_bt3;
	private Button home_flower2_right_bt4;

    /**
     * Petals of the light flower in the two-flower layout; they play flower one's lists, fl1video1
     * to fl1video4.
     */
    private Button home_flower2_light_bt1;
    private Button home_flower2_light_bt2;
    private Button home_flower2_light_bt3;
    private Button home_flower2_light_bt4;
    
	/**
	 * Single-flower layout, inflated once in onCreate without a parent; initViews finds its views
	 * and onGetResult attaches it only when the response has no flower two.
	 */
	private View flview1;
    /**
     * Two-flower layout holding the light and right flowers; attached to the container when the
     * response has a flower two.
     */
    private View flview2;
    /**
     * Copy of flower one's game flag; onClick only writes it to the log.
     */
    private String gameis;//判断是否开启游戏

	/**
	 * Text view inside the popup; showPopupWindow replaces its text on every call.
	 */
	private TextView pop_text;
	private View view;
	/**
	 * Popup built in onCreate, sized to its content and closable by an outside touch; colescoulde
	 * dismisses it before most button actions.
	 */
	private PopupWindow window;
	
	/*
	 * 上传今天是第几天
	 */
	private String day;
	/*
	 * 上传今天是第几周
	 */
	private String week;
	private String curDay;
	/**
	 * Flower one's game flag; "no" makes the water button show the already-played toast and lets
	 * right petal 1 play directly instead of opening the course-or-game dialog.
	 */
	String gameFlag;
	/**
	 * Warning text from flower one; captured by the cloud listener at tap time.
	 */
	String toaststr;
	
	
	/**
	 * Step just reached, as a string, copied from the acting counter right before each save call;
	 * for example "3" after the third petal plays.
	 */
	private String time;
	private int tianshu=0;
	//算出今天是第几天，再新开一个变量存着值保存被点击过的次数
	//再传数据给后台的时候就传被点击过的次数，
	private int cishu=0;
	/**
	 * Light flower's step counter, 0 to 4, parsed from flower one's time; like the single flower's
	 * counter, petal N acts only when it equals N-1.
	 */
	private int cishul=0;
	/**
	 * Parsed from flower two's time, and only when flower two has a day color; otherwise it keeps
	 * its previous value, 0 on first load.
	 */
	private int cishur=0;//记录右边点击的是第几个花
	/**
	 * Set only to "yellow", and only when flower two has a non-empty day color; it has no initial
	 * value, so it is null until then.
	 */
	private String bgcolorreg;//点击了text到底是那个颜色的背景
	/**
	 * Starts as "" so the equals checks in onClick do not throw before any response has set a
	 * color.
	 */
	private String bgcolor="";//记录左边花的背景
	private String bgcolorli="";//记录灵感花的背景
	private String nextFlowerFlag;//如果等于1，就是在上第二个花
	
	/**
	 * Grid cells bound in initViews; onGetResult paints the grid through the SmallflR ids and
	 * findViewById rather than through these fields.
	 */
	private TextView tv_fl_1;
	private TextView tv_fl_2;
	private TextView tv_fl_3;
	private TextView tv_fl_4;
	private TextView tv_fl_5;
	private TextView tv_fl_6;
	private TextView tv_fl_7;
	private TextView tv_fl_8;
	private TextView tv_fl_9;
	private TextView tv_fl_10;
	private TextView tv_fl_11;
	private TextView tv_fl_12;
	private TextView tv_fl_13;
	private TextView tv_fl_14;
	private TextView tv_fl_15;
	private TextView tv_fl_16;
	private TextView tv_fl_17;
	private TextView tv_fl_18;
	private TextView tv_fl_19;
	private TextView tv_fl_20;
	private TextView tv_fl_21;
	private TextView tv_fl_22;
	private TextView tv_fl_23;
	private TextView tv_fl_24;
	private TextView tv_fl_25;
	/**
	 * Flower two's week; savefl2course sends it in place of week.
	 */
	private String week2;
	/**
	 * Video lists for flower one's four petals, shared by the single flower and the light flower;
	 * when one is null the player intent is sent without a videolist extra.
	 */
	ArrayList<String> fl1video1;
	ArrayList<String> fl1video2;
	ArrayList<String> fl1video3;
	ArrayList<String> fl1video4;
	
	/**
	 * Video lists for the right flower's four petals, filled only in the two-flower branch.
	 */
	ArrayList<String> fl2video1;
	ArrayList<String> fl2video2;
	ArrayList<String> fl2video3;
	ArrayList<String> fl2video4;
	/**
	 * Ids of the progress grid cells in order, listed three times; onGetResult reads entry i
	 * together with Smallflcolor[i] for each painted cell.
	 */
	int [] SmallflR={
			R.id.tv_fl_1,
			R.id.tv_fl_2,
			R.id.tv_fl_3,
			R.id.tv_fl_4,
			R.id.tv_fl_5,
			
			R.id.tv_fl_6,
			R.id.tv_fl_7,
			R.id.tv_fl_8,
			R.id.tv_fl_9,
			R.id.tv_fl_10,
			
			R.id.tv_fl_11,
			R.id.tv_fl_12,
			R.id.tv_fl_13,
			R.id.tv_fl_14,
			R.id.tv_fl_15,
			
			R.id.tv_fl_16,
			R.id.tv_fl_17,
			R.id.tv_fl_18,
			R.id.tv_fl_19,
			R.id.tv_fl_20,
			
			R.id.tv_fl_21,
			R.id.tv_fl_22,
			R.id.tv_fl_23,
			R.id.tv_fl_24,
			R.id.tv_fl_25,
			
			R.id.tv_fl_1,
			R.id.tv_fl_2,
			R.id.tv_fl_3,
			R.id.tv_fl_4,
			R.id.tv_fl_5,
			
			R.id.tv_fl_6,
			R.id.tv_fl_7,
			R.id.tv_fl_8,
			R.id.tv_fl_9,
			R.id.tv_fl_10,
			
			R.id.tv_fl_11,
			R.id.tv_fl_12,
			R.id.tv_fl_13,
			R.id.tv_fl_14,
			R.id.tv_fl_15,
			
			R.id.tv_fl_16,
			R.id.tv_fl_17,
			R.id.tv_fl_18,
			R.id.tv_fl_19,
			R.id.tv_fl_20,
			
			R.id.tv_fl_21,
			R.id.tv_fl_22,
			R.id.tv_fl_23,
			R.id.tv_fl_24,
			R.id.tv_fl_25,
			
			R.id.tv_fl_1,
			R.id.tv_fl_2,
			R.id.tv_fl_3,
			R.id.tv_fl_4,
			R.id.tv_fl_5,
			
			R.id.tv_fl_6,
			R.id.tv_fl_7,
			R.id.tv_fl_8,
			R.id.tv_fl_9,
			R.id.tv_fl_10,
			
			R.id.tv_fl_11,
			R.id.tv_fl_12,
			R.id.tv_fl_13,
			R.id.tv_fl_14,
			R.id.tv_fl_15,
			
			R.id.tv_fl_16,
			R.id.tv_fl_17,
			R.id.tv_fl_18,
			R.id.tv_fl_19,
			R.id.tv_fl_20,
			
			R.id.tv_fl_21,
			R.id.tv_fl_22,
			R.id.tv_fl_23,
			R.id.tv_fl_24,
			R.id.tv_fl_25
	};
	/**
	 * Backgrounds in a repeating yellow, red, purple, pink, blue cycle, so the cell at index i
	 * gets color i mod 5; index 6, the seventh cell, is red.
	 */
	int [] Smallflcolor={
			R.drawable.fl_yellow,
			R.drawable.fl_red,
			R.drawable.fl_purple,
			R.drawable.fl_pink,
			R.drawable.fl_blue,
		
			R.drawable.fl_yellow,
			R.drawable.fl_red,
			R.drawable.fl_purple,
			R.drawable.fl_pink,
			R.drawable.fl_blue,
			
			R.drawable.fl_yellow,
			R.drawable.fl_red,
			R.drawable.fl_purple,
			R.drawable.fl_pink,
			R.drawable.fl_blue,
			
			R.drawable.fl_yellow,
			R.drawable.fl_red,
			R.drawable.fl_purple,
			R.drawable.fl_pink,
			R.drawable.fl_blue,
			
			R.drawable.fl_yellow,
			R.drawable.fl_red,
			R.drawable.fl_purple,
			R.drawable.fl_pink,
			R.drawable.fl_blue,
			
			R.drawable.fl_yellow,
			R.drawable.fl_red,
			R.drawable.fl_purple,
			R.drawable.fl_pink,
			R.drawable.fl_blue,
			
			R.drawable.fl_yellow,
			R.drawable.fl_red,
			R.drawable.fl_purple,
			R.drawable.fl_pink,
			R.drawable.fl_blue,
			
			R.drawable.fl_yellow,
			R.drawable.fl_red,
			R.drawable.fl_purple,
			R.drawable.fl_pink,
			R.drawable.fl_blue,
			
			R.drawable.fl_yellow,
			R.drawable.fl_red,
			R.drawable.fl_purple,
			R.drawable.fl_pink,
			R.drawable.fl_blue,
			
			R.drawable.fl_yellow,
			R.drawable.fl_red,
			R.drawable.fl_purple,
			R.drawable.fl_pink,
			R.drawable.fl_blue,
			
			R.drawable.fl_yellow,
			R.drawable.fl_red,
			R.drawable.fl_purple,
			R.drawable.fl_pink,
			R.drawable.fl_blue,
			
			R.drawable.fl_yellow,
			R.drawable.fl_red,
			R.drawable.fl_purple,
			R.drawable.fl_pink,
			R.drawable.fl_blue,
			
			R.drawable.fl_yellow,
			R.drawable.fl_red,
			R.drawable.fl_purple,
			R.drawable.fl_pink,
			R.drawable.fl_blue,
			
			R.drawable.fl_yellow,
			R.drawable.fl_red,
			R.drawable.fl_purple,
			R.drawable.fl_pink,
			R.drawable.fl_blue,
			
			R.drawable.fl_yellow,
			R.drawable.fl_red,
			R.drawable.fl_purple,
			R.drawable.fl_pink,
			R.drawable.fl_blue
	};
	/**
	 * Request code of the course-list call; onGetResult compares against it to tell the list reply
	 * from a step-log reply.
	 */
	private int getcoursecode=200;
	/**
	 * Request code of the step-log calls made by savefl1course and savefl2course.
	 */
	private int savecoursecode=300;
	/**
	 * Order matters here: the popup and both flower layouts must exist before initViews looks up
	 * views inside them, and onGetResult relies on the views initViews binds. The first
	 * setTypeface runs while typeface is still unset, and initViews applies the font again once
	 * loaded.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mycourse);
		user_id = XDCacheJsonManager.getValue(activity, "userinfo", "userid", 0);
		productid = XDCacheJsonManager.getValue(context, "userinfo", "productId", 0);
		// The trimmed id is what every request map carries.
		user_id = user_id.trim();
		// Inflated with no parent so either layout can later be added to the flower container as a
		// whole.
		flview1=activity.getLayoutInflater().inflate(R.layout.home_flower1, null);
		flview2=activity.getLayoutInflater().inflate(R.layout.home_flower2, null);
		view=activity.getLayoutInflater().inflate(R.layout.pop_home_cloud, null);
		pop_text=(TextView) view.findViewById(R.id.tv_pop_content);
		pop_text.setTypeface(typeface);
		// Popup with wrap-content size so it fits whatever warning text it shows.
		window=new PopupWindow(view);
		window.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
		window.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		// Lets a touch outside the popup close it, in addition to the cloud button's toggle.
		window.setOutsideTouchable(true);
		initData();
		initViews();
	
	}
	/**
	 * Touches that no child consumes reach the activity here and close the popup before normal
	 * handling continues.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		colescoulde();
		return super.onTouchEvent(event);
	}
	/**
	 * Dismisses the popup only when it is showing, so callers can use it freely before any action.
	 */
	private void colescoulde() {
		if(window!=null&&window.isShowing()){
			window.dismiss();
		}
	}
	/**
	 * Binds the views used later by the click handlers and the response handler. Views inside
	 * flview1 and flview2 must be found through those inflated objects, since they are not part of
	 * the content view until onGetResult attaches one.
	 */
	@Override
	protected void initViews() {
		// The font from assets replaces the unset value applied in onCreate and is then given to
		// each petal button.
		typeface=Typeface.createFromAsset(getAssets(), "fonts/hkhbtw12.ttf");
		pop_text.setTypeface(typeface);
		// The back button simply closes the activity.
		findViewById(R.id.bt_my_course_back).setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				activity.finish();
			}
		});
		bt_home_water = (Button) findViewById(R.id.bt_home_water);
		bt_home_clound = (Button) findViewById(R.id.bt_home_clound);
		bt_home_sun = (Button) findViewById(R.id.bt_home_sun);
		// Container into which onGetResult places one of the two flower layouts.
		ll_home_mycourse_pranetr = (LinearLayout) findViewById(R.id.ll_home_mycourse_pranetr);
	//主板花的id
		rel_home_flower1_fl_bg = (RelativeLayout) flview1.findViewById(R.id.rel_home_flower1_fl_bg);
		
		/**
         * 灵感小屋id主板
         */
		home_flower1_bt1 = (Button) flview1.findViewById(R.id.home_flower1_bt1);
		home_flower1_bt1.setTypeface(typeface);
		home_flower1_bt2 = (Button) flview1.findViewById(R.id.home_flower1_bt2);
		home_flower1_bt2.setTypeface(typeface);
		home_flower1_bt3 = (Button) flview1.findViewById(R.id.home_flower1_bt3);
		home_flower1_bt3.setTypeface(typeface);
		home_flower1_bt4 = (Button) flview1.findViewById(R.id.home_flower1_bt4);
		home_flower1_bt4.setTypeface(typeface);
		/**
		 * 花的id
		 */
		//灵感小屋副板花的id
		rel_home_flower2_light_fl_bg = (RelativeLayout) flview2.findViewById(R.id.rel_home_flower2_light_fl_bg);
		// Right flower's background in the two-flower layout; set to yellow_0 to yellow_4 from
		// flower two's time.
		rel_home_flower2_right_fl_bg = (RelativeLayout) flview2.findViewById(R.id.rel_home_flower2_right_fl_bg);
		// Hidden in week 15 when flower two has no day color.
		rel_week_15_gong = (RelativeLayout) flview2.findViewById(R.id.rel_week_15_gong);
		
		/**
         * 灵感小屋id
         */
		home_flower2_light_bt1 = (Button) flview2.findViewById(R.id.home_flower2_light_bt1);
		home_flower2_light_bt1.setTypeface(typeface);
		home_flower2_light_bt2 = (Button) flview2.findViewById(R.id.home_flower2_light_bt2);
		home_flower2_light_bt2.setTypeface(typeface);
		home_flower2_light_bt3 = (Button) flview2.findViewById(R.id.home_flower2_light_bt3);
		home_flower2_light_bt3.setTypeface(typeface);
		home_flower2_light_bt4 = (Button) flview2.findViewById(R.id.home_flower2_light_bt4);
		home_flower2_light_bt4.setTypeface(typeface);
		
		home_flower2_right_bt1 = (Button) flview2.findViewById(R.id.home_flower2_right_bt1);
		home_flower2_right_bt1.setTypeface(typeface);
		home_flower2_right_bt2 = (Button) flview2.findViewById(R.id.home_flower2_right_bt2);
		home_flower2_right_bt2.setTypeface(typeface);
		home_flower2_right_bt3 = (Button) flview2.findViewById(R.id.home_flower2_right_bt3);
		home_flower2_right_bt3.setTypeface(typeface);
		home_flower2_right_bt4 = (Button) flview2.findViewById(R.id.home_flower2_right_bt4);
		home_flower2_right_bt4.setTypeface(typeface);
		
		/**
		 * 灵感小屋小板上的coler
		 */
		tv_fl_1 = (TextView) findViewById(R.id.tv_fl_1);
		tv_fl_2 = (TextView) findViewById(R.id.tv_fl_2);
		tv_fl_3 = (TextView) findViewById(R.id.tv_fl_3);
		tv_fl_4 = (TextView) findViewById(R.id.tv_fl_4);
		tv_fl_5 = (TextView) findViewById(R.id.tv_fl_5);
		tv_fl_6 = (TextView) findViewById(R.id.tv_fl_6);
		tv_fl_7 = (TextView) findViewById(R.id.tv_fl_7);
		tv_fl_8 = (TextView) findViewById(R.id.tv_fl_8);
		tv_fl_9 = (TextView) findViewById(R.id.tv_fl_9);
		tv_fl_10 = (TextView) findViewById(R.id.tv_fl_10);
		tv_fl_11 = (TextView) findViewById(R.id.tv_fl_11);
		tv_fl_12 = (TextView) findViewById(R.id.tv_fl_12);
		tv_fl_13 = (TextView) findViewById(R.id.tv_fl_13);
		tv_fl_14 = (TextView) findViewById(R.id.tv_fl_14);
		tv_fl_15 = (TextView) findViewById(R.id.tv_fl_15);
		tv_fl_16 = (TextView) findViewById(R.id.tv_fl_16);
		tv_fl_17 = (TextView) findViewById(R.id.tv_fl_17);
		tv_fl_18 = (TextView) findViewById(R.id.tv_fl_18);
		tv_fl_19 = (TextView) findViewById(R.id.tv_fl_19);
		tv_fl_21 = (TextView) findViewById(R.id.tv_fl_21);
		tv_fl_22 = (TextView) findViewById(R.id.tv_fl_22);
		tv_fl_23 = (TextView) findViewById(R.id.tv_fl_23);
		tv_fl_24 = (TextView) findViewById(R.id.tv_fl_24);
		tv_fl_25 = (TextView) findViewById(R.id.tv_fl_25);
		
		// Listeners are attached after every petal button has been bound, since SetLinsener
		// dereferences each one.
		SetLinsener();
	}

	/**
	 * All twelve petal buttons share this activity as listener, so onClick tells them apart by
	 * view id. The sun, cloud and water buttons get their own anonymous listeners in onGetResult
	 * instead.
	 */
	@Override
	protected void SetLinsener() {
		home_flower1_bt1.setOnClickListener(this);
		home_flower1_bt2.setOnClickListener(this);
		home_flower1_bt3.setOnClickListener(this);
		home_flower1_bt4.setOnClickListener(this);
		
		home_flower2_light_bt1.setOnClickListener(this);
		home_flower2_light_bt2.setOnClickListener(this);
		home_flower2_light_bt3.setOnClickListener(this);
		home_flower2_light_bt4.setOnClickListener(this);
		
		home_flower2_right_bt1.setOnClickListener(this);
		home_flower2_right_bt2.setOnClickListener(this);
		home_flower2_right_bt3.setOnClickListener(this);
		home_flower2_right_bt4.setOnClickListener(this);
		
	}
	/**
	 * Handles returns from the video player (request 20) and the game (request 30) the same way,
	 * since requestCode is not checked. On RESULT_OK the container is emptied and the course
	 * reloaded so colors, counters and gameFlag come from the server again; removing first is
	 * needed because onGetResult adds the same flview1 or flview2 object, and Android rejects
	 * adding a view that still has a parent. Other result codes leave the screen unchanged.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode==RESULT_OK) {
			ll_home_mycourse_pranetr.removeAllViews();
		    data.getIntExtra("flag", 0);
		    initData();
		}
		super.onActivityResult(requestCode, resultCode, data);

	}
	/**
	 * Posts user_id and productid to the course-list endpoint tagged with getcoursecode; the reply
	 * is delivered to onGetResult with that code. Runs from onCreate and after each successful
	 * return from a child screen.
	 */
	@Override
	protected void initData() {
		Map<String, String> map = new HashMap<String, String>();
		map.put("user_id", user_id);
		map.put("productid", productid);
		Params params = new Params(this, "http://203.0.113.10:8080/xjtx/interfacte/InterfacteAction/getCourseList", map, true, true, 2, getcoursecode);
		XDLogUtil.i(TAG,"http://203.0.113.10:8080/xjtx/http://203.0.113.10:8080/xjtx/interfacte/InterfacteAction/getCourseList");
		NetWorkTask netWorkTask = new NetWorkTask();
		netWorkTask.executeActivityProxy(params);
	}
	/**
	 * Routes replies by request code. For the course list it parses the JSON with Gson and, when
	 * the response reports success, rebuilds the flowers and buttons; a null result or an
	 * unsuccessful response leaves the screen as it was. Replies to step logs are only written to
	 * the log.
	 */
	@Override
	public void onGetResult(Object result, int iError, int requestCode) {
		if (requestCode==getcoursecode) {
			if (result != null) {
				XDLogUtil.v(TAG, "------------------->"+result);
				String res=(String) result;
	            Gson gson =new Gson();
	            MyCourseGetResponse fromjson = gson.fromJson(res, MyCourseGetResponse.class);
	            if (fromjson.isSuccess()) {
					// Missing day, day color or game flag on flower one means the package has no
					// course: a toast is shown and the screen closes before any field or view is
					// set.
					if (fromjson.getData().getFlowerOne().getDay()==null) {
						Toast.makeText(context, "本套餐目前没有课程，请联系后台管理员", Toast.LENGTH_LONG).show();
						activity.finish();
						return;
					}
					if (fromjson.getData().getFlowerOne().getDayColor()==null) {
						Toast.makeText(context, "本套餐目前没有课程，请联系后台管理员", Toast.LENGTH_LONG).show();
						activity.finish();
						return;
					}
					if (fromjson.getData().getFlowerOne().getGameFlag()==null) {
						Toast.makeText(context, "本套餐目前没有课程，请联系后台管理员", Toast.LENGTH_LONG).show();
						activity.finish();
						return;
					}
					
					// day and week feed the water button, the course-or-game dialog and
					// savefl1course; savefl2course uses day but sends week2 as its week.
					day=fromjson.getData().getFlowerOne().getDay();
					week=fromjson.getData().getFlowerOne().getWeek();
					ArrayList<String> Smallflcolorlist=fromjson.getData().getProgress();
					// Only indexes below progress size mod 25 are painted. Seven progress entries
					// paint cells 1 to 7 as yellow, red, purple, pink, blue, yellow, red; 25
					// entries paint none and 27 paint two. Cells past the count are not touched
					// here, so colors painted by an earlier load stay.
					for (int i = 0; i <Smallflcolorlist.size()%25; i++) {
						findViewById(SmallflR[i]).setBackground(context.getResources().getDrawable(Smallflcolor[i]));
					}
	                flowerOne fl1=fromjson.getData().getFlowerOne();
	                flowerTwo fl2=fromjson.getData().getFlowerTwo();
	                // A flower two in the response selects the two-flower layout; otherwise the
	                // single-flower branch below runs.
	                if (fl2!=null) {
	                    fl1video1=fromjson.getData().getFlowerOne().getVedio1();
	                    fl1video2=fromjson.getData().getFlowerOne().getVedio2();
	                    fl1video3=fromjson.getData().getFlowerOne().getVedio3();
	                    fl1video4=fromjson.getData().getFlowerOne().getVedio4();
	                    
	                    fl2video1=fromjson.getData().getFlowerTwo().getVedio1();
	                    fl2video2=fromjson.getData().getFlowerTwo().getVedio2();
	                    fl2video3=fromjson.getData().getFlowerTwo().getVedio3();
	                    fl2video4=fromjson.getData().getFlowerTwo().getVedio4();
	                    
	                    // Declared final so the sun listener can capture it; each reload installs
	                    // a fresh listener holding that response's URL.
	                    final String ganglingurl=fromjson.getData().getFlowerOne().getIntellect();
	                    bt_home_sun.setOnClickListener(new OnClickListener() {
							
							@Override
							public void onClick(View v) {
								colescoulde();
								Intent intent = new Intent(activity, VideoPlayerActivity.class);
								intent.putExtra("url", ganglingurl);
								activity.startActivity(intent);
							}
						});
	                    // The cloud listener reads toaststr when tapped, so it shows the most
	                    // recently loaded text.
	                    toaststr=fromjson.getData().getFlowerOne().getWarnText();
	                    if(toaststr!=null&&toaststr.length()>0){
	                    	bt_home_clound.setVisibility(View.VISIBLE);
	                    	bt_home_clound.setOnClickListener(new OnClickListener() {
								
								@Override
								public void onClick(View v) {
									showPopupWindow(toaststr);
								}
							});
	                    }
	                    // Both fields take flower one's flag; only gameFlag drives behavior.
	                    gameFlag=fl1.getGameFlag();
	                    gameis=fl1.getGameFlag();
	                    // The listener reads gameFlag, day and week when tapped, so a later
	                    // reload's values apply. "no" shows the already-played toast; otherwise
	                    // day must parse to more than 3, so "4" opens GameActivity for request 30
	                    // while "3" or a non-number, which parses as 0, shows the not-yet toast.
	                    // The isrequest cache value is written before the game starts.
	                    bt_home_water.setOnClickListener(new OnClickListener() {
							
							@Override
							public void onClick(View v) {
								colescoulde();
								if (gameFlag!=null && gameFlag.equals("no")) {
									Toast.makeText(activity, "本周的游戏你已经玩过了哦", Toast.LENGTH_LONG).show();
								}else{
									int indday = 0;
									try {
										indday = Integer.parseInt(day);
									} catch (NumberFormatException e) {
										e.printStackTrace();
									}
									if (indday > 3) {
										Intent intent = new Intent(activity, GameActivity.class);
										intent.putExtra("week", week);
										intent.putExtra("day", day);
										XDCacheJsonManager.saveValue(context,"isrequest", "yes", "1");
										activity.startActivityForResult(intent, 30);
									} else {
										Toast.makeText(context, "游戏今天还不能玩哦", Toast.LENGTH_SHORT).show();
									}
								}
							}
						});
	                    // Attaches the two-flower layout; onActivityResult removes it again before
	                    // the next load.
	                    ll_home_mycourse_pranetr.addView(flview2);
	                    
	                    // In the two-flower layout, the left flower takes flower one's color and
	                    // only pink or blue is drawn. Any other value leaves bgcolorli as it was,
	                    // "" on first load, and the light flower's buttons then do nothing.
	                    String flcolorlift=fromjson.getData().getFlowerOne().getDayColor();
	                    
                        // flower one's time string becomes the light counter: 0 to 4 choose pink_0
                        // to pink_4, so "2" shows pink_2 and only light petal 3 responds next.
                        // Another number keeps the pink_0 set just above, and a non-numeric string
                        // makes parseInt throw.
                        if (flcolorlift.equals("pink")) {
                        	bgcolorli="pink";
                            rel_home_flower2_light_fl_bg.setBackground(context.getResources().getDrawable(R.drawable.pink_0));
                            cishul=Integer.parseInt(fromjson.getData().getFlowerOne().getTime());
                            switch (cishul) {
    						case 0:
    							rel_home_flower2_light_fl_bg.setBackground(context.getResources().getDrawable(R.drawable.pink_0));
    							break;
    						case 1:
    							rel_home_flower2_light_fl_bg.setBackground(context.getResources().getDrawable(R.drawable.pink_1));
    							break;
    						case 2:
    							rel_home_flower2_light_fl_bg.setBackground(context.getResources().getDrawable(R.drawable.pink_2));
    							break;
    						case 3:
    							rel_home_flower2_light_fl_bg.setBackground(context.getResources().getDrawable(R.drawable.pink_3));
    							break;
    						case 4:
    							rel_home_flower2_light_fl_bg.setBackground(context.getResources().getDrawable(R.drawable.pink_4));
    							break;
    						default:
    							break;
    						}
						}else if(flcolorlift.equals("blue")){
							bgcolorli="blue";
							rel_home_flower2_light_fl_bg.setBackground(context.getResources().getDrawable(R.drawable.blue_0));
							// Same counter rule as pink, using the blue_0 to blue_4 drawables.
							cishul=Integer.parseInt(fromjson.getData().getFlowerOne().getTime());
							switch (cishul) {
							case 0:
								rel_home_flower2_light_fl_bg.setBackground(context.getResources().getDrawable(R.drawable.blue_0));
								break;
							case 1:
								rel_home_flower2_light_fl_bg.setBackground(context.getResources().getDrawable(R.drawable.blue_1));
								break;
							case 2:
								rel_home_flower2_light_fl_bg.setBackground(context.getResources().getDrawable(R.drawable.blue_2));
								break;
							case 3:
								rel_home_flower2_light_fl_bg.setBackground(context.getResources().getDrawable(R.drawable.blue_3));
								break;
							case 4:
								rel_home_flower2_light_fl_bg.setBackground(context.getResources().getDrawable(R.drawable.blue_4));
								break;
							default:
								break;
							}
						}
						// Week 15 differs only in hiding rel_week_15_gong when flower two has no
						// day color; in other weeks that view stays visible and the right flower
						// keeps its previous drawable, color and counter.
						if (week.equals("15")) {
	                    	// Flower two's day color matters only as present or absent: any
	                    	// non-empty value makes the right flower yellow, and its time picks
	                    	// yellow_0 to yellow_4, with week2 taken from flower two.
	                    	if (fromjson.getData().getFlowerTwo().getDayColor()!=null&&fromjson.getData().getFlowerTwo().getDayColor().length()>0) {
	                    		bgcolorreg="yellow";
	                    		rel_home_flower2_right_fl_bg.setBackground(context.getResources().getDrawable(R.drawable.yellow_0));
		                    	cishur=Integer.parseInt(fromjson.getData().getFlowerTwo().getTime());
		                    	week2=fromjson.getData().getFlowerTwo().getWeek();
		                    	switch (cishur) {
								case 0:
									rel_home_flower2_right_fl_bg.setBackground(context.getResources().getDrawable(R.drawable.yellow_0));
									break;
								case 1:
									rel_home_flower2_right_fl_bg.setBackground(context.getResources().getDrawable(R.drawable.yellow_1));
									break;
								case 2:
									rel_home_flower2_right_fl_bg.setBackground(context.getResources().getDrawable(R.drawable.yellow_2));
									break;
								case 3:
									rel_home_flower2_right_fl_bg.setBackground(context.getResources().getDrawable(R.drawable.yellow_3));
									break;
								case 4:
									rel_home_flower2_right_fl_bg.setBackground(context.getResources().getDrawable(R.drawable.yellow_4));
									break;
								default:
									break;
								}
							}else{
								rel_week_15_gong.setVisibility(View.GONE);
							}
	                    	// Ends the handler; both week branches have already finished the
	                    	// two-flower setup.
	                    	return;
	                    }else{
	                    	if (fromjson.getData().getFlowerTwo().getDayColor()!=null&&fromjson.getData().getFlowerTwo().getDayColor().length()>0) {
	                    		bgcolorreg="yellow";
	                    		rel_home_flower2_right_fl_bg.setBackground(context.getResources().getDrawable(R.drawable.yellow_0));
		                    	cishur=Integer.parseInt(fromjson.getData().getFlowerTwo().getTime());
		                    	week2=fromjson.getData().getFlowerTwo().getWeek();
		                    	switch (cishur) {
								case 0:
									rel_home_flower2_right_fl_bg.setBackground(context.getResources().getDrawable(R.drawable.yellow_0));
									break;
								case 1:
									rel_home_flower2_right_fl_bg.setBackground(context.getResources().getDrawable(R.drawable.yellow_1));
									break;
								case 2:
									rel_home_flower2_right_fl_bg.setBackground(context.getResources().getDrawable(R.drawable.yellow_2));
									break;
								case 3:
									rel_home_flower2_right_fl_bg.setBackground(context.getResources().getDrawable(R.drawable.yellow_3));
									break;
								case 4:
									rel_home_flower2_right_fl_bg.setBackground(context.getResources().getDrawable(R.drawable.yellow_4));
									break;
								default:
									break;
								}
							}
						}
	                	
					}else {
						// Single-flower layout: only flower one's lists are stored, so the right
						// flower's lists keep whatever an earlier load set.
						if (fl1!=null) {
	                        fl1video1=fromjson.getData().getFlowerOne().getVedio1();
	                        fl1video2=fromjson.getData().getFlowerOne().getVedio2();
	                        fl1video3=fromjson.getData().getFlowerOne().getVedio3();
	                        fl1video4=fromjson.getData().getFlowerOne().getVedio4();
	                        // Attaches the single-flower layout to the container.
	                        ll_home_mycourse_pranetr.addView(flview1);
	                        String flcolor=fromjson.getData().getFlowerOne().getDayColor();
	                        // Same sun, cloud and water wiring as the two-flower branch, all
	                        // reading flower one's fields.
	                        final String ganglingurl=fromjson.getData().getFlowerOne().getIntellect();
	                        bt_home_sun.setOnClickListener(new OnClickListener() {
								
								@Override
								public void onClick(View v) {
									colescoulde();
									Intent intent = new Intent(activity, VideoPlayerActivity.class);
									intent.putExtra("url", ganglingurl);
									activity.startActivity(intent);
								}
							});
	                        toaststr=fromjson.getData().getFlowerOne().getWarnText();
	                        if(toaststr!=null&&toaststr.length()>0){
	                        	bt_home_clound.setVisibility(View.VISIBLE);
	                        	bt_home_clound.setOnClickListener(new OnClickListener() {
									
									@Override
									public void onClick(View v) {
										showPopupWindow(toaststr);
									}
								});
	                        }
	                        gameFlag=fl1.getGameFlag();
	                        gameis=fl1.getGameFlag();
	                        bt_home_water.setOnClickListener(new OnClickListener() {
								
								@Override
								public void onClick(View v) {
									colescoulde();
									if (gameFlag!=null && gameFlag.equals("no")) {
										Toast.makeText(activity, "本周的游戏你已经玩过了哦", Toast.LENGTH_LONG).show();
									}else{
										int indday = 0;
										try {
											indday = Integer.parseInt(day);
										} catch (NumberFormatException e) {
											e.printStackTrace();
										}
										if (indday > 3) {	
											Intent intent = new Intent(activity, GameActivity.class);
											intent.putExtra("week", week);
											intent.putExtra("day", day);
											XDCacheJsonManager.saveValue(context,"isrequest", "yes", "1");
											activity.startActivityForResult(intent, 30);
										} else {
											Toast.makeText(context, "游戏今天还不能玩哦", Toast.LENGTH_SHORT).show();
										}
									}
								}
							});
							// Only yellow, red and purple are drawn for the single flower. Any
							// other color leaves bgcolor as it was, "" on first load, and the
							// flower1 buttons then do nothing.
							if (flcolor.equals("yellow")) {
								bgcolor="yellow";
								rel_home_flower1_fl_bg.setBackground(context.getResources().getDrawable(R.drawable.yellow_0));
								// The stored time picks the drawable: "3" shows yellow_3 and
								// leaves cishu at 3, so only petal 4 responds next.
								cishu=Integer.parseInt(fromjson.getData().getFlowerOne().getTime());
								switch (cishu) {
								case 0:
									rel_home_flower1_fl_bg.setBackground(context.getResources().getDrawable(R.drawable.yellow_0));
									break;
								case 1:
									rel_home_flower1_fl_bg.setBackground(context.getResources().getDrawable(R.drawable.yellow_1));
									break;
								case 2:
									rel_home_flower1_fl_bg.setBackground(context.getResources().getDrawable(R.drawable.yellow_2));
									break;
								case 3:
									rel_home_flower1_fl_bg.setBackground(context.getResources().getDrawable(R.drawable.yellow_3));
									break;
								case 4:
									rel_home_flower1_fl_bg.setBackground(context.getResources().getDrawable(R.drawable.yellow_4));
									break;
								default:
									break;
								}
								
								
							}else if (flcolor.equals("red")) {
								bgcolor="red";
								rel_home_flower1_fl_bg.setBackground(context.getResources().getDrawable(R.drawable.red_0));
								// Same counter rule as yellow, using red_0 to red_4.
								cishu=Integer.parseInt(fromjson.getData().getFlowerOne().getTime());
								switch (cishu) {
								case 0:
									rel_home_flower1_fl_bg.setBackground(context.getResources().getDrawable(R.drawable.red_0));
									break;
								case 1:
									rel_home_flower1_fl_bg.setBackground(context.getResources().getDrawable(R.drawable.red_1));
									break;
								case 2:
									rel_home_flower1_fl_bg.setBackground(context.getResources().getDrawable(R.drawable.red_2));
									break;
								case 3:
									rel_home_flower1_fl_bg.setBackground(context.getResources().getDrawable(R.drawable.red_3));
									break;
								case 4:
									rel_home_flower1_fl_bg.setBackground(context.getResources().getDrawable(R.drawable.red_4));
									break;
								default:
									break;
								}
								
							}else if (flcolor.equals("purple")) {
								bgcolor="purple";
								rel_home_flower1_fl_bg.setBackground(context.getResources().getDrawable(R.drawable.purple_0));
								// Same counter rule as yellow, using purple_0 to purple_4.
								cishu=Integer.parseInt(fromjson.getData().getFlowerOne().getTime());
								switch (cishu) {
								case 0:
									rel_home_flower1_fl_bg.setBackground(context.getResources().getDrawable(R.drawable.purple_0));
									break;
								case 1:
									rel_home_flower1_fl_bg.setBackground(context.getResources().getDrawable(R.drawable.purple_1));
									break;
								case 2:
									rel_home_flower1_fl_bg.setBackground(context.getResources().getDrawable(R.drawable.purple_2));
									break;
								case 3:
									rel_home_flower1_fl_bg.setBackground(context.getResources().getDrawable(R.drawable.purple_3));
									break;
								case 4:
									rel_home_flower1_fl_bg.setBackground(context.getResources().getDrawable(R.drawable.purple_4));
									break;
								default:
									break;
								}
							}
						}
					}
				}
			}
		}else if(requestCode==savecoursecode){
			// Step-log replies are only logged; counters were advanced locally before the save
			// call, so nothing here changes them.
			if (result != null) {
				XDLogUtil.v(TAG, "savecoursecode------------------->"+result);
			}
		}
	}
	/**
	 * Toggles the popup: a call while it shows closes it even though the text was just set, and a
	 * call while hidden opens it. The offsets place it left of and above the cloud button by
	 * multiples of the button's width; a 40-pixel button moves it 120 pixels left and 40 up from
	 * the drop-down position.
	 */
	protected void showPopupWindow(String text) {
		pop_text.setText(text);
		if(window.isShowing()){
			 window.dismiss();
		}else{
			window.showAsDropDown(bt_home_clound, -bt_home_clound.getWidth()*3, -bt_home_clound.getWidth());
		}
	}

	/**
	 * Every petal tap logs gameis and closes the popup first. Each flower is a four-step sequence:
	 * petal N responds only when its flower's counter equals N-1, and then swaps the background to
	 * step N, plays video list N in VideoPlayerActivity for request 20, sets the counter to N,
	 * copies it into time and logs it to the server.
	 */
	@Override
	public void onClick(View v) {
		XDLogUtil.v(TAG, gameis);
		colescoulde();
		// The right flower's first button is handled here, ahead of the switch. Like its case in
		// the switch, it acts only while the right flower is yellow and its counter is 0. It needs
		// gameFlag "no", which by the toast text means this week's game has been played. Otherwise
		// the dialog lets the user choose between the course and the game.
		if (v.getId()==R.id.home_flower2_right_bt1) {
			// The constant-first equals keeps a null bgcolorreg, before any response gave flower
			// two a color, from throwing.
			if (!"yellow".equals(bgcolorreg)||cishur!=0) {
				return;
			}
			if (gameFlag!=null&&gameFlag.equals("no")) {
				// IsTimeout may refuse with a toast, in which case nothing changes and the petal
				// can be tapped again later.
				if (IsTimeout()) {
					rel_home_flower2_right_fl_bg.setBackground(context.getResources().getDrawable(R.drawable.yellow_1));
			        Intent intent = new Intent(activity, VideoPlayerActivity.class);
			        if (fl2video1!=null) {
			            intent.putStringArrayListExtra("videolist", fl2video1);
					}
			        activity.startActivityForResult(intent,20);
			        //接口数据
					//1.week（第几周）
					//2.day（第几天）
					//3.time(上课第几节)
					//4.curDay（上课的第几天）
					//5.nextFlowerFlag(是否是第二个花)1
			        cishur=1;
			        // time must hold the new step before savefl2course reads it.
			        time=cishur+"";
					savefl2course();
				}
			}else{
				// Without gameFlag "no" the dialog lets the user choose between playing this petal
				// and opening the game.
				AlertDialog alertDialog = showDialog();
				alertDialog.show();
			}
		}else{
			switch (v.getId()) {
			case R.id.home_flower1_bt1:
				// Week 15 day 5 only adds a toast; the petal still plays below if its step is due.
				if (week.equals("15")&&day.equals("5")) {
					Toast.makeText(context, "宝贝今天是最后一天课程了，请购买新的课程", Toast.LENGTH_LONG).show();
				}
				// Example: bgcolor "purple" with cishu 0 and the 20-minute gap passed shows
				// purple_1, plays fl1video1 and sends time "1"; tapping this petal again does
				// nothing because cishu is now 1.
				if (bgcolor.equals("yellow")) {
					switch (cishu) {
					case 0:
						if (IsTimeout()) {
							rel_home_flower1_fl_bg.setBackground(context.getResources().getDrawable(R.drawable.yellow_1));
					        Intent intent = new Intent(activity, VideoPlayerActivity.class);
					        if (fl1video1!=null) {
					            intent.putStringArrayListExtra("videolist", fl1video1);
							}
					        activity.startActivityForResult(intent,20);
							cishu=1;
							time=cishu+"";
							savefl1course();
						}
						break;

					default:
						break;
					}
				} else if (bgcolor.equals("red")) {
					switch (cishu) {
					case 0:
						if (IsTimeout()) {
							rel_home_flower1_fl_bg.setBackground(context.getResources().getDrawable(R.drawable.red_1));
							Intent intent = new Intent(activity, VideoPlayerActivity.class);
							if (fl1video1!=null) {
								intent.putStringArrayListExtra("videolist", fl1video1);
							}
							activity.startActivityForResult(intent,20);
							cishu=1;
							time=cishu+"";
							savefl1course();
						}
						break;

					default:
						break;
					}
				} else if (bgcolor.equals("purple")) {
					switch (cishu) {
					case 0:
						if (IsTimeout()) {
							rel_home_flower1_fl_bg.setBackground(context.getResources().getDrawable(R.drawable.purple_1));
							Intent intent = new Intent(activity, VideoPlayerActivity.class);
					        if (fl1video1!=null) {
					            intent.putStringArrayListExtra("videolist", fl1video1);
							}
					        activity.startActivityForResult(intent,20);
							cishu=1;
							time=cishu+"";
							savefl1course();
						}
						break;
					default:
						break;
					}
				}else if (bgcolor.equals("pink")) {
				}else if (bgcolor.equals("blue")) {
				}
				break;
			// Second step: acts only at cishu 1 and plays fl1video2, moving the flower to its _2
			// drawable.
			case R.id.home_flower1_bt2:
				if (bgcolor.equals("yellow")) {
					switch (cishu) {
					case 1:
						if (IsTimeout()) {
							rel_home_flower1_fl_bg.setBackground(context.getResources().getDrawable(R.drawable.yellow_2));
							Intent intent1 = new Intent(activity, VideoPlayerActivity.class);
					        if (fl1video2!=null) {
					            intent1.putStringArrayListExtra("videolist", fl1video2);
							}
					        activity.startActivityForResult(intent1,20);
							cishu=2;
							time=cishu+"";
							savefl1course();
						}
					
						break;
					default:
						break;
					}
				} else if (bgcolor.equals("red")) {
					switch (cishu) {
					case 1:
						if (IsTimeout()) {
							rel_home_flower1_fl_bg
							.setBackground(context.getResources().getDrawable(R.drawable.red_2));
							Intent intent1 = new Intent(activity, VideoPlayerActivity.class);
							if (fl1video2!=null) {
								intent1.putStringArrayListExtra("videolist", fl1video2);
							}
							activity.startActivityForResult(intent1,20);
							cishu=2;
							time=cishu+"";
							savefl1course();
						}
						break;
					default:
						break;
					}
				} else if (bgcolor.equals("purple")) {
					switch (cishu) {
					case 1:
						if (IsTimeout()) {
							rel_home_flower1_fl_bg
							.setBackground(context.getResources().getDrawable(R.drawable.purple_2));
							Intent intent1 = new Intent(activity, VideoPlayerActivity.class);
					        if (fl1video2!=null) {
					            intent1.putStringArrayListExtra("videolist", fl1video2);
							}
					        activity.startActivityForResult(intent1,20);
							cishu=2;
							time=cishu+"";
							savefl1course();
						}
						break;
					default:
						break;
					}
				}else if (bgcolor.equals("pink")) {
				}else if (bgcolor.equals("blue")) {
				}
				break;
			// Third step: acts only at cishu 2; with cishu still at 2, tapping petal 4 does
			// nothing.
			case R.id.home_flower1_bt3:
				if (bgcolor.equals("yellow")) {
					switch (cishu) {
					case 2:
						if (IsTimeout()) {
							rel_home_flower1_fl_bg.setBackground(context.getResources().getDrawable(R.drawable.yellow_3));
							Intent intent2 = new Intent(activity, VideoPlayerActivity.class);
							if (fl1video3!=null) {
								intent2.putStringArrayListExtra("videolist", fl1video3);
							}
							activity.startActivityForResult(intent2,20);
							cishu=3;
							time=cishu+"";
							savefl1course();
						}
						break;
					default:
						break;
					}
				} else if (bgcolor.equals("red")) {
					switch (cishu) {
					case 2:
						if (IsTimeout()) {
							rel_home_flower1_fl_bg.setBackground(context.getResources().getDrawable(R.drawable.red_3));
							Intent intent2 = new Intent(activity, VideoPlayerActivity.class);
							if (fl1video3!=null) {
								intent2.putStringArrayListExtra("videolist", fl1video3);
							}
							activity.startActivityForResult(intent2,20);
							cishu=3;
							time=cishu+"";
							savefl1course();
						}
						break;
					default:
						break;
					}
				} else if (bgcolor.equals("purple")) {
					switch (cishu) {
					case 2:
						if (IsTimeout()) {
							rel_home_flower1_fl_bg.setBackground(context.getResources().getDrawable(R.drawable.purple_3));
							Intent intent2 = new Intent(activity, VideoPlayerActivity.class);
					        if (fl1video3!=null) {
					            intent2.putStringArrayListExtra("videolist", fl1video3);
							}
					        activity.startActivityForResult(intent2,20);
							cishu=3;
							time=cishu+"";
							savefl1course();
						}
						break;
					default:
						break;
					}
				}else if (bgcolor.equals("pink")) {
					
					
				}else if (bgcolor.equals("blue")) {
				}
				break;
			// Last step: cishu becomes 4, which no petal case matches, so the flower stays
			// finished until a reload sets a new counter.
			case R.id.home_flower1_bt4:
				if (bgcolor.equals("yellow")) {
					switch (cishu) {
					case 3:
						if (IsTimeout()) {
							rel_home_flower1_fl_bg.setBackground(context.getResources().getDrawable(R.drawable.yellow_4));
							Intent intent3 = new Intent(activity, VideoPlayerActivity.class);
							if (fl1video4!=null) {
								intent3.putStringArrayListExtra("videolist", fl1video4);
							}
							activity.startActivityForResult(intent3,20);
							cishu=4;
							time=cishu+"";
							savefl1course();
						}
						break;
					default:
						break;
					}
				} else if (bgcolor.equals("red")) {
					switch (cishu) {
					case 3:
						if (IsTimeout()) {
							rel_home_flower1_fl_bg.setBackground(context.getResources().getDrawable(R.drawable.red_4));
							Intent intent3 = new Intent(activity, VideoPlayerActivity.class);
							if (fl1video4!=null) {
								intent3.putStringArrayListExtra("videolist", fl1video4);
							}
							activity.startActivityForResult(intent3,20);
							cishu=4;
							time=cishu+"";
							savefl1course();
						}
						break;
					default:
						break;
					}
				} else if (bgcolor.equals("purple")) {
					switch (cishu) {
					case 3:
						if (IsTimeout()) {
							rel_home_flower1_fl_bg.setBackground(context.getResources().getDrawable(R.drawable.purple_4));
							Intent intent3 = new Intent(activity, VideoPlayerActivity.class);
							if (fl1video4!=null) {
								intent3.putStringArrayListExtra("videolist", fl1video4);
							}
							activity.startActivityForResult(intent3,20);
							cishu=4;
							time=cishu+"";
							savefl1course();
						}
						break;
					default:
						break;
					}
				}else if (bgcolor.equals("pink")) {
				}else if (bgcolor.equals("blue")) {
				}
				break;
			case R.id.home_flower2_light_bt1:
				// bgcolorli is pink or blue only when flower one's color is. The light flower
				// plays flower one's video lists and logs through savefl1course.
				if (bgcolorli.equals("pink")) {
					// Same step rule with cishul; pink at cishul 0 moves to pink_1 and sends time
					// "1" through savefl1course, which the single flower also uses.
					switch (cishul) {
					case 0:
						if (IsTimeout()) {
							rel_home_flower2_light_fl_bg.setBackground(context.getResources().getDrawable(R.drawable.pink_1));
							Intent intent = new Intent(activity, VideoPlayerActivity.class);
							if (fl1video1!=null) {
								intent.putStringArrayListExtra("videolist", fl1video1);
							}
							activity.startActivityForResult(intent,20);
							cishul=1;
							time=cishul+"";
							savefl1course();
						}
						break;
					default:
						break;
					}
				} else if (bgcolorli.equals("blue")) {
					switch (cishul) {
					case 0:
						if (IsTimeout()) {
							rel_home_flower2_light_fl_bg.setBackground(context.getResources().getDrawable(R.drawable.blue_1));
							Intent intent = new Intent(activity, VideoPlayerActivity.class);
							if (fl1video1!=null) {
								intent.putStringArrayListExtra("videolist", fl1video1);
							}
							activity.startActivityForResult(intent,20);
							cishul=1;
							time=cishul+"";
							savefl1course();
						}
						break;
					default:
						break;
					}
				}
				break;
			// Second light step: acts only at cishul 1 and plays fl1video2.
			case R.id.home_flower2_light_bt2:
				if (bgcolorli.equals("pink")) {
					switch (cishul) {
					case 1:
						if (IsTimeout()) {
							rel_home_flower2_light_fl_bg.setBackground(context.getResources().getDrawable(R.drawable.pink_2));
							Intent intent = new Intent(activity, VideoPlayerActivity.class);
							if (fl1video2!=null) {
							    intent.putStringArrayListExtra("videolist", fl1video2);
							}
							activity.startActivityForResult(intent,20);
							cishul=2;
							time=cishul+"";
							savefl1course();
						}
						break;
					default:
						break;
					}
				} else if (bgcolorli.equals("blue")) {
					switch (cishul) {
					case 1:
						if (IsTimeout()) {
							rel_home_flower2_light_fl_bg.setBackground(context.getResources().getDrawable(R.drawable.blue_2));
							Intent intent = new Intent(activity, VideoPlayerActivity.class);
							if (fl1video2!=null) {
							    intent.putStringArrayListExtra("videolist", fl1video2);
							}
							activity.startActivityForResult(intent,20);
							cishul=2;
							time=cishul+"";
							savefl1course();
						}
						break;
					default:
						break;
					}
				}
				break;
			// Third light step: acts only at cishul 2 and plays fl1video3.
			case R.id.home_flower2_light_bt3:
				if (bgcolorli.equals("pink")) {
					switch (cishul) {
					case 2:
						if (IsTimeout()) {
							rel_home_flower2_light_fl_bg.setBackground(context.getResources().getDrawable(R.drawable.pink_3));
							Intent intent = new Intent(activity, VideoPlayerActivity.class);
							if (fl1video3!=null) {
								intent.putStringArrayListExtra("videolist", fl1video3);
							}
							activity.startActivityForResult(intent,20);
							cishul=3;
							time=cishul+"";
							savefl1course();
						}
						break;
					default:
						break;
					}
				} else if (bgcolorli.equals("blue")) {
					switch (cishul) {
					case 2:
						if (IsTimeout()) {
							rel_home_flower2_light_fl_bg.setBackground(context.getResources().getDrawable(R.drawable.blue_3));
							Intent intent = new Intent(activity, VideoPlayerActivity.class);
							if (fl1video3!=null) {
								intent.putStringArrayListExtra("videolist",fl1video3);
							}
							activity.startActivityForResult(intent,20);
							cishul=3;
							time=cishul+"";
							savefl1course();
						}
						break;
					default:
						break;
					}
				}
				break;
			// Last light step: cishul becomes 4, after which no light petal responds until a
			// reload.
			case R.id.home_flower2_light_bt4:
				if (bgcolorli.equals("pink")) {
					switch (cishul) {
					case 3:
						if (IsTimeout()) {
							rel_home_flower2_light_fl_bg.setBackground(context.getResources().getDrawable(R.drawable.pink_4));
							Intent intent = new Intent(activity, VideoPlayerActivity.class);
							if (fl1video4!=null) {
								intent.putStringArrayListExtra("videolist", fl1video4);
							}
							activity.startActivityForResult(intent,20);
							cishul=4;
							time=cishul+"";
							savefl1course();
						}
						break;
					default:
						break;
					}
				} else if (bgcolorli.equals("blue")) {
					switch (cishul) {
					case 3:
						if (IsTimeout()) {
							rel_home_flower2_light_fl_bg.setBackground(context.getResources().getDrawable(R.drawable.blue_4));
							Intent intent = new Intent(activity, VideoPlayerActivity.class);
							if (fl1video4!=null) {
								intent.putStringArrayListExtra("videolist", fl1video4);
							}
							activity.startActivityForResult(intent,20);
							cishul=4;
							time=cishul+"";
							savefl1course();
						}
						break;
					default:
						break;
					}
				}
				break;
			case R.id.home_flower2_right_bt1:
				if (bgcolorreg.equals("yellow")) {
					//判断一下时间到底是20分钟没玩，如果没到20分钟，不让玩
					switch (cishur) {
					case 0:
						if (gameFlag!=null&&gameFlag.equals("no")) {
							if (IsTimeout()) {
								rel_home_flower2_right_fl_bg.setBackground(context.getResources().getDrawable(R.drawable.yellow_1));
								Intent intent = new Intent(activity, VideoPlayerActivity.class);
								if (fl2video1!=null) {
									intent.putStringArrayListExtra("videolist", fl2video1);
								}
								activity.startActivityForResult(intent,20);
								cishur=1;
								time=cishur+"";
								savefl2course();
							}
						}else{
							AlertDialog alertDialog = showDialog();
							alertDialog.show();
						}
						break;
					default:
						break;
					}
				}
				break;
			// Right petals 2 to 4 check bgcolorreg for null before use, since it has no default.
			// They advance without calling IsTimeout, so they neither wait for the 20-minute gap
			// nor rewrite the stored time.
			case R.id.home_flower2_right_bt2:
				if (bgcolorreg!=null&&!bgcolorreg.equals("null")) {
					if (bgcolorreg.equals("yellow")) {
						switch (cishur) {
						case 1:
							rel_home_flower2_right_fl_bg.setBackground(context.getResources().getDrawable(R.drawable.yellow_2));
							Intent intent1 = new Intent(activity, VideoPlayerActivity.class);
							if (fl2video2!=null) {
								intent1.putStringArrayListExtra("videolist", fl2video2);
							}
							activity.startActivityForResult(intent1,20);
							cishur=2;
							time=cishur+"";
							savefl2course();
							break;
						default:
							break;
						}
					}
				}
				break;
			// Third right step: acts only at cishur 2, plays fl2video3 and logs time "3" with
			// savefl2course.
			case R.id.home_flower2_right_bt3:
				if (bgcolorreg!=null&&!bgcolorreg.equals("null")) {
					if (bgcolorreg.equals("yellow")) {
						switch (cishur) {
						case 2:
							rel_home_flower2_right_fl_bg.setBackground(context.getResources().getDrawable(R.drawable.yellow_3));
							Intent intent2 = new Intent(activity, VideoPlayerActivity.class);
							if (fl2video3!=null) {
								intent2.putStringArrayListExtra("videolist", fl2video3);
							}
							activity.startActivityForResult(intent2,20);
							cishur=3;
							time=cishur+"";
							savefl2course();
							break;
						default:
							break;
						}
					}
				}
				break;
			// Last right step: cishur becomes 4, after which no right petal case matches.
			case R.id.home_flower2_right_bt4:
				if (bgcolorreg!=null&&!bgcolorreg.equals("null")) {
					if (bgcolorreg.equals("yellow")) {
						switch (cishur) {
						case 3:
							rel_home_flower2_right_fl_bg.setBackground(context.getResources().getDrawable(R.drawable.yellow_4));
							Intent intent3 = new Intent(activity, VideoPlayerActivity.class);
							if (fl2video4!=null) {
								intent3.putStringArrayListExtra("videolist", fl2video4);
							}
							activity.startActivityForResult(intent3,20);
							cishur=4;
							time=cishur+"";
							savefl2course();
							break;
						default:
							break;
						}
					}
				}
				break;
			default:
				break;
			}
		}
	}
      /**
       * 两次观看之间至少间隔20分钟，间隔已到时记下当前时间并返回true
       */
	 private boolean IsTimeout() {
		 long nowtime=System.currentTimeMillis();
		 XDLogUtil.v(TAG, "shijian---->"+nowtime);
		boolean Istimeout=false;
		// The last start time is cached under time_key; 0 or less means no earlier start, so the
		// first call records now and passes.
		long storagetime=XDCacheJsonManager.getValuelong(context, "time", "time_key");
		if (storagetime>0) {
			// A stored time at or after now, as after the device clock is set back, fails with a
			// relogin toast and stores nothing, so every later call fails the same way until the
			// clock passes it.
			if (nowtime>storagetime) {
				long jiange=nowtime-storagetime;
				// The gap must exceed 20*60*1000 = 1,200,000 ms; a gap of exactly 20 minutes still
				// waits.
				if (jiange>20*60*1000) {
					 // Only a passing call rewrites the stamp, so the wait always counts from the
					 // last video that actually started.
					 long nowenwtime=System.currentTimeMillis();
					 XDCacheJsonManager.saveValuelong(context, "time", "time_key",nowenwtime);
					 Istimeout=true;
				}else{
					// Whole minutes elapsed, rounded down: a gap of 7.5 minutes gives 7, so the
					// toast asks for 13 more minutes.
					long fenzhong=(nowtime-storagetime)/1000/60;
					int fz=(int) fenzhong;
					Toast.makeText(context, "宝宝先休息一下吧"+(20-fz)+"分钟后才可以继续观看哦", Toast.LENGTH_SHORT).show();
				}
			}else{
				Toast.makeText(context, "由于时间问题，请退出重新登录", Toast.LENGTH_SHORT).show();
			}
		}else{
			 XDCacheJsonManager.saveValuelong(context, "time", "time_key",nowtime);
			 Istimeout=true;
		}
		return Istimeout;
	}
	/**
	 * 主板和灵感花的视频点击记录上传
	 */
	private  void savefl1course() {
		// Logs a step of the single flower or the light flower with flower one's week and day, the
		// step in time, and empty nextFlowerFlag and curDay. Callers must update time first, since
		// the map copies its current value.
		Map<String, String> map = new HashMap<String, String>();
		map.put("user_id", user_id);
		map.put("week", week);
		map.put("day", day);
		map.put("time", time);
		map.put("nextFlowerFlag", "");
		map.put("curDay", "");
		map.put("productid", productid);
		// Tagged with savecoursecode, so the reply lands in onGetResult's log-only branch.
		Params params = new Params(this, "http://203.0.113.10:8080/xjtx/interfacte/InterfacteAction/saveCourseLog", map, false, false, 2, savecoursecode);
		XDLogUtil.i(TAG,"http://203.0.113.10:8080/xjtx/http://203.0.113.10:8080/xjtx/interfacte/InterfacteAction/saveCourseLog");
		NetWorkTask netWorkTask = new NetWorkTask();
		netWorkTask.executeActivityProxy(params);
	}
	/**
	 * 第二个花（右边）的视频点击记录上传
	 */
	private  void savefl2course() {
		// Logs a right-flower step: nextFlowerFlag "1" marks it as the second flower, week2
		// replaces week, and day is sent both as day and as curDay.
		Map<String, String> map = new HashMap<String, String>();
		map.put("user_id", user_id);
		map.put("week", week2);
		map.put("day", day);
		map.put("time", time);
		map.put("nextFlowerFlag", "1");
		map.put("curDay",day);
		map.put("productid", productid);
		Params params = new Params(this, "http://203.0.113.10:8080/xjtx/interfacte/InterfacteAction/saveCourseLog", map, false, false, 2, savecoursecode);
		XDLogUtil.i(TAG,"http://203.0.113.10:8080/xjtx/http://203.0.113.10:8080/xjtx/interfacte/InterfacteAction/saveCourseLog");
		NetWorkTask netWorkTask = new NetWorkTask();
		netWorkTask.executeActivityProxy(params);
	}
	 /**
	  * Builds, without showing, a dialog the user cannot cancel; the caller shows it. The positive
	  * button runs right petal 1's step directly, without the IsTimeout check; the negative button
	  * opens GameActivity for request 30 with week and day, skipping the day-above-3 check the
	  * water button applies.
	  */
	 private  AlertDialog showDialog() {
		    AlertDialog.Builder builder = new AlertDialog.Builder(this);
		    AlertDialog dlg = builder.setTitle("温馨提示").setIcon(R.drawable.ic_launcher)
		      .setCancelable(false).setMessage("宝贝 先玩游戏，再进入新课程哦！").setPositiveButton("进入课程",
		        new DialogInterface.OnClickListener() {
		           // Same effect as a passing right petal 1 tap: yellow_1, fl2video1, cishur 1 and
		           // a savefl2course log.
		           public void onClick(DialogInterface dialog, int whichButton) {
		            dialog.dismiss();
		            rel_home_flower2_right_fl_bg.setBackground(context.getResources().getDrawable(R.drawable.yellow_1));
	                Intent intent = new Intent(activity, VideoPlayerActivity.class);
	                if (fl2video1!=null) {
	                    intent.putStringArrayListExtra("videolist", fl2video1);
					}
	                activity.startActivityForResult(intent,20);
	                cishur=1;
	                time=cishur+"";
	                savefl2course();
		           }
		        }).setNegativeButton("进入游戏", new DialogInterface.OnClickListener() {
		        @Override
		        public void onClick(DialogInterface dialog, int which) {
		              dialog.dismiss();
		            Intent intent = new Intent(activity, GameActivity.class);
		            intent.putExtra("week", week);
		            intent.putExtra("day", day);
		            XDCacheJsonManager.saveValue(context,"isrequest", "yes", "1");
		            activity.startActivityForResult(intent, 30);
		           }
		      }).create();
		    
		    return dlg;
	}
}
