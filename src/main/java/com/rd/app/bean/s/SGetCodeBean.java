package com.rd.app.bean.s;

/**
 * Phone or email a verification code is sent to.
 */
public class SGetCodeBean extends STokenBean {
	/**
	 * Same property name as in SForgetPwdBean, so one value can fill both.
	 */
	private String phone_or_email;

	public String getPhone_or_email() {
		return phone_or_email;
	}

	public void setPhone_or_email(String phone_or_email) {
		this.phone_or_email = phone_or_email;
	}
}
