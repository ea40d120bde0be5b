package com.rd.app.bean.s;

/**
 * Sets the avatar to an image already uploaded.
 */
public class SUploadAvatarUrlBean extends STokenBean {
	/**
	 * Camel-case imgUrl, unlike the snake-case names in the other request beans.
	 */
	private String imgUrl;

	public String getImgUrl() {
		return imgUrl;
	}

	public void setImgUrl(String imgUrl) {
		this.imgUrl = imgUrl;
	}
}
