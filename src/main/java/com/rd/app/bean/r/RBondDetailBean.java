/*
 * Holds the full detail of one bond. It has every field of RBondBean plus a bond id, a borrow id,
 * times, a minimum amount, a tender count, a term and content text. It only stores values: no
 * method derives one field from another. Only status differs in type from RBondBean, so that is
 * the one field that needs converting when one bean is filled from the other.
 */
package com.rd.app.bean.r;

public class RBondDetailBean {

	private double account_wait;
	/**
	 * A long with no unit conversion applied here; last_repayment_time is held the same way.
	 */
	private long addtime;
	private double apr;
	private double bond_apr;
	/**
	 * Separate from id, so a detail record carries two identifiers that setters fill
	 * independently.
	 */
	private int bond_id;
	private double bond_money;
	private String bond_name;
	/**
	 * Refers to a borrow record by number only; nothing here checks that the record exists.
	 */
	private int borrow_id;
	private int borrow_style;
	private int borrow_time_type;
	private int borrow_type;
	private String content;
	private int id;
	private long last_repayment_time;
	/**
	 * Not compared with bond_money or account_wait here; any value is stored.
	 */
	private double min_bond_money;
	private String name;
	private double progress;
	private int remain_days;
	/**
	 * The status is a String, unlike the int status in RBondBean.
	 */
	private String status;
	/**
	 * Defaults to 0 as a primitive, and no method in this class updates it.
	 */
	private int tender_times;
	/**
	 * An int here, while RFlowDetailBean and RInvestBean hold time_limit as a String.
	 */
	private int time_limit;
	public double getAccount_wait() {
		return account_wait;
	}
	public void setAccount_wait(double account_wait) {
		this.account_wait = account_wait;
	}
	public long getAddtime() {
		return addtime;
	}
	public void setAddtime(long addtime) {
		this.addtime = addtime;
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
	public int getBond_id() {
		return bond_id;
	}
	public void setBond_id(int bond_id) {
		this.bond_id = bond_id;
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
	public String getContent() {
		return content;
	}
	public void setContent(String content) {
		this.content = content;
	}
	public int getId() {
		return id;
	}
	public void setId(int id) {
		this.id = id;
	}
	public long getLast_repayment_time() {
		return last_repayment_time;
	}
	public void setLast_repayment_time(long last_repayment_time) {
		this.last_repayment_time = last_repayment_time;
	}
	public double getMin_bond_money() {
		return min_bond_money;
	}
	public void setMin_bond_money(double min_bond_money) {
		this.min_bond_money = min_bond_money;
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
	public String getStatus() {
		return status;
	}
	public void setStatus(String status) {
		this.status = status;
	}
	public int getTender_times() {
		return tender_times;
	}
	public void setTender_times(int tender_times) {
		this.tender_times = tender_times;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public int getBorrow_id() {
		return borrow_id;
	}
	public void setBorrow_id(int borrow_id) {
		this.borrow_id = borrow_id;
	}
	/**
	 * Returned as stored; this class does not use borrow_time_type to interpret time_limit.
	 */
	public int getBorrow_time_type() {
		return borrow_time_type;
	}
	public void setBorrow_time_type(int borrow_time_type) {
		this.borrow_time_type = borrow_time_type;
	}
	public int getTime_limit() {
		return time_limit;
	}
	public void setTime_limit(int time_limit) {
		this.time_limit = time_limit;
	}
}
