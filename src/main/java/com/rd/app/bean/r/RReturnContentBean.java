/*
 * Data holder for one repayment-plan instalment: period fields as strings, an amount as a double,
 * and two times as strings.
 */
package com.rd.app.bean.r;

/**
 * One instalment of a repayment plan.
 */
public class RReturnContentBean {
	/**
	 * per, nper and back_per are text, so parse them before comparing or ordering. As strings,
	 * "10" sorts before "9".
	 */
	private String per;
	private String nper;
	private String back_per;
	/**
	 * The instalment amount as a double. Sums over many instalments can show binary rounding.
	 */
	private double rmoney;
	/**
	 * time_back and time_next are text, with no date parsing here.
	 */
	private String time_back;
	private String time_next;

	public String getPer() {
		return per;
	}

	public void setPer(String per) {
		this.per = per;
	}

	public String getNper() {
		return nper;
	}

	public void setNper(String nper) {
		this.nper = nper;
	}

	public String getBack_per() {
		return back_per;
	}

	public void setBack_per(String back_per) {
		this.back_per = back_per;
	}

	public double getRmoney() {
		return rmoney;
	}

	public void setRmoney(double rmoney) {
		this.rmoney = rmoney;
	}

	public String getTime_back() {
		return time_back;
	}

	public void setTime_back(String time_back) {
		this.time_back = time_back;
	}

	public String getTime_next() {
		return time_next;
	}

	public void setTime_next(String time_next) {
		this.time_next = time_next;
	}
}
