/*
 * Extends BaseResponse with a data field that is a plain string.
 */
package com.bm.maks.response;

import com.bm.maks.base.BaseResponse;

public class MontResponse extends BaseResponse{
	String data;

	public final String getData() {
		return data;
	}

	public final void setData(String data) {
		this.data = data;
	}
}
