/*
 * Data holder for the user's security information: avatar, username, masked phone, status codes
 * for real name and email with their masked values, and whether a pay password is set.
 */
package com.rd.app.bean.r;

/**
 * The user's security information.
 */
public class RRealNameBean {
	private String avatar;
	private String username;
	private String hide_phone;
	/**
	 * Real-name and email statuses are ints while the pay-password flag is a String, so they are
	 * checked in different ways.
	 */
	private int realname_status;
	/**
	 * Masked forms only. This class holds no unmasked name, email or phone.
	 */
	private String hide_realname;
	private int email_status;
	private String hide_email;
	/**
	 * Compared as text. A value missing from the data stays null rather than becoming any string.
	 */
	private String has_set_paypwd;// 是否设置支付密码,1是

	public String getAvatar() {
		return avatar;
	}

	public void setAvatar(String avatar) {
		this.avatar = avatar;
	}

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public String getHide_phone() {
		return hide_phone;
	}

	public void setHide_phone(String hide_phone) {
		this.hide_phone = hide_phone;
	}

	public int getRealname_status() {
		return realname_status;
	}

	public void setRealname_status(int realname_status) {
		this.realname_status = realname_status;
	}

	public String getHide_realname() {
		return hide_realname;
	}

	public void setHide_realname(String hide_realname) {
		this.hide_realname = hide_realname;
	}

	public int getEmail_status() {
		return email_status;
	}

	public void setEmail_status(int email_status) {
		this.email_status = email_status;
	}

	public String getHide_email() {
		return hide_email;
	}

	public void setHide_email(String hide_email) {
		this.hide_email = hide_email;
	}

	public String getHas_set_paypwd() {
		return has_set_paypwd;
	}

	public void setHas_set_paypwd(String has_set_paypwd) {
		this.has_set_paypwd = has_set_paypwd;
	}
}
