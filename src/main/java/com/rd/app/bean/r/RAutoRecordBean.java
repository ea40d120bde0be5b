/*
 * Data holder for one automatic tender: the borrow name, the time it was added, the tender amount
 * and a remark.
 */
package com.rd.app.bean.r;

/**
 * One automatic tender record.
 */
public class RAutoRecordBean {
	private String borrow_name;
	/**
	 * A long timestamp, unlike the String addtime on several other record beans. This class does
	 * not fix its unit.
	 */
	private long add_time;
	/**
	 * A double, so amounts summed from many records can pick up binary rounding error.
	 */
	private double tender_money;
	private String remark;

	public String getBorrow_name() {
		return borrow_name;
	}

	public void setBorrow_name(String borrow_name) {
		this.borrow_name = borrow_name;
	}

	public long getAdd_time() {
		return add_time;
	}

	public void setAdd_time(long add_time) {
		this.add_time = add_time;
	}

	public double getTender_money() {
		return tender_money;
	}

	public void setTender_money(double tender_money) {
		this.tender_money = tender_money;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}
}
