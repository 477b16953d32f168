/*
 * Dialog that shows the home text from string resources in a font loaded from the app's assets.
 * Its button starts CourseSetActivity from the owning activity and then dismisses the dialog,
 * leaving that activity running.
 */
package com.bm.maks.activity.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.bm.maks.R;
import com.bm.maks.activity.course.CourseSetActivity;

public class HomeDialog extends Dialog {
	/**
	 * Kept so the dialog can load assets and resources and start the next screen from its owner.
	 */
	Activity activity;
	private TextView tv_home_dialog;

	public HomeDialog(Activity activity) {
		super(activity);
		this.activity = activity;
	}

	public HomeDialog(Activity activity, int theme) {
		super(activity, theme);
		this.activity = activity;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_bg);
		setViews();
	}

	private void setViews() {
		Typeface face = Typeface.createFromAsset(activity.getAssets(),"fonts/hkhbtw12.ttf");
		tv_home_dialog = (TextView) findViewById(R.id.tv_home_dialog);
		tv_home_dialog.setTypeface(face);
		tv_home_dialog.setText("           "+activity.getResources().getString(R.string.home_dialog_text));
		findViewById(R.id.bt_home_dialog).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The dialog is dismissed only after the start call, and the owning activity is
				// not finished, unlike in FeedBackDialog.
				Intent intent=new Intent(activity,CourseSetActivity.class);
				activity.startActivity(intent);
				dismiss();
			}
		});
		
	}
}
