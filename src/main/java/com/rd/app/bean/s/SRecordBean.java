package com.rd.app.bean.s;

/**
 * One page of a record list.
 */
public class SRecordBean extends STokenBean {
	/**
	 * SDiscount extends this class, so renaming this property also renames the page property of
	 * SDiscount.
	 */
	private int page;

	public int getPage() {
		return page;
	}

	public void setPage(int page) {
		this.page = page;
	}
}
