package com.rd.app.bean.s;

/**
 * One page of a product or plan list.
 */
public class SInvestList extends STokenBean {
	private int page;
	/**
	 * Spelled pagesize, while SInvestRecordBean uses page_size; the property names differ.
	 */
	private int pagesize;

	public int getPage() {
		return page;
	}

	public void setPage(int page) {
		this.page = page;
	}

	public int getPagesize() {
		return pagesize;
	}

	public void setPagesize(int pagesize) {
		this.pagesize = pagesize;
	}
}
