/*
 * Buys a bond, carrying the bond's id, the amount as a double and a session id on top of the
 * fields inherited from STokenBean.
 */
package com.rd.app.bean.s;

/**
 * Request to buy a bond.
 */
public class SDoBondBean extends STokenBean {
	private int id;
	private double money;
	private String session_id;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public double getMoney() {
		return money;
	}

	public void setMoney(double money) {
		this.money = money;
	}

	public String getSession_id() {
		return session_id;
	}

	public void setSession_id(String session_id) {
		this.session_id = session_id;
	}
}
