/*
 * Binds one record row: name, money, time and status texts, a name wrapper and the biao_type
 * image.
 */
package com.rd.qqw.gen.viewholder;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rd.framework.annotation.ViewInject;
import com.rd.framework.viewholder.AbstractViewHolder;
import com.rd.qqw.R;

public class Record_listview_item extends AbstractViewHolder{

	@ViewInject(rid=R.id.invest_name_tv)
	public TextView invest_name_tv;
	@ViewInject(rid=R.id.invest_money_tv)
	public TextView invest_money_tv;
	/**
	 * invest_time_tv is also an id in product_detail; each holder reads it from its own layout, so
	 * the two do not clash.
	 */
	@ViewInject(rid=R.id.invest_time_tv)
	public TextView invest_time_tv;
	@ViewInject(rid=R.id.invest_status_tv)
	public TextView invest_status_tv;
	@ViewInject(rid=R.id.name_ll)
	public LinearLayout name_ll;
	@ViewInject(rid=R.id.biao_type)
	public ImageView biao_type;
	@Override
	public final int getRId() {
		return R.layout.record_listview_item;
	}

}
