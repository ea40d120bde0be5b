/*
 * Asks to recharge an amount held as a string, not a number, together with a session id and the
 * inherited STokenBean fields.
 */
package com.rd.app.bean.s;

/**
 * Recharge request.
 */
public class SRechargeBean extends STokenBean {
	private String money;
	private String session_id;

	public String getMoney() {
		return money;
	}

	public void setMoney(String money) {
		this.money = money;
	}

	public String getSession_id() {
		return session_id;
	}

	public void setSession_id(String session_id) {
		this.session_id = session_id;
	}
}
