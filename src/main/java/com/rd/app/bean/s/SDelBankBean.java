/*
 * Carries the card number of the bank card to disable, alongside the fields inherited from
 * STokenBean.
 */
package com.rd.app.bean.s;

/**
 * Bank card to disable.
 */
public class SDelBankBean extends STokenBean {
	private String bankNo;

	public String getBankNo() {
		return bankNo;
	}

	public void setBankNo(String bankNo) {
		this.bankNo = bankNo;
	}
}
