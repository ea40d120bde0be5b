/*
 * Binds the notice row's title and time views and fills them from one news bean in setData.
 */
package com.rd.qqw.gen.viewholder;

import android.view.View;
import android.widget.TextView;

import com.rd.app.bean.r.RNewsBean;
import com.rd.app.utils.AppTools;
import com.rd.framework.annotation.ViewInject;
import com.rd.framework.viewholder.AbstractViewHolder;
import com.rd.qqw.R;

public class Item_notice extends AbstractViewHolder{

	@ViewInject(rid=R.id.notice_tv_title)
	public TextView notice_tv_title;
	@ViewInject(rid=R.id.notice_tv_time)
	public TextView notice_tv_time;
	@Override
	public int getRId() {
		return R.layout.item_notice;
	}

	/**
	 * Every injected field is dereferenced here, so both views must already be bound before
	 * setData is called.
	 */
	public void setData(RNewsBean bean) {
		notice_tv_title.setText(bean.getTitle());
		notice_tv_time.setVisibility(View.GONE);
		// add_time is multiplied by 1000L, keeping the product in long arithmetic (1500000000
		// becomes 1500000000000) before formatting as yyyy-MM-dd HH:mm; the view was just set
		// GONE, so this text is stored but not shown until made visible.
		notice_tv_time.setText(AppTools.timestampTotime(bean.getAdd_time()*1000L, "yyyy-MM-dd HH:mm"));
		
	}
}
