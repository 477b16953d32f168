/*
 * Extends BaseResponse with a data field holding the registration result as RegistData.
 */
package com.bm.maks.response;

import com.bm.maks.base.BaseResponse;
import com.bm.maks.data.RegistData;

public class RegistResponse extends BaseResponse{

	RegistData data;

	public final RegistData getData() {
		return data;
	}

	public final void setData(RegistData data) {
		this.data = data;
	}

}
