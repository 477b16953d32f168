/*
 * Extends BaseResponse with a course-set payload and a total row count.
 */
package com.bm.maks.response;

import com.bm.maks.base.BaseResponse;
import com.bm.maks.data.CourseSetData;

/**
 * 描述: 课程集封装
 */
public class CourseSetResponse extends BaseResponse{
	CourseSetData data;

	/**
	 * Kept as a String, so callers must parse it before using it as a number.
	 */
	String totalRow;

	public final CourseSetData getData() {
		return data;
	}

	public final void setData(CourseSetData data) {
		this.data = data;
	}

	public final String getTotalRow() {
		return totalRow;
	}

	public final void setTotalRow(String totalRow) {
		this.totalRow = totalRow;
	}
}
