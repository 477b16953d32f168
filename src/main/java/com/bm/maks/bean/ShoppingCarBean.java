/*
 * Holds a cart item's selection flag, content, id, price, description, name and image, plus
 * optional payment-order details, with three constructors that fill different subsets of fields
 * and setters for filling the rest later.
 */
package com.bm.maks.bean;

import java.io.Serializable;

/**
 * Serializable, so instances can be written to a stream whole, payment fields included.
 */
public class ShoppingCarBean implements Serializable {
	/**
	 * Selection marker; a primitive, so it starts false unless a constructor or setFlag sets it.
	 */
	boolean flag;
	String content;
	String id;
	String price;
	String description;
	String name;
	String image;

	// 付款信息订单接口
	String phone; // 联系电话
	String address; // 联系地址
	String payway; // 支付方式
	String linkman; // 联系人
	String orderid; // 订单id


	public final String getPhone() {
		return phone;
	}

	public final String getAddress() {
		return address;
	}

	public final String getPayway() {
		return payway;
	}

	public final String getLinkman() {
		return linkman;
	}

	public final String getOrderid() {
		return orderid;
	}

	public final void setPhone(String phone) {
		this.phone = phone;
	}

	public final void setAddress(String address) {
		this.address = address;
	}

	public final void setPayway(String payway) {
		this.payway = payway;
	}

	public final void setLinkman(String linkman) {
		this.linkman = linkman;
	}

	public final void setOrderid(String orderid) {
		this.orderid = orderid;
	}




	public final boolean isFlag() {
		return flag;
	}

	public final String getContent() {
		return content;
	}

	public final String getId() {
		return id;
	}

	public final String getPrice() {
		return price;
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

	/**
	 * Lets the selection change after construction without rebuilding the item.
	 */
	public final void setFlag(boolean flag) {
		this.flag = flag;
	}

	public final void setContent(String content) {
		this.content = content;
	}

	public final void setId(String id) {
		this.id = id;
	}

	public final void setPrice(String price) {
		this.price = price;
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
	 * Leaves every String null and flag false.
	 */
	public ShoppingCarBean() {

	}

	/**
	 * @param flag
	 *            //购物车选中标识
	 * @param content
	 *            商品信息内容
	 * @param id
	 * @param price
	 * @param description
	 * @param name
	 * @param image
	 */
	public ShoppingCarBean(boolean flag, String content, String id,
			String price, String description, String name, String image) {
		// Payment fields phone, address, payway, linkman and orderid stay null with this
		// constructor.
		super();
		this.flag = flag;
		this.content = content;
		this.id = id;
		this.price = price;
		this.description = description;
		this.name = name;
		this.image = image;
	}

	public ShoppingCarBean(String content, String id, String price,
			String description, String name, String image) {
		// Without a flag argument, flag stays false, so items built here start unselected.
		super();
		this.content = content;
		this.id = id;
		this.price = price;
		this.description = description;
		this.name = name;
		this.image = image;
	}

	public ShoppingCarBean(boolean flag, String content, String id,
			String price, String description, String name, String image,
			String phone, String address, String payway, String linkman,
			String orderid) {
		// The one constructor that also fills the five payment fields; arguments follow field
		// order, and with eleven String parameters in a row a swapped pair still compiles.
		super();
		this.flag = flag;
		this.content = content;
		this.id = id;
		this.price = price;
		this.description = description;
		this.name = name;
		this.image = image;
		this.phone = phone;
		this.address = address;
		this.payway = payway;
		this.linkman = linkman;
		this.orderid = orderid;
	}

}
