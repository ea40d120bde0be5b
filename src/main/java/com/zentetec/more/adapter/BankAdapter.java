/*
 * Supplies bank rows, each a logo with an optional name, to a list or spinner. Rows are recycled
 * through BankViewHolder stored as the view tag. setList swaps the backing list without
 * refreshing, so callers must call notifyDataSetChanged afterwards.
 */
package com.zentetec.more.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zentetec.more.R;
import com.zentetec.more.bean.Bank;

import java.util.List;

/**
 * 银行列表适配器
 * 
 * 
 */
public class BankAdapter extends BaseAdapter {

	private LayoutInflater	inflater;
	private List<Bank>		list;

	public BankAdapter(List<Bank> list, Context context) {
		this.list = list;
		// 解析器
		this.inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		// A null list shows as empty rather than throwing.
		return (list == null ? 0 : list.size());
	}

	@Override
	public Object getItem(int position) {
		// Returns the position, not the bank; the bank itself is read through getList.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	public List<Bank> getList() {
		return list;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		BankViewHolder holder = null;
		if (convertView == null) {
			holder = new BankViewHolder();
			convertView = inflater.inflate(R.layout.item_bank, null);
			holder.bankImage = (ImageView) convertView.findViewById(R.id.bank_image);
			holder.bankName = (TextView) convertView.findViewById(R.id.bank_name);
			convertView.setTag(holder);
		} else {
			holder = (BankViewHolder) convertView.getTag();
		}
		holder.bankImage.setImageResource(list.get(position).getImageId());
		// The launcher icon acts as a fallback logo, and only then is the name shown; a bank with
		// its own logo shows the image alone. Visibility is set in both branches because a
		// recycled row keeps its previous state.
		if (R.drawable.ic_launcher != list.get(position).getImageId()) {
			holder.bankName.setVisibility(View.GONE);
		} else {
			holder.bankName.setVisibility(View.VISIBLE);
			holder.bankName.setText(list.get(position).getName());
		}
		return convertView;
	}

	public void setList(List<Bank> list) {
		this.list = list;
	}
}
