/*
 * Data holder for one user message: id, title, content, add time and a read-status code.
 */
package com.rd.app.bean.r;

/**
 * One message to the user.
 */
public class RMsgBean {
	private int id;
	private String title;
	private String content;
	/**
	 * Numeric timestamp. This class does not fix its unit.
	 */
	private long addtime;
	/**
	 * A status missing from parsed data reads as 0, the unread value noted, so such messages count
	 * as unread.
	 */
	private int status;// 0未读

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public long getAddtime() {
		return addtime;
	}

	public void setAddtime(long addtime) {
		this.addtime = addtime;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}
}
