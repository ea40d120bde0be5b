/*
 * Fetches the first page of account/repayPlan.html, ten rows per page, turns each element of the
 * invest_list array into a bean, and stores them in mData. After each response the header text
 * views are filled from the first stored row, and a fresh list adapter is attached over mData.
 */
package com.rd.app.activity.fragment;

import android.os.Bundle;

import com.google.gson.Gson;
import com.rd.act.adapter.BackMoneyListAdapter;
import com.rd.app.bean.r.RReturnContentBean;
import com.rd.app.bean.s.SInvestList;
import com.rd.app.net.EasyRequest;
import com.rd.app.net.NetUtils;
import com.rd.qqw.gen.viewholder.Frag_invest_details_return;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**回款计划
 */
public class InvestDetailsReturnContent extends BasicFragment<Frag_invest_details_return> {
	private BackMoneyListAdapter mAdapter;
	private List<RReturnContentBean> mData=new ArrayList<RReturnContentBean>();
	private int page=1;
	@Override
	public void onActivityCreated(Bundle arg0) {
		super.onActivityCreated(arg0);
		requestHttp(page);
	}

	private void requestHttp(int requestPage) {
		//请求类
		SInvestList requestBean=new SInvestList();
		requestBean.setPage(requestPage);
		requestBean.setPagesize(10);
		NetUtils.send("account/repayPlan.html", requestBean, new EasyRequest(getActivity()){
			@Override
			protected void onData(JSONObject data) throws JSONException {
				// getJSONArray throws JSONException when invest_list is absent, so a response
				// without it skips every step below.
				JSONArray array=data.getJSONArray("invest_list");
				Gson gson=new Gson();
				List<RReturnContentBean> list=new ArrayList<RReturnContentBean>();
				if(data.optInt("page")==1){
					mData.clear();
				}
				for(int i=0;i<array.length();i++){
					RReturnContentBean bean=gson.fromJson(array.get(i).toString(), RReturnContentBean.class);
					list.add(bean);
				}
				if(page==1){
					mData.clear();
				}
				mData.addAll(list);
				// With no rows, a default-constructed bean fills the header, so get(0) is never
				// called on an empty list.
				initView(mData.isEmpty() ? new RReturnContentBean() : mData.get(0));
				// mAdapter is the adapter that initView has just created, so it is non-null here.
				mAdapter.notifyDataSetChanged();
			}
		});

	}

	private void initView(RReturnContentBean bean) {
		// The header views are filled from the first instalment of the response.
		getViewHolder().return_money_tv.setText(String.valueOf(bean.getRmoney()));
		getViewHolder().return_time_tv.setText(bean.getTime_next());
		getViewHolder().total_period_tv.setText(bean.getNper());
		getViewHolder().already_return_tv.setText(bean.getBack_per());
		// The adapter is built around mData, which the response has filled.
		mAdapter = new BackMoneyListAdapter(getActivity(), mData);
		getViewHolder().return_money_lv.setAdapter(mAdapter);
	}
}
