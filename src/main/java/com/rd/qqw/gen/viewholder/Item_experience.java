/*
 * Row holder for item_experience, whose view ids mostly carry a redpacket_ prefix. It exposes a
 * selection CheckBox, TextViews for amount, title and time, and a LinearLayout named red_all. The
 * holder stores no selection state of its own; the checked value lives only in the CheckBox.
 */
package com.rd.qqw.gen.viewholder;

import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rd.framework.annotation.ViewInject;
import com.rd.framework.viewholder.AbstractViewHolder;
import com.rd.qqw.R;

public class Item_experience extends AbstractViewHolder{

	@ViewInject(rid = R.id.redpacket_ck_select)
	public CheckBox redpacket_ck_select;   

	@ViewInject(rid = R.id.redpacket_tv_amount)
	public TextView redpacket_tv_amount;   

	@ViewInject(rid = R.id.redpacket_tv_title)
	public TextView redpacket_tv_title;   

	@ViewInject(rid = R.id.redpacket_tv_time)
	public TextView redpacket_tv_time;   

	@ViewInject(rid = R.id.red_all)
	public LinearLayout red_all;
	
	@Override
	public final int getRId() {
		return R.layout.item_experience;
	}
}
