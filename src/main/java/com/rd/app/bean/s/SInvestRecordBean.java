package com.rd.app.bean.s;

/**
 * One page of the tenders on a product or bond.
 */
public class SInvestRecordBean extends STokenBean {
	private int id;
	private int page;
	/**
	 * page_size takes an underscore, unlike pagesize in SInvestList and SDiscount; both ints
	 * default to 0.
	 */
	private int page_size;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public int getPage() {
		return page;
	}

	public void setPage(int page) {
		this.page = page;
	}

	public int getPage_size() {
		return page_size;
	}

	public void setPage_size(int page_size) {
		this.page_size = page_size;
	}
}
