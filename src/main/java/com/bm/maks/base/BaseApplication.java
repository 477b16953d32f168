/*
 * Initialises the ImageLoader singleton once per process with its default configuration. This must
 * happen before any adapter calls ImageLoader.getInstance().displayImage.
 */
package com.bm.maks.base;

import android.app.Application;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

/**
 * 应用启动时初始化一次图片加载器
 */
public class BaseApplication extends Application {

	@Override
	public void onCreate() {
		super.onCreate();
		ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
	}
}
