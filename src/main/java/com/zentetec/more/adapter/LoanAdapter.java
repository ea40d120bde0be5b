/*
 * Shows detail rows, each read from a map as three texts: a name, an account name and an amount.
 * The list is fixed at construction, and rows are recycled through LoanViewHolder.
 */
package com.zentetec.more.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zentetec.more.R;

import java.util.List;
import java.util.Map;

/**
 * 明细列表适配器
 * 
 * 
 */
public class LoanAdapter extends BaseAdapter {

	private LayoutInflater			inflater;
	/**
	 * Each map should hold InName, InMoneymoremore and Amount as CharSequence values such as
	 * String.
	 */
	private List<Map<String, Object>>	list;

	public LoanAdapter(List<Map<String, Object>> list, Activity context) {
		this.list = list;
		// 解析器
		this.inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		// list must not be null, because its size is read directly.
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		LoanViewHolder holder = null;
		if (convertView == null) {
			holder = new LoanViewHolder();
			convertView = inflater.inflate(R.layout.item_loan_list, null);
			holder.name = (TextView) convertView.findViewById(R.id.name);
			holder.mddName = (TextView) convertView.findViewById(R.id.mdd_name);
			holder.amount = (TextView) convertView.findViewById(R.id.amount);
			convertView.setTag(holder);
		} else {
			holder = (LoanViewHolder) convertView.getTag();
		}
		// The casts throw ClassCastException for a value stored as a number; a missing key gives
		// null, which setText shows as empty.
		holder.name.setText((CharSequence) list.get(position).get("InName"));
		holder.mddName.setText((CharSequence) list.get(position).get("InMoneymoremore"));
		holder.amount.setText((CharSequence) list.get(position).get("Amount"));
		return convertView;
	}
}
