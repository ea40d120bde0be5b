/*
 * Lists the bonds the user is selling in a pull-to-refresh view. Pages come from
 * bond/sellingBondList.html, and each reply is turned by Gson into rows that are added to the list
 * the adapter was built with. The listener, the network callback and the public replace method
 * share that list and the page counter. Replies can arrive only after initView has made the
 * adapter, because requests start only from the listener it installs. notifyDataSetChanged may be
 * called before that and then only fills the list.
 */
package com.rd.app.activity.fragment;

import android.os.Bundle;
import android.widget.ListView;

import com.google.gson.Gson;
import com.rd.act.adapter.TransferingAdapter;
import com.rd.app.bean.s.RTransferingBean;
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

/**转让中
 * 
 */
public class TransferingTabContent extends BasicFragment<Include_pull_listview> {

	private TransferingAdapter mAdapter;
	/**
	 * Only cleared, filled or appended in place and never reassigned, so the adapter created in
	 * initView keeps working on this same instance.
	 */
	private List<RTransferingBean> mTransferingList = new ArrayList<RTransferingBean>();
	/**
	 * Current page. Pull-down and notifyDataSetChanged set it to 1, and each pull-up adds one
	 * before sending.
	 */
	private int page = 1;

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		initView();
	}

	/**
	 * Because the parameter hides the field, the reply handler uses the page this request was sent
	 * with. A late page-2 reply still appends even after a pull-down reset the field to 1.
	 */
	private void callHttp(final int page) {
		SCanTransferBean sBean = new SCanTransferBean();
		sBean.setPage(page);
		NetUtils.send("bond/sellingBondList.html", sBean, new EasyRequest(getActivity(), getViewHolder().pl_listview) {

			@Override
			protected void onData(JSONObject data) throws JSONException {
				Gson gson = new Gson();
				JSONArray array = data.getJSONArray("selling_bond_list");
				// A page-1 reply first empties the rows, so a refresh never duplicates them. Any
				// other page adds its rows to the end.
				if (page == 1) {
					mTransferingList.clear();
				}
				for (int i = 0; i < array.length(); i++) {
					mTransferingList.add(gson.fromJson(array.get(i).toString(), RTransferingBean.class));
				}
				mAdapter.notifyDataSetChanged();
			}
		});
	}

	private void initView() {
		mAdapter = new TransferingAdapter(getActivity(), mTransferingList);
		getViewHolder().pl_listview.setAdapter(mAdapter);
		// BOTH lets the user pull down to reload page 1 and pull up to load the next page.
		getViewHolder().pl_listview.setMode(PullToRefreshBase.Mode.BOTH);
		getViewHolder().pl_listview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
				page = 1;
				callHttp(page);
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				// Advanced before sending, so the first pull-up from the start asks for page 2.
				// The counter stays advanced whatever the reply.
				page++;
				callHttp(page);
			}
		});
	}

	/**
	 * 由MyTransferRecordFrag整页替换列表，可能在视图建立之前调用
	 */
	public void notifyDataSetChanged(List<RTransferingBean> list) {
		// The supplied rows count as page 1, so the following pull-up asks for page 2.
		page = 1;
		mTransferingList.clear();
		mTransferingList.addAll(list);
		if (mAdapter != null) {
			mAdapter.notifyDataSetChanged();
		}
	}
}
