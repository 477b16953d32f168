/*
 * Extends BaseResponse with the home course list as HomeCourseListData.
 */
package com.bm.maks.response;

import com.bm.maks.base.BaseResponse;
import com.bm.maks.data.HomeCourseListData;

import java.io.Serializable;

/**
 * 描述: 首页课程列表
 */
public class HomeCourseIsBuyResponse extends BaseResponse implements Serializable{
	HomeCourseListData data;

	public final HomeCourseListData getData() {
		return data;
	}

	public final void setData(HomeCourseListData data) {
		this.data = data;
	}

}
