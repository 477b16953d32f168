/*
 * Wraps a List of HomeCourseIsBuy. Serializing an instance succeeds only if that list and its
 * elements are serializable too.
 */
package com.bm.maks.data;

import com.bm.maks.bean.HomeCourseIsBuy;

import java.io.Serializable;
import java.util.List;

public class HomeCourseListData implements Serializable {
	List<HomeCourseIsBuy> list;

	public final List<HomeCourseIsBuy> getList() {
		return list;
	}

	public final void setList(List<HomeCourseIsBuy> list) {
		this.list = list;
	}

}
