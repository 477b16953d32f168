/*
 * Carries one course's values, such as price, usermonth and orderid, as nine String fields. It
 * implements Serializable, so Java serialization writes those strings as they are. Four
 * constructors fill different subsets of the fields. Any field a constructor skips stays null
 * until its setter is called.
 */
package com.bm.maks.data;

import java.io.Serializable;

public class CourseDetailData implements Serializable {
	String content, id, detail, price, usermonth, description, orderid;
	String name, image;

	public final String getOrderid() {
		return orderid;
	}

	public final void setOrderid(String orderid) {
		this.orderid = orderid;
	}

	public final String getContent() {
		return content;
	}

	public final String getId() {
		return id;
	}

	public final String getDetail() {
		return detail;
	}

	public final String getPrice() {
		return price;
	}

	public final String getUsermonth() {
		return usermonth;
	}

	public final String getDescription() {
		return description;
	}

	public final String getName() {
		return name;
	}

	public final String getImage() {
		return image;
	}

	public final void setContent(String content) {
		this.content = content;
	}

	public final void setId(String id) {
		this.id = id;
	}

	public final void setDetail(String detail) {
		this.detail = detail;
	}

	public final void setPrice(String price) {
		this.price = price;
	}

	public final void setUsermonth(String usermonth) {
		this.usermonth = usermonth;
	}

	public final void setDescription(String description) {
		this.description = description;
	}

	public final void setName(String name) {
		this.name = name;
	}

	public final void setImage(String image) {
		this.image = image;
	}

	/**
	 * Sets every field except orderid, which stays null.
	 */
	public CourseDetailData(String content, String id, String detail,
			String price, String usermonth, String description, String name,
			String image) {
		super();
		this.content = content;
		this.id = id;
		this.detail = detail;
		this.price = price;
		this.usermonth = usermonth;
		this.description = description;
		this.name = name;
		this.image = image;
	}

	/**
	 * Same as the eight-parameter form without detail, so detail and orderid stay null.
	 */
	public CourseDetailData(String content, String id, String price,
			String usermonth, String description, String name, String image) {
		super();
		this.content = content;
		this.id = id;
		this.price = price;
		this.usermonth = usermonth;
		this.description = description;
		this.name = name;
		this.image = image;
	}

	/**
	 * Also omits usermonth, so detail, usermonth and orderid stay null. For example, new
	 * CourseDetailData("c", "1", "9.9", "d", "n", "i") stores price "9.9" and description "d".
	 */
	public CourseDetailData(String content, String id, String price,
			String description, String name, String image) {
		super();
		this.content = content;
		this.id = id;
		this.price = price;
		this.description = description;
		this.name = name;
		this.image = image;
	}

	/**
	 * This is the only constructor that sets orderid, which sits between description and name.
	 * Every overload takes only Strings, so the compiler picks one purely by argument count.
	 */
	public CourseDetailData(String content, String id, String detail,
			String price, String usermonth, String description, String orderid,
			String name, String image) {
		super();
		this.content = content;
		this.id = id;
		this.detail = detail;
		this.price = price;
		this.usermonth = usermonth;
		this.description = description;
		this.orderid = orderid;
		this.name = name;
		this.image = image;
	}

}
