/*
 * Shows a pull-to-refresh list of tender records for the id in the Intent, ten per page, from
 * invest/tenderList.html when "from" is 0 and from bond/tenderList.html otherwise. The page field
 * drives paging: pulling down sets it to 1 and reloads, pulling up raises it and fetches the next
 * page, and a failed request lowers it again. Each response replaces mInvestList on page 1 or
 * appends to it on later pages. It then sets the list mode from page_total, so pull-up is offered
 * only while more pages remain.
 */
package com.rd.app.activity.fragment;

import android.os.Bundle;
import android.widget.ListView;

import com.google.gson.Gson;
import com.lidroid.xutils.exception.HttpException;
import com.rd.act.adapter.InvestRecordAdapter;
import com.rd.app.bean.r.RInvestRecordBean;
import com.rd.app.bean.s.SInvestRecordBean;
import com.rd.app.net.EasyRequest;
import com.rd.app.net.NetUtils;
import com.rd.qqw.R;
import com.rd.qqw.gen.viewholder.Frag_invest_record;

import java.util.ArrayList;
import java.util.List;

import library.PullToRefreshBase;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**投资记录
 */
public class InvestRecordFrag extends BasicFragment<Frag_invest_record> {
	private InvestRecordAdapter mAdapter;
	private List<RInvestRecordBean> mInvestList=new ArrayList<RInvestRecordBean>();
	private int page = 1;
	private int id;
	private Frag_invest_record this_cont;
	private int from;

	@Override
	public void onActivityCreated(Bundle arg0) {
		super.onActivityCreated(arg0);
		id=getActivity().getIntent().getIntExtra("id", 0);
		from=getActivity().getIntent().getIntExtra("from", 0);
		// initView runs before callHttp so that mAdapter exists when the response arrives and
		// calls notifyDataSetChanged.
		initView();
		callHttp();
		// this_cont is the view holder that the callbacks use to change the list mode.
		this_cont=getViewHolder();
	}

	private void callHttp() {
		//请求类
		SInvestRecordBean requestBean=new SInvestRecordBean();
		requestBean.setId(id);
		requestBean.setPage(page);
		requestBean.setPage_size(10);
		System.out.println("ssss");
		// The two branches differ only in the endpoint.
		if(from==0){
			NetUtils.send("invest/tenderList.html", requestBean, new EasyRequest(getActivity(),getViewHolder().invest_listview){
				@Override
				protected void onData(JSONObject data) throws JSONException {
					Gson gson=new Gson();
					int page_total=data.optInt("page_total");
					// With page 3 and page_total 3, only pull-down stays on, while page 2 of 3
					// allows both directions; a missing page_total reads as 0, which also turns
					// pull-up off.
					if(page>=page_total){
						this_cont.invest_listview.setMode(PullToRefreshBase.Mode.PULL_DOWN_TO_REFRESH);
					}else{
						this_cont.invest_listview.setMode(PullToRefreshBase.Mode.BOTH);
					}
					JSONArray array=data.getJSONArray("tender_list");
					List<RInvestRecordBean> list=new ArrayList<RInvestRecordBean>();
					for(int i=0;i<array.length();i++){
						RInvestRecordBean record=gson.fromJson(array.get(i).toString(), RInvestRecordBean.class);
						list.add(record);
					}
					// Page 1 replaces the rows, so a pull-down refresh does not duplicate them;
					// later pages append.
					if(page==1){
						mInvestList.clear();
					}
					mInvestList.addAll(list);
					mAdapter.notifyDataSetChanged();
				}

				@Override
				public void onFailure(HttpException error, String msg) {
					super.onFailure(error, msg);
					// Page 1 is never lowered, so a failed refresh keeps page at 1; after a failed
					// pull-up from 2 to 3, page returns to 2.
					if (page > 1) {
						page--;
					}
				}
			});
		}else{
			NetUtils.send("bond/tenderList.html", requestBean, new EasyRequest(getActivity(),getViewHolder().invest_listview){
				@Override
				protected void onData(JSONObject data) throws JSONException {
					Gson gson=new Gson();
					int page_total=data.optInt("page_total");
					if(page>=page_total){
						this_cont.invest_listview.setMode(PullToRefreshBase.Mode.PULL_DOWN_TO_REFRESH);
					}else{
						this_cont.invest_listview.setMode(PullToRefreshBase.Mode.BOTH);
					}
					JSONArray array=data.getJSONArray("tender_list");
					List<RInvestRecordBean> list=new ArrayList<RInvestRecordBean>();
					for(int i=0;i<array.length();i++){
						RInvestRecordBean record=gson.fromJson(array.get(i).toString(), RInvestRecordBean.class);
						list.add(record);
					}
					if(page==1){
						mInvestList.clear();
					}
					mInvestList.addAll(list);
					mAdapter.notifyDataSetChanged();
				}

				@Override
				public void onFailure(HttpException error, String msg) {
					super.onFailure(error, msg);
					if (page > 1) {
						page--;
					}
				}
			});
	  }
	}

	private void initView() {
		setHeader(true, getString(R.string.invest_record), null);
		mAdapter = new InvestRecordAdapter(getActivity(), mInvestList,from);
		getViewHolder().invest_listview.setAdapter(mAdapter);
		// Both directions start enabled; the first response narrows this according to page_total.
		getViewHolder().invest_listview.setMode(PullToRefreshBase.Mode.BOTH);
		getViewHolder().invest_listview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

			@Override
			public void onPullDownToRefresh(
					PullToRefreshBase<ListView> refreshView) {
				page = 1;
				callHttp();

			}

			@Override
			public void onPullUpToRefresh(
					PullToRefreshBase<ListView> refreshView) {
				// page is raised before the request is sent and lowered again if the request fails.
				page += 1;
				callHttp();
			}
		});
	}
}
