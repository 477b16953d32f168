package com.bm.maks.bean;

/**
 * 游戏题目的一张图片；flag 不为空的是正确答案
 */
public class Pictures {
	String flag;
	String picture;

	public final String getFlag() {
		return flag;
	}

	public final String getPicture() {
		return picture;
	}
}
