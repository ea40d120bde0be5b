/*
 * Sets a new login password for the phone or email whose code was checked, with a session id and
 * the inherited STokenBean fields; SResetPayPwdBean does the same for the payment password.
 */
package com.rd.app.bean.s;

/**
 * New login password after a checked code.
 */
public class SResetPwdBean extends STokenBean {
	private String phone_or_email;
	private String pwd;
	private String session_id;

	public String getPhone_or_email() {
		return phone_or_email;
	}

	public void setPhone_or_email(String phone_or_email) {
		this.phone_or_email = phone_or_email;
	}

	public String getPwd() {
		return pwd;
	}

	public void setPwd(String pwd) {
		this.pwd = pwd;
	}

	public String getSession_id() {
		return session_id;
	}

	public void setSession_id(String session_id) {
		this.session_id = session_id;
	}
}
