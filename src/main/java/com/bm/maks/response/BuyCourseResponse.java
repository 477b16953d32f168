/*
 * Extends BaseResponse with a data field holding the payment result as BuyCourseData.
 */
package com.bm.maks.response;

import com.bm.maks.base.BaseResponse;
import com.bm.maks.data.BuyCourseData;

/**
 * 描述: 支付成功返回参数列表
 */
public class BuyCourseResponse extends BaseResponse{

	BuyCourseData data;

	public final BuyCourseData getData() {
		return data;
	}

	public final void setData(BuyCourseData data) {
		this.data = data;
	}

}
