/*
 * Lists cash log entries from account/cashLogList.html in a pull-to-refresh list. The page field
 * drives every request: refresh sets it to 1 and loadMore adds one before calling callHttp, and a
 * failed request takes one back off. Nothing loads until a pull or an outside call to callHttp,
 * which sends whatever page is current.
 */
package com.rd.app.activity.fragment;

import android.os.Bundle;
import android.widget.ListView;

import com.google.gson.Gson;
import com.lidroid.xutils.exception.HttpException;
import com.rd.act.adapter.CashRecordAdapter;
import com.rd.app.bean.r.RCashRecordBean;
import com.rd.app.bean.s.SRecordBean;
import com.rd.app.net.EasyRequest;
import com.rd.app.net.NetUtils;
import com.rd.qqw.gen.viewholder.Include_pull_listview;

import java.util.ArrayList;
import java.util.List;

import library.PullToRefreshBase;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CashRecordTabContent extends BasicFragment<Include_pull_listview> {

	private CashRecordAdapter mAdapter;
	private List<RCashRecordBean> mCashList = new ArrayList<RCashRecordBean>();
	private int page = 1;

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		initView();
	}

	/**
	 * Public and without a parameter, so an outside call fetches the page held in the field; with
	 * page still at its initial 1, this reloads the first page and replaces the list.
	 */
	public void callHttp() {
		SRecordBean sBean = new SRecordBean();
		sBean.setPage(page);
		NetUtils.send("account/cashLogList.html", sBean, new EasyRequest(getActivity(), getViewHolder().pl_listview) {

			@Override
			protected void onData(JSONObject data) throws JSONException {
				JSONArray array = data.getJSONArray("cash_log_list");
				Gson gson = new Gson();
				List<RCashRecordBean> list = new ArrayList<RCashRecordBean>();
				for (int i = 0; i < array.length(); i++) {
					RCashRecordBean bean = gson.fromJson(array.get(i).toString(), RCashRecordBean.class);
					list.add(bean);
				}
				// This checks the page the request carried, so an older load-more reply that comes
				// after a refresh does not clear the list.
				if (sBean.getPage() == 1) {
					mCashList.clear();
				}
				mCashList.addAll(list);
				mAdapter.notifyDataSetChanged();
			}

			@Override
			public void onFailure(HttpException error, String msg) {
				super.onFailure(error, msg);
				// Keeps page at least 1; after a failed load-more from page 2 it returns to 1, so
				// the next pull-up asks for page 2 again.
				if (page > 1) {
					page--;
				}
			}
		});
	}

	private void initView() {
		mAdapter = new CashRecordAdapter(getActivity(), mCashList);
		getViewHolder().pl_listview.setAdapter(mAdapter);
		getViewHolder().pl_listview.setMode(PullToRefreshBase.Mode.BOTH);
		getViewHolder().pl_listview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
				refresh();
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				loadMore();
			}
		});
	}

	private void refresh() {
		page = 1;
		callHttp();
	}

	private void loadMore() {
		page++;
		callHttp();
	}
}
