/*
 * Wraps an ArrayList of CourseSetBean that is null until setList is called. getList returns that
 * same list, not a copy.
 */
package com.bm.maks.data;

import com.bm.maks.bean.CourseSetBean;

import java.util.ArrayList;

public class CourseSetData {
	ArrayList<CourseSetBean> list;

	public final ArrayList<CourseSetBean> getList() {
		return list;
	}

	public final void setList(ArrayList<CourseSetBean> list) {
		this.list = list;
	}

}
