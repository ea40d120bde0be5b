/*
 * Collects what an investment request sends on top of the inherited STokenBean fields: the
 * product's id and uuid, the product password and the payment password, the amount, the chosen red
 * packets, experience coupons and rate-up coupon, and a session id.
 */
package com.rd.app.bean.s;

/**
 * Request to invest in a product.
 */
public class SDoInvestBean extends STokenBean {
	private int id;
	/**
	 * A String here, while SProductDetailBean and SFlowDetailBean hold uuid as a long.
	 */
	private String uuid;
	private String pwd;// 定向密码
	private String paypwd;
	private double money;
	/**
	 * One String holds all the chosen red packet ids, as experience_ids does for experience
	 * coupons.
	 */
	private String red_envelope_ids;
	private String experience_ids;
	/**
	 * A long like RUpRateBean.id, so a chosen coupon's id can be copied in directly; it stays 0
	 * until set.
	 */
	private long up_rate_id;
	private String session_id;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getUuid() {
		return uuid;
	}

	public void setUuid(String uuid) {
		this.uuid = uuid;
	}

	public String getPwd() {
		return pwd;
	}

	public void setPwd(String pwd) {
		this.pwd = pwd;
	}

	public String getPaypwd() {
		return paypwd;
	}

	public void setPaypwd(String paypwd) {
		this.paypwd = paypwd;
	}

	public double getMoney() {
		return money;
	}

	public void setMoney(double money) {
		this.money = money;
	}

	public String getRed_envelope_ids() {
		return red_envelope_ids;
	}

	public void setRed_envelope_ids(String red_envelope_ids) {
		this.red_envelope_ids = red_envelope_ids;
	}

	public String getExperience_ids() {
		return experience_ids;
	}

	public void setExperience_ids(String experience_ids) {
		this.experience_ids = experience_ids;
	}

	public long getUp_rate_id() {
		return up_rate_id;
	}

	public void setUp_rate_id(long up_rate_id) {
		this.up_rate_id = up_rate_id;
	}

	public String getSession_id() {
		return session_id;
	}

	public void setSession_id(String session_id) {
		this.session_id = session_id;
	}
}
