package com.rd.app.bean.s;

/**
 * Verification code to check for a phone or email.
 */
public class SForgetPwdBean extends STokenBean {
	/**
	 * One field holds either a phone number or an email; nothing here tells which.
	 */
	private String phone_or_email;
	private String code;

	public String getPhone_or_email() {
		return phone_or_email;
	}

	public void setPhone_or_email(String phone_or_email) {
		this.phone_or_email = phone_or_email;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}
}
