/*
 * Activity shown as a share dialog. On create it asks a server for share content for the given
 * week, using the cached user's product id, user id and nickname, and it shows a greeting in an
 * asset font. When the reply with the matching request code reports success, it stores the stats
 * text, image URL and page URL, and only then wires the WeChat Moments, QZone and Sina Weibo
 * buttons through ShareSDK. Each completed share posts a message to the handler, which shows a
 * toast. Most hardware keys, back included, are consumed so they do not close the screen.
 */
package com.bm.maks.activity.dialog;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.bm.maks.R;
import com.bm.maks.base.BaseActivity;
import com.bm.maks.bean.Params;
import com.bm.maks.httputil.NetWorkTask;
import com.bm.maks.response.ShareResponse;
import com.bm.maks.utils.XDCacheJsonManager;
import com.bm.maks.utils.XDLogUtil;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

public class ShareActivityDialog extends BaseActivity implements PlatformActionListener {
	/**
	 * Request code; onGetResult handles only responses carrying this value.
	 */
	private int getsharecontrent=900;
	private TextView share_name;
	private TextView tv_share_text;
	private Button bt_share_submit;
	private Button bt_share_qzone;
	private Button bt_share_wechat;
	private Button bt_share_weibo;
	/**
	 * Message codes posted to handler: weixinhuidiao comes from this activity's own onComplete,
	 * weibohuidiao from the Weibo listener and kongjianhuidiao from the QZone listener; each
	 * selects one toast.
	 */
	private static final int weixinhuidiao=11;
	private static final int weibohuidiao=22;
	private static final int kongjianhuidiao=33;
	private String week;
	private String Content="";
	private String image="";
	private String url="";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_activity_share);
		week=getIntent().getStringExtra("week");
		// The result is set to RESULT_OK with a close extra before anything else, so the caller
		// receives it whenever this activity finishes.
		Intent intent=new Intent();
		intent.putExtra("close", "close");
		setResult(RESULT_OK, intent);
		// In this class SetLinsener is called only from onGetResult after a successful reply, so
		// the share buttons get their listeners once the image and URL have arrived.
		initData();
		initViews();
	}

	@Override
	protected void initViews() {
		Typeface face=Typeface.createFromAsset(getAssets(), "fonts/hkhbtw12.ttf");
		share_name=(TextView) findViewById(R.id.share_name);
		// The greeting uses the nickname cached under userinfo; the same cache supplies the
		// request fields in initData.
		share_name.setText("      "+XDCacheJsonManager.getValue(context, "userinfo", "nickname", 0)+"宝宝你真棒,赶快分享好友吧，查看宝宝学习了多少内容吧！");
		tv_share_text=(TextView) findViewById(R.id.tv_share_text);
		share_name.setTypeface(face);
		tv_share_text.setTypeface(face);
		bt_share_submit=(Button) findViewById(R.id.bt_share_submit);
		bt_share_submit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
			// A new AlertDialog is built on every press; it is not cancelable, so one of its two
			// buttons must be used to close it.
			AlertDialog alertDialog= showDialog();
			alertDialog.show();
			}
		});
		bt_share_weibo=(Button) findViewById(R.id.bt_share_weibo);
		bt_share_qzone=(Button) findViewById(R.id.bt_share_qzone);
		bt_share_wechat=(Button) findViewById(R.id.bt_share_wechat);

	}

	@Override
	protected void SetLinsener() {
		bt_share_wechat.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				// These params go to the WechatMoments platform with this activity as the
				// listener, so a completed share reaches this class's onComplete and posts
				// weixinhuidiao.
				SinaWeibo.ShareParams wechat=new SinaWeibo.ShareParams();
				wechat.setTitle("MAX星际课程");
				wechat.setText("宝宝学习了好多噢，赶快进来看看吧！");
				
				XDLogUtil.v(TAG, "\n"+image);
				XDLogUtil.v(TAG, "\n"+url);
				wechat.setImageUrl(image);
				wechat.setUrl(url);
				// web page share
				wechat.setShareType(4);
				Platform weixin=ShareSDK.getPlatform(ShareActivityDialog.this, WechatMoments.NAME);
				weixin.setPlatformActionListener(ShareActivityDialog.this);
				weixin.share(wechat);

			}
		});
		bt_share_qzone.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				SinaWeibo.ShareParams sp = new SinaWeibo.ShareParams();  
				sp.setTitle("MAX星际课程");  
				sp.setTitleUrl(url); // 标题的超链接  
				sp.setText("宝宝学习了好多噢，赶快进来看看吧！");  
				sp.setImageUrl(image);  
				sp.setSite("发布分享的网站名称");  
				sp.setSiteUrl("发布分享网站的地址");  
				Platform qzone = ShareSDK.getPlatform(QZone.NAME);  
				// QZone gets its own listener: only completion posts a message, while errors and
				// cancels are just logged.
				qzone.setPlatformActionListener(new PlatformActionListener() {
					@Override
					public void onError(Platform platform, int action, Throwable throwable) {

						XDLogUtil.v(TAG, "失败"+throwable.getMessage());
					}

					@Override
					public void onComplete(Platform platform, int action, HashMap<String, Object> res) {

						XDLogUtil.v(TAG, "完成"+action+platform.getName());
						// handler was created along with the activity, so the toast runs on the
						// thread that created it, whatever thread delivers this callback.
						handler.sendEmptyMessage(kongjianhuidiao);
					}

					@Override
					public void onCancel(Platform platform, int action) {
						XDLogUtil.v(TAG, "取消"+action+platform.getName());
					}
				});

				qzone.share(sp);  


			}
		});
		bt_share_weibo.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				SinaWeibo.ShareParams sp = new SinaWeibo.ShareParams();  
		        // The Weibo text has the page URL appended, and the same URL is also set as title
		        // link, site link and link.
		        sp.setText("宝宝学习了好多噢，赶快进来看看吧！"+url);  
		        sp.setTitleUrl(url); 
		        sp.setSiteUrl(url);
		        sp.setUrl(url);
				sp.setTitle("MAX星际课程");
		        Platform weibo = ShareSDK.getPlatform(SinaWeibo.NAME);  
		        weibo.SSOSetting(true);
		        
                weibo.setPlatformActionListener(new PlatformActionListener() {
					@Override
					public void onError(Platform platform, int action, Throwable throwable) {

						XDLogUtil.v(TAG, "失败"+action+throwable.getMessage());
					}

					@Override
					public void onComplete(Platform platform, int action, HashMap<String, Object> res) {

						XDLogUtil.v(TAG, "完成"+action+platform.getName());
						handler.sendEmptyMessage(weibohuidiao);
					}

					@Override
					public void onCancel(Platform platform, final int action) {
						XDLogUtil.v(TAG, "取消"+action+platform.getName());
					}
				});
                weibo.share(sp);
			}
		});

	}

	@Override
	protected void initData() {
		
		Map<String,String>map=new HashMap<String,String>();
		map.put("productId", XDCacheJsonManager.getValue(context, "userinfo", "productId", 0));
		map.put("week", week);
		map.put("user_id", XDCacheJsonManager.getValue(context, "userinfo", "userid", 0));
		map.put("userName", XDCacheJsonManager.getValue(context, "userinfo", "nickname", 0));
		// The request carries getsharecontrent as its request code, which is how onGetResult picks
		// out this reply.
		Params p=new Params(ShareActivityDialog.this,"http://203.0.113.10:8080/xjtx/interfacte/InterfacteAction/oneKeyShare",map,false,false,2,getsharecontrent);
		
		XDLogUtil.i(TAG,"http://203.0.113.10:8080/xjtx/http://203.0.113.10:8080/xjtx/interfacte/InterfacteAction/oneKeyShare");
		NetWorkTask task=new NetWorkTask();
		task.executeActivityProxy(p);
	}
	@Override
	public void onGetResult(Object result, int iError, int requestCode) {
		super.onGetResult(result, iError, requestCode);
		// Only the share-content response is handled here; any other request code goes to
		// the base class alone.
		if(requestCode==getsharecontrent){
			XDLogUtil.v(TAG, "------------------->"+result);
			// The result is cast to String and parsed with Gson into ShareResponse; an
			// unsuccessful reply leaves Content, image and url empty and never calls SetLinsener.
			String res=(String)result;
			Gson gson=new Gson();
			ShareResponse fromjson = gson.fromJson(res, ShareResponse.class);
			if(fromjson.isSuccess()){
				Content="数学学习量:"+fromjson.getData().getStudyone()+"中文字学习量:"+fromjson.getData().getStudytwo()+
						"中文书学习量:"+fromjson.getData().getStudythree()+"百科词条学习量:"+fromjson.getData().getStudyfour();
				image=fromjson.getData().getImage();	
				XDLogUtil.v(TAG, image);
				url=fromjson.getData().getUrl();
				XDLogUtil.v(TAG,"\n"+url);
				// Listeners are attached only now, so every share uses the image and URL just
				// stored.
				SetLinsener();
			}
		}
	}

	@Override
	public void onCancel(Platform platform, int action) {
		
		
	}
	@Override
	public void onComplete(Platform platform, int action, HashMap<String, Object> res) {
		
		// Reached for the WeChat Moments share only, since that is the one platform given this
		// activity as its listener.
		handler.sendEmptyMessage(weixinhuidiao);
		
	}
	@Override
	public void onError(Platform platform, int action, Throwable throwable) {
		
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Returning true consumes these keys, so back does not finish this activity; any other key
		// gets the default handling.
		switch (keyCode) {
		case KeyEvent.KEYCODE_HOME:
		case KeyEvent.KEYCODE_BACK:
		case KeyEvent.KEYCODE_CALL:
		case KeyEvent.KEYCODE_STAR:
		case KeyEvent.KEYCODE_VOLUME_UP:
		case KeyEvent.KEYCODE_VOLUME_DOWN:
		case KeyEvent.KEYCODE_SYM:
			return true;
		default:
			return super.onKeyDown(keyCode, event);
		}
	}
	
	/**
	 * The positive button only dismisses the reminder; the negative button dismisses it and then
	 * finishes activity.
	 */
	private AlertDialog showDialog() {
		AlertDialog.Builder builder=new AlertDialog.Builder(this);
		 builder.setTitle("温馨提示")  
         .setIcon(R.drawable.ic_launcher)  
         .setCancelable(false)  
         .setMessage("\t\t\t赶紧分享给好友吧，推荐成功3名学员就可以免费得到指定课程，价值199元哦！")  
         .setPositiveButton("确定",  
                            new DialogInterface.OnClickListener() {  

                                @Override
                                public void onClick(DialogInterface dialog,  
                                        int which) {  
                                   dialog.dismiss();
                                }  
                            });  
         builder.setNegativeButton("返回上一页", new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				activity.finish();
				
			}
		});
         return builder.create();
	}
	Handler handler=new Handler(){

		@Override
		public void handleMessage(Message msg) {
			// A what value other than the three share codes is ignored, and no toast is shown.
			if(msg!=null){
				switch (msg.what) {
				case weixinhuidiao:
					Toast.makeText(context, "微信分享成功", Toast.LENGTH_SHORT).show();
					break;
				case weibohuidiao:
					Toast.makeText(context, "新浪微博分享成功", Toast.LENGTH_SHORT).show();
					break;
				case kongjianhuidiao:
					Toast.makeText(context, "QQ空间分享成功", Toast.LENGTH_SHORT).show();
					break;
				}
			}			
		}
		
	};
	


}
