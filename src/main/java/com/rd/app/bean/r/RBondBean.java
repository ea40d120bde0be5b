/*
 * Summarizes one bond listing as plain properties: rates, amounts, progress, remaining days and
 * integer codes for style, type and status.
 */
package com.rd.app.bean.r;

public class RBondBean {

	/**
	 * Every field is a primitive, so an unset number reads as 0 and cannot signal absence the way
	 * null can.
	 */
	private double account_wait;//借款金额
	private double apr;//年利率
	private double bond_apr;//年化利率
	private double bond_money;//融入金额
	private String bond_name;//债权名称
	/**
	 * Integer codes with no meaning defined in this class; any int is accepted.
	 */
	private int borrow_style;
	private int borrow_type;
	private int id;
	private String name;
	/**
	 * No range is enforced, so the value is kept on whatever scale the caller uses.
	 */
	private double progress;//贷款进度
	private int remain_days;//剩余天数
	/**
	 * An int here, while RBondDetailBean keeps its status as a String, so copying between the two
	 * needs a conversion.
	 */
	private int status;//招标状态
	public double getAccount_wait() {
		return account_wait;
	}
	public void setAccount_wait(double account_wait) {
		this.account_wait = account_wait;
	}
	public double getApr() {
		return apr;
	}
	public void setApr(double apr) {
		this.apr = apr;
	}
	public double getBond_apr() {
		return bond_apr;
	}
	public void setBond_apr(double bond_apr) {
		this.bond_apr = bond_apr;
	}
	public double getBond_money() {
		return bond_money;
	}
	public void setBond_money(double bond_money) {
		this.bond_money = bond_money;
	}
	public String getBond_name() {
		return bond_name;
	}
	public void setBond_name(String bond_name) {
		this.bond_name = bond_name;
	}
	public int getBorrow_style() {
		return borrow_style;
	}
	public void setBorrow_style(int borrow_style) {
		this.borrow_style = borrow_style;
	}
	public int getBorrow_type() {
		return borrow_type;
	}
	public void setBorrow_type(int borrow_type) {
		this.borrow_type = borrow_type;
	}
	public int getId() {
		return id;
	}
	public void setId(int id) {
		this.id = id;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public double getProgress() {
		return progress;
	}
	public void setProgress(double progress) {
		this.progress = progress;
	}
	public int getRemain_days() {
		return remain_days;
	}
	public void setRemain_days(int remain_days) {
		this.remain_days = remain_days;
	}
	public int getStatus() {
		return status;
	}
	public void setStatus(int status) {
		this.status = status;
	}
	
}
