/*
 * Data holder for one repayment the user is due to collect: borrow name, two period numbers,
 * capital, interest and repayment time as text.
 */
package com.rd.app.bean.r;

/**
 * One repayment the user is due to collect.
 */
public class RMyCollectionRecordBean {
	private String borrow_name;
	/**
	 * period1 and period2 are separate ints with no relation enforced here. Both are 0 when absent
	 * from parsed data.
	 */
	private int period1;
	private int period2;
	/**
	 * Capital and interest are held apart, and the caller adds them for a total: 1000.0 and 12.5
	 * give 1012.5.
	 */
	private double capital;
	private double interest;
	/**
	 * Text, so any date arithmetic needs parsing first.
	 */
	private String repayment_time;

	public String getBorrow_name() {
		return borrow_name;
	}

	public void setBorrow_name(String borrow_name) {
		this.borrow_name = borrow_name;
	}

	public int getPeriod1() {
		return period1;
	}

	public void setPeriod1(int period1) {
		this.period1 = period1;
	}

	public int getPeriod2() {
		return period2;
	}

	public void setPeriod2(int period2) {
		this.period2 = period2;
	}

	public double getCapital() {
		return capital;
	}

	public void setCapital(double capital) {
		this.capital = capital;
	}

	public double getInterest() {
		return interest;
	}

	public void setInterest(double interest) {
		this.interest = interest;
	}

	public String getRepayment_time() {
		return repayment_time;
	}

	public void setRepayment_time(String repayment_time) {
		this.repayment_time = repayment_time;
	}
}
