/*
 * Builds image-loader display settings that show one transparent placeholder while loading, for an
 * empty URI and on failure. Images skip the memory cache but are cached on disk. Each call returns
 * a new options object.
 */
package com.bm.maks.utils;

import android.graphics.Bitmap;

import com.bm.maks.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

public class Options {

	/**
	 * 获取图片显示的设置
	 */
	public static DisplayImageOptions getsetoptuion() {

		// ARGB_8888 keeps full colour and alpha, which suits the transparent placeholder, at four
		// bytes per pixel.
		return new DisplayImageOptions.Builder().cacheInMemory(false)
				                                       .showImageOnLoading(R.drawable.touming_tihuan).
						                                      showImageForEmptyUri(R.drawable.touming_tihuan)
				                                       .showImageOnFail(R.drawable.touming_tihuan)
				                                       .bitmapConfig(Bitmap.Config.ARGB_8888)
				                                       .cacheOnDisk(true).build();
	}
}
