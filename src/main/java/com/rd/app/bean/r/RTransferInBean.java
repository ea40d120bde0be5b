/*
 * Data holder for one bond the user bought: bond name, money, start time and a status code.
 */
package com.rd.app.bean.r;

/**
 * One bond the user bought.
 */
public class RTransferInBean {
	private String bond_name;
	private String money;
	private String start_time;
	/**
	 * Reads as 0 when absent from parsed data, so such a record shows as pending.
	 */
	private int status;// 0待审 1成功 2失败

	public String getBond_name() {
		return bond_name;
	}

	public void setBond_name(String bond_name) {
		this.bond_name = bond_name;
	}

	public String getMoney() {
		return money;
	}

	public void setMoney(String money) {
		this.money = money;
	}

	public String getStart_time() {
		return start_time;
	}

	public void setStart_time(String start_time) {
		this.start_time = start_time;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}
}
