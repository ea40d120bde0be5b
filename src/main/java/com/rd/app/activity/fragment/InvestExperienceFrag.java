/*
 * Shows a list of experience items passed in through the Intent under "list" and lets the user
 * toggle them, with the comma-joined "ids" extra marking items as chosen at the start. When "from"
 * is 1, a 完成 header button gathers the chosen items, adds up their amounts and returns the total
 * and ids to the caller through ActivityUtils.pop. A tap on a list row flips that item's choose
 * flag between 0 and 1 and redraws the adapter. initList can fetch invest/experienceList.html and
 * merge the result into the same list through setData.
 */
package com.rd.app.activity.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.google.gson.Gson;
import com.rd.act.adapter.ExperienceAdapter;
import com.rd.app.bean.r.RExperienceBean;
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

public class InvestExperienceFrag extends BasicFragment<Frag_redpacket> {
	private ArrayList<RExperienceBean> experienceList;
	private ExperienceAdapter adapter;// listview适配器
	private SRecordBean record;
	private int page = 1;// 加载页数
	private String ids;
	private double sum = 0.0;
	private StringBuilder chosenIds = new StringBuilder();
	private int from;

	@Override
	public void onActivityCreated(Bundle arg0) {
		super.onActivityCreated(arg0);
		bindEvent();

	}
	
	private void bindEvent() {
		from = getActivity().getIntent().getIntExtra("from", 0);
		ids = getActivity().getIntent().getStringExtra("ids");
		experienceList = (ArrayList<RExperienceBean>) getActivity().getIntent()
				.getSerializableExtra("list");
		// Preselection matches whole ids in the comma-joined list. experienceList must be non-null
		// here.
		if (ids != null) {
			for (RExperienceBean bean : experienceList) {
				// Wrapping both sides in commas makes id 3 match ids "3,7" but not "13,7", since
				// ",3," is found in ",3,7," but not in ",13,7,".
				if (("," + ids + ",").indexOf("," + bean.getId() + ",") != -1)
					bean.setChoose(1);
			}
		}
		if (from == 1) {
			setHeader(true, getString(R.string.choose_experience), "完成",
					new View.OnClickListener() {

						@Override
						public void onClick(View arg0) {
							sum = 0;
							chosenIds.setLength(0);
							for (RExperienceBean bean : experienceList) {
								if (bean.getChoose() == 1) {
									sum += bean.getAmount();
									chosenIds.append(bean.getId()).append(",");
								}
							}
							// chosenIds and sum are counted afresh on each tap on 完成; ids 3 and 7 give
							// "3,7," before the trailing comma is trimmed.
							if(!"".equals(chosenIds.toString())){
								chosenIds.deleteCharAt(chosenIds.length() - 1);
								Intent data = new Intent();
								data.putExtra("sum", sum);
								data.putExtra("ids", chosenIds.toString());
								ActivityUtils.pop(getActivity(), data);
							}else{
								ActivityUtils.pop(getActivity());
							}
							

						}
					});
		}
		adapter = new ExperienceAdapter(getActivity(), experienceList, from);
		viewHolder.redpacket_listview.setAdapter(adapter);
		// Paging by pull is turned off, so the list holds only what the Intent supplied unless
		// initList is called.
		viewHolder.redpacket_listview.setMode(PullToRefreshBase.Mode.DISABLED);
		viewHolder.redpacket_listview
				.setOnItemClickListener(new AdapterView.OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> arg0, View arg1,
							int position, long arg3) {
						// The row index is position - 1, so list position 1 maps to experienceList
						// index 0; there is no cap on how many items may be chosen.
						int isChoose = (experienceList.get(position - 1))
								.getChoose();
						(experienceList.get(position - 1)).setChoose(isChoose == 0 ? 1
								: 0);
						adapter.notifyDataSetChanged();

					}
				});

	}


	/**
	 * The request sends only the page number, read from the page field at call time.
	 */
	public void initList() {
		record = new SRecordBean();
		record.setPage(page);
		NetUtils.send("invest/experienceList.html", record, new EasyRequest(
				getActivity(), viewHolder.redpacket_listview) {

			@Override
			protected void onData(JSONObject data) throws JSONException {
				// 成功
				Gson gson = new Gson();
				// This local list shadows the experienceList field; setData then merges it into
				// the field.
				List<RExperienceBean> experienceList = new ArrayList<RExperienceBean>();
				JSONArray array = data.getJSONArray("experience_list");
				for (int i = 0; i < array.length(); i++) {
					RExperienceBean bean = gson.fromJson(array.getString(i),
							RExperienceBean.class);
					experienceList.add(bean);
				}
				setData(experienceList);

			}
		});
	}

	private void setData(List<RExperienceBean> list) {
		// An empty page leaves the shown list untouched and only shows a toast: no_data on page 1
		// and no_more_data on later pages.
		if (list.size() <= 0) {
			if (page == 1) {
				AppTools.toast(getString(R.string.no_data));
			} else {
				AppTools.toast(getString(R.string.no_more_data));
			}
		} else {
			if (page == 1) {
				experienceList.clear();
			}
			// Items that match the preselected ids are marked chosen again, using the same
			// whole-id match as in bindEvent.
			if (ids != null) {
				for (RExperienceBean bean : list) {
					if (("," + ids + ",").indexOf("," + bean.getId() + ",") != -1)
						bean.setChoose(1);
				}
			}
			
			experienceList.addAll(list);
			adapter.notifyDataSetChanged();
		}

	}

}
