/*
 * Shows the accounts that can be bound for one user, one row per map. Each row joins the map's
 * account1 and account2 values, repeats the same user's real name and ID card number, and shows a
 * selected or unselected mark. Rows are recycled through BindViewHolder, and setListData replaces
 * both user and list.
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
import com.zentetec.more.bean.User;
import com.zentetec.more.utils.StringUtil;

import java.util.List;
import java.util.Map;

/**
 * 绑卡适配器
 * 
 * 
 */
public class BindAdapter extends BaseAdapter {

	private LayoutInflater	inflater;
	private List<Map<String, String>>		list;
	/**
	 * Scratch buffer for the account text, reused across getView calls and cleared before each row
	 * is built.
	 */
	private StringBuilder	builder;
	private User			user;

	public BindAdapter(List<Map<String, String>> list, Context context, User user) {
		this.list = list;
		this.user = user;
		builder = new StringBuilder();
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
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
		BindViewHolder holder = null;
		if (convertView == null) {
			holder = new BindViewHolder();
			convertView = inflater.inflate(R.layout.item_bind, null);
			holder.selecterImage = (ImageView) convertView.findViewById(R.id.selecter);
			holder.mddAccount = (TextView) convertView.findViewById(R.id.mdd_account);
			holder.userName = (TextView) convertView.findViewById(R.id.user_name);
			holder.userIdcard = (TextView) convertView.findViewById(R.id.user_idcard);
			convertView.setTag(holder);
		} else {
			holder = (BindViewHolder) convertView.getTag();
		}
		// 帐号1
		builder.delete(0, builder.length());
		// Puts a bar only between two non-empty values: A and B give A|B, A alone gives A, B alone
		// gives B.
		if (!StringUtil.isEmpty(list.get(position).get("account1"))) {
			builder.append(list.get(position).get("account1"));
			if (!StringUtil.isEmpty(list.get(position).get("account2"))) {
				builder.append("|");
			}
		}
		// 帐号2
		if (!StringUtil.isEmpty(list.get(position).get("account2"))) {
			builder.append(list.get(position).get("account2"));
		}
		holder.mddAccount.setText(builder.toString());
		// Every row shows the same user, so user must be non-null before the list is displayed.
		holder.userName.setText(user.getRealname());
		holder.userIdcard.setText(user.getIdcard());
		// Only the exact value SELECTER marks a row as selected; null or any other value shows the
		// unselected mark.
		if ("SELECTER".equals(list.get(position).get("selecter"))) { // 已选择
			holder.selecterImage.setImageResource(R.drawable.selecter);
		} else { // 未选择
			holder.selecterImage.setImageResource(R.drawable.no_selecter);
		}
		return convertView;
	}

	/**
	 * Does not call notifyDataSetChanged, so callers must do so for the new user and rows to
	 * appear.
	 */
	public void setListData(User u, List<Map<String, String>> l) {
		if (builder == null) {
			builder = new StringBuilder();
		} else {
			builder.delete(0, builder.length());
		}
		list = l;
		user = u;
	}
}
