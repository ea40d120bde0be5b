package com.rd.app.bean.s;

/**
 * One page of red packets or experience coupons, with its size.
 */
public class SDiscount extends SRecordBean {
	/**
	 * page comes from SRecordBean; only the page size is added here.
	 */
	private int pagesize;

	public int getPagesize() {
		return pagesize;
	}

	public void setPagesize(int pagesize) {
		this.pagesize = pagesize;
	}
}
