/*
 * Names the five views of the red packet row layout (a container, amount, title and time texts and
 * a selection check box) and holds no data or logic of its own.
 */
package com.rd.qqw.gen.viewholder;

import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rd.framework.annotation.ViewInject;
import com.rd.framework.viewholder.AbstractViewHolder;
import com.rd.qqw.R;

public class Item_redpacket extends AbstractViewHolder{

	@ViewInject(rid=R.id.redpacket_all)
	public LinearLayout redpacket_all;
	@ViewInject(rid=R.id.redpacket_tv_amount)
	public TextView redpacket_tv_amount;
	@ViewInject(rid=R.id.redpacket_tv_title)
	public TextView redpacket_tv_title;
	@ViewInject(rid=R.id.redpacket_tv_time)
	public TextView redpacket_tv_time;
	@ViewInject(rid=R.id.redpacket_ck_select)
	public CheckBox redpacket_ck_select;
	
	/**
	 * getRId is final, so every subclass keeps item_redpacket as the layout these field ids are
	 * found in.
	 */
	@Override
	public final int getRId() {
		return R.layout.item_redpacket;
	}
	
}
