/*
 * Adds pay_pwd, a long uuid and a yes_copies count to the inherited token fields; uuid is a long
 * here but a String in RProductDetailBean.
 */
package com.rd.app.bean.s;

public class SDoFlowInvestBean extends STokenBean {
	private String pay_pwd;
	private long uuid;
	private int yes_copies;

	public long getUuid() {
		return uuid;
	}

	public void setUuid(long uuid) {
		this.uuid = uuid;
	}

	public String getPay_pwd() {
		return pay_pwd;
	}

	public void setPay_pwd(String pay_pwd) {
		this.pay_pwd = pay_pwd;
	}

	public int getYes_copies() {
		return yes_copies;
	}

	public void setYes_copies(int yes_copies) {
		this.yes_copies = yes_copies;
	}

}
