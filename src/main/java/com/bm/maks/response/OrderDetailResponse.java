/*
 * Extends BaseResponse with a data field holding one order's details as OrderDetailData.
 */
package com.bm.maks.response;

import com.bm.maks.base.BaseResponse;
import com.bm.maks.data.OrderDetailData;

public class OrderDetailResponse extends BaseResponse{
	OrderDetailData data;

	public final OrderDetailData getData() {
		return data;
	}

	public final void setData(OrderDetailData data) {
		this.data = data;
	}
}
