/*
 * Plain data holder for one user bank card: the bank's id and name, the full and masked card
 * numbers, and the unbind flag.
 */
package com.rd.app.bean;

/**
 * One of the user's bank cards.
 */
public class BankCardBean {
	private int bank_id;
	private String bank_name;
	private String bank_no;
	/**
	 * Masked form of the card number for display. The two are set independently; nothing here
	 * derives one from the other.
	 */
	private String hide_bank_no;
	/**
	 * Held as a String, so it is compared as text rather than parsed. A value absent from the data
	 * stays null.
	 */
	private String can_disable;// 0不可解绑

	public int getBank_id() {
		return bank_id;
	}

	public void setBank_id(int bank_id) {
		this.bank_id = bank_id;
	}

	public String getBank_name() {
		return bank_name;
	}

	public void setBank_name(String bank_name) {
		this.bank_name = bank_name;
	}

	public String getBank_no() {
		return bank_no;
	}

	public void setBank_no(String bank_no) {
		this.bank_no = bank_no;
	}

	public String getHide_bank_no() {
		return hide_bank_no;
	}

	public void setHide_bank_no(String hide_bank_no) {
		this.hide_bank_no = hide_bank_no;
	}

	public String getCan_disable() {
		return can_disable;
	}

	public void setCan_disable(String can_disable) {
		this.can_disable = can_disable;
	}
}
