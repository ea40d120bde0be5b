/*
 * Shows the user's recharge history as a paged list with pull-down refresh and pull-up loading.
 * Each page's records from account/rechargeLogList.html are parsed into RRechargeRecord objects.
 * Page 1 replaces the shared list and later pages are appended, after which the adapter is
 * notified.
 */
package com.rd.app.activity.fragment;

import android.os.Bundle;
import android.widget.ListView;

import com.google.gson.Gson;
import com.rd.act.adapter.RechargeRecordAdapter;
import com.rd.app.bean.r.RRechargeRecord;
import com.rd.app.bean.s.SRecordBean;
import com.rd.app.net.EasyRequest;
import com.rd.app.net.NetUtils;
import com.rd.qqw.gen.viewholder.Include_pull_listview;

import java.util.ArrayList;
import java.util.List;

import library.PullToRefreshBase;
import library.PullToRefreshListView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 充值记录
 */
public class RechargeTabContent extends BasicFragment<Include_pull_listview> {
    /**
     * The same list instance is handed to the adapter, so changing it and notifying redraws the
     * rows.
     */
    private List<RRechargeRecord> mRechargeList = new ArrayList<RRechargeRecord>();
    private RechargeRecordAdapter mAdapter;
    /**
     * Page numbers start at 1; pull-down resets the value to 1 and pull-up increments it before
     * requesting.
     */
    private int page = 1;
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // initView has to run first because onData uses mAdapter.
        initView();
        callHttp(page);
    }
    /**
     * 网络请求
     *
     * @param page 当前页
     */
    private void callHttp(final int page) {

        SRecordBean sBean = new SRecordBean();
        sBean.setPage(page);

        PullToRefreshListView ptr = getViewHolder().pl_listview;
        NetUtils.send("account/rechargeLogList.html", sBean, new EasyRequest(getActivity(), ptr) {

            @Override
            protected void onData(JSONObject data) throws JSONException {
                JSONArray array = data.getJSONArray("recharge_log_list");
                Gson gson = new Gson();
                List<RRechargeRecord> list = new ArrayList<RRechargeRecord>();
                for (int i = 0; i < array.length(); i++) {
                    RRechargeRecord bean = gson.fromJson(array.get(i).toString(), RRechargeRecord.class);
                    list.add(bean);
                }

                // The parameter shadows the field, so this check uses the page the request was
                // sent for.
                if (page == 1) {
                    mRechargeList.clear();
                }
                mRechargeList.addAll(list);
                mAdapter.notifyDataSetChanged();
            }

        });
    }

    /**
     * 下拉刷新
     */
    private void refresh() {
        page = 1;
        callHttp(page);
    }

    /**
     * 加载更多
     */
    private void loadMore() {
        page++;
        callHttp(page);
    }

    private void initView() {
        mAdapter = new RechargeRecordAdapter(getActivity(), mRechargeList);
        getViewHolder().pl_listview.setAdapter(mAdapter);
        // BOTH turns on both gestures: pull-down to refresh and pull-up to load more.
        getViewHolder().pl_listview.setMode(PullToRefreshBase.Mode.BOTH);
        getViewHolder().pl_listview
                .setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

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
}
