/*
 * Holds the string parameters of a recharge request for a payment gateway: a key pair, the
 * recharging and platform account identifiers, an order number, the amount, a fee type and a
 * notify URL, each with a plain getter and setter. Nothing here validates or converts them.
 */
package com.rd.app.bean.r;

/**
 * Gateway parameters for a recharge.
 */
public class RRechargeBean {
	private String privatekey;
	private String publickey;
	/**
	 * Identifier of the account being recharged, kept apart from the platform's identifier on the
	 * next line.
	 */
	private String rechargemoneymoremore;
	private String platformmoneymoremore;
	private String orderno;
	/**
	 * Text, so its decimal format passes through unchanged. Parse it before comparing amounts.
	 */
	private String amount;
	/**
	 * A text fee-type code whose values are not defined in this class.
	 */
	private String feetype;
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

	public String getRechargemoneymoremore() {
		return rechargemoneymoremore;
	}

	public void setRechargemoneymoremore(String rechargemoneymoremore) {
		this.rechargemoneymoremore = rechargemoneymoremore;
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

	public String getFeetype() {
		return feetype;
	}

	public void setFeetype(String feetype) {
		this.feetype = feetype;
	}

	public String getNotifyurl() {
		return notifyurl;
	}

	public void setNotifyurl(String notifyurl) {
		this.notifyurl = notifyurl;
	}
}
