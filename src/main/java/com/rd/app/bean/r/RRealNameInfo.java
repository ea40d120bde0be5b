/*
 * Plain string holder of the parameters for opening a payment account with a gateway: a key pair,
 * the mobile number, the loan-platform and platform account identifiers, and a notify URL.
 */
package com.rd.app.bean.r;

/**
 * Gateway parameters for opening the payment account.
 */
public class RRealNameInfo {
	private String privatekey;
	private String publickey;
	/**
	 * The mobile number is plain text, with no format check here.
	 */
	private String mobile;
	private String loanPlatformAccount;
	private String platformMoneymoremore;
	/**
	 * Spelled notifyURL, unlike notifyurl in several other gateway beans, so mapping by field name
	 * needs this exact spelling.
	 */
	private String notifyURL;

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

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public String getLoanPlatformAccount() {
		return loanPlatformAccount;
	}

	public void setLoanPlatformAccount(String loanPlatformAccount) {
		this.loanPlatformAccount = loanPlatformAccount;
	}

	public String getPlatformMoneymoremore() {
		return platformMoneymoremore;
	}

	public void setPlatformMoneymoremore(String platformMoneymoremore) {
		this.platformMoneymoremore = platformMoneymoremore;
	}

	public String getNotifyURL() {
		return notifyURL;
	}

	public void setNotifyURL(String notifyURL) {
		this.notifyURL = notifyURL;
	}
}
