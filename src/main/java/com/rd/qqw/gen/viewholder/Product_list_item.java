/*
 * Binds one product list row: name, term and term type, minimum amount with its label and unit,
 * rate text plus apr_percent_tv, progress text, two wrapper layouts and a small progress wheel,
 * keeping view references only.
 */
package com.rd.qqw.gen.viewholder;

import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rd.app.customview.ProgressWheelSmall;
import com.rd.framework.annotation.ViewInject;
import com.rd.framework.viewholder.AbstractViewHolder;
import com.rd.qqw.R;

public class Product_list_item extends AbstractViewHolder{

	@ViewInject(rid=R.id.productitem_tv_limit)
	public TextView productitem_tv_limit;
	@ViewInject(rid=R.id.productitem_tv_limittype)
	public TextView productitem_tv_limittype;
	@ViewInject(rid=R.id.productitem_tv_minmoney)
	public TextView productitem_tv_minmoney;
	@ViewInject(rid=R.id.productitem_tv_apr)
	public TextView productitem_tv_apr;
	@ViewInject(rid=R.id.invest_min_label)
	public TextView invest_min_label;
	@ViewInject(rid=R.id.invest_min_unit)
	public TextView invest_min_unit;
	@ViewInject(rid=R.id.productitem_tv_name)
	public TextView productitem_tv_name;
	@ViewInject(rid=R.id.productitem_tv_progress)
	public TextView productitem_tv_progress;
	@ViewInject(rid=R.id.apr_percent_tv)
	public TextView apr_percent_tv;
	@ViewInject(rid=R.id.progress_layout)
	public RelativeLayout progress_layout;
	@ViewInject(rid=R.id.productitem_minmoney_layout)
	public LinearLayout productitem_minmoney_layout;
	/**
	 * The field type is the custom ProgressWheelSmall, so the layout must declare that class at
	 * productitem_progress.
	 */
	@ViewInject(rid=R.id.productitem_progress)
	public ProgressWheelSmall productitem_progress;
	/**
	 * Not final, so a subclass may return another layout that reuses these ids.
	 */
	@Override
	public int getRId() {
		return R.layout.product_list_item;
	}

}
