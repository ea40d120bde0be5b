/*
 * Serializable holder of a bank's id, name and nid, with plain getters and setters.
 */
package com.rd.app.bean;

import java.io.Serializable;

/**
 * A bank that cards may be added for.
 */
public class BankBean implements Serializable {
	/**
	 * Fixed serialization version. Changing it makes instances serialized under the old value fail
	 * to deserialize.
	 */
	private static final long serialVersionUID = 1L;

	private int id;
	private String name;
	private String nid;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getNid() {
		return nid;
	}

	public void setNid(String nid) {
		this.nid = nid;
	}
}
