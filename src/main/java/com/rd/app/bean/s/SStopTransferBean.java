package com.rd.app.bean.s;

/**
 * Bond on sale to withdraw.
 */
public class SStopTransferBean extends STokenBean {
	/**
	 * id is a primitive int, so an unset id reads as 0.
	 */
	private int id;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}
}
