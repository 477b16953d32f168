/*
 * Holds one purchase record as seventeen String values: orderNo, userId, id, money, payBackUrl,
 * hotCompanyName, and three parallel groups of account, account number and key fields under the
 * weiXin, aliPay and unop prefixes, plus a unopPayOrderNo. Callers either pass every value through
 * the single constructor or change them one at a time through the setters. The getters hand back
 * exactly what was last stored. No value is parsed, checked or derived, so nulls and empty strings
 * pass straight through.
 */
package com.bm.maks.data;

public class BuyCourseData {
	/**
	 * Fields have no access modifier, so any class in com.bm.maks.data can read or overwrite them
	 * directly, bypassing the setters.
	 */
	String payBackUrl, hotCompanyName, unopPayAccount;
	String serialversionuid, weiXinPayAccountKey, aliPayAccountNo;
	String unopPayAccountNo, weiXinPayAccountNo, id;
	String orderNo, unopPayAccountKey, aliPayAccount;
	/**
	 * money is kept as text, and nothing here checks that it is numeric. Any arithmetic or
	 * formatting on it has to parse it first.
	 */
	String userId, weiXinPayAccount, money;
	String unopPayOrderNo, aliPayAccountKey;

	/**
	 * The getters and setters are all final, so a subclass cannot override them to validate or
	 * transform values. Each one simply returns or replaces its field.
	 */
	public final String getPayBackUrl() {
		return payBackUrl;
	}

	public final String getHotCompanyName() {
		return hotCompanyName;
	}

	public final String getUnopPayAccount() {
		return unopPayAccount;
	}

	public final String getSerialversionuid() {
		return serialversionuid;
	}

	public final String getWeiXinPayAccountKey() {
		return weiXinPayAccountKey;
	}

	public final String getAliPayAccountNo() {
		return aliPayAccountNo;
	}

	public final String getUnopPayAccountNo() {
		return unopPayAccountNo;
	}

	public final String getWeiXinPayAccountNo() {
		return weiXinPayAccountNo;
	}

	public final String getId() {
		return id;
	}

	public final String getOrderNo() {
		return orderNo;
	}

	public final String getUnopPayAccountKey() {
		return unopPayAccountKey;
	}

	public final String getAliPayAccount() {
		return aliPayAccount;
	}

	public final String getUserId() {
		return userId;
	}

	public final String getWeiXinPayAccount() {
		return weiXinPayAccount;
	}

	public final String getMoney() {
		return money;
	}

	public final String getUnopPayOrderNo() {
		return unopPayOrderNo;
	}

	public final String getAliPayAccountKey() {
		return aliPayAccountKey;
	}

	public final void setPayBackUrl(String payBackUrl) {
		this.payBackUrl = payBackUrl;
	}

	public final void setHotCompanyName(String hotCompanyName) {
		this.hotCompanyName = hotCompanyName;
	}

	public final void setUnopPayAccount(String unopPayAccount) {
		this.unopPayAccount = unopPayAccount;
	}

	public final void setSerialversionuid(String serialversionuid) {
		this.serialversionuid = serialversionuid;
	}

	public final void setWeiXinPayAccountKey(String weiXinPayAccountKey) {
		this.weiXinPayAccountKey = weiXinPayAccountKey;
	}

	public final void setAliPayAccountNo(String aliPayAccountNo) {
		this.aliPayAccountNo = aliPayAccountNo;
	}

	public final void setUnopPayAccountNo(String unopPayAccountNo) {
		this.unopPayAccountNo = unopPayAccountNo;
	}

	public final void setWeiXinPayAccountNo(String weiXinPayAccountNo) {
		this.weiXinPayAccountNo = weiXinPayAccountNo;
	}

	public final void setId(String id) {
		this.id = id;
	}

	public final void setOrderNo(String orderNo) {
		this.orderNo = orderNo;
	}

	public final void setUnopPayAccountKey(String unopPayAccountKey) {
		this.unopPayAccountKey = unopPayAccountKey;
	}

	public final void setAliPayAccount(String aliPayAccount) {
		this.aliPayAccount = aliPayAccount;
	}

	public final void setUserId(String userId) {
		this.userId = userId;
	}

	public final void setWeiXinPayAccount(String weiXinPayAccount) {
		this.weiXinPayAccount = weiXinPayAccount;
	}

	public final void setMoney(String money) {
		this.money = money;
	}

	public final void setUnopPayOrderNo(String unopPayOrderNo) {
		this.unopPayOrderNo = unopPayOrderNo;
	}

	public final void setAliPayAccountKey(String aliPayAccountKey) {
		this.aliPayAccountKey = aliPayAccountKey;
	}

	/**
	 * This is the only constructor, and no no-arg constructor is declared. Every instance must
	 * therefore be built with all seventeen values, given positionally in the same order as the
	 * field declarations. Because every parameter is a String, swapping two arguments still
	 * compiles. For example, putting orderNo and id in each other's slots silently stores the
	 * order number in id.
	 */
	public BuyCourseData(String payBackUrl, String hotCompanyName,
						 String unopPayAccount, String serialversionuid, String weiXinPayAccountKey,
						 String aliPayAccountNo, String unopPayAccountNo,
						 String weiXinPayAccountNo, String id, String orderNo,
						 String unopPayAccountKey, String aliPayAccount, String userId,
						 String weiXinPayAccount, String money, String unopPayOrderNo,
						 String aliPayAccountKey) {
		super();
		this.payBackUrl = payBackUrl;
		this.hotCompanyName = hotCompanyName;
		this.unopPayAccount = unopPayAccount;
		this.serialversionuid = serialversionuid;
		this.weiXinPayAccountKey = weiXinPayAccountKey;
		this.aliPayAccountNo = aliPayAccountNo;
		this.unopPayAccountNo = unopPayAccountNo;
		this.weiXinPayAccountNo = weiXinPayAccountNo;
		this.id = id;
		this.orderNo = orderNo;
		this.unopPayAccountKey = unopPayAccountKey;
		this.aliPayAccount = aliPayAccount;
		this.userId = userId;
		this.weiXinPayAccount = weiXinPayAccount;
		this.money = money;
		this.unopPayOrderNo = unopPayOrderNo;
		this.aliPayAccountKey = aliPayAccountKey;
	}

}
