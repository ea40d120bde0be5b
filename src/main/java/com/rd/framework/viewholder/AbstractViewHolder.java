package com.rd.framework.viewholder;

import android.view.View;

/**
 * Base of the generated view holders; ReflectUtils creates them, binds their fields and stores the
 * root here.
 */
public abstract class AbstractViewHolder implements IViewHolder {

	/**
	 * Null until injectViewHolder stores the inflated root after binding the fields.
	 */
	private View rootView;

	/**
	 * Subclasses return the layout resource that injectViewHolder inflates.
	 */
	@Override
	public abstract int getRId();

	@Override
	public View getRootView() {
		return rootView;
	}

	@Override
	public void setRootView(View rootView) {
		this.rootView = rootView;
	}
}
