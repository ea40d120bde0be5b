/*
 * Data holder for the investment side of a repayment plan: project number, status, style, capital,
 * interest and add time.
 */
package com.rd.app.bean.r;

/**
 * Investment part of a repayment plan.
 */
public class RInvestContentBean {
	private String project_no;
	/**
	 * Status and style are text codes whose values are not defined in this class.
	 */
	private String status;
	private String style;
	/**
	 * Capital and interest are doubles while status, style and addtime stay strings. Adding the
	 * doubles can show binary rounding, as 0.1 + 0.2 gives 0.30000000000000004.
	 */
	private double capital;
	private double interest;
	private String addtime;

	public String getProject_no() {
		return project_no;
	}

	public void setProject_no(String project_no) {
		this.project_no = project_no;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getStyle() {
		return style;
	}

	public void setStyle(String style) {
		this.style = style;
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

	public String getAddtime() {
		return addtime;
	}

	public void setAddtime(String addtime) {
		this.addtime = addtime;
	}
}
