/*
 * Wraps the include_pull_listview layout, exposing its single PullToRefreshListView as a typed
 * field so screens need no id lookup to reach it.
 */
package com.rd.qqw.gen.viewholder;

import com.rd.framework.annotation.ViewInject;
import com.rd.framework.viewholder.AbstractViewHolder;
import com.rd.qqw.R;

import library.PullToRefreshListView;

public class Include_pull_listview extends AbstractViewHolder{

	
	@ViewInject(rid = R.id.pl_listview)
	public PullToRefreshListView pl_listview;   

	
	@Override
	public final int getRId() {
		return R.layout.include_pull_listview;
	}
}
