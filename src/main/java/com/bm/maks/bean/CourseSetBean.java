/*
 * Holds id, usermonth, price, name and image as plain strings, set either through the
 * five-argument constructor or through the setters after the empty one.
 */
package com.bm.maks.bean;

import java.io.Serializable;

/**
 * Serializable, and every value, price included, is kept as an unparsed String with no checks.
 */
public class CourseSetBean implements Serializable{
	String id;
	String usermonth;
	String price;
	String name;
	String image;

	public final String getId() {
		return id;
	}

	public final String getUsermonth() {
		return usermonth;
	}

	public final String getPrice() {
		return price;
	}

	public final String getName() {
		return name;
	}

	public final String getImage() {
		return image;
	}

	public final void setId(String id) {
		this.id = id;
	}

	public final void setUsermonth(String usermonth) {
		this.usermonth = usermonth;
	}

	public final void setPrice(String price) {
		this.price = price;
	}

	public final void setName(String name) {
		this.name = name;
	}

	public final void setImage(String image) {
		this.image = image;
	}

	public CourseSetBean(String id, String usermonth, String price,
			String name, String image) {
		super();
		this.id = id;
		this.usermonth = usermonth;
		this.price = price;
		this.name = name;
		this.image = image;
	}

	/**
	 * Leaves all five fields null until setters run.
	 */
	public CourseSetBean() {
	}

}
