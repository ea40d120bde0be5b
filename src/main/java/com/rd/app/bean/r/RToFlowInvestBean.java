/*
 * Holds six mutable values, two double amounts and four int counts or flags, each read and written
 * through its own getter and setter without checks.
 */
package com.rd.app.bean.r;

public class RToFlowInvestBean {
	private double each_money;
	private int is_pay_lock;
	/**
	 * Nothing here ties start_copies, yes_copies and total_copies together, so any bound between
	 * them is left to the callers that set them.
	 */
	private int start_copies;
	private int total_copies;
	private double use_money;
	private int yes_copies;
	public double getEach_money() {
		return each_money;
	}
	public void setEach_money(double each_money) {
		this.each_money = each_money;
	}
	public int getIs_pay_lock() {
		return is_pay_lock;
	}
	public void setIs_pay_lock(int is_pay_lock) {
		this.is_pay_lock = is_pay_lock;
	}
	public int getStart_copies() {
		return start_copies;
	}
	public void setStart_copies(int start_copies) {
		this.start_copies = start_copies;
	}
	public int getTotal_copies() {
		return total_copies;
	}
	public void setTotal_copies(int total_copies) {
		this.total_copies = total_copies;
	}
	public double getUse_money() {
		return use_money;
	}
	public void setUse_money(double use_money) {
		this.use_money = use_money;
	}
	public int getYes_copies() {
		return yes_copies;
	}
	public void setYes_copies(int yes_copies) {
		this.yes_copies = yes_copies;
	}
	
	
}
