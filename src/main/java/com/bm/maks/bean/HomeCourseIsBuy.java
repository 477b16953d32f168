/*
 * Holds six strings for one course row (orderstatus, createuser, productid, name, image and flag),
 * fixed at construction and changeable through setters.
 */
package com.bm.maks.bean;

import java.io.Serializable;

public class HomeCourseIsBuy implements Serializable{
	String orderstatus;
	String createuser;
	String productid;
	String name;
	String image;
	/**
	 * Stored as a String rather than a boolean; any text, or null, is accepted as given.
	 */
	String flag;
	
	public final String getFlag() {
		return flag;
	}
	public final void setFlag(String flag) {
		this.flag = flag;
	}
	public final String getImage() {
		return image;
	}
	public final void setImage(String image) {
		this.image = image;
	}
	public final String getOrderstatus() {
		return orderstatus;
	}
	public final String getCreateuser() {
		return createuser;
	}
	public final String getProductid() {
		return productid;
	}
	public final String getName() {
		return name;
	}
	public final void setOrderstatus(String orderstatus) {
		this.orderstatus = orderstatus;
	}
	public final void setCreateuser(String createuser) {
		this.createuser = createuser;
	}
	public final void setProductid(String productid) {
		this.productid = productid;
	}
	public final void setName(String name) {
		this.name = name;
	}
	/**
	 * The only constructor, so every instance needs all six values; as every parameter is a
	 * String, swapping two arguments still compiles.
	 */
	public HomeCourseIsBuy(String orderstatus, String createuser,
			String productid, String name, String image, String flag) {
		super();
		this.orderstatus = orderstatus;
		this.createuser = createuser;
		this.productid = productid;
		this.name = name;
		this.image = image;
		this.flag = flag;
	}
	
	
}
