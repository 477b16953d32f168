/*
 * Plays one or more video URIs in sequence in a single VideoView. Each completion advances index,
 * and the screen finishes after the last video. The list comes from initData, so it must be filled
 * before initViews calls play.
 */
package com.bm.maks.activity;

import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.widget.VideoView;

import com.bm.maks.R;
import com.bm.maks.base.BaseActivity;

import java.util.ArrayList;

/**
 * 视频播放：依次播放 videolist 中的视频，或播放 url 指定的一个视频；
 * 播完或返回时以 RESULT_OK 结束，调用方据此刷新
 */
public class VideoPlayerActivity extends BaseActivity {

	private VideoView vv1;
	private ArrayList<String> videolist;
	private int index = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_videoplayer);
		// The OK result with flag 1 is set before anything plays. Finishing for any reason,
		// including an empty list or the back key, therefore reports RESULT_OK.
		Intent intent = new Intent();
		intent.putExtra("flag", 1);
		setResult(RESULT_OK, intent);
		initData();
		initViews();
		SetLinsener();
	}

	@Override
	protected void initViews() {
		vv1 = (VideoView) findViewById(R.id.vv1);
		if (videolist.size() > 0) {
			play();
		} else {
			activity.finish();
		}
	}

	@Override
	protected void SetLinsener() {
		vv1.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
			@Override
			public void onCompletion(MediaPlayer mp) {
				// Advances to the next entry; once index reaches the list size, the screen closes
				// instead of replaying.
				index++;
				if (index < videolist.size()) {
					play();
				} else {
					activity.finish();
				}
			}
		});
	}

	@Override
	protected void initData() {
		// A "videolist" extra takes precedence, and "url" is read only when that extra is absent.
		// A missing or empty url leaves the list empty, so initViews finishes immediately.
		videolist = getIntent().getStringArrayListExtra("videolist");
		if (videolist == null) {
			videolist = new ArrayList<String>();
			String url = getIntent().getStringExtra("url");
			if (url != null && url.length() > 0) {
				videolist.add(url);
			}
		}
	}

	private void play() {
		vv1.setVideoURI(Uri.parse(videolist.get(index)));
		vv1.start();
	}
}
