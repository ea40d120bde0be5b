/*
 * Shows City entries by name in a spinner or list, recycling rows through CityViewHolder. setList
 * replaces the data without refreshing, so the caller must follow it with notifyDataSetChanged.
 */
package com.zentetec.more.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zentetec.more.R;
import com.zentetec.more.bean.City;

import java.util.List;

/**
 * 城市列表适配器
 * 
 * 
 */
public class CityAdapter extends BaseAdapter {

	private LayoutInflater	inflater;
	private List<City>		list;

	public CityAdapter(Context context, List<City> list) {
		this.list = list;
		// 解析器
		this.inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		// A null list counts as empty, so the adapter can be attached before any data arrives.
		return (list == null ? 0 : list.size());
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
		CityViewHolder holder = null;
		if (convertView == null) {
			holder = new CityViewHolder();
			convertView = inflater.inflate(R.layout.item_city_list, null);
			holder.cityName = (TextView) convertView.findViewById(R.id.city_name);
			convertView.setTag(holder);
		} else {
			holder = (CityViewHolder) convertView.getTag();
		}
		// Each row shows only the city's name; its code and sub-list are not displayed.
		holder.cityName.setText(list.get(position).getName());
		return convertView;
	}

	public void setList(List<City> list) {
		this.list = list;
	}
}
