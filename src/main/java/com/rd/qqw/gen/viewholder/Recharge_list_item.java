/*
 * Binds one recharge list row: money, fee, status, balance and time texts, a fee wrapper, two time
 * texts, divider texts and a background layout, holding only view references.
 */
package com.rd.qqw.gen.viewholder;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.rd.framework.annotation.ViewInject;
import com.rd.framework.viewholder.AbstractViewHolder;
import com.rd.qqw.R;

public class Recharge_list_item extends AbstractViewHolder{

	@ViewInject(rid=R.id.recharge_money)
	public TextView recharge_money;
	@ViewInject(rid=R.id.fee_layout)
	public LinearLayout fee_layout;
	
	@ViewInject(rid=R.id.fee)
	public TextView fee;
	@ViewInject(rid=R.id.recharge_status)
	public TextView recharge_status;
	@ViewInject(rid=R.id.balance)
	public TextView balance;
	@ViewInject(rid=R.id.time_point)
	public TextView time_point;
	@ViewInject(rid=R.id.listitem_tv_money)
	public TextView listitem_tv_money;
	@ViewInject(rid=R.id.listitem_tv_time1)
	public TextView listitem_tv_time1;
	@ViewInject(rid=R.id.listitem_tv_time2)
	public TextView listitem_tv_time2;
	/**
	 * top_line and listitem_tv_enddivide are typed TextView, so the layout must declare them as
	 * TextView or a subclass of it.
	 */
	@ViewInject(rid=R.id.top_line)
	public TextView top_line;
	@ViewInject(rid=R.id.listitem_tv_enddivide)
	public TextView listitem_tv_enddivide;
	@ViewInject(rid=R.id.listview_bg)
	public LinearLayout listview_bg;
	/**
	 * Final, so recharge_list_item stays the layout these ids come from.
	 */
	@Override
	public final int getRId() {
		return R.layout.recharge_list_item;
	}

}
