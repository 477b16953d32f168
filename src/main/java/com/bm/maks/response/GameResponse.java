/*
 * Extends BaseResponse with a list of GameData entries; the setter and getter store and return the
 * same list without copying.
 */
package com.bm.maks.response;

import com.bm.maks.base.BaseResponse;
import com.bm.maks.data.GameData;

import java.util.List;

/**
 * 描述: 游戏列表封装类
 */
public class GameResponse extends BaseResponse{
	
	private List<GameData> data;
	
	public void setData(List<GameData> data) {
		this.data = data;
	}
	
	public List<GameData> getData() {
		return data;
	}
}
