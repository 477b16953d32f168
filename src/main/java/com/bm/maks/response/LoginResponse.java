/*
 * Extends BaseResponse with a data field holding the login result as LoginData.
 */
package com.bm.maks.response;

import com.bm.maks.base.BaseResponse;
import com.bm.maks.data.LoginData;

public class LoginResponse extends BaseResponse{
	LoginData data;
	
	public final LoginData getData() {
		return data;
	}

	public final void setData(LoginData data) {
		this.data = data;
	}
}
