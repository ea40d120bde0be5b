/*
 * Data holder for a borrower's profile: birthday as a long, province and city as text, and the
 * remaining attributes as int codes.
 */
package com.rd.app.bean.r;

/**
 * Borrower's basic information on a flow product.
 */
public class RBorrowerInfoBean {
	/**
	 * Numeric birthday timestamp. Its unit is not fixed by this class.
	 */
	private long birthday;
	/**
	 * Car status, house status, education, income range, marital status and work experience are
	 * int codes whose meanings are not defined in this class. Any of them missing from parsed data
	 * reads as 0, which cannot be told apart from a real code 0.
	 */
	private int carStatus;
	private int houseStatus;
	/**
	 * Province and city are plain text, with no lookup or check here.
	 */
	private String province;
	private String city;
	private int education;
	private int monthIncomeRange;
	private int maritalStatus;
	private int workExperience;

	public long getBirthday() {
		return birthday;
	}

	public void setBirthday(long birthday) {
		this.birthday = birthday;
	}

	public int getCarStatus() {
		return carStatus;
	}

	public void setCarStatus(int carStatus) {
		this.carStatus = carStatus;
	}

	public int getHouseStatus() {
		return houseStatus;
	}

	public void setHouseStatus(int houseStatus) {
		this.houseStatus = houseStatus;
	}

	public String getProvince() {
		return province;
	}

	public void setProvince(String province) {
		this.province = province;
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public int getEducation() {
		return education;
	}

	public void setEducation(int education) {
		this.education = education;
	}

	public int getMonthIncomeRange() {
		return monthIncomeRange;
	}

	public void setMonthIncomeRange(int monthIncomeRange) {
		this.monthIncomeRange = monthIncomeRange;
	}

	public int getMaritalStatus() {
		return maritalStatus;
	}

	public void setMaritalStatus(int maritalStatus) {
		this.maritalStatus = maritalStatus;
	}

	public int getWorkExperience() {
		return workExperience;
	}

	public void setWorkExperience(int workExperience) {
		this.workExperience = workExperience;
	}
}
