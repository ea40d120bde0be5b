/*
 * Binds a list of automatic-bid record beans to list rows. getView inflates a row holder through
 * ReflectUtils only when Android hands over no recycled view, stores it as the view's tag, and
 * reuses it on later calls. Each bind fills the borrow name, the add time formatted as yyyy-MM-dd,
 * the tender amount and the remark.
 */
package com.rd.act.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.rd.app.bean.r.RAutoRecordBean;
import com.rd.app.utils.AppTools;
import com.rd.framework.reflection.ReflectUtils;
import com.rd.qqw.gen.viewholder.Record_listview_item;

import java.util.List;

/**
 * 自动投标记录适配器
 * 
 */
public class AutoRecordAdapter extends BaseAdapter {

	/**
	 * Created once from the constructor's context and reused for every row that gets inflated.
	 */
	private LayoutInflater inflater;
	private List<RAutoRecordBean> mData;

	public AutoRecordAdapter(Context context, List<RAutoRecordBean> list) {
		inflater = LayoutInflater.from(context);
		mData = list;
	}

	@Override
	public int getCount() {
		return mData.size();
	}

	@Override
	public RAutoRecordBean getItem(int position) {
		return mData.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The row position doubles as the id, so a row's id shifts when items are inserted or
		// removed before it.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Record_listview_item viewHolder;
		if (convertView == null) {
			viewHolder = ReflectUtils.injectViewHolder(
					Record_listview_item.class, inflater, null);
			convertView = viewHolder.getRootView();
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (Record_listview_item) convertView.getTag();
		}

		RAutoRecordBean record = getItem(position);
		viewHolder.invest_name_tv.setText(record.getBorrow_name());
		viewHolder.invest_time_tv.setText(AppTools.timestampTotime(
				record.getAdd_time(), "yyyy-MM-dd"));
		viewHolder.invest_money_tv.setText(String.valueOf(record.getTender_money()));
		viewHolder.invest_status_tv.setText(record.getRemark());
		return convertView;
	}
}
