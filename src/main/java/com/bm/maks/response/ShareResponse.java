/*
 * Extends BaseResponse with a data field holding share content as ShareData.
 */
package com.bm.maks.response;

import com.bm.maks.base.BaseResponse;
import com.bm.maks.data.ShareData;

public class ShareResponse extends BaseResponse{
	ShareData data;

	public final ShareData getData() {
		return data;
	}

	public final void setData(ShareData data) {
		this.data = data;
	}
	
}
