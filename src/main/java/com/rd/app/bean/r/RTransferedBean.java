/*
 * Holds the name and add time of one bond the user sold, both as plain strings, set and read only
 * through its getters and setters.
 */
package com.rd.app.bean.r;

/**
 * One bond the user sold.
 */
public class RTransferedBean {
	private String bond_name;
	private String addtime;

	public String getBond_name() {
		return bond_name;
	}

	public void setBond_name(String bond_name) {
		this.bond_name = bond_name;
	}

	public String getAddtime() {
		return addtime;
	}

	public void setAddtime(String addtime) {
		this.addtime = addtime;
	}
}
