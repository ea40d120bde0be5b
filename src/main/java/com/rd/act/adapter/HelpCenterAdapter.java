/*
 * Lists help-center labels straight from a string array, one row per element. Each row uses a
 * holder inflated once and then recycled through the view tag.
 */
package com.rd.act.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.rd.framework.reflection.ReflectUtils;
import com.rd.qqw.gen.viewholder.Help_center_list_item;

public class HelpCenterAdapter extends BaseAdapter {

	private Context mContext;
	private String[] mData;

	public HelpCenterAdapter(Context mContext, String[] data) {
		this.mData = data;
		this.mContext = mContext;
	}

	@Override
	public int getCount() {
		// The array must not be null; an empty array gives no rows.
		return mData.length;
	}

	@Override
	public String getItem(int position) {
		return mData[position];
	}

	@Override
	public long getItemId(int position) {
		// Every row reports id 0, so ids cannot tell rows apart.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Help_center_list_item viewHolder;
		if (convertView == null) {
			viewHolder = ReflectUtils.injectViewHolder(
					Help_center_list_item.class, LayoutInflater.from(mContext),
					null);
			convertView = viewHolder.getRootView();
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (Help_center_list_item) convertView.getTag();
		}

		viewHolder.help_label.setText(mData[position]);

		return convertView;
	}
}
