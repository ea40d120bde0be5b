/*
 * Row model for a settings-style list: a title with optional right-hand text, icon, top and bottom
 * divider lines, right arrow and click handler, all changeable after construction.
 */
package com.rd.app.bean;

import android.view.View;

/**
 * One row of a settings-style list (Item_more).
 */
public class VItemBean {

	private String title;// 标题
	private String rightText;// 右侧提示文本,null不改
	/**
	 * -1 means no icon, so a real resource id must never be -1. Both constructors leave this
	 * default in place.
	 */
	private int drawImageId = -1;// 标题图标,-1无
	private boolean isTop;// 是否显示顶部线
	private boolean isBottom;// 是否显示底部线
	/**
	 * Neither constructor sets this, so every new row shows the arrow until setArrow(false) is
	 * called.
	 */
	private boolean isArrow = true;// 是否显示右箭头
	private View.OnClickListener clickListener;

	/**
	 * Title only: rightText and clickListener stay null, both divider flags are false, there is no
	 * icon and the arrow shows.
	 */
	public VItemBean(String title) {
		this.title = title;
	}

	/**
	 * Sets every field except the icon and the arrow, which keep their defaults of -1 and true.
	 */
	public VItemBean(String title, String rightText, View.OnClickListener clickListener, boolean isTop,
			boolean isBottom) {
		this.title = title;
		this.rightText = rightText;
		this.clickListener = clickListener;
		this.isTop = isTop;
		this.isBottom = isBottom;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getRightText() {
		return rightText;
	}

	public void setRightText(String rightText) {
		this.rightText = rightText;
	}

	public int getDrawImageId() {
		return drawImageId;
	}

	public void setDrawImageId(int drawImageId) {
		this.drawImageId = drawImageId;
	}

	public boolean isTop() {
		return isTop;
	}

	public void setTop(boolean isTop) {
		this.isTop = isTop;
	}

	public boolean isBottom() {
		return isBottom;
	}

	public void setBottom(boolean isBottom) {
		this.isBottom = isBottom;
	}

	public boolean isArrow() {
		return isArrow;
	}

	public void setArrow(boolean isArrow) {
		this.isArrow = isArrow;
	}

	public View.OnClickListener getClickListener() {
		return clickListener;
	}

	public void setClickListener(View.OnClickListener clickListener) {
		this.clickListener = clickListener;
	}

}
