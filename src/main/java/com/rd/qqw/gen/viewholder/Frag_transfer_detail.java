/*
 * Binds the frag_transfer_detail layout returned by the final getRId. It exposes eleven TextViews
 * for transfer and debt values, among them project, price, progress, apply time, value, remaining
 * money, discount and status, plus one RelativeLayout row. Every field is public and annotated
 * with its view id. The holder does no formatting, so callers set each text themselves.
 */
package com.rd.qqw.gen.viewholder;

import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rd.framework.annotation.ViewInject;
import com.rd.framework.viewholder.AbstractViewHolder;
import com.rd.qqw.R;

public class Frag_transfer_detail extends AbstractViewHolder{

	@ViewInject(rid = R.id.transfer_project_tv)
	public TextView transfer_project_tv;   

	@ViewInject(rid = R.id.transfer_price_tv)
	public TextView transfer_price_tv;   

	@ViewInject(rid = R.id.transfer_progress_tv)
	public TextView transfer_progress_tv;   

	@ViewInject(rid = R.id.transfer_apply_time_tv)
	public TextView transfer_apply_time_tv;   

	@ViewInject(rid = R.id.debt_name_tv)
	public TextView debt_name_tv;   

	@ViewInject(rid = R.id.invest_apr_tv)
	public TextView invest_apr_tv;   

	@ViewInject(rid = R.id.return_money_date_tv)
	public TextView return_money_date_tv;   

	@ViewInject(rid = R.id.debt_value_tv)
	public TextView debt_value_tv;   

	@ViewInject(rid = R.id.remain_money_tv)
	public TextView remain_money_tv;   

	@ViewInject(rid = R.id.discount_tv)
	public TextView discount_tv;   

	@ViewInject(rid = R.id.invest_status_tv)
	public TextView invest_status_tv;   

	@ViewInject(rid = R.id.invest_record_item)
	public RelativeLayout invest_record_item;   

	
	@Override
	public final int getRId() {
		return R.layout.frag_transfer_detail;
	}
}
