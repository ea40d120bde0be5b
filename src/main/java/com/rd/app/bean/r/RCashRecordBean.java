/*
 * Data holder for one withdrawal: money, fee, status and add time, all kept as strings.
 */
package com.rd.app.bean.r;

/**
 * One withdrawal record.
 */
public class RCashRecordBean {
	private String money;
	private String fee;
	/**
	 * A String status, so it is compared as text, not as a number. A value absent from the data
	 * stays null.
	 */
	private String status;
	private String addtime;

	public String getMoney() {
		return money;
	}

	public void setMoney(String money) {
		this.money = money;
	}

	public String getFee() {
		return fee;
	}

	public void setFee(String fee) {
		this.fee = fee;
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
