/*
 * Holds the user's transferable bonds in a pull-to-refresh list whose adapter shares
 * mTransferList. Nothing loads on start: the list fills either from another caller through
 * notifyDataSetChanged or from a pull, where pull-down requests page 1 and pull-up requests the
 * next page. Each reply carries bond_apr_h and bond_apr_l, which go to the adapter together with
 * the refreshed list.
 */
package com.rd.app.activity.fragment;

import android.os.Bundle;
import android.widget.ListView;

import com.google.gson.Gson;
import com.lidroid.xutils.exception.HttpException;
import com.rd.act.adapter.CanTransferAdapter;
import com.rd.app.bean.r.RMyTransferBean;
import com.rd.app.bean.s.SCanTransferBean;
import com.rd.app.net.EasyRequest;
import com.rd.app.net.NetUtils;
import com.rd.qqw.gen.viewholder.Include_pull_listview;

import java.util.ArrayList;
import java.util.List;

import library.PullToRefreshBase;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**可转让
 * 
 */
public class CanTransferTabContent extends BasicFragment<Include_pull_listview> {
	
	private CanTransferAdapter mAdapter;
	private List<RMyTransferBean> mTransferList = new ArrayList<RMyTransferBean>();
	/**
	 * Page of the last request, taken back by one when that request fails.
	 */
	private int page=1;
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		initView();
	}
	
	/**
	 * The parameter shadows the page field, which is why onFailure reaches the field through
	 * CanTransferTabContent.this.
	 */
	private void callHttp(final int page){
		SCanTransferBean sBean = new SCanTransferBean();
		sBean.setPage(page);
		NetUtils.send("bond/saleableBondList.html", sBean, new EasyRequest(getActivity(),getViewHolder().pl_listview) {

			@Override
			protected void onData(JSONObject data) throws JSONException {
				// getDouble and getInt throw JSONException when these keys are missing, and the
				// first throw comes before the clear, so such a reply leaves the list as it was.
				double bond_apr_h = data.getDouble("bond_apr_h");
				double bond_apr_l = data.getDouble("bond_apr_l");
				Gson gson = new Gson();
				JSONArray array = data.getJSONArray("saleable_bond_list");
				List<RMyTransferBean> list = new ArrayList<RMyTransferBean>();
				for(int i=0;i<array.length();i++){
					RMyTransferBean bean = gson.fromJson(array.get(i).toString(),RMyTransferBean.class);
					list.add(bean);
				}
				if(data.getInt("page")==1){
					mTransferList.clear();
				}
				mTransferList.addAll(list);
				mAdapter.notifyDataSetChanged(bond_apr_h,bond_apr_l);
			}

			@Override
			public void onFailure(HttpException error, String msg) {
				super.onFailure(error, msg);
				if(CanTransferTabContent.this.page>1){
					CanTransferTabContent.this.page--;
				}
			}
		});
	}

	private void initView() {
		mAdapter = new CanTransferAdapter(getActivity(),mTransferList);
		getViewHolder().pl_listview.setAdapter(mAdapter);
		getViewHolder().pl_listview.setMode(PullToRefreshBase.Mode.BOTH);
		getViewHolder().pl_listview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
			
			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
				page=1;
				callHttp(page);
			}
			
			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				// page is incremented before the request and is restored on failure.
				page++;
				callHttp(page);
			}
		});
	}
	
	/**
	 * Replaces the whole list with the caller's entries and passes the two rate bounds on to the
	 * adapter; page is left unchanged.
	 */
	public void notifyDataSetChanged(List<RMyTransferBean> list,double bond_apr_h,double bond_apr_l) {
		mTransferList.clear();
		mTransferList.addAll(list);
		mAdapter.notifyDataSetChanged(bond_apr_h,bond_apr_l);
	}
}
