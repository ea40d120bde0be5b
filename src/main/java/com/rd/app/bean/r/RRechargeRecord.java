/*
 * Data holder for one recharge: money, status and add time, all as strings.
 */
package com.rd.app.bean.r;

/**
 * One recharge record.
 */
public class RRechargeRecord {
	private String money;
	/**
	 * Compared as text. It is null when absent from the data.
	 */
	private String status;
	private String addtime;

	public String getMoney() {
		return money;
	}

	public void setMoney(String money) {
		this.money = money;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getAddtime() {
		return addtime;
	}

	public void setAddtime(String addtime) {
		this.addtime = addtime;
	}
}
