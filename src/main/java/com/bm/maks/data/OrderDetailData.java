/*
 * Holds the values of one order as fourteen String fields. It can be built only through the single
 * fourteen-argument constructor, since no no-arg constructor is declared, and setters can later
 * replace any value. Amounts, dates and status arrive and leave as text, so nothing here formats,
 * parses or checks them.
 */
package com.bm.maks.data;

public class OrderDetailData {
	/**
	 * Fields are package-private, so other classes in com.bm.maks.data can read or write them
	 * without the accessors.
	 */
	String payname, phone, statusname, invoice, paywayname;
	String image, orderno, paydate, id, content, address;
	/**
	 * money and paydate are plain strings, so comparing or summing them needs parsing by the
	 * caller.
	 */
	String description, name, money;

	public final String getPayname() {
		return payname;
	}

	public final String getPhone() {
		return phone;
	}

	public final String getStatusname() {
		return statusname;
	}

	public final String getInvoice() {
		return invoice;
	}

	public final String getPaywayname() {
		return paywayname;
	}

	public final String getImage() {
		return image;
	}

	public final String getOrderno() {
		return orderno;
	}

	public final String getPaydate() {
		return paydate;
	}

	public final String getId() {
		return id;
	}

	public final String getContent() {
		return content;
	}

	public final String getAddress() {
		return address;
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

	/**
	 * Each setter replaces one value with no validation, and passing null clears it.
	 */
	public final void setPayname(String payname) {
		this.payname = payname;
	}

	public final void setPhone(String phone) {
		this.phone = phone;
	}

	public final void setStatusname(String statusname) {
		this.statusname = statusname;
	}

	public final void setInvoice(String invoice) {
		this.invoice = invoice;
	}

	public final void setPaywayname(String paywayname) {
		this.paywayname = paywayname;
	}

	public final void setImage(String image) {
		this.image = image;
	}

	public final void setOrderno(String orderno) {
		this.orderno = orderno;
	}

	public final void setPaydate(String paydate) {
		this.paydate = paydate;
	}

	public final void setId(String id) {
		this.id = id;
	}

	public final void setContent(String content) {
		this.content = content;
	}

	public final void setAddress(String address) {
		this.address = address;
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

	/**
	 * Arguments are assigned positionally in field declaration order, from payname to money. All
	 * fourteen are Strings, so a misordered call, such as one swapping orderno and id, compiles
	 * and silently mislabels both values.
	 */
	public OrderDetailData(String payname, String phone, String statusname,
			String invoice, String paywayname, String image, String orderno,
			String paydate, String id, String content, String address,
			String description, String name, String money) {
		super();
		this.payname = payname;
		this.phone = phone;
		this.statusname = statusname;
		this.invoice = invoice;
		this.paywayname = paywayname;
		this.image = image;
		this.orderno = orderno;
		this.paydate = paydate;
		this.id = id;
		this.content = content;
		this.address = address;
		this.description = description;
		this.name = name;
		this.money = money;
	}

}
