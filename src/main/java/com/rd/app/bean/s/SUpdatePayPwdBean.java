/*
 * Changes the payment password from the old one to the new one; type is a string whose values are
 * not checked here, and it is sent with the inherited STokenBean fields.
 */
package com.rd.app.bean.s;

/**
 * Payment password change.
 */
public class SUpdatePayPwdBean extends STokenBean {
	private String type;
	private String old_paypwd;
	private String new_paypwd;

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getOld_paypwd() {
		return old_paypwd;
	}

	public void setOld_paypwd(String old_paypwd) {
		this.old_paypwd = old_paypwd;
	}

	public String getNew_paypwd() {
		return new_paypwd;
	}

	public void setNew_paypwd(String new_paypwd) {
		this.new_paypwd = new_paypwd;
	}
}
