/*
 * Shows the user's sold bonds in a pull-to-refresh list. Pages come from bond/soldBondList.html,
 * and each reply is parsed with Gson into rows that are added to the same list the adapter was
 * built with. The refresh listener, the network callback and the public replace method all work on
 * this list and the page counter. Requests start only from the listener that initView installs, so
 * the adapter exists before any reply arrives. notifyDataSetChanged may run before that and only
 * refreshes the adapter once it exists.
 */
package com.rd.app.activity.fragment;

import android.os.Bundle;
import android.widget.ListView;

import com.google.gson.Gson;
import com.rd.act.adapter.TransferedAdapter;
import com.rd.app.bean.r.RTransferedBean;
import com.rd.app.bean.s.SCanTransferBean;
import com.rd.app.net.EasyRequest;
import com.rd.app.net.NetUtils;
import com.rd.qqw.gen.viewholder.Frag_transfered;

import java.util.ArrayList;
import java.util.List;

import library.PullToRefreshBase;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**已转让
 * 
 */
public class TransferedTab extends BasicFragment<Frag_transfered> {

	private TransferedAdapter mAdapter;
	/**
	 * Never reassigned: every update clears it or adds to it in place, so the instance given to
	 * the adapter in initView stays the one being changed.
	 */
	private List<RTransferedBean> mTransferedList = new ArrayList<RTransferedBean>();
	/**
	 * The last page asked for. It is 1 after a pull-down or a full replacement, and it goes up by
	 * one before each pull-up request.
	 */
	private int page = 1;

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		initView();
	}

	/**
	 * The parameter hides the field, so the callback checks the page value from send time, not the
	 * field's value when the reply arrives. For example, a reply for page 3 still appends even if
	 * a pull-down has reset the field to 1 meanwhile.
	 */
	private void callHttp(final int page) {
		SCanTransferBean sBean = new SCanTransferBean();
		sBean.setPage(page);
		NetUtils.send("bond/soldBondList.html", sBean, new EasyRequest(getActivity(), getViewHolder().invest_listview) {

			@Override
			protected void onData(JSONObject data) throws JSONException {
				Gson gson = new Gson();
				JSONArray array = data.getJSONArray("sold_bond_list");
				// Page 1 replaces the rows and later pages append after them, so replies for pages
				// 1, 2, 3 in that order leave the rows in page order.
				if (page == 1) {
					mTransferedList.clear();
				}
				for (int i = 0; i < array.length(); i++) {
					mTransferedList.add(gson.fromJson(array.get(i).toString(), RTransferedBean.class));
				}
				mAdapter.notifyDataSetChanged();
			}
		});
	}

	private void initView() {
		mAdapter = new TransferedAdapter(getActivity(), mTransferedList);
		getViewHolder().invest_listview.setAdapter(mAdapter);
		// BOTH turns on pull-down, which fetches the first page again, and pull-up, which fetches
		// the next page.
		getViewHolder().invest_listview.setMode(PullToRefreshBase.Mode.BOTH);
		getViewHolder().invest_listview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
				page = 1;
				callHttp(page);
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				// The counter is advanced before the request is sent. One pull-up from the start
				// asks for page 2, and the counter stays advanced whatever the reply.
				page++;
				callHttp(page);
			}
		});
	}

	/**
	 * 由MyTransferRecordFrag整页替换列表，可能在视图建立之前调用
	 */
	public void notifyDataSetChanged(List<RTransferedBean> list) {
		// Resetting to 1 treats the supplied list as the first page, so the next pull-up asks for
		// page 2.
		page = 1;
		mTransferedList.clear();
		mTransferedList.addAll(list);
		if (mAdapter != null) {
			mAdapter.notifyDataSetChanged();
		}
	}
}
