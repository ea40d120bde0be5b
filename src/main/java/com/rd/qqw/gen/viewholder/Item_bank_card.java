/*
 * Row holder for item_bank_card with three TextViews, bank_name, bank_no and bank_fast; it holds
 * references only, so how each value is shown is up to the caller.
 */
package com.rd.qqw.gen.viewholder;

import android.widget.TextView;

import com.rd.framework.annotation.ViewInject;
import com.rd.framework.viewholder.AbstractViewHolder;
import com.rd.qqw.R;

public class Item_bank_card extends AbstractViewHolder{

	@ViewInject(rid = R.id.bank_name)
	public TextView bank_name;   

	@ViewInject(rid = R.id.bank_no)
	public TextView bank_no;
	
	@ViewInject(rid = R.id.bank_fast)
	public TextView bank_fast;
	
	@Override
	public final int getRId() {
		return R.layout.item_bank_card;
	}
}
