/*
 * Adds a type string and an on_off switch to the token fields inherited from STokenBean, each with
 * plain accessors.
 */
package com.rd.app.bean.s;

public class SAuthorization extends STokenBean {
	private String type;// 所对应的方法名称
	private boolean on_off;// 授权内容开启开关

	public boolean isOn_off() {
		return on_off;
	}

	public void setOn_off(boolean on_off) {
		this.on_off = on_off;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

}
