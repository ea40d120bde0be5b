/*
 * Holds the logged-in user's OAuth token, numeric user id and username; SharedInfo stores it as
 * Gson JSON, and no stored bean means nobody is logged in.
 */
package com.rd.app.bean.r;

import java.io.Serializable;

/**
 * The logged-in user, kept by SharedInfo.
 */
public class RUserInfoBean implements Serializable {
	private static final long serialVersionUID = 1L;

	private String oauth_token;
	private int user_id;
	private String username;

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

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}
}
