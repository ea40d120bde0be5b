/*
 * Renders bond-transfer listings in the shared product row layout. The name, apr, remaining days
 * and discount rate take the place of the product fields, and the min-unit and limit-type views
 * are hidden. Progress decides between a finished grey style and an active orange style. Both
 * branches set every colour, so a recycled row never keeps another bond's colours.
 */
package com.rd.act.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.rd.app.bean.r.RBondBean;
import com.rd.framework.reflection.ReflectUtils;
import com.rd.qqw.R;
import com.rd.qqw.gen.viewholder.Product_list_item;

import java.util.List;

public class BondListAdapter extends BaseAdapter {

	private Context mContext;
	private List<RBondBean> list;

	public BondListAdapter(Context mContext, List<RBondBean> list) {
		this.list = list;
		this.mContext = mContext;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int arg0) {
		return list.get(arg0);
	}

	@Override
	public long getItemId(int arg0) {
		return arg0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Product_list_item viewHolder;
		if (convertView == null) {
			viewHolder = ReflectUtils.injectViewHolder(Product_list_item.class,
					LayoutInflater.from(mContext), null);

			convertView = viewHolder.getRootView();
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (Product_list_item) convertView.getTag();
		}

		RBondBean product = list.get(position);
		viewHolder.productitem_tv_name.setText(product.getBond_name());
		// The apr is shown as the raw double, so 9.5 becomes "9.5".
		viewHolder.productitem_tv_apr.setText(String.valueOf(product.getApr()));
		// The size is set on each bind because this adapter overrides the shared layout's default
		// for both of these labels.
		viewHolder.productitem_tv_limit.setTextSize(12);
		// The bond_remain_days string is a format pattern that receives the remaining days.
		viewHolder.productitem_tv_limit.setText(String.format(
				mContext.getString(R.string.bond_remain_days),
				product.getRemain_days())); // 剩余多少天
		viewHolder.productitem_tv_minmoney.setTextSize(12);
		viewHolder.productitem_tv_minmoney.setText(mContext
				.getString(R.string.bond_discount) + product.getBond_apr() + "%");// 折价率
		viewHolder.invest_min_unit.setVisibility(View.GONE);
		viewHolder.productitem_tv_limittype.setVisibility(View.GONE);

		// A progress of exactly 100 means fully sold. In that case the bar resets to 0 and the
		// label switches to the sell_finish text instead of a percentage.
		if (product.getProgress() == 100) {
			viewHolder.productitem_progress.setProgress(0);
			viewHolder.productitem_tv_progress.setTextColor(mContext
					.getResources().getColor(R.color.app_tv_black3));
			viewHolder.productitem_tv_progress.setText(mContext
					.getString(R.string.sell_finish)); // 转让完毕
			viewHolder.productitem_tv_apr.setTextColor(mContext.getResources()
					.getColor(R.color.app_tv_black3));
			viewHolder.apr_percent_tv.setTextColor(mContext.getResources()
					.getColor(R.color.app_tv_black3));

		} else {
			// Progress is truncated to int, so 45.8 gives a bar at 45 and the label "45%".
			viewHolder.productitem_progress.setProgress((int) product
					.getProgress());
			viewHolder.productitem_tv_progress.setText((int) product
					.getProgress() + "%"); // 已完成的占比
			viewHolder.productitem_tv_progress.setTextColor(mContext
					.getResources().getColor(R.color.app_tv_organge));
			viewHolder.productitem_tv_apr.setTextColor(mContext.getResources()
					.getColor(R.color.app_tv_organge));
			viewHolder.apr_percent_tv.setTextColor(mContext.getResources()
					.getColor(R.color.app_tv_organge));
		}
		return convertView;
	}
}
