package com.rd.app.bean.s;

/**
 * One page of the user's transferable, selling or sold bonds.
 */
public class SCanTransferBean extends STokenBean {
	/**
	 * page is a primitive int, so an unset page reads as 0.
	 */
	private int page;

	public int getPage() {
		return page;
	}

	public void setPage(int page) {
		this.page = page;
	}
}
