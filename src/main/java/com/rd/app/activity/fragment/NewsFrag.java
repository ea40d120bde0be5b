/*
 * Shows a pull-to-refresh list of notices that pages in both directions: pulling down reloads page
 * 1 and pulling up asks for the next page. httpNews fills the shared list, clearing it only for
 * page 1, then refreshes the adapter. Tapping a row opens NoticeContentAct with that row's id and
 * an nid of "notice".
 */
package com.rd.app.activity.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.google.gson.Gson;
import com.rd.act.adapter.NewsAdapter;
import com.rd.app.activity.NoticeContentAct;
import com.rd.app.bean.r.RNewsBean;
import com.rd.app.bean.s.SNoticeListBean;
import com.rd.app.net.EasyRequest;
import com.rd.app.net.NetUtils;
import com.rd.framework.activity.ActivityUtils;
import com.rd.qqw.R;
import com.rd.qqw.gen.viewholder.Frag_news;

import java.util.ArrayList;
import java.util.List;

import library.PullToRefreshBase;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NewsFrag extends BasicFragment<Frag_news> {

	private List<RNewsBean> list = new ArrayList<RNewsBean>();
	private BaseAdapter adapter;
	/**
	 * Last page requested; reset to 1 on pull-down and incremented before each pull-up request.
	 */
	private int page = 1;

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		setHeader(true, getString(R.string.more_news), null);
		getViewHolder().pl_nodivider_listview.setMode(PullToRefreshBase.Mode.BOTH);

		adapter = new NewsAdapter(list);
		getViewHolder().pl_nodivider_listview.setAdapter(adapter);
		getViewHolder().pl_nodivider_listview
				.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

					@Override
					public void onPullDownToRefresh(
							PullToRefreshBase<ListView> refreshView) {
						page = 1;
						httpNews(page);
					}

					@Override
					public void onPullUpToRefresh(
							PullToRefreshBase<ListView> refreshView) {
						page++;
						httpNews(page);
					}
				});
		getViewHolder().pl_nodivider_listview
				.setOnItemClickListener(new AdapterView.OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						Intent intent = new Intent();
						// Row positions run one ahead of list indices here, so position 1 opens
						// the first bean.
						intent.putExtra("id", list.get(position - 1).getId());
						intent.putExtra("nid",
								"notice");
						ActivityUtils.push(getActivity(),
								NoticeContentAct.class, intent);
					}
				});
		httpNews(page);
	}

	// 获取公告信息列表
	private void httpNews(final int page) {
		SNoticeListBean bean = new SNoticeListBean();
		bean.setNid("xmgg");
		bean.setPage(page);
		NetUtils.send("extra/noticeList.html", bean,
				new EasyRequest(getActivity(),
						getViewHolder().pl_nodivider_listview) {

					@Override
					protected void onData(JSONObject data) throws JSONException {
						JSONArray array = data.getJSONArray("notice_list");
						// This page is the parameter captured when the request was sent, not the
						// field, so a page-1 response always clears the list. Responses for other
						// pages append after the existing rows.
						if (page == 1)
							list.clear();

						Gson gson = new Gson();
						for (int i = 0; i < array.length(); i++) {
							list.add(gson.fromJson(array.getString(i),
									RNewsBean.class));
						}
						adapter.notifyDataSetChanged();

					}
				});

	}

}
