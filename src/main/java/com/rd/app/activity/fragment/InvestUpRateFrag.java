/*
 * Lists rate-increase coupons handed in through the intent's "list" extra, and in choose mode lets
 * the user pick one and return it. Selection lives on each bean's choose flag, where 1 means
 * chosen. The adapter and both click handlers share that flag, and a tap leaves at most one bean
 * chosen. The header's finish button scans for the chosen bean and pops with its rate and id.
 * initList can fetch a page from "invest/upRateList.html", and setData merges the result into the
 * same list the adapter shows.
 */
package com.rd.app.activity.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.google.gson.Gson;
import com.rd.act.adapter.UpRateAdapter;
import com.rd.app.bean.r.RUpRateBean;
import com.rd.app.bean.s.SRecordBean;
import com.rd.app.net.EasyRequest;
import com.rd.app.net.NetUtils;
import com.rd.app.utils.AppTools;
import com.rd.framework.activity.ActivityUtils;
import com.rd.qqw.R;
import com.rd.qqw.gen.viewholder.Frag_redpacket;

import java.util.ArrayList;
import java.util.List;

import library.PullToRefreshBase;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class InvestUpRateFrag extends BasicFragment<Frag_redpacket> {

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		bindEvent();
	}

	private UpRateAdapter adapter;
	private ArrayList<RUpRateBean> upRateList;
	private int from;// 0 我的加息券 1 选择加息券
	private int page = 1;
	private double rate = 0.00;
	private long id;
	private SRecordBean record;
	private long selectId;

	private void bindEvent() {
		from = getActivity().getIntent().getIntExtra("from", 0);
		// An id of 0, the default, means nothing is preselected.
		selectId = getActivity().getIntent().getLongExtra("id", 0);
		upRateList = (ArrayList<RUpRateBean>) getActivity()
				.getIntent().getSerializableExtra("list");
			
		// Every bean whose id equals the passed-in id is marked chosen before the adapter first
		// draws.
		if (selectId != 0) {
			for (RUpRateBean bean : upRateList) {
				if(selectId == bean.getId()){
					bean.setChoose(1);
				}
			}
		}
		// Only choose mode (from == 1) gets the finish button. In the other mode the header is
		// never given an action here.
		if(from == 1){
			setHeader(true, getString(R.string.choose_uprate), "完成",
					new View.OnClickListener() {
						@Override
						public void onClick(View arg0) {
							// If several beans carry choose 1, the last one in list order wins,
							// because each match overwrites rate and id.
							for(RUpRateBean bean:upRateList){//为1已选中
								if(bean.getChoose() == 1){
									rate = bean.getUp_apr();
									id = bean.getId();
								}
							}
							// id is a field that starts at 0, so result data is returned only once
							// a chosen bean with a non-zero id has been seen. Otherwise the screen
							// pops with no data.
							if(id != 0){
								Intent data = new Intent();
								data.putExtra("rate", rate);
								data.putExtra("id", id);
								ActivityUtils.pop(getActivity(),data);
							}else{
								ActivityUtils.pop(getActivity());
							}
							
						}
					});
		}
		adapter = new UpRateAdapter(getActivity(), upRateList,from);
		viewHolder.redpacket_listview.setAdapter(adapter);
		// Pull gestures are disabled, so the list shows only what the intent supplied unless
		// initList is called.
		viewHolder.redpacket_listview.setMode(PullToRefreshBase.Mode.DISABLED);
		viewHolder.redpacket_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> arg0, View arg1, int position,
						long arg3) {
					// The click position is offset by one, so position 1 maps to the first bean in
					// upRateList.
					int isChoose =upRateList.get(position - 1).getChoose();
					// Tapping an unchosen item clears every flag and then chooses that item.
					// Tapping the chosen item clears it, leaving nothing chosen.
					if(isChoose == 0){
						for(RUpRateBean bean:upRateList){
							bean.setChoose(0);
						}
						upRateList.get(position-1).setChoose(1);
					}else{
						upRateList.get(position-1).setChoose(0);
					}
					adapter.notifyDataSetChanged();
				}
			});
	}

	public void initList() {
		record = new SRecordBean();
		record.setPage(page);
		NetUtils.send("invest/upRateList.html", record,
				new EasyRequest(getActivity(),
						viewHolder.redpacket_listview) {

					@Override
					protected void onData(JSONObject object)
							throws JSONException {
						Gson gson = new Gson();
						List<RUpRateBean> list = new ArrayList<>();
						// Each element of "up_rate_list" is turned back into a string and parsed
						// into a bean by Gson.
						JSONArray array = object.getJSONArray("up_rate_list");

						for (int i = 0; i < array.length(); i++) {
							RUpRateBean bean = gson.fromJson(array.getString(i), RUpRateBean.class);
							list.add(bean);
						}
						setData(list);
					}

				});
	}

	private void setData(List<RUpRateBean> list) {
		// An empty result leaves the list untouched. It shows "no data" on page 1 and "no more
		// data" on later pages.
		if (list.size() <= 0) {
			if (page == 1) {
				AppTools.toast(getString(R.string.no_data));
			}else{
				AppTools.toast(getString(R.string.no_more_data));
			}
		} else {
			// Page 1 replaces the current contents, while later pages append to them.
			if (page == 1) {
				upRateList.clear();
			}
			upRateList.addAll(list);
			adapter.notifyDataSetChanged();
		}
	}
}
