/*
 * Fills a list of bonds that are on transfer, one row per RTransferingBean, and lets the user stop
 * a transfer from its row. Each row shows the borrow name, bond rate, listing date, bond amount
 * and progress. The stop button sends the bond id to "bond/stopBond.html". When data comes back,
 * it asks the host activity's fragment to reload page 1. The context must be a MyTransferRecordAct
 * whose fragment is a MyTransferRecordFrag, because both are cast.
 */
package com.rd.act.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.rd.app.activity.MyTransferRecordAct;
import com.rd.app.activity.fragment.MyTransferRecordFrag;
import com.rd.app.activity.fragment.TransferingTabContent;
import com.rd.app.bean.s.RTransferingBean;
import com.rd.app.bean.s.SStopTransferBean;
import com.rd.app.net.EasyRequest;
import com.rd.app.net.NetUtils;
import com.rd.app.utils.AppTools;
import com.rd.framework.reflection.ReflectUtils;
import com.rd.qqw.gen.viewholder.Transfering_list_item;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class TransferingAdapter extends BaseAdapter {

	/**
	 * May be null, and getCount then reports no rows.
	 */
	private List<RTransferingBean> list;
	private Context context;
	private TransferingTabContent fragment;

	public TransferingAdapter(Context context, List<RTransferingBean> list) {
		this.context = context;
		this.list = list;
	}

	@Override
	public int getCount() {
		return list == null ? 0 : list.size();
	}

	@Override
	public RTransferingBean getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		Transfering_list_item viewHolder;
		// A new row is inflated through its view holder, and the holder is stored as the view's
		// tag so recycled rows can skip the lookup.
		if(convertView == null){//new
			viewHolder = ReflectUtils.injectViewHolder(Transfering_list_item.class, LayoutInflater.from(context), null);
			convertView = viewHolder.getRootView();
			convertView.setTag(viewHolder);
		}else{//reuse
			viewHolder = (Transfering_list_item) convertView.getTag();
		}
	
		final RTransferingBean bean = getItem(position);
		viewHolder.product_name.setText(bean.getBorrow_name());
		viewHolder.apr.setText(bean.getBond_apr() + "%");
		// addtime is in seconds. Multiplying by 1000L turns it into milliseconds as a long, for
		// example 1500000000 becomes 1500000000000, which would overflow an int.
		String date = AppTools.timestampTotime(bean.getAddtime() * 1000L, "yyyy-MM-dd");
		viewHolder.remain_days.setText(date);
		viewHolder.can_tranfer_money.setText(bean.getBond_money() + "");
		// The cast drops the fraction, so a progress of 42.9 shows as 42.
		viewHolder.invest_progress.setProgress((int)bean.getProgress());
		// The listener captures this row's final bean, so the id sent is the one shown when the
		// row was bound.
		viewHolder.stop_transfer_btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				SStopTransferBean sBean = new SStopTransferBean();
				sBean.setId(bean.getId());
				NetUtils.send("bond/stopBond.html", sBean, new EasyRequest((Activity) context) {
					@Override
					protected void onData(JSONObject json) throws JSONException {
						// Reloading the first page refreshes the list after the stop request
						// succeeds.
						MyTransferRecordFrag frag =  (MyTransferRecordFrag) ((MyTransferRecordAct) context).getFragment();
						frag.transferingHttp(1);					
					}
				});

			}
		});

		return convertView;

	}
}
