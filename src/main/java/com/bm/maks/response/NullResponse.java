/*
 * Serves replies whose useful content is only the inherited fields.
 */
package com.bm.maks.response;

import com.bm.maks.base.BaseResponse;

import java.util.ArrayList;

/**
 * 描述: 只包含了 code 和 msg 的返回封装类
 */
public class NullResponse extends BaseResponse {
    /**
     * An ArrayList of Object, so its elements carry no specific type.
     */
    ArrayList<Object> data;

    public final ArrayList<Object> getData() {
        return data;
    }

    public final void setData(ArrayList<Object> data) {
        this.data = data;
    }
}
