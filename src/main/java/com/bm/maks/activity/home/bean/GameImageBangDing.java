/*
 * Fixed pairing of a shown image view, its feedback image view and an image URL. flag marks
 * whether this side is the correct answer. All values are set once in the constructor and only
 * read afterwards.
 */
package com.bm.maks.activity.home.bean;

import android.widget.ImageView;

/**
 * 游戏中一侧的图片与其对应的反馈图片，flag 为 true 表示这一侧是正确答案
 */
public class GameImageBangDing {
	private ImageView img;
	private ImageView flimg;
	private String url;
	private boolean flag;

	public GameImageBangDing(ImageView img, ImageView flimg, String url, boolean flag) {
		this.img = img;
		this.flimg = flimg;
		this.url = url;
		this.flag = flag;
	}

	public ImageView getImg() {
		return img;
	}

	public ImageView getFlimg() {
		return flimg;
	}

	public String getUrl() {
		return url;
	}

	public boolean isFlag() {
		return flag;
	}
}
