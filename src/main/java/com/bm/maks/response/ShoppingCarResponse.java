/*
 * Extends BaseResponse with the shopping-cart contents as ShoppingCarData and a total row count.
 */
package com.bm.maks.response;

import com.bm.maks.base.BaseResponse;
import com.bm.maks.data.ShoppingCarData;

/**
 * 描述: 购物车列表
 */
public class ShoppingCarResponse extends BaseResponse{
  	
	  		ShoppingCarData data;

			/**
			 * Kept as a String, not a number; callers must parse it themselves before doing
			 * arithmetic or paging with it.
			 */
			String totalRow;

			public final ShoppingCarData getData() {
				return data;
			}

			public final String getTotalRow() {
				return totalRow;
			}

			public final void setData(ShoppingCarData data) {
				this.data = data;
			}

			public final void setTotalRow(String totalRow) {
				this.totalRow = totalRow;
			}

	
}
