/*
 * Adds one int borrow_id to the inherited token fields; left unset it reads as 0.
 */
package com.rd.app.bean.s;

public class SBondBorrowInfo extends STokenBean {
	
	private int borrow_id;

	public int getBorrow_id() {
		return borrow_id;
	}

	public void setBorrow_id(int borrow_id) {
		this.borrow_id = borrow_id;
	}
	
	
}
