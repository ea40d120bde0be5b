package com.rd.app.bean.s;

/**
 * Request for the figures shown before investing.
 */
public class SToInvestBean extends STokenBean {
	private int id;
	/**
	 * uuid is a String here but a long in SProductDetailBean.
	 */
	private String uuid;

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
}
