/*
 * Wraps an ArrayList of ShoppingCarBean that is null until setList is called. getList returns the
 * stored list itself, not a copy.
 */
package com.bm.maks.data;

import com.bm.maks.bean.ShoppingCarBean;

import java.util.ArrayList;

public class ShoppingCarData {
	ArrayList<ShoppingCarBean> list;

	public final ArrayList<ShoppingCarBean> getList() {
		return list;
	}

	public final void setList(ArrayList<ShoppingCarBean> list) {
		this.list = list;
	}

}
