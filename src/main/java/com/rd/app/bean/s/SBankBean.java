/*
 * Adds a bank card request's fields to those inherited from STokenBean: the bank, the card number,
 * a second card-number field, province, city, reserved phone, an id and a session id.
 */
package com.rd.app.bean.s;

/**
 * Request to add a bank card.
 */
public class SBankBean extends STokenBean {
	private String bank;
	private String bank_no;
	/**
	 * No code here links it to bank_no; each is set and read on its own.
	 */
	private String bank_nos;
	private String province;
	private String city;
	private String reserved_phone;
	/**
	 * An int, so it stays 0 until set.
	 */
	private int id;
	/**
	 * The same session_id field also appears in SDoBondBean, SDoInvestBean, SRechargeBean,
	 * SResetPwdBean, SResetPayPwdBean and SWithdrawBean.
	 */
	private String session_id;

	public String getBank() {
		return bank;
	}

	public void setBank(String bank) {
		this.bank = bank;
	}

	public String getBank_no() {
		return bank_no;
	}

	public void setBank_no(String bank_no) {
		this.bank_no = bank_no;
	}

	public String getBank_nos() {
		return bank_nos;
	}

	public void setBank_nos(String bank_nos) {
		this.bank_nos = bank_nos;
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

	public String getReserved_phone() {
		return reserved_phone;
	}

	public void setReserved_phone(String reserved_phone) {
		this.reserved_phone = reserved_phone;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getSession_id() {
		return session_id;
	}

	public void setSession_id(String session_id) {
		this.session_id = session_id;
	}
}
