package com.rd.app.bean.s;

/**
 * Request naming one flow product by its uuid.
 */
public class SFlowDetailBean extends STokenBean {
	/**
	 * A primitive long, so an unset uuid reads as 0.
	 */
	private long uuid;

	public long getUuid() {
		return uuid;
	}

	public void setUuid(long uuid) {
		this.uuid = uuid;
	}
}
