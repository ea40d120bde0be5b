/*
 * Binds the frag_transfered layout: a title bar, three TextViews named for project, amount and
 * time, and a PullToRefreshListView from the library package that holds the list. getRId is final,
 * so a subclass cannot change the layout id.
 */
package com.rd.qqw.gen.viewholder;

import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rd.framework.annotation.ViewInject;
import com.rd.framework.viewholder.AbstractViewHolder;
import com.rd.qqw.R;

import library.PullToRefreshListView;

public class Frag_transfered  extends AbstractViewHolder{

	@ViewInject(rid = R.id.title_bar_rl)
	public RelativeLayout title_bar_rl;   

	@ViewInject(rid = R.id.invest_project_tv)
	public TextView invest_project_tv;   

	@ViewInject(rid = R.id.invest_amount_tv)
	public TextView invest_amount_tv;   

	@ViewInject(rid = R.id.invest_time_tv)
	public TextView invest_time_tv;   

	@ViewInject(rid = R.id.invest_listview)
	public PullToRefreshListView invest_listview;   

	
	@Override
	public final int getRId() {
		return R.layout.frag_transfered;
	}
}
