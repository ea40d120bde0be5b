/*
 * Plain holder of the string parameters for switching on an authorisation with a payment gateway:
 * a key pair, two account identifiers, open and close type values and a notify URL. Every field is
 * a String with a getter and setter, and nothing here checks or combines the values.
 */
package com.rd.app.bean.r;

/**
 * Gateway parameters for switching on the investment authorisation.
 */
public class RAuthorization {
	/**
	 * Key values are held as plain strings with no encoding or checks applied here.
	 */
	private String privatekey;
	private String publickey;
	private String moneymoremoreId;
	private String platformmoneymoremore;
	/**
	 * The open and close values are separate fields whose names differ in case, and that exact
	 * spelling matters to anything that maps fields by name, such as Gson.
	 */
	private String authorizetypeOpen;
	private String authorizetypeclose;
	/**
	 * Lower-case notifyurl, while another gateway bean uses notifyURL, so each bean needs its own
	 * spelling when mapped by name.
	 */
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

	public String getMoneymoremoreId() {
		return moneymoremoreId;
	}

	public void setMoneymoremoreId(String moneymoremoreId) {
		this.moneymoremoreId = moneymoremoreId;
	}

	public String getPlatformmoneymoremore() {
		return platformmoneymoremore;
	}

	public void setPlatformmoneymoremore(String platformmoneymoremore) {
		this.platformmoneymoremore = platformmoneymoremore;
	}

	public String getAuthorizetypeOpen() {
		return authorizetypeOpen;
	}

	public void setAuthorizetypeOpen(String authorizetypeOpen) {
		this.authorizetypeOpen = authorizetypeOpen;
	}

	public String getAuthorizetypeclose() {
		return authorizetypeclose;
	}

	public void setAuthorizetypeclose(String authorizetypeclose) {
		this.authorizetypeclose = authorizetypeclose;
	}

	public String getNotifyurl() {
		return notifyurl;
	}

	public void setNotifyurl(String notifyurl) {
		this.notifyurl = notifyurl;
	}
}
