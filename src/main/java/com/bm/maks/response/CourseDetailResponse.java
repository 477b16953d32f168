/*
 * Extends BaseResponse with a data field holding course details as CourseDetailData.
 */
package com.bm.maks.response;

import com.bm.maks.base.BaseResponse;
import com.bm.maks.data.CourseDetailData;

/**
 * 描述: 课程详情
 */
public class CourseDetailResponse extends BaseResponse{

	 CourseDetailData data;

	public final CourseDetailData getData() {
		return data;
	}

	public final void setData(CourseDetailData data) {
		this.data = data;
	}

}
