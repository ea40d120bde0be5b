/*
 * Holds two String values, nid and num; it does not extend STokenBean, so it carries no token or
 * user fields.
 */
package com.rd.app.bean.s;

public class SBannerBean {
	private String nid;
	private String num;

	public String getNid() {
		return nid;
	}

	public void setNid(String nid) {
		this.nid = nid;
	}

	public String getNum() {
		return num;
	}

	public void setNum(String num) {
		this.num = num;
	}

}
