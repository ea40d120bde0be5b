/*
 * Binds the uprate row layout: its own container id plus amount, title, time and check box ids
 * shared with the red packet row.
 */
package com.rd.qqw.gen.viewholder;

import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rd.framework.annotation.ViewInject;
import com.rd.framework.viewholder.AbstractViewHolder;
import com.rd.qqw.R;

public class Item_uprate extends AbstractViewHolder{

	@ViewInject(rid=R.id.uprate_all)
	public LinearLayout uprate_all;
	/**
	 * These ids carry the redpacket_ prefix, so item_uprate must define views with the same ids
	 * and types as item_redpacket for these fields to bind.
	 */
	@ViewInject(rid=R.id.redpacket_tv_amount)
	public TextView redpacket_tv_amount;
	@ViewInject(rid=R.id.redpacket_tv_title)
	public TextView redpacket_tv_title;
	@ViewInject(rid=R.id.redpacket_tv_time)
	public TextView redpacket_tv_time;
	@ViewInject(rid=R.id.redpacket_ck_select)
	public CheckBox redpacket_ck_select;
	
	@Override
	public final int getRId() {
		return R.layout.item_uprate;
	}
	
}
