package com.rd.app.activity.fragment;

import android.app.Activity;
import android.support.v4.app.Fragment;

/**
 * A plain fragment that keeps its host activity; subclasses build their own view.
 */
public class BaseFrag extends Fragment {

	protected Activity activity;

	/**
	 * The host is kept at attach time for subclasses to use.
	 */
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		this.activity = activity;
	}
}
