package com.rd.app.bean.s;

/**
 * Login request: user name or phone, and the password.
 */
public class SLoginBean {
	/**
	 * Unlike most request beans here, this one does not extend STokenBean.
	 */
	private String id;
	private String pwd;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getPwd() {
		return pwd;
	}

	public void setPwd(String pwd) {
		this.pwd = pwd;
	}
}
