/*
 * Lists transferable bonds ten per page in a pull-to-refresh list, loading page 1 on start, page 1
 * again on pull-down and the next page on pull-up. Each reply's bond_list is parsed with Gson into
 * mData, which the adapter shares; a reply for page 1 replaces the list and later pages append to
 * it. The shared page counter is rolled back when a request fails. Tapping a row opens the bond's
 * detail when isLand is true, otherwise a hint leading to LoginAct.
 */
package com.rd.app.activity.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.google.gson.Gson;
import com.lidroid.xutils.exception.HttpException;
import com.rd.act.adapter.BondListAdapter;
import com.rd.app.activity.BondDetailAct;
import com.rd.app.activity.LoginAct;
import com.rd.app.bean.r.RBondBean;
import com.rd.app.bean.s.SInvestList;
import com.rd.app.custom.MyApplication;
import com.rd.app.net.EasyRequest;
import com.rd.app.net.NetUtils;
import com.rd.core.view.self.popup.GetDialog;
import com.rd.framework.activity.ActivityUtils;
import com.rd.qqw.R;
import com.rd.qqw.gen.viewholder.Include_pull_listview;

import java.util.ArrayList;
import java.util.List;

import library.PullToRefreshBase;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BondListTab extends BasicFragment<Include_pull_listview> {

	/**
	 * Backing list handed to the adapter; it is changed in place and then notifyDataSetChanged is
	 * called, so the adapter keeps rendering this same instance.
	 */
	private List<RBondBean> mData = new ArrayList<RBondBean>();
	private BondListAdapter mAdapter;
	private int page=1;
	private Dialog dialog;
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		initView();
		requestHttp(page);
		
	}

	/**
	 * httppage is what gets sent, while a failure rolls back the page field, not this parameter.
	 */
	private void requestHttp(final int httppage) {
		SInvestList requestBean = new SInvestList();
		requestBean.setPage(httppage);
		requestBean.setPagesize(10);
		NetUtils.send("bond/bondList.html", requestBean, new EasyRequest(getActivity(),getViewHolder().pl_listview) {

			@Override
			protected void onData(JSONObject data) throws JSONException {
				JSONArray array = data.getJSONArray("bond_list");
				Gson gson = new Gson();
				List<RBondBean> list = new ArrayList<RBondBean>();
				for(int i=0;i<array.length();i++){
					RBondBean bean = gson.fromJson(array.get(i).toString(), RBondBean.class);
					list.add(bean);
				}
				// Whether to clear is decided by the page echoed in the reply; if the reply has no
				// page, optInt returns 0, nothing is cleared and the items are appended.
				if(data.optInt("page")==1){
					mData.clear();
				}
				mData.addAll(list);
				mAdapter.notifyDataSetChanged();
			}

			@Override
			public void onFailure(HttpException error, String msg) {
				super.onFailure(error, msg);
				// page never drops below 1, so a failed pull-down leaves it at 1.
				if(page>1){
					page--;
				}
			}
		});
		
	}

	private void initView() {
		mAdapter = new BondListAdapter(getActivity(),mData);
		getViewHolder().pl_listview.setAdapter(mAdapter);
		getViewHolder().pl_listview.setMode(PullToRefreshBase.Mode.BOTH); 
		getViewHolder().pl_listview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
				page=1;
				requestHttp(page);
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				// The page number is incremented before the request and is rolled back if that
				// request fails.
				page++;
				requestHttp(page);
			}
		});
		getViewHolder().pl_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				if(MyApplication.getInstance().isLand){
					Intent intent = new Intent();
					// position runs one ahead of mData here, so position 1 maps to mData index 0.
					intent.putExtra("id", mData.get(position-1).getId());
					ActivityUtils.push(getActivity(), BondDetailAct.class,intent);
				}else{
					dialog = new GetDialog().getHintDialog(getActivity(), new View.OnClickListener() {
						
						@Override
						public void onClick(View v) {
							ActivityUtils.push(getActivity(), LoginAct.class);
							dialog.dismiss();
						}
					},getString(R.string.login_frist1), true);
					dialog.show();
				}
				
			}
		});
	}

}
