/*
 * Shows a headed about page whose only body content is one image fetched from a fixed remote
 * address.
 */
package com.rd.app.activity.fragment;

import android.os.Bundle;

import com.rd.app.utils.ImageLoader;
import com.rd.qqw.R;
import com.rd.qqw.gen.viewholder.Frag_about;

public class AboutFrag extends BasicFragment<Frag_about> {

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		
		setHeader(true, getString(R.string.more_us), null);
		// The header title comes from a string resource, and the image goes through the shared
		// ImageLoader instance.
		ImageLoader.getInstances(getActivity()).DisplayImage("http://img.app.example/data/img/editor/article20160108/1601081393365341.png", viewHolder.about_iv);
	}
}
