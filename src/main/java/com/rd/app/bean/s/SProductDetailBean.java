/*
 * Names one product by an int id and a long uuid, alongside the fields inherited from STokenBean.
 */
package com.rd.app.bean.s;

/**
 * Request naming one product.
 */
public class SProductDetailBean extends STokenBean {
	private int id;
	private long uuid;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public long getUuid() {
		return uuid;
	}

	public void setUuid(long uuid) {
		this.uuid = uuid;
	}
}
