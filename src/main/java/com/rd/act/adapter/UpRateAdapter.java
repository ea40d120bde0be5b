/*
 * Fills a list of rate-increase coupons, showing up_apr with a percent string, the rule name and
 * the end time. When from is 0, each row shows its status through its background and the checkbox
 * is hidden. Any other value shows the checkbox, ticked from choose, over a single background.
 * Rows reuse their view holder through the view's tag.
 */
package com.rd.act.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.rd.app.bean.r.RUpRateBean;
import com.rd.app.utils.AppTools;
import com.rd.framework.reflection.ReflectUtils;
import com.rd.qqw.R;
import com.rd.qqw.gen.viewholder.Item_uprate;

import java.util.List;

public class UpRateAdapter extends BaseAdapter {
	private List<RUpRateBean> list;
	private Context context;
	/**
	 * A value of 0 selects status display, and any other value selects the checkbox mode.
	 */
	private int from = 0;

	public UpRateAdapter(Context context, List<RUpRateBean> list,int from) {
		this.from = from;
		this.list = list;
		this.context = context;
	}

	@Override
	public int getCount() {
		return list == null ? 0 : list.size();
	}

	@Override
	public RUpRateBean getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Item_uprate viewHolder;
		if (convertView == null) {// new
			viewHolder = ReflectUtils.injectViewHolder(Item_uprate.class, LayoutInflater.from(context), null);
			convertView = viewHolder.getRootView();
			convertView.setTag(viewHolder);
		} else {// reuse
			viewHolder = (Item_uprate) convertView.getTag();
		}
		RUpRateBean bean = list.get(position);
		viewHolder.redpacket_tv_amount.setText(bean.getUp_apr()+context.getString(R.string.home_percent));
		viewHolder.redpacket_tv_title.setText(bean.getRule_name());

		// end_time is in seconds, and times 1000L gives milliseconds; the expiration suffix string
		// follows the formatted time.
		viewHolder.redpacket_tv_time.setText(AppTools.timestampTotime(bean.getEnd_time().longValue() * 1000L,"yyyy-MM-dd HH:mm:ss")+context.getString(R.string.expiration_end));
		
		// Statuses -1, 0, 1 and 2 each map to a background. Any other status leaves whatever
		// background the recycled row already had.
		if(from ==0){
			// 按状态设置背景
			if(bean.getStatus() == -1){
				viewHolder.uprate_all.setBackgroundResource(R.drawable.overdue);              	
			}else if(bean.getStatus() == 0){
				viewHolder.uprate_all.setBackgroundResource(R.drawable.interest_rate);  
			}else if(bean.getStatus() == 1){
				viewHolder.uprate_all.setBackgroundResource(R.drawable.used);	
			}else if(bean.getStatus() == 2){
				viewHolder.uprate_all.setBackgroundResource(R.drawable.invalid);	
			}
			viewHolder.redpacket_ck_select.setVisibility(View.GONE);
		}else{
			// A choose of 0 leaves the box unchecked and any other value checks it. It is set on
			// every bind, because a reused row keeps the previous row's checked state.
			viewHolder.redpacket_ck_select.setChecked(bean.getChoose()==0?false:true);
			viewHolder.uprate_all.setBackgroundResource(R.drawable.interest_rate);
			viewHolder.redpacket_ck_select.setVisibility(View.VISIBLE);
		}
		

		return convertView;

	}

}
