package com.rd.app.bean.s;

/**
 * Register: the phone a register code is sent to (user/getRegisterCode.html, only phone set), then
 * phone, code, Base64 password and the optional invite code (user/doRegister.html).
 */
public class SRegisterBean extends STokenBean {
	private String phone;
	private String code;
	/**
	 * The class does not encode pwd; it holds whatever string the caller set.
	 */
	private String pwd;
	/**
	 * invite_code may stay null; no field is checked in this class.
	 */
	private String invite_code;

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getPwd() {
		return pwd;
	}

	public void setPwd(String pwd) {
		this.pwd = pwd;
	}

	public String getInvite_code() {
		return invite_code;
	}

	public void setInvite_code(String invite_code) {
		this.invite_code = invite_code;
	}
}
