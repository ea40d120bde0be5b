package com.rd.app.bean.s;

/**
 * Email to bind, with the code once it has been sent.
 */
public class SBindEmailBean extends STokenBean {
	private String email;
	/**
	 * code is null until set; this class does not check its length or form.
	 */
	private String code;

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}
}
