/*
 * Lists experience-fund records from the server in pages of 10; pulling down reloads page 1 and
 * pulling up fetches the next page. Launched with from == 1, it works as a picker: rows whose ids
 * appear in the incoming ids extra start chosen, and the header's done button returns the sum of
 * the chosen amounts and their comma-joined ids. Otherwise the header bar is hidden. setData
 * merges each response into experienceList, the list the adapter displays.
 */
package com.rd.app.activity.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.google.gson.Gson;
import com.rd.act.adapter.ExperienceAdapter;
import com.rd.app.bean.r.RExperienceBean;
import com.rd.app.bean.s.SDiscount;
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

public class ExperienceFrag extends BasicFragment<Frag_redpacket> {
	private List<RExperienceBean> experienceList = new ArrayList<RExperienceBean>();
	private ExperienceAdapter adapter;
	/**
	 * A page index that starts at 1, is reset to 1 on pull-down and goes up by one on pull-up.
	 */
	private int page = 1;
	private int from;
	/**
	 * The total and the ids of the chosen rows, counted afresh on each press of done.
	 */
	private double sum=0.00;
	private StringBuilder ids;
	private SDiscount record;
	private String selectIds;
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		initList();
		bindEvent();

	}

	private void bindEvent() {
		from = getActivity().getIntent().getIntExtra("from", 0);
		selectIds = getActivity().getIntent().getStringExtra("ids");
		if (from == 1) {
			setHeader(true, getString(R.string.choose_redpacket), "完成", new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					sum = 0;
					ids = null;
					for (RExperienceBean bean : experienceList) {
						if (bean.getChoose() == 1) {
							sum += bean.getAmount();
							if (ids == null) {
								ids = new StringBuilder();
							}
							ids = ids.append(bean.getId()).append(",");
						}
					}
					// A null builder means no row was chosen, and then the screen closes without a
					// result.
					if (ids != null) {
						// Drops the trailing comma; ids 3 and 7 give "3,7," and then "3,7".
						ids.deleteCharAt(ids.length() - 1);
						Intent intent = new Intent();
						intent.putExtra("sum", sum);
						intent.putExtra("ids", ids.toString());
						ActivityUtils.pop(getActivity(),intent);
					}else{
						ActivityUtils.pop(getActivity());
					}

				}
			});
		} else {
			viewHolder.include_rl_bar.setVisibility(View.GONE);
		}
		adapter = new ExperienceAdapter(getActivity(), experienceList, from);
		viewHolder.redpacket_listview.setAdapter(adapter);
		viewHolder.redpacket_listview.setMode(PullToRefreshBase.Mode.BOTH);
		viewHolder.redpacket_listview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2() {

			@Override
			public void onPullDownToRefresh(PullToRefreshBase refreshView) {
				page = 1;
				initList();

			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase refreshView) {
				page++;
				initList();

			}
		});
	}


	/**
	 * 获取体验金列表
	 */
	public void initList() {
		record = new SDiscount();
		record.setPage(page);
		record.setPagesize(10);
		NetUtils.send("invest/experienceList.html", record, new EasyRequest(getActivity(), viewHolder.redpacket_listview) {
			@Override
			protected void onData(JSONObject data) throws JSONException {
				Gson gson = new Gson();
				// This local list shadows the field and is merged into it only in setData.
				List<RExperienceBean> experienceList = new ArrayList<RExperienceBean>();
				JSONArray array = data.getJSONArray("experience_list");
				for (int i = 0; i < array.length(); i++) {
					RExperienceBean bean = gson.fromJson(array.getString(i), RExperienceBean.class);
					experienceList.add(bean);
				}
				setData(experienceList);
			}
		});
	}

	private void setData(List<RExperienceBean> list) {
		// An empty page 1 clears the shown rows; an empty later page keeps the rows and only shows
		// the no-more-data toast.
		if (list.size() <= 0) {
			if (page == 1) {
				experienceList.clear();
				adapter.notifyDataSetChanged();
				AppTools.toast(getString(R.string.no_data));
			}else{
				AppTools.toast(getString(R.string.no_more_data));
			}
		} else {
			// A page 1 response replaces the rows, and any later page is appended to them.
			if (page == 1) {
				experienceList.clear();
			}
			// Pre-selection runs on every loaded page, so chosen rows are still marked after
			// paging; it reads only the ids passed in by the intent.
			if(selectIds!=null){
				for(RExperienceBean bean:list){
					// Whole-id match against the comma-separated ids.
					if (("," + selectIds + ",").indexOf("," + bean.getId() + ",")!=-1) {
						bean.setChoose(1);
					}
				}
			}
			experienceList.addAll(list);
			adapter.notifyDataSetChanged();
		}
	}
}
