/*
 * Lets the user pick red packets from a list passed in the Intent under "list", keeping a running
 * total of the chosen amounts in sum, which taps may not push above the "redMoney" extra. Packets
 * whose ids appear in the comma-joined "ids" extra start out chosen, and their amounts are counted
 * into sum. When "from" is 1, a 完成 header button returns the chosen ids and sum to the caller
 * through ActivityUtils.pop. initList can fetch invest/redEnvelopeList.html and merge pages
 * through setData, which restarts sum on page 1.
 */
package com.rd.app.activity.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.google.gson.Gson;
import com.rd.act.adapter.RedpacketAdapter;
import com.rd.app.bean.r.RRedpacketBean;
import com.rd.app.bean.s.SRecordBean;
import com.rd.app.net.EasyRequest;
import com.rd.app.net.NetUtils;
import com.rd.app.utils.AppTools;
import com.rd.framework.activity.ActivityUtils;
import com.rd.framework.log.Log;
import com.rd.qqw.R;
import com.rd.qqw.gen.viewholder.Frag_redpacket;

import java.util.ArrayList;
import java.util.List;

import library.PullToRefreshBase;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class InvestRedPacketFrag extends BasicFragment<Frag_redpacket> {
	private ArrayList<RRedpacketBean> redpacketList;
	private RedpacketAdapter adapter;// listview适配器
	private SRecordBean record;
	private int page = 1;// 加载页数
	private String selectIds;
	private double sum=0.0;
	private int from;
	private double redMoney;
	private StringBuilder ids;

	@Override
	public void onActivityCreated(Bundle arg0) {
		super.onActivityCreated(arg0);
		bindEvent();
	}

	private void bindEvent() {
		from = getActivity().getIntent().getIntExtra("from", 0);
		selectIds = getActivity().getIntent().getStringExtra("ids");
		redMoney = getActivity().getIntent().getDoubleExtra("redMoney", 0);
		redpacketList = (ArrayList<RRedpacketBean>) getActivity().getIntent()
				.getSerializableExtra("list");
		if (selectIds != null) {
			for (RRedpacketBean bean : redpacketList) {
				// Comma wrapping matches whole ids only; each preselected packet's amount is added
				// to sum here with no limit check, so sum starts at the total of the preselected
				// packets even if that is above redMoney.
				if (("," + selectIds + ",").indexOf("," + bean.getId() + ",") != -1){
					bean.setChoose(1);
					sum+=bean.getAmount();
				}
			}
		}
		Log.i("redPacket", redpacketList.size()+"");
		if (from == 1) {
			setHeader(true,getString(R.string.choose_redpacket), "完成",
					new View.OnClickListener() {

						@Override
						public void onClick(View arg0) {
							// ids is reset on each tap, so the joined string is rebuilt from the
							// current choose flags.
							ids = null;
							for (RRedpacketBean bean : redpacketList) {
								if (bean.getChoose() == 1 ) {
									// ids is created only once a chosen bean is found, so a null
									// ids means nothing was chosen.
									if(ids==null){
										ids=new StringBuilder(); 
									}
									ids.append(bean.getId()).append(",");
								}
							}
							if(ids!=null){
								ids.deleteCharAt(ids.length() - 1);
								Intent data = new Intent();
								// sum is not recounted here; it is the running total kept by row
								// taps and preselection.
								data.putExtra("sum", sum);
								data.putExtra("ids", ids.toString());
								ActivityUtils.pop(getActivity(), data);
							}else{
								Intent data = new Intent();
								// With nothing chosen, the caller still gets a result, with ids
								// empty and sum as it stands.
								data.putExtra("ids", "");
								data.putExtra("sum", sum);
								ActivityUtils.pop(getActivity(), data);
							}
							
						}
					});
		}
		adapter = new RedpacketAdapter(getActivity(), redpacketList, from);
		viewHolder.redpacket_listview.setAdapter(adapter);
		viewHolder.redpacket_listview.setMode(PullToRefreshBase.Mode.DISABLED);
		viewHolder.redpacket_listview
				.setOnItemClickListener(new AdapterView.OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> arg0, View arg1,
							int position, long arg3) {
						// position - 1 gives the list index, so list position 1 is redpacketList
						// index 0.
						RRedpacketBean  chooseBean=redpacketList.get(position - 1);
						if (chooseBean
								.getChoose() == 0) {
							sum+=chooseBean.getAmount();
							// The amount is added first and taken back if the total passes the
							// limit: with redMoney 50 and sum 40, a 20 packet gives 60, the toast
							// shows, and sum returns to 40 with the packet left unchosen. The
							// limit text uses (int)redMoney, so 50.8 shows as 50.
							if(sum>redMoney){
								AppTools.toast("红包使用总额不得超过"+(int)redMoney+"元");
								sum-=chooseBean.getAmount();
								return;
							}
							chooseBean.setChoose(1);
						
						} else {
							chooseBean.setChoose(0);
							sum-=chooseBean.getAmount();
						}
						
						adapter.notifyDataSetChanged();

					}
				});

	}


	public void initList() {
		record = new SRecordBean();
		record.setPage(page);
		NetUtils.send("invest/redEnvelopeList.html", record, new EasyRequest(
				getActivity(), viewHolder.redpacket_listview) {

			@Override
			protected void onData(JSONObject data) throws JSONException {
				// 成功
				Gson gson = new Gson();
				// This local list shadows the redpacketList field; setData merges it into the
				// field.
				List<RRedpacketBean> redpacketList = new ArrayList<RRedpacketBean>();
				JSONArray array = data.getJSONArray("red_envelope_list");
				for (int i = 0; i < array.length(); i++) {
					RRedpacketBean bean = gson.fromJson(array.getString(i),
							RRedpacketBean.class);
					redpacketList.add(bean);
				}
				setData(redpacketList);

			}
		});
	}

	private void setData(List<RRedpacketBean> list) {
		if (list.size() <= 0) {
			if (page == 1) {
				AppTools.toast(getString(R.string.no_data));

			} else {
				AppTools.toast(getString(R.string.no_more_data));	
			}
		} else {
			if (page == 1) {
				redpacketList.clear();
				sum = 0;
			}
			// Page 1 starts the total afresh, so matched packets are counted once.
			if(selectIds!=null){
				for (RRedpacketBean bean : list) {
					if (("," + selectIds + ",").indexOf("," + bean.getId() + ",") != -1){
						bean.setChoose(1);
						sum+=bean.getAmount();
					}
				}
			}
			
			redpacketList.addAll(list);
			adapter.notifyDataSetChanged();
		}

	}

}
