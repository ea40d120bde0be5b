/*
 * Loads page 1 of invest/tenderList.html for the id carried in the host activity's Intent and
 * shows the tender records in a list through InvestRecordAdapter, with from set to 0. Each
 * onActivityCreated sends one request, and there is no paging or refresh handling.
 */
package com.rd.app.activity.fragment;

import android.os.Bundle;

import com.google.gson.Gson;
import com.rd.act.adapter.InvestRecordAdapter;
import com.rd.app.bean.r.RInvestRecordBean;
import com.rd.app.bean.s.SInvestRecordBean;
import com.rd.app.net.EasyRequest;
import com.rd.app.net.NetUtils;
import com.rd.qqw.gen.viewholder.Include_pull_listview;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class InvestRecordTab extends BasicFragment<Include_pull_listview> {
	private InvestRecordAdapter mAdapter;
	private List<RInvestRecordBean> mInvestList=new ArrayList<RInvestRecordBean>();
	private int id;

	/**
	 * The id argument is stored under "id" in the arguments, but onActivityCreated reads the id
	 * from the Intent instead.
	 */
	public static InvestRecordTab newInstance(int id) {
		InvestRecordTab fragment = new InvestRecordTab();
		Bundle args = new Bundle();
		args.putInt("id",id);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public void onActivityCreated(Bundle arg0) {
		super.onActivityCreated(arg0);
		id=getActivity().getIntent().getIntExtra("id", 0);
		// The adapter holds mInvestList, so the rows added in onData appear after
		// notifyDataSetChanged.
		mAdapter=new InvestRecordAdapter(getActivity(), mInvestList, 0);
		getViewHolder().pl_listview.setAdapter(mAdapter);
		callHttp();
	}

	private void callHttp() {
		//接口名称:invest/tenderList.html   
		//请求类
		SInvestRecordBean requestBean=new SInvestRecordBean();
		requestBean.setId(id);
		// Only the page is set and no page size is sent, unlike InvestRecordFrag.
		requestBean.setPage(1);
		NetUtils.send("invest/tenderList.html", requestBean, new EasyRequest(getActivity()){
			@Override
			protected void onData(JSONObject data) throws JSONException {
				Gson gson=new Gson();
				// A response without tender_list throws JSONException here and adds nothing.
				JSONArray array=data.getJSONArray("tender_list");
				List<RInvestRecordBean> list=new ArrayList<RInvestRecordBean>();
				for(int i=0;i<array.length();i++){
					RInvestRecordBean record=gson.fromJson(array.get(i).toString(), RInvestRecordBean.class);
					list.add(record);
				}
				// New rows are always appended.
				mInvestList.addAll(list);
				mAdapter.notifyDataSetChanged();
			}
		});
	}

}
