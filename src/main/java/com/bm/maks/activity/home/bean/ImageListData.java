/*
 * Mutable holder for one question's left and right sides; both stay null until their setters are
 * called.
 */
package com.bm.maks.activity.home.bean;

/**
 * 游戏的一道题：左右两张图片
 */
public class ImageListData {
	private GameImageBangDing lif;
	private GameImageBangDing rig;

	public GameImageBangDing getLif() {
		return lif;
	}

	public void setLif(GameImageBangDing lif) {
		this.lif = lif;
	}

	public GameImageBangDing getRig() {
		return rig;
	}

	public void setRig(GameImageBangDing rig) {
		this.rig = rig;
	}
}
