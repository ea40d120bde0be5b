/*
 * Sends the user's feedback text together with the fields inherited from STokenBean.
 */
package com.rd.app.bean.s;

/**
 * Feedback text (意见反馈).
 */
public class SFeedbackBean extends STokenBean {
	private String content;

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}
}
