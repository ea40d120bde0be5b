/*
 * Holds the string parameters of a withdrawal request for a payment gateway. They cover a key
 * pair, the withdrawing and platform account identifiers, an order number, the amount, fee
 * settings, card and bank details, location and a notify URL. Every field is a String with a plain
 * getter and setter. Nothing converts, formats or checks the values, so amounts and fee figures
 * travel exactly as written.
 */
package com.rd.app.bean.r;

/**
 * Gateway parameters for a withdrawal.
 */
public class RCashBean {
	private String privatekey;
	private String publickey;
	/**
	 * Identifier of the account the money leaves, kept apart from the platform's own identifier on
	 * the next line.
	 */
	private String withdrawmoneymoremore;
	private String platformmoneymoremore;
	private String orderno;
	/**
	 * Text, so its decimal format is whatever the producer wrote. Parse it before any arithmetic.
	 */
	private String amount;
	/**
	 * Fee percentage and fee cap are separate strings, and nothing here applies the cap to the
	 * percentage. For example, 1 percent of 5000 is 50, which a cap of 20 would cut to 20 only in
	 * code that applies it.
	 */
	private String feepercent;
	private String feemax;
	private String cardno;
	/**
	 * Card type and bank code are text codes whose values are not defined in this class.
	 */
	private String cardtype;
	private String bankcode;
	private String province;
	private String city;
	private String notifyurl;

	public String getPrivatekey() {
		return privatekey;
	}

	public void setPrivatekey(String privatekey) {
		this.privatekey = privatekey;
	}

	public String getPublickey() {
		return publickey;
	}

	public void setPublickey(String publickey) {
		this.publickey = publickey;
	}

	public String getWithdrawmoneymoremore() {
		return withdrawmoneymoremore;
	}

	public void setWithdrawmoneymoremore(String withdrawmoneymoremore) {
		this.withdrawmoneymoremore = withdrawmoneymoremore;
	}

	public String getPlatformmoneymoremore() {
		return platformmoneymoremore;
	}

	public void setPlatformmoneymoremore(String platformmoneymoremore) {
		this.platformmoneymoremore = platformmoneymoremore;
	}

	public String getOrderno() {
		return orderno;
	}

	public void setOrderno(String orderno) {
		this.orderno = orderno;
	}

	public String getAmount() {
		return amount;
	}

	public void setAmount(String amount) {
		this.amount = amount;
	}

	public String getFeepercent() {
		return feepercent;
	}

	public void setFeepercent(String feepercent) {
		this.feepercent = feepercent;
	}

	public String getFeemax() {
		return feemax;
	}

	public void setFeemax(String feemax) {
		this.feemax = feemax;
	}

	public String getCardno() {
		return cardno;
	}

	public void setCardno(String cardno) {
		this.cardno = cardno;
	}

	public String getCardtype() {
		return cardtype;
	}

	public void setCardtype(String cardtype) {
		this.cardtype = cardtype;
	}

	public String getBankcode() {
		return bankcode;
	}

	public void setBankcode(String bankcode) {
		this.bankcode = bankcode;
	}

	public String getProvince() {
		return province;
	}

	public void setProvince(String province) {
		this.province = province;
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public String getNotifyurl() {
		return notifyurl;
	}

	public void setNotifyurl(String notifyurl) {
		this.notifyurl = notifyurl;
	}
}
