/*
 * Extends BaseResponse with a data field holding the user's courses as MyCourseData.
 */
package com.bm.maks.response;

import com.bm.maks.base.BaseResponse;
import com.bm.maks.data.MyCourseData;

/**
 * 描述: 获取我的课程
 */
public class MyCourseGetResponse extends BaseResponse{
	
	MyCourseData data;

	public final MyCourseData getData() {
		return data;
	}

	public final void setData(MyCourseData data) {
		this.data = data;
	}

}
