/*
 * Data holder for one notice: title, add time as a long, and its content.
 */
package com.rd.app.bean.r;

/**
 * One notice with its content.
 */
public class RNoticeBean {
	private String title;
	private long add_time;
	/**
	 * The whole body as one string, with no format applied by this class.
	 */
	private String content;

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

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}
}
