/*
 * Shows repayment entries as list rows, one per element of the list passed in. Each row displays
 * the returned amount, the per value and the return time of the element at its position. Row
 * holders are inflated once and then recycled through the view tag.
 */
package com.rd.act.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.rd.app.bean.r.RReturnContentBean;
import com.rd.framework.reflection.ReflectUtils;
import com.rd.qqw.gen.viewholder.Back_money_record;

import java.util.List;

public class BackMoneyListAdapter extends BaseAdapter {

	private Context mContext;
	private List<RReturnContentBean> list;
	
	
	public BackMoneyListAdapter(Context mContext,List<RReturnContentBean> list) {
		this.list = list;
		this.mContext = mContext;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int arg0) {
		// Always null, and getItemId always gives 0, so callers need the list itself to find a
		// row's bean.
		return null;
	}

	@Override
	public long getItemId(int arg0) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Back_money_record mBackMoneyBean;
		
		if (convertView == null) {
			// A fresh inflater is taken from the stored context each time a row is built, rather
			// than kept in a field.
			mBackMoneyBean = ReflectUtils.injectViewHolder(Back_money_record.class, LayoutInflater.from(mContext), null);

			convertView = mBackMoneyBean.getRootView();
			convertView.setTag(mBackMoneyBean);
		} else {
			mBackMoneyBean = (Back_money_record) convertView.getTag();
		}
		
		RReturnContentBean backmoney = list.get(position);
		mBackMoneyBean.back_money_tv.setText(String.valueOf(backmoney.getRmoney()));
		mBackMoneyBean.back_per_tv.setText(backmoney.getPer());
		mBackMoneyBean.back_time_tv.setText(backmoney.getTime_back());
		
		return convertView;
	}

}
