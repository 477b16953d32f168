package com.bm.maks.wheelview;

/**
 * 滚轮滚动的监听
 */
public interface OnWheelScrollListener {

	/**
	 * Called when the finger goes down on the wheel.
	 */
	void onScrollingStarted(WheelView wheel);

	/**
	 * Called when the finger is lifted, after the wheel has settled on its new current item.
	 */
	void onScrollingFinished(WheelView wheel);
}
