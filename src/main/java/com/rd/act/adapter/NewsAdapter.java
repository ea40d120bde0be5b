/*
 * Shows a list of RNewsBean notices, one Item_notice row each, and recycles rows through the view
 * holder kept in each row's tag. Unlike the more-list adapter, it sets no row click listener.
 */
package com.rd.act.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.rd.app.bean.r.RNewsBean;
import com.rd.framework.reflection.ReflectUtils;
import com.rd.qqw.gen.viewholder.Item_notice;

import java.util.List;

/**
 * 公告列表
 */
public class NewsAdapter extends BaseAdapter {

	private List<RNewsBean> list;

	public NewsAdapter(List<RNewsBean> list) {
		this.list = list;
	}

	@Override
	public int getCount() {
		// A null list yields zero rows.
		return list == null ? 0 : list.size();
	}

	@Override
	public RNewsBean getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Item_notice viewHolder;
		// The first inflation builds the holder and tags the row with it; later calls for a
		// recycled row reuse that holder.
		if (convertView == null) {
			viewHolder = ReflectUtils.injectViewHolder(Item_notice.class, LayoutInflater.from(parent.getContext()), null);
			convertView = viewHolder.getRootView();
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (Item_notice) convertView.getTag();
		}
		viewHolder.setData(getItem(position));
		return convertView;
	}
}
