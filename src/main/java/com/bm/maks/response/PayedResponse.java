/*
 * Extends BaseResponse with an unpaid-order list as WaitPayOrderData and a total row count.
 */
package com.bm.maks.response;

import com.bm.maks.base.BaseResponse;
import com.bm.maks.data.WaitPayOrderData;

/**
 * 描述: 待支付订单列表
 */
public class PayedResponse extends BaseResponse{
  	
	  	WaitPayOrderData data;

		/**
		 * Kept as a String; callers must parse it before using it as a number, for example for
		 * paging.
		 */
		String totalRow;

		public final WaitPayOrderData getData() {
			return data;
		}

		public final String getTotalRow() {
			return totalRow;
		}

		public final void setData(WaitPayOrderData data) {
			this.data = data;
		}

		public final void setTotalRow(String totalRow) {
			this.totalRow = totalRow;
		}

	
}
