/*
 * Holds the token, user id, mobile type and version number shared by the beans that extend it, as
 * plain mutable properties with no checks.
 */
package com.rd.app.bean.s;

public class STokenBean {
	private String oauth_token;
	/**
	 * user_id is a primitive int, so an id that was never set reads as 0.
	 */
	private int user_id;
	private int mobileType;
	private String versionNumber;

	public String getOauth_token() {
		return oauth_token;
	}

	public void setOauth_token(String oauth_token) {
		this.oauth_token = oauth_token;
	}

	public int getUser_id() {
		return user_id;
	}

	public void setUser_id(int user_id) {
		this.user_id = user_id;
	}

	public int getMobileType() {
		return mobileType;
	}

	public void setMobileType(int mobileType) {
		this.mobileType = mobileType;
	}

	public String getVersionNumber() {
		return versionNumber;
	}

	public void setVersionNumber(String versionNumber) {
		this.versionNumber = versionNumber;
	}


}
