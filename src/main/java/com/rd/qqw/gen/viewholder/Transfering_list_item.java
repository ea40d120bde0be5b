/*
 * Binds one transfer list row: product name, apr, transferable money and remaining days texts, a
 * progress bar and the stop_transfer_btn text.
 */
package com.rd.qqw.gen.viewholder;

import android.widget.ProgressBar;
import android.widget.TextView;

import com.rd.framework.annotation.ViewInject;
import com.rd.framework.viewholder.AbstractViewHolder;
import com.rd.qqw.R;

public class Transfering_list_item extends AbstractViewHolder{

	@ViewInject(rid=R.id.product_name)
	public TextView product_name;
	@ViewInject(rid=R.id.apr)
	public TextView apr;
	@ViewInject(rid=R.id.can_tranfer_money)
	public TextView can_tranfer_money;
	@ViewInject(rid=R.id.remain_days)
	public TextView remain_days;
	/**
	 * A standard ProgressBar, unlike the custom wheel in Product_list_item, so its fill follows
	 * ProgressBar's own max and progress values.
	 */
	@ViewInject(rid=R.id.invest_progress)
	public ProgressBar invest_progress;
	@ViewInject(rid=R.id.stop_transfer_btn)
	public TextView stop_transfer_btn;
	@Override
	public final int getRId() {
		return R.layout.transfering_list_item;
	}

}
