/*
 * Holds one row of a user's investment record: amounts, interest figures, rate strings, dates, and
 * a status given both as a code and as text. It only stores values. Nothing keeps status and
 * status_str in step or derives the interest figures from each other.
 */
package com.rd.app.bean.r;

public class RMyInvestRecordBean {
    private long add_time;
    /**
     * Rates are Strings here, unlike the double apr in the other beans, so they must be parsed
     * before any arithmetic.
     */
    private String apr;
    private String borrow_name;
    private long end_date;
    private double interest;
    private double money;
    private double repayment_yes_interest;
    /**
     * start_time is a String while add_time and end_date are longs, so the three cannot be
     * compared directly.
     */
    private String start_time;
    private int status;
    /**
     * Set separately from status; a setter call on one leaves the other unchanged.
     */
    private String status_str;
    private String up_apr;
    private String up_award;
    private String uuid;
    
	/**
	 * Not derived from interest and repayment_yes_interest; each of the three is set on its own.
	 */
	private double wait_interest;

	public String getStart_time() {
		return start_time;
	}

	public void setStart_time(String start_time) {
		this.start_time = start_time;
	}

	public String getApr() {
		return apr;
	}

	public void setApr(String apr) {
		this.apr = apr;
	}

	public String getUp_apr() {
		return up_apr;
	}

	public void setUp_apr(String up_apr) {
		this.up_apr = up_apr;
	}

	public String getUp_award() {
		return up_award;
	}

	public void setUp_award(String up_award) {
		this.up_award = up_award;
	}

	public long getEnd_date() {
		return end_date;
	}

	public void setEnd_date(long end_date) {
		this.end_date = end_date;
	}
	
	public String getUuid() {
		return uuid;
	}

	public void setUuid(String uuid) {
		this.uuid = uuid;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}
	
	public String getStatus_str() {
		return status_str;
	}

	public void setStatus_str(String status_str) {
		this.status_str = status_str;
	}

	public double getMoney() {
		return money;
	}

	public void setMoney(double money) {
		this.money = money;
	}

	public String getBorrow_name() {
		return borrow_name;
	}

	public void setBorrow_name(String borrow_name) {
		this.borrow_name = borrow_name;
	}

	public double getInterest() {
		return interest;
	}

	public void setInterest(double interest) {
		this.interest = interest;
	}

	public double getWait_interest() {
		return wait_interest;
	}

	public void setWait_interest(double wait_interest) {
		this.wait_interest = wait_interest;
	}

	public double getRepayment_yes_interest() {
		return repayment_yes_interest;
	}

	public void setRepayment_yes_interest(double repayment_yes_interest) {
		this.repayment_yes_interest = repayment_yes_interest;
	}

	public long getAdd_time() {
		return add_time;
	}

	public void setAdd_time(long add_time) {
		this.add_time = add_time;
	}
}
