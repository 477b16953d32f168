/*
 * Extends BaseResponse with a data field holding the user's detailed profile as GetUserInfoData.
 */
package com.bm.maks.response;

import com.bm.maks.base.BaseResponse;
import com.bm.maks.data.GetUserInfoData;

/**
 * 描述: 用户详细信息列表
 */
public class UserInfoResponse extends BaseResponse{
	
	GetUserInfoData data;

	public final GetUserInfoData getData() {
		return data;
	}

	public final void setData(GetUserInfoData data) {
		this.data = data;
	}
}
