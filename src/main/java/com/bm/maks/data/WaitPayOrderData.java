/*
 * Wraps an ArrayList of WaitPayOrderEntity that is null until setList is called. getList returns
 * the stored list itself, not a copy.
 */
package com.bm.maks.data;

import com.bm.maks.bean.WaitPayOrderEntity;

import java.util.ArrayList;

public class WaitPayOrderData {

	ArrayList<WaitPayOrderEntity> list;

	public final ArrayList<WaitPayOrderEntity> getList() {
		return list;
	}

	public final void setList(ArrayList<WaitPayOrderEntity> list) {
		this.list = list;
	}

}
