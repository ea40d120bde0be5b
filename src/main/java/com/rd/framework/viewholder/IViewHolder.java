package com.rd.framework.viewholder;

import android.view.View;

/**
 * A holder of the views of one layout: getRId names the layout, getRootView is its inflated root.
 */
public interface IViewHolder {

	/**
	 * injectViewHolder inflates this layout before binding any field.
	 */
	int getRId();

	View getRootView();

	/**
	 * injectViewHolder calls this once all fields are bound.
	 */
	void setRootView(View rootView);
}
