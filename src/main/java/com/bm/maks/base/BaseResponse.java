/*
 * Carries a response code and message, and decides success from the code alone.
 */
package com.bm.maks.base;

public class BaseResponse {
	String code;
	String msg;

	public final String getCode() {
		return code;
	}

	public final String getMsg() {
		return msg;
	}

	public final void setCode(String code) {
		this.code = code;
	}

	public final void setMsg(String msg) {
		this.msg = msg;
	}

	public boolean isSuccess() {
		// Trimming lets " 1 " pass as success; a null code fails.
		if (code != null && "1".equals(code.trim())) {
			return true;
		}
		return false;
	}
	
}
