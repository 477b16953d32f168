/*
 * Extends BaseResponse with a data field holding the user-agreement content as AgreementData.
 */
package com.bm.maks.response;

import com.bm.maks.base.BaseResponse;
import com.bm.maks.data.AgreementData;

/**
 * 描述: 用户协议
 */
public class UserAgreementResponse extends BaseResponse{
	AgreementData data;

	public final AgreementData getData() {
		return data;
	}

	public final void setData(AgreementData data) {
		this.data = data;
	}
}
