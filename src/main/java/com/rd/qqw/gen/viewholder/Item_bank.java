/*
 * Row holder bound to the list_bank layout, whose name differs from the class name. It exposes a
 * bank name TextView, its icon, and a plain View that reuses the moreitem_bompadline id also bound
 * in Item_more.
 */
package com.rd.qqw.gen.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.rd.framework.annotation.ViewInject;
import com.rd.framework.viewholder.AbstractViewHolder;
import com.rd.qqw.R;

public class Item_bank extends AbstractViewHolder{

	@ViewInject(rid = R.id.bankitem_tv_name)
	public TextView bankitem_tv_name;   

	@ViewInject(rid = R.id.bankitem_iv_icon)
	public ImageView bankitem_iv_icon;   

	@ViewInject(rid = R.id.moreitem_bompadline)
	public View moreitem_bompadline;   

	
	@Override
	public final int getRId() {
		return R.layout.list_bank;
	}
}
