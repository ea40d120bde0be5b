/*
 * Changes the login password, carrying the old and the new password as strings along with the
 * inherited STokenBean fields.
 */
package com.rd.app.bean.s;

/**
 * Login password change.
 */
public class SUpdatePwdBean extends STokenBean {
	private String old_pwd;
	private String new_pwd;

	public String getOld_pwd() {
		return old_pwd;
	}

	public void setOld_pwd(String old_pwd) {
		this.old_pwd = old_pwd;
	}

	public String getNew_pwd() {
		return new_pwd;
	}

	public void setNew_pwd(String new_pwd) {
		this.new_pwd = new_pwd;
	}
}
