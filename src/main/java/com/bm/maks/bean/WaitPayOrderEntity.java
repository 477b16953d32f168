/*
 * Holds one order awaiting payment as fourteen strings plus a boolean flag, built empty, with
 * every field, or with every field but the flag, and updated through final getters and setters.
 */
package com.bm.maks.bean;

import java.io.Serializable;

/**
 * Serializable; every value except flag is an unparsed String, so money and paydate are free text.
 */
public class WaitPayOrderEntity implements Serializable {
	/**
	 * Primitive, so it is false unless the fifteen-argument constructor or setFlag sets it.
	 */
	boolean flag;

	/**
	 * orderstatus and statusname are separate fields; nothing here keeps them consistent.
	 */
	String orderstatus;
	String statusname;
	String invoice;
	String orderno;
	String image;
	String paydate;
	String payway;
	/**
	 * Held separately from paybackurl; both are plain strings with no check on their form.
	 */
	String wxpaybackurl;
	String id;
	String content;
	String description;
	String name;
	/**
	 * A String, so no arithmetic or rounding happens here.
	 */
	String money;
	String paybackurl;

	public final String getOrderstatus() {
		return orderstatus;
	}

	public final String getStatusname() {
		return statusname;
	}

	public final String getInvoice() {
		return invoice;
	}

	public final String getOrderno() {
		return orderno;
	}

	public final String getImage() {
		return image;
	}

	public final String getPaydate() {
		return paydate;
	}

	public final String getPayway() {
		return payway;
	}

	public final String getWxpaybackurl() {
		return wxpaybackurl;
	}

	public final String getId() {
		return id;
	}

	public final String getContent() {
		return content;
	}

	public final String getDescription() {
		return description;
	}

	public final String getName() {
		return name;
	}

	public final String getMoney() {
		return money;
	}

	public final String getPaybackurl() {
		return paybackurl;
	}

	public final void setOrderstatus(String orderstatus) {
		this.orderstatus = orderstatus;
	}

	public final void setStatusname(String statusname) {
		this.statusname = statusname;
	}

	public final void setInvoice(String invoice) {
		this.invoice = invoice;
	}

	public final void setOrderno(String orderno) {
		this.orderno = orderno;
	}

	public final void setImage(String image) {
		this.image = image;
	}

	public final void setPaydate(String paydate) {
		this.paydate = paydate;
	}

	public final void setPayway(String payway) {
		this.payway = payway;
	}

	public final void setWxpaybackurl(String wxpaybackurl) {
		this.wxpaybackurl = wxpaybackurl;
	}

	public final void setId(String id) {
		this.id = id;
	}

	public final void setContent(String content) {
		this.content = content;
	}

	public final void setDescription(String description) {
		this.description = description;
	}

	public final void setName(String name) {
		this.name = name;
	}

	public final void setMoney(String money) {
		this.money = money;
	}

	public final void setPaybackurl(String paybackurl) {
		this.paybackurl = paybackurl;
	}

	public final boolean isFlag() {
		return flag;
	}

	/**
	 * The only way to change flag after construction.
	 */
	public final void setFlag(boolean flag) {
		this.flag = flag;
	}

	/**
	 * Fills every field in declaration order, flag first; fourteen String parameters follow it, so
	 * two swapped arguments compile without error and land in the wrong fields.
	 */
	public WaitPayOrderEntity(boolean flag, String orderstatus,
			String statusname, String invoice, String orderno, String image,
			String paydate, String payway, String wxpaybackurl, String id,
			String content, String description, String name, String money,
			String paybackurl) {
		super();
		this.flag = flag;
		this.orderstatus = orderstatus;
		this.statusname = statusname;
		this.invoice = invoice;
		this.orderno = orderno;
		this.image = image;
		this.paydate = paydate;
		this.payway = payway;
		this.wxpaybackurl = wxpaybackurl;
		this.id = id;
		this.content = content;
		this.description = description;
		this.name = name;
		this.money = money;
		this.paybackurl = paybackurl;
	}

	/**
	 * Same as above minus flag, which therefore stays false.
	 */
	public WaitPayOrderEntity(String orderstatus,
			String statusname, String invoice, String orderno, String image,
			String paydate, String payway, String wxpaybackurl, String id,
			String content, String description, String name, String money,
			String paybackurl) {
		super();
		this.orderstatus = orderstatus;
		this.statusname = statusname;
		this.invoice = invoice;
		this.orderno = orderno;
		this.image = image;
		this.paydate = paydate;
		this.payway = payway;
		this.wxpaybackurl = wxpaybackurl;
		this.id = id;
		this.content = content;
		this.description = description;
		this.name = name;
		this.money = money;
		this.paybackurl = paybackurl;
	}

	/**
	 * Leaves every String null and flag false, for filling through setters.
	 */
	public WaitPayOrderEntity() {
	}

}
