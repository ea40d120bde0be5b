package com.rd.app.bean.s;

/**
 * One page of the notices of one kind.
 */
public class SNoticeListBean {
	/**
	 * No STokenBean parent; page is an int and reads 0 until set.
	 */
	private String nid;
	private int page;

	public String getNid() {
		return nid;
	}

	public void setNid(String nid) {
		this.nid = nid;
	}

	public int getPage() {
		return page;
	}

	public void setPage(int page) {
		this.page = page;
	}
}
