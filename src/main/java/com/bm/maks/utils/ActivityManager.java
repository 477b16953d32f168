package com.bm.maks.utils;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * 管理所有打开的界面，退出登录时一次全部关闭
 */
public class ActivityManager {
	private static ActivityManager activityManager;
	private final List<Activity> activities = new ArrayList<Activity>();

	public static synchronized ActivityManager getActivityManager(Context context) {
		if (activityManager == null) {
			activityManager = new ActivityManager();
		}
		return activityManager;
	}

	public void addActivity(Activity activity) {
		activities.add(activity);
	}

	public void removeActivity(Activity activity) {
		activities.remove(activity);
	}

	/**
	 * 关闭所有打开的界面
	 */
	public void exit() {
		for (Activity activity : new ArrayList<Activity>(activities)) {
			if (!activity.isFinishing()) {
				activity.finish();
			}
		}
		activities.clear();
	}
}
