/*
 * Holds only the picture path of one banner.
 */
package com.rd.app.bean.r;

/**
 * One home banner.
 */
public class RBannerBean {
	private String pic_path;// 图片地址

	public String getPic_path() {
		return pic_path;
	}

	public void setPic_path(String pic_path) {
		this.pic_path = pic_path;
	}
}
