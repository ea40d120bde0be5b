/*
 * Sets a new payment password for the phone or email whose code was checked, carrying a session id
 * and the inherited STokenBean fields.
 */
package com.rd.app.bean.s;

/**
 * New payment password after a checked code.
 */
public class SResetPayPwdBean extends STokenBean {
	/**
	 * The same kind of value as SForgetPwdBean.phone_or_email, the address the code was checked
	 * for.
	 */
	private String phone_or_email;
	private String new_paypwd;
	private String session_id;

	public String getPhone_or_email() {
		return phone_or_email;
	}

	public void setPhone_or_email(String phone_or_email) {
		this.phone_or_email = phone_or_email;
	}

	public String getNew_paypwd() {
		return new_paypwd;
	}

	public void setNew_paypwd(String new_paypwd) {
		this.new_paypwd = new_paypwd;
	}

	public String getSession_id() {
		return session_id;
	}

	public void setSession_id(String session_id) {
		this.session_id = session_id;
	}
}
