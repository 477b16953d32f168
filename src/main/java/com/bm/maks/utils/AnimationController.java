package com.bm.maks.utils;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;

/**
 * 动画控制
 */
public class AnimationController {

	/**
	 * Slides the view up by a fifth of its height while fading it out, over durationMillis after
	 * delayMillis, and reports to listener. Nothing is kept after the end, so the view then looks as
	 * it did before.
	 */
	public void slideFadeOutan(View view, long durationMillis, long delayMillis,
			Animation.AnimationListener listener) {
		AnimationSet set = new AnimationSet(true);
		TranslateAnimation translate = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f,
				Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
				Animation.RELATIVE_TO_SELF, -0.2f);
		AlphaAnimation alpha = new AlphaAnimation(1f, 0f);
		set.addAnimation(translate);
		set.addAnimation(alpha);
		set.setDuration(durationMillis);
		set.setStartOffset(delayMillis);
		set.setAnimationListener(listener);
		view.startAnimation(set);
	}
}
