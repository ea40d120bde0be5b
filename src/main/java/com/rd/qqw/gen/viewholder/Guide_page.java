/*
 * Binds the guide_page layout: a support-library ViewPager and a LinearLayout named index_tabiv,
 * with the layout id returned by the final getRId.
 */
package com.rd.qqw.gen.viewholder;

import android.support.v4.view.ViewPager;
import android.widget.LinearLayout;

import com.rd.framework.annotation.ViewInject;
import com.rd.framework.viewholder.AbstractViewHolder;
import com.rd.qqw.R;

public class Guide_page extends AbstractViewHolder{

	@ViewInject(rid = R.id.index_tabPager)
	public ViewPager index_tabPager;   

	@ViewInject(rid = R.id.index_tabiv)
	public LinearLayout index_tabiv;   

	
	@Override
	public final int getRId() {
		return R.layout.guide_page;
	}
}
