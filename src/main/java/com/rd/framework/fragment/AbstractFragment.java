package com.rd.framework.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.rd.framework.reflection.ReflectUtils;
import com.rd.framework.viewholder.IViewHolder;

/**
 * A fragment whose view is the layout of its view holder T, the type argument its subclass names;
 * the holder is ready from onCreateView on.
 */
public abstract class AbstractFragment<T extends IViewHolder> extends Fragment {

	/**
	 * Null until onCreateView runs.
	 */
	protected T viewHolder;

	public T getViewHolder() {
		return viewHolder;
	}

	@SuppressWarnings("unchecked")
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The holder class is read from the type argument, so the subclass must name T directly.
		Class<T> cls = (Class<T>) ReflectUtils.getGenericClass(getClass());
		viewHolder = ReflectUtils.injectViewHolder(cls, inflater, container);
		return viewHolder.getRootView();
	}
}
