/*
 * Binds each VItemBean of a caller-supplied list to one recycled Item_more row and makes the
 * bean's click listener the row's click handler. The list reference is kept rather than copied, so
 * callers change rows by editing that list and calling notifyDataSetChanged.
 */
package com.rd.act.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.rd.app.bean.VItemBean;
import com.rd.framework.reflection.ReflectUtils;
import com.rd.qqw.gen.viewholder.Item_more;

import java.util.List;

/**
 * 更多列表：每一行由VItemBean描述，行点击交给bean的点击监听
 */
public class MoreAdapter extends BaseAdapter {

	private List<VItemBean> list;

	public MoreAdapter(List<VItemBean> list) {
		this.list = list;
	}

	@Override
	public int getCount() {
		// A null list counts as empty, so the list view asks for no rows.
		return list == null ? 0 : list.size();
	}

	@Override
	public VItemBean getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Item_more viewHolder;
		if (convertView == null) {
			viewHolder = ReflectUtils.injectViewHolder(Item_more.class, LayoutInflater.from(parent.getContext()), null);
			convertView = viewHolder.getRootView();
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (Item_more) convertView.getTag();
		}
		VItemBean bean = getItem(position);
		viewHolder.setData(bean);
		// Set on every bind because a recycled row still carries the listener of the bean it
		// showed before.
		convertView.setOnClickListener(bean.getClickListener());
		return convertView;
	}
}
