/*
 * Lists the user's holdings that can be transferred and opens DoTransferAct for one of them when
 * its transfer button is tapped. The upper and lower bond rate bounds are shared by all rows. The
 * screen sets them through notifyDataSetChanged(double, double), which stores them and redraws.
 * Each click then passes the current bounds in the intent, along with the chosen row's ids, type
 * and remaining money.
 */
package com.rd.act.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.rd.app.activity.DoTransferAct;
import com.rd.app.bean.r.RMyTransferBean;
import com.rd.framework.activity.ActivityUtils;
import com.rd.framework.reflection.ReflectUtils;
import com.rd.qqw.gen.viewholder.Cantransfer_list_item;

import java.util.List;

public class CanTransferAdapter extends BaseAdapter {
	private List<RMyTransferBean> list;
	private Context context;
	/**
	 * Both bounds stay 0.0 until the two-argument notifyDataSetChanged is first called.
	 */
	private double bond_apr_h;
	private double bond_apr_l;

	public CanTransferAdapter(Context context, List<RMyTransferBean> list) {
		this.context = context;
		this.list = list;
	}

	public void notifyDataSetChanged(double bond_apr_h, double bond_apr_l) {
		this.bond_apr_h = bond_apr_h;
		this.bond_apr_l = bond_apr_l;
		this.notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return list == null ? 0 : list.size();
	}

	@Override
	public RMyTransferBean getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Cantransfer_list_item viewHolder;
		if (convertView == null) {
			viewHolder = ReflectUtils.injectViewHolder(
					Cantransfer_list_item.class, LayoutInflater.from(context),
					null);
			convertView = viewHolder.getRootView();
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (Cantransfer_list_item) convertView.getTag();
		}

		final RMyTransferBean bean = getItem(position);

		viewHolder.product_name.setText(bean.getBorrow_name());
		viewHolder.apr.setText(String.valueOf(bean.getApr()) + "%");
		// Hold days get the 天 suffix, so 30 shows as "30天".
		viewHolder.remain_days.setText(String.valueOf(bean.getHold_days())
				+ "天");
		viewHolder.can_tranfer_money.setText(String.valueOf(bean
				.getRemain_money()));

		// A new listener is attached on every bind so that a recycled row launches the bean it now
		// shows, captured as the final local above.
		viewHolder.transfer_tv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.putExtra("bond_apr_h", bond_apr_h);
				intent.putExtra("bond_apr_l", bond_apr_l);
				intent.putExtra("remain_money", bean.getRemain_money());
				intent.putExtra("id", bean.getId());
				intent.putExtra("kfid", bean.getKfid());
				intent.putExtra("type", bean.getType());
				intent.putExtra("borrow_tender_id", bean.getBorrow_tender_id());
				intent.putExtra("borrow_id", bean.getBorrow_id());
				// The context must be an Activity, otherwise this cast throws ClassCastException.
				ActivityUtils.push((Activity) context, DoTransferAct.class,
						intent);
			}
		});

		return convertView;
	}
}
