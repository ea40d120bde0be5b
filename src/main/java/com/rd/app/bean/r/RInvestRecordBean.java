/*
 * Data holder for one tender on a product or bond: username, two money amounts, add time and a
 * type code.
 */
package com.rd.app.bean.r;

/**
 * One tender on a product or bond.
 */
public class RInvestRecordBean {
	private String username;
	/**
	 * money and tender_money are separate strings, and this class does not relate one to the
	 * other.
	 */
	private String money;
	private String tender_money;
	private String addtime;
	/**
	 * Reads as 0 when absent from parsed data, which is not the value noted for automatic tenders.
	 */
	private int type;// 1自动投标

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public String getMoney() {
		return money;
	}

	public void setMoney(String money) {
		this.money = money;
	}

	public String getTender_money() {
		return tender_money;
	}

	public void setTender_money(String tender_money) {
		this.tender_money = tender_money;
	}

	public String getAddtime() {
		return addtime;
	}

	public void setAddtime(String addtime) {
		this.addtime = addtime;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}
}
