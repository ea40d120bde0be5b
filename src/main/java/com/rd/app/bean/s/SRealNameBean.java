/*
 * Sends the user's real name and identity card number, both as strings, along with the fields
 * inherited from STokenBean.
 */
package com.rd.app.bean.s;

/**
 * Real name and identity card number.
 */
public class SRealNameBean extends STokenBean {
	private String realname;
	private String card_id;

	public String getRealname() {
		return realname;
	}

	public void setRealname(String realname) {
		this.realname = realname;
	}

	public String getCard_id() {
		return card_id;
	}

	public void setCard_id(String card_id) {
		this.card_id = card_id;
	}
}
