/*
 * Dialog that shows the feedback text from string resources in a font loaded from the app's
 * assets. Its one button dismisses the dialog and finishes the activity that opened it.
 */
package com.bm.maks.activity.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.bm.maks.R;

public class FeedBackDialog extends Dialog {
	
	/**
	 * Kept so the dialog can load assets and resources and finish its owner.
	 */
	Activity activity;
	private TextView tv_home_dialog;

	public FeedBackDialog(Activity activity) {
		super(activity);
		this.activity = activity;
	}

	public FeedBackDialog(Activity activity, int theme) {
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
		tv_home_dialog.setText("     "+activity.getResources().getString(R.string.feedback_dialog_text));
		findViewById(R.id.bt_home_dialog).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				
				dismiss();
				// Finishing the owning activity closes the screen underneath too, not just this
				// dialog.
				activity.finish();
			}
		});
		
	}
	
}
