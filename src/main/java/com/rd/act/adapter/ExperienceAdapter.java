/*
 * Shows experience vouchers in either a display mode or a selection mode, chosen by the from value
 * given to the constructor. Each row shows the amount in yuan, the name and the expiry time. In
 * display mode the background follows the voucher status and the checkbox is hidden. In selection
 * mode the background is fixed and the checkbox mirrors the choose flag.
 */
package com.rd.act.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.rd.app.bean.r.RExperienceBean;
import com.rd.app.utils.AppTools;
import com.rd.framework.reflection.ReflectUtils;
import com.rd.qqw.R;
import com.rd.qqw.gen.viewholder.Item_experience;

import java.util.List;

public class ExperienceAdapter extends BaseAdapter {
	private List<RExperienceBean> list;
	private Context context;
	/**
	 * 0 selects display mode; any other value selects selection mode.
	 */
	private int from = 0;

	public ExperienceAdapter(Context context, List<RExperienceBean> list,
			int from) {
		this.from = from;
		this.list = list;
		this.context = context;
	}

	@Override
	public int getCount() {
		return list == null ? 0 : list.size();
	}

	@Override
	public RExperienceBean getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Item_experience viewHolder;
		if (convertView == null) {
			viewHolder = ReflectUtils.injectViewHolder(Item_experience.class,
					LayoutInflater.from(context), null);
			convertView = viewHolder.getRootView();
			convertView.setTag(viewHolder);
		} else
			viewHolder = (Item_experience) convertView.getTag();
		RExperienceBean experience = list.get(position);

		viewHolder.redpacket_tv_amount.setText(experience.getAmount()
				+ context.getString(R.string.unit_yuan));
		viewHolder.redpacket_tv_title.setText(experience.getName());
		// The expiry value is multiplied by 1000 before formatting, so 1500 becomes 1500000. The
		// add time in AutoRecordAdapter is passed in unscaled.
		viewHolder.redpacket_tv_time.setText(AppTools.timestampTotime(
				experience.getExpired_time().longValue() * 1000L, "yyyy-MM-dd HH:mm:ss")
				+ context.getString(R.string.expiration_end));

		if (from == 0) {
			// Statuses -1, 0, 1 and 2 each pick their own background; for example, status 1 draws
			// the used one.
			if (experience.getStatus() == -1) {
				viewHolder.red_all.setBackgroundResource(R.drawable.overdue);
			} else if (experience.getStatus() == 0) {
				viewHolder.red_all.setBackgroundResource(R.drawable.experience);
			} else if (experience.getStatus() == 1) {
				viewHolder.red_all.setBackgroundResource(R.drawable.used);
			} else if (experience.getStatus() == 2) {
				viewHolder.red_all.setBackgroundResource(R.drawable.invalid);
			}
			viewHolder.redpacket_ck_select.setVisibility(View.GONE);
		} else {
			viewHolder.red_all.setBackgroundResource(R.drawable.experience);
			viewHolder.redpacket_ck_select.setVisibility(View.VISIBLE);
			// The checkbox is checked whenever choose is nonzero, so 1 checks it and 0 clears it.
			viewHolder.redpacket_ck_select.setChecked((experience.getChoose() == 0) ? false
					: true);
		}
		return convertView;
	}
}
