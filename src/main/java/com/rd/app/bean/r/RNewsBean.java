/*
 * Data holder for one notice-list entry: id, title and add time.
 */
package com.rd.app.bean.r;

/**
 * One notice in a notice list.
 */
public class RNewsBean {
	/**
	 * A String id, unlike the int ids on several other beans, so it is compared with equals rather
	 * than ==.
	 */
	private String id;
	private String title;
	private long add_time;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public long getAdd_time() {
		return add_time;
	}

	public void setAdd_time(long add_time) {
		this.add_time = add_time;
	}
}
