/*
 * Runs a picture-matching game in which, for each question from the server, an audio clip plays
 * and the player taps the left or right image, one of which is flagged correct. onCreate requests
 * the week's questions. onGetResult filters them, appends them to Answerlist and binds each to a
 * randomly sided image pair in bdOKImageListDatas. onClick advances the shared index number once a
 * feedback animation ends. Audio runs on a separate looper thread, PleayThread, which receives
 * restart and stop messages through PleayThreadHandler, so the UI thread only posts requests.
 * After the last round the activity reports completion to the server and opens
 * ShareActivityDialog, whose result can close this screen.
 */
package com.bm.maks.activity.home;

import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bm.maks.R;
import com.bm.maks.activity.dialog.ShareActivityDialog;
import com.bm.maks.activity.home.bean.GameImageBangDing;
import com.bm.maks.activity.home.bean.ImageListData;
import com.bm.maks.base.BaseActivity;
import com.bm.maks.base.BaseResponse;
import com.bm.maks.bean.Pictures;
import com.bm.maks.bean.Params;
import com.bm.maks.data.GameData;
import com.bm.maks.httputil.NetWorkTask;
import com.bm.maks.response.GameResponse;
import com.bm.maks.utils.AnimationController;
import com.bm.maks.utils.XDCacheJsonManager;
import com.bm.maks.utils.XDLogUtil;
import com.bm.maks.view.glide.GlideRoundTransform;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * Implements OnClickListener so both answer images share one handler and are told apart by view
 * id.
 */
public class GameActivity extends BaseActivity implements
		View.OnClickListener {
	/**
	 * One bound left/right image pair per round, indexed by number in the same order as
	 * Answerlist.
	 */
	private ArrayList<ImageListData> bdOKImageListDatas;
	private AnimationController animationController;
	/**
	 * Passed to every slide-fade feedback animation: 2000 ms with no delay, so each answer locks
	 * input for about two seconds.
	 */
	long durationMillis = 2000;
	long delayMillis = 0;
	private ImageView img_game_lf,img_game_reg,img_game_lf_flview,img_game_reg_flview,img_game_user;
	private LinearLayout ll_game_anim,ll_game_anim_flview;
	private TextView tv_alite,game_cuowu_icon,game_cuowu_text,game_zhengque_icon,game_zhengque_text;
	private MediaPlayer mediaPlayer;
	private Handler PleayThreadHandler;
	/**
	 * Message codes handled by PleayThread: MSG_RESTARE replays the current round's audio from the
	 * start, and MSG_STOP halts it.
	 */
	private static final int MSG_RESTARE = 5;
	private static final int MSG_STOP = 6;
	/**
	 * Questions in server order after filtering; playerRestart reads the clip for round number
	 * from here.
	 */
	private List<GameData> Answerlist;
	private Button bt_game_restar;
	private String user_id,week,day;
	/**
	 * Request codes passed in Params and handed back to onGetResult, which uses them to tell the
	 * game-list reply (200) from the save reply (400).
	 */
	private int getgame=200,savegamecode=400;
	Thread playthredd;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_game);
		// week and day are both sent with the completion save, and week is also sent with the game
		// request and forwarded to the share dialog.
		week = getIntent().getStringExtra("week");
		day = getIntent().getStringExtra("day");
		// The result is set up front with flag 0 and RESULT_OK, so the caller receives it whenever
		// this activity finishes, since no other setResult call appears here.
		Intent intent = new Intent();
		intent.putExtra("flag", 0);
		setResult(RESULT_OK, intent);
		animationController = new AnimationController();
		user_id = XDCacheJsonManager.getValue(context, "userinfo", "userid", 0);
		bdOKImageListDatas = new ArrayList<ImageListData>();		
		Answerlist = new ArrayList<GameData>();
		// All loading and view binding happens only when the cached "isrequest" value equals "1";
		// otherwise the layout is shown with nothing loaded or wired.
		if(XDCacheJsonManager.getValue(context,"isrequest","yes",0).equals("1")){
			// PleayThreadHandler is assigned on this new thread inside run, not here, and every
			// later post to it relies on that assignment having happened.
			playthredd = new PleayThread();
			playthredd.start();
			// Clearing the flag means a later creation of this activity skips loading until "1" is
			// stored again.
			XDCacheJsonManager.saveValue(context, "isrequest", "yes","0");
			initData();
			initViews();
		}	
	}
				
	/**
	 * Index of the current round, shared by the audio lookup in playerRestart and the image
	 * lookups in onClick; it only increases, and only in the animation-end callbacks.
	 */
	private int number = 0;
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		// Writes the key "isone" with value 1 into the saved state before the superclass saves its
		// own.
		outState.putInt("isone", 1);
		super.onSaveInstanceState(outState);
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
	}
	/**
	 * Called on the PleayThread via MSG_RESTARE, so the blocking prepare below does not run on the
	 * UI thread.
	 */
	protected void playerRestart() {
		// The player is created lazily on the first request and reused for every round until
		// onDestroy releases it.
		if (mediaPlayer == null) {
			mediaPlayer = new MediaPlayer();
		}
		if (mediaPlayer.isPlaying()) {
			mediaPlayer.stop();
		}
		// reset returns the player to the idle state, the only state in which setDataSource is
		// accepted, whether it was playing, stopped or never used.
		mediaPlayer.reset();
		try {
			// Audio is indexed by number in Answerlist, while images are indexed by number in
			// bdOKImageListDatas. onGetResult drops a question from both, so the two stay aligned.
			mediaPlayer.setDataSource(Answerlist.get(number).getVedio().replace(" ", "%20"));
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (SecurityException e) {
			e.printStackTrace();
		} catch (IllegalStateException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		// If setDataSource failed, the player is still idle, prepare throws IllegalStateException,
		// and that is caught here, so the round simply stays silent.
		try {
			mediaPlayer.prepare();
			// 播放音乐
			mediaPlayer.start();
		} catch (IllegalStateException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	/**
	 * Does nothing when no player exists yet or nothing is playing; it neither resets nor
	 * releases, so a later restart can reuse the player.
	 */
	protected void playerStop() {
		if(mediaPlayer!=null){
			if (mediaPlayer.isPlaying()) {
			mediaPlayer.stop();
			}
		}
	}
	@Override
	protected void initViews() {
		// The custom font is loaded from assets and used only for tv_alite.
		Typeface face = Typeface.createFromAsset(getAssets(), "fonts/hkhbtw12.ttf");
		tv_alite = (TextView) findViewById(R.id.tv_alite);
		tv_alite.setTypeface(face);
		game_cuowu_icon = (TextView) findViewById(R.id.game_cuowu_icon);
		game_cuowu_text = (TextView) findViewById(R.id.game_cuowu_text);
		game_zhengque_icon = (TextView) findViewById(R.id.game_zhengque_icon);
		game_zhengque_text = (TextView) findViewById(R.id.game_zhengque_text);
		img_game_user = (ImageView) findViewById(R.id.img_game_user);
		 // The avatar is loaded only when a non-empty face image URL is cached; otherwise the
		 // layout's default image stays.
		 if(XDCacheJsonManager.getValue(this,"userinfo","faceimage",0)!=null&&XDCacheJsonManager.getValue(this,"userinfo","faceimage",0).length()>0){
				Glide.with(activity).load(XDCacheJsonManager.getValue(this,"userinfo","faceimage",0)).placeholder(R.drawable.game_user).transform(new GlideRoundTransform(context,5)).into(img_game_user);
			}
		// The back button is disabled, and onKeyDown also consumes the hardware back key, so the
		// game cannot be left mid-round by either.
		findViewById(R.id.bt_game_back).setEnabled(false);
		img_game_lf = (ImageView) findViewById(R.id.img_game_lf);
		img_game_reg = (ImageView) findViewById(R.id.img_game_reg);
		ll_game_anim = (LinearLayout) findViewById(R.id.ll_game_anim);	
		// Each side has a main image and a matching flview image inside ll_game_anim_flview, the
		// layout the feedback animation slides out; both receive the same URL for every pair.
		img_game_lf_flview = (ImageView) findViewById(R.id.img_game_lf_flview);
		img_game_reg_flview = (ImageView) findViewById(R.id.img_game_reg_flview);
		ll_game_anim_flview = (LinearLayout) findViewById(R.id.ll_game_anim_flview);	
		bt_game_restar = (Button) findViewById(R.id.bt_game_restar);					
		bt_game_restar.setOnClickListener(new android.view.View.OnClickListener() {			
			@Override
			public void onClick(View arg0) {
					// Replays the current round's clip; number is not changed, so the same
					// question is heard again.
					PleayThreadHandler.obtainMessage(MSG_RESTARE, "").sendToTarget();
			}
		});		
	}

	@Override
	protected void SetLinsener() {

	}

	@Override
	protected void initData() {
		Map<String, String> maps = new HashMap<String, String>();
		// productId comes from the cached user info and week from the launching intent.
		maps.put("productId",XDCacheJsonManager.getValue(activity, "userinfo", "productId", 0));
		maps.put("week", week);
		// getgame is the request code that routes the reply to the first branch of onGetResult.
		Params params = new Params(GameActivity.this,"http://203.0.113.10:8080/xjtx/interfacte/InterfacteAction/getWeekGame", maps, true,true,2,getgame);
		XDLogUtil.i(TAG, "http://203.0.113.10:8080/xjtx/http://203.0.113.10:8080/xjtx/interfacte/InterfacteAction/getWeekGame");
		NetWorkTask task = new NetWorkTask();
		task.executeActivityProxy(params);// 开始执行请求
	}

	@SuppressWarnings("static-access")
	@Override
	public void onGetResult(Object result, int iError, int requestCode) {
		if (requestCode ==getgame) {
			if(result!=null){
				XDLogUtil.v(TAG, "------------------->"+result);
				String res = (String) result;
				Gson gson = new Gson();
				BaseResponse baseResponse = gson.fromJson(res, BaseResponse.class);
				// A code of "2" is treated as an error: its message is shown and the screen closes
				// before any game data is parsed.
				if (baseResponse.getCode().equals("2")) {
				    Toast.makeText(context, baseResponse.getMsg(), Toast.LENGTH_SHORT).show();
					activity.finish();
				} else {
					GameResponse fromjson = gson.fromJson(res, GameResponse.class);
					// The same JSON is parsed a second time as GameResponse; nothing happens when
					// it reports failure, leaving the images unbound and unclickable.
					if(fromjson.isSuccess()){
					// A question whose picture 0 has an empty or null flag has no correct picture. It is
					// dropped here, before its audio is queued, and with no question left the screen closes.
					for (Iterator<GameData> it = fromjson.getData().iterator(); it.hasNext();) {
						// get(0) assumes every entry has at least one picture; the flag of picture
						// 0 decides whether the entry is kept.
						Pictures first = it.next().getPictures().get(0);
						if (first.getFlag() == null || first.getFlag().length() == 0) {
							it.remove();
						}
					}
					if (fromjson.getData().isEmpty()) {
						activity.finish();
						return;
					}
					Answerlist.addAll(fromjson.getData());
					// number is still 0 here, so this starts the audio for the first question.
					PleayThreadHandler.obtainMessage(MSG_RESTARE, "").sendToTarget();
				// Each entry needs at least two pictures, and picture 0 is taken as the correct
				// one.
				for (int i = 0; i < fromjson.getData().size(); i++) {
						int max=100;
				        Random random = new Random();
				        // The parity of a value from 0 to 99 picks the side of the correct
				        // picture: for example 42 is even, so picture 0 goes left flagged true and
				        // picture 1 goes right flagged false, while 7 swaps them.
				        int s = random.nextInt(max);		 		
				        ImageListData bangdingdata = new ImageListData();
				        XDLogUtil.v(TAG,"\n随机数---->"+s);
						if(s%2==0){  
							bangdingdata.setLif(new GameImageBangDing(img_game_lf,img_game_lf_flview,Answerlist.get(i).getPictures().get(0).getPicture(),true));
							bangdingdata.setRig(new GameImageBangDing(img_game_reg,img_game_reg_flview,Answerlist.get(i).getPictures().get(1).getPicture(),false));
							bdOKImageListDatas.add(bangdingdata);
						}else{
							bangdingdata.setRig(new GameImageBangDing(img_game_reg,img_game_reg_flview,Answerlist.get(i).getPictures().get(0).getPicture(),true));
							bangdingdata.setLif(new GameImageBangDing(img_game_lf,img_game_lf_flview,Answerlist.get(i).getPictures().get(1).getPicture(),false));
							bdOKImageListDatas.add(bangdingdata);
						}
				 }
				// Only the first pair is shown here. Later pairs are loaded in onAnimationEnd as the
				// player advances.
				XDLogUtil.v(TAG, "\nlif---->"+bdOKImageListDatas.get(0).getLif().isFlag()+"img------->"+bdOKImageListDatas.get(0).getLif().getImg()+"uri----->"+bdOKImageListDatas.get(0).getLif().getUrl());
				XDLogUtil.v(TAG, "\nrig---->"+bdOKImageListDatas.get(0).getRig().isFlag()+"img------>"+bdOKImageListDatas.get(0).getRig().getImg()+"uri----->"+bdOKImageListDatas.get(0).getRig().getUrl());
				Glide.with(activity).load(bdOKImageListDatas.get(0).getLif().getUrl()).placeholder(R.drawable.touming_tihuan).into(bdOKImageListDatas.get(0).getLif().getImg());
				Glide.with(activity).load(bdOKImageListDatas.get(0).getLif().getUrl()).placeholder(R.drawable.touming_tihuan).into(bdOKImageListDatas.get(0).getLif().getFlimg());
				Glide.with(activity).load(bdOKImageListDatas.get(0).getRig().getUrl()).placeholder(R.drawable.touming_tihuan).into(bdOKImageListDatas.get(0).getRig().getImg());
				Glide.with(activity).load(bdOKImageListDatas.get(0).getRig().getUrl()).placeholder(R.drawable.touming_tihuan).into(bdOKImageListDatas.get(0).getRig().getFlimg());
				// Tap handlers are attached only after all pairs are bound, so no tap can index an
				// empty list.
				img_game_lf.setOnClickListener(this);
				img_game_reg.setOnClickListener(this);
				}
				}
			}
		  }
			else if (requestCode == savegamecode) {
				if(result!=null){
					XDLogUtil.v(TAG, "------------------->"+result);
					String res = (String) result;
					Gson gson = new Gson();
					BaseResponse baseResponse = gson.fromJson(res, BaseResponse.class);
					// On a failed save only the server message is shown; a successful save
					// produces no visible effect.
					if(!baseResponse.isSuccess()){
						 Toast.makeText(activity, baseResponse.getMsg(), Toast.LENGTH_SHORT).show();
						}
					}
				}
	}

	
	/**
	 * Posts MSG_STOP before sending the save, so any clip queued just before it is stopped once
	 * the player thread reaches this message.
	 */
	private void savefl1course() {
		PleayThreadHandler.obtainMessage(MSG_STOP, "").sendToTarget();
		Map<String, String> maps = new HashMap<String, String>();
		maps.put("user_id",user_id);
		maps.put("week", week);
		maps.put("day", day);
		maps.put("productId",XDCacheJsonManager.getValue(context, "userinfo", "productId", 0));
		// Sends user id, week, day and productId; savegamecode routes the reply to the second
		// branch of onGetResult.
		Params params = new Params(GameActivity.this,"http://203.0.113.10:8080/xjtx/interfacte/InterfacteAction/updateGameFlag", maps, false,false,2,savegamecode);
		XDLogUtil.i(TAG, "http://203.0.113.10:8080/xjtx/http://203.0.113.10:8080/xjtx/interfacte/InterfacteAction/updateGameFlag");
		NetWorkTask task = new NetWorkTask();
		task.executeActivityProxy(params);// 开始执行请求
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.img_game_lf:
			// A game has one round per bound entry, usually ten, with number running from 0. Every
			// round but the last advances, and the last ends the game.
			if(number<bdOKImageListDatas.size()-1){
				// Both listeners are removed so no second tap can act during the two-second
				// animation; they are reattached only when the animation ends.
				img_game_lf.setOnClickListener(null);	
				img_game_reg.setOnClickListener(null);
				// The tapped side's flag decides which of the correct and wrong indicator pairs
				// becomes visible; the other pair is hidden.
				if(bdOKImageListDatas.get(number).getLif().isFlag()){
					game_cuowu_icon.setVisibility(View.GONE);
					game_cuowu_text.setVisibility(View.GONE);
					game_zhengque_icon.setVisibility(View.VISIBLE);
					game_zhengque_text.setVisibility(View.VISIBLE);
				}else{
					game_cuowu_icon.setVisibility(View.VISIBLE);
					game_cuowu_text.setVisibility(View.VISIBLE);
					game_zhengque_icon.setVisibility(View.GONE);
					game_zhengque_text.setVisibility(View.GONE);
				}
			animationController.slideFadeOutan(ll_game_anim_flview,durationMillis, delayMillis,new Animation.AnimationListener() {    				
				@Override
				public void onAnimationStart(Animation arg0) {
						
				}
				@Override
				public void onAnimationRepeat(Animation arg0) {
				}
				@Override
				public void onAnimationEnd(Animation arg0) {
					// number advances here rather than at tap time, so the feedback animation and
					// indicators refer to the round that was answered.
					number =number+1;	
					Glide.with(activity).load(bdOKImageListDatas.get(number).getLif().getUrl()).placeholder(R.drawable.touming_tihuan).into(bdOKImageListDatas.get(number).getLif().getImg());
					Glide.with(activity).load(bdOKImageListDatas.get(number).getLif().getUrl()).placeholder(R.drawable.touming_tihuan).into(bdOKImageListDatas.get(number).getLif().getFlimg());
					Glide.with(activity).load(bdOKImageListDatas.get(number).getRig().getUrl()).placeholder(R.drawable.touming_tihuan).into(bdOKImageListDatas.get(number).getRig().getImg());
					Glide.with(activity).load(bdOKImageListDatas.get(number).getRig().getUrl()).placeholder(R.drawable.touming_tihuan).into(bdOKImageListDatas.get(number).getRig().getFlimg());
					// Plays the clip of the new round, since number was already advanced.
					PleayThreadHandler.obtainMessage(MSG_RESTARE, "").sendToTarget();
					img_game_lf.setOnClickListener(GameActivity.this);
					img_game_reg.setOnClickListener(GameActivity.this);
			}
			});	 
			}else if(number==bdOKImageListDatas.size()-1){
				img_game_lf.setOnClickListener(null);
				img_game_reg.setOnClickListener(null);
				if(bdOKImageListDatas.get(number).getLif().isFlag()){
					game_cuowu_icon.setVisibility(View.GONE);
					game_cuowu_text.setVisibility(View.GONE);
					game_zhengque_icon.setVisibility(View.VISIBLE);
					game_zhengque_text.setVisibility(View.VISIBLE);
				}else{
					game_cuowu_icon.setVisibility(View.VISIBLE);
					game_cuowu_text.setVisibility(View.VISIBLE);
					game_zhengque_icon.setVisibility(View.GONE);
					game_zhengque_text.setVisibility(View.GONE);
				}
				animationController.slideFadeOutan(ll_game_anim_flview,durationMillis, delayMillis,new Animation.AnimationListener() {
				@Override
				public void onAnimationStart(Animation arg0) {						
				}
				@Override
				public void onAnimationRepeat(Animation arg0) {
				}
				@Override
				public void onAnimationEnd(Animation arg0) {
						// number is not advanced on the last round, so the same pair is loaded
						// again and listeners stay detached, leaving the images inert.
						Glide.with(activity).load(bdOKImageListDatas.get(number).getLif().getUrl()).placeholder(R.drawable.touming_tihuan).into(bdOKImageListDatas.get(number).getLif().getImg());
						Glide.with(activity).load(bdOKImageListDatas.get(number).getLif().getUrl()).placeholder(R.drawable.touming_tihuan).into(bdOKImageListDatas.get(number).getLif().getFlimg());
						Glide.with(activity).load(bdOKImageListDatas.get(number).getRig().getUrl()).placeholder(R.drawable.touming_tihuan).into(bdOKImageListDatas.get(number).getRig().getImg());
						Glide.with(activity).load(bdOKImageListDatas.get(number).getRig().getUrl()).placeholder(R.drawable.touming_tihuan).into(bdOKImageListDatas.get(number).getRig().getFlimg());
						if (mediaPlayer.isPlaying()) {
							mediaPlayer.stop();
						}
						// The player thread handles this restart before the MSG_STOP queued next
						// by savefl1course, so the final clip is started and then stopped.
						PleayThreadHandler.obtainMessage(MSG_RESTARE, "").sendToTarget();
						savefl1course();						
						Intent intent = new Intent(activity, ShareActivityDialog.class);
						intent.putExtra("week", week);
						// The share dialog is opened for a result; onActivityResult closes this
						// screen when it answers with "close".
						activity.startActivityForResult(intent, 30);
				}
				});	
			}
			break;
		// Mirrors the left-image case but checks the right picture's flag; its non-final rounds
		// also stop the player on the UI thread before posting the restart.
		case R.id.img_game_reg:
			if(number<bdOKImageListDatas.size()-1){
				img_game_reg.setOnClickListener(null);
                img_game_lf.setOnClickListener(null);
				if(bdOKImageListDatas.get(number).getRig().isFlag()){
					game_cuowu_icon.setVisibility(View.GONE);
					game_cuowu_text.setVisibility(View.GONE);
					game_zhengque_icon.setVisibility(View.VISIBLE);
					game_zhengque_text.setVisibility(View.VISIBLE);
				}else{
					game_cuowu_icon.setVisibility(View.VISIBLE);
					game_cuowu_text.setVisibility(View.VISIBLE);
					game_zhengque_icon.setVisibility(View.GONE);
					game_zhengque_text.setVisibility(View.GONE);
				}
				animationController.slideFadeOutan(ll_game_anim_flview,durationMillis, delayMillis,new Animation.AnimationListener() {			
				@Override
				public void onAnimationStart(Animation arg0) {		
				}
				@Override
				public void onAnimationRepeat(Animation arg0) {
				}
				@Override
				public void onAnimationEnd(Animation arg0) {					
					number =number+1;
					Glide.with(activity).load(bdOKImageListDatas.get(number).getLif().getUrl()).placeholder(R.drawable.touming_tihuan).into(bdOKImageListDatas.get(number).getLif().getImg());
					Glide.with(activity).load(bdOKImageListDatas.get(number).getLif().getUrl()).placeholder(R.drawable.touming_tihuan).into(bdOKImageListDatas.get(number).getLif().getFlimg());
					Glide.with(activity).load(bdOKImageListDatas.get(number).getRig().getUrl()).placeholder(R.drawable.touming_tihuan).into(bdOKImageListDatas.get(number).getRig().getImg());
					Glide.with(activity).load(bdOKImageListDatas.get(number).getRig().getUrl()).placeholder(R.drawable.touming_tihuan).into(bdOKImageListDatas.get(number).getRig().getFlimg());
                	if (mediaPlayer.isPlaying()) {
					mediaPlayer.stop();
					}
				    PleayThreadHandler.obtainMessage(MSG_RESTARE, "").sendToTarget();
						img_game_reg.setOnClickListener(GameActivity.this);
                        img_game_lf.setOnClickListener(GameActivity.this);
				}
				});	
			}else if(number==bdOKImageListDatas.size()-1){	
				img_game_reg.setOnClickListener(null);
                img_game_lf.setOnClickListener(null);
				if(bdOKImageListDatas.get(number).getRig().isFlag()){
					game_cuowu_icon.setVisibility(View.GONE);
					game_cuowu_text.setVisibility(View.GONE);
					game_zhengque_icon.setVisibility(View.VISIBLE);
					game_zhengque_text.setVisibility(View.VISIBLE);
				}else{
					game_cuowu_icon.setVisibility(View.VISIBLE);
					game_cuowu_text.setVisibility(View.VISIBLE);
					game_zhengque_icon.setVisibility(View.GONE);
					game_zhengque_text.setVisibility(View.GONE);
				}
				animationController.slideFadeOutan(ll_game_anim_flview,durationMillis, delayMillis,new Animation.AnimationListener() {
				@Override
				public void onAnimationStart(Animation arg0) {		
				}
				@Override
				public void onAnimationRepeat(Animation arg0) {
				}
				@Override
				public void onAnimationEnd(Animation arg0) {
						Glide.with(activity).load(bdOKImageListDatas.get(number).getLif().getUrl()).placeholder(R.drawable.touming_tihuan).into(bdOKImageListDatas.get(number).getLif().getImg());
						Glide.with(activity).load(bdOKImageListDatas.get(number).getLif().getUrl()).placeholder(R.drawable.touming_tihuan).into(bdOKImageListDatas.get(number).getLif().getFlimg());
						Glide.with(activity).load(bdOKImageListDatas.get(number).getRig().getUrl()).placeholder(R.drawable.touming_tihuan).into(bdOKImageListDatas.get(number).getRig().getImg());
						Glide.with(activity).load(bdOKImageListDatas.get(number).getRig().getUrl()).placeholder(R.drawable.touming_tihuan).into(bdOKImageListDatas.get(number).getRig().getFlimg());							
						if (mediaPlayer.isPlaying()) {
							mediaPlayer.stop();
						 }
							PleayThreadHandler.obtainMessage(MSG_RESTARE, "").sendToTarget();
						savefl1course();						
						Intent intent = new Intent(activity, ShareActivityDialog.class);
						intent.putExtra("week", week);
						activity.startActivityForResult(intent, 30);
				}
				});	
			}
			break;
		}
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode == RESULT_OK) {
			// Only a RESULT_OK reply carrying the extra "close" with value "close" resets the
			// cached flag to "0" and finishes the game.
			if(data.getStringExtra("close").equals("close")){
				XDCacheJsonManager.saveValue(context, "isrequest", "yes","0");
				activity.finish();
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}



	/**
	 * PleayThread is a looper thread that owns audio playback for the game and serves
	 * PleayThreadHandler until onDestroy quits its looper.
	 */
	class PleayThread extends Thread{
		public void run(){
			// Looper.prepare must come first, because the no-argument Handler below binds to the
			// looper of the thread creating it, which makes handleMessage run on this thread.
			Looper.prepare();
			PleayThreadHandler = new Handler()
			{
				public void handleMessage(Message msg){
					switch(msg.what)
					{
						case MSG_RESTARE:
							Log.d("Test", "CustomThread receive msg:" + (String)msg.obj);
							playerRestart();
							break;
						case MSG_STOP:
							Log.d("Test", "CustomThread receive msg:" + (String)msg.obj);
							playerStop();
							break;
						default:
							break;
					}
				}
			};
			// Blocks here processing messages until onDestroy calls quit on this looper.
			Looper.loop();
		}
	}

	@Override
	protected void onPause() {
		// Pausing or stopping only halts playback; the player and its thread stay alive for a
		// return to this screen.
		playerStop();
		super.onPause();

	}

	@Override
	protected void onStop() {
		playerStop();
		super.onStop();
	}

	@Override
	protected void onDestroy() {
		playerStop();
		if (PleayThreadHandler != null) {
			// quit discards messages still queued, so pending restarts are not handled after this;
			// the handler is null only when onCreate skipped starting the thread.
			PleayThreadHandler.getLooper().quit();
		}
		if (mediaPlayer != null) {
			// The player is released and the field nulled, so any later playerRestart would create
			// a new player instead of using a released one.
			mediaPlayer.release();
		}
		mediaPlayer= null;
		super.onDestroy();
	}

	/**
	 * 拦截以下按键，不做处理
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_HOME:
		case KeyEvent.KEYCODE_BACK:
		case KeyEvent.KEYCODE_CALL:
		case KeyEvent.KEYCODE_STAR:
		case KeyEvent.KEYCODE_VOLUME_UP:
		case KeyEvent.KEYCODE_VOLUME_DOWN:
		case KeyEvent.KEYCODE_SYM:
			// Returning true consumes these keys, so back and the volume keys have no effect while
			// the game is shown.
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		// Only the call to the superclass has an effect; the orientation and keyboard checks below
		// run no code.
		super.onConfigurationChanged(newConfig);
		if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {

		} else if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {

		}
		if (newConfig.hardKeyboardHidden == Configuration.HARDKEYBOARDHIDDEN_NO) {

		} else if (newConfig.hardKeyboardHidden == Configuration.HARDKEYBOARDHIDDEN_YES) {

		}
	}

}
