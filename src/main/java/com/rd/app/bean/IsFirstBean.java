/*
 * Holds one boolean flag, false until set, read through isFirst.
 */
package com.rd.app.bean;

public class IsFirstBean {

	private boolean isFirst;// 是否第一次登录

	public boolean isFirst() {
		return isFirst;
	}

	public void setFirst(boolean isFirst) {
		this.isFirst = isFirst;
	}

}
