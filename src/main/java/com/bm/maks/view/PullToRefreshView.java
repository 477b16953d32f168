package com.bm.maks.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 上拉加载更多: a vertical LinearLayout holding one scrolling child (its first child).
 * <p>
 * A pull is a touch whose finger moves up by more than the touch slop
 * (ViewConfiguration.getScaledTouchSlop(), 8dp) from where it went down, while the child cannot
 * scroll further down (child.canScrollVertically(1) is false) and no footer refresh is running.
 * Only such a pull is intercepted; taps and other moves reach the child. On the pull's ACTION_UP,
 * if the finger is still more than the touch slop above its down point, the footer ("加载中...")
 * is shown below the child and onFooterRefresh(this) is called once. Until
 * onFooterRefreshComplete() hides the footer, further pulls do nothing.
 * <p>
 * Pulling down never does anything here: setDowmFlag only records whether it is allowed.
 */
public class PullToRefreshView extends LinearLayout {

	public interface OnFooterRefreshListener {
		void onFooterRefresh(PullToRefreshView view);
	}

	private OnFooterRefreshListener mOnFooterRefreshListener;
	private TextView mFooterView;
	private boolean mDowmFlag = true;
	private boolean mFooterRefreshing;
	private boolean mPulling;
	private float mDownY;
	private int mTouchSlop;

	public PullToRefreshView(Context context) {
		this(context, null);
	}

	public PullToRefreshView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	public void setOnFooterRefreshListener(OnFooterRefreshListener listener) {
		mOnFooterRefreshListener = listener;
	}

	/**
	 * false turns pulling down off.
	 */
	public void setDowmFlag(boolean flag) {
		mDowmFlag = flag;
	}

	/**
	 * Hides the footer and allows the next pull.
	 */
	public void onFooterRefreshComplete() {
		if (mFooterView != null) {
			mFooterView.setVisibility(View.GONE);
		}
		mFooterRefreshing = false;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			mDownY = ev.getY();
			mPulling = false;
			break;
		case MotionEvent.ACTION_MOVE:
			if (isPullUp(ev.getY())) {
				mPulling = true;
				return true;
			}
			break;
		}
		return false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// no child took the touch: follow it here
			mDownY = ev.getY();
			mPulling = false;
			return true;
		case MotionEvent.ACTION_MOVE:
			if (!mPulling && isPullUp(ev.getY())) {
				mPulling = true;
			}
			return true;
		case MotionEvent.ACTION_UP:
			if (mPulling && !mFooterRefreshing && mDownY - ev.getY() > mTouchSlop) {
				footerRefresh();
			}
			mPulling = false;
			return true;
		case MotionEvent.ACTION_CANCEL:
			mPulling = false;
			return true;
		}
		return super.onTouchEvent(ev);
	}

	private boolean isPullUp(float y) {
		if (mFooterRefreshing || mDownY - y <= mTouchSlop) {
			return false;
		}
		View content = getContentView();
		return content == null || !content.canScrollVertically(1);
	}

	private View getContentView() {
		for (int i = 0; i < getChildCount(); i++) {
			if (getChildAt(i) != mFooterView) {
				return getChildAt(i);
			}
		}
		return null;
	}

	private void footerRefresh() {
		mFooterRefreshing = true;
		if (mFooterView == null) {
			// the child filling the view leaves room for the footer below it
			View content = getContentView();
			if (content != null && content.getLayoutParams() instanceof LinearLayout.LayoutParams
					&& content.getLayoutParams().height == ViewGroup.LayoutParams.MATCH_PARENT) {
				LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) content.getLayoutParams();
				lp.height = 0;
				lp.weight = 1;
				content.setLayoutParams(lp);
			}
			int padding = Math.round(10 * getResources().getDisplayMetrics().density);
			mFooterView = new TextView(getContext());
			mFooterView.setText("加载中...");
			mFooterView.setGravity(Gravity.CENTER);
			mFooterView.setPadding(padding, padding, padding, padding);
			addView(mFooterView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT));
		}
		mFooterView.setVisibility(View.VISIBLE);
		if (mOnFooterRefreshListener != null) {
			mOnFooterRefreshListener.onFooterRefresh(this);
		}
	}
}
