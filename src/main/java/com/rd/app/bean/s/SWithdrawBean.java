/*
 * Asks to withdraw an amount, held as a string as in SRechargeBean, to the given bank card number,
 * with a session id and the inherited STokenBean fields.
 */
package com.rd.app.bean.s;

/**
 * Withdrawal request.
 */
public class SWithdrawBean extends STokenBean {
	private String money;
	private String bank_no;
	private String session_id;

	public String getMoney() {
		return money;
	}

	public void setMoney(String money) {
		this.money = money;
	}

	public String getBank_no() {
		return bank_no;
	}

	public void setBank_no(String bank_no) {
		this.bank_no = bank_no;
	}

	public String getSession_id() {
		return session_id;
	}

	public void setSession_id(String session_id) {
		this.session_id = session_id;
	}
}
