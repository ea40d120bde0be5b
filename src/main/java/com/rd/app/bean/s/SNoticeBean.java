/*
 * Names one notice by id and nid, both strings; unlike most request beans here, it does not extend
 * STokenBean.
 */
package com.rd.app.bean.s;

/**
 * Request for one notice.
 */
public class SNoticeBean {
	private String id;
	private String nid;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getNid() {
		return nid;
	}

	public void setNid(String nid) {
		this.nid = nid;
	}
}
