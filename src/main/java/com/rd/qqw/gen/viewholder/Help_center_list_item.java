/*
 * Row holder for the help_center_list_item layout: a help_label TextView and a RelativeLayout
 * named help_item, both bound by view id, with getRId final.
 */
package com.rd.qqw.gen.viewholder;

import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rd.framework.annotation.ViewInject;
import com.rd.framework.viewholder.AbstractViewHolder;
import com.rd.qqw.R;

public class Help_center_list_item extends AbstractViewHolder{

	@ViewInject(rid = R.id.help_label)
	public TextView help_label;   

	@ViewInject(rid = R.id.help_item)
	public RelativeLayout help_item;   

	
	@Override
	public final int getRId() {
		return R.layout.help_center_list_item;
	}
}
