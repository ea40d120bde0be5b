/*
 * Shows a pull-to-refresh list of flow products fetched ten at a time from invest/flowList.html,
 * and opens FlowDetailAct for a tapped row. The refresh listener and the request share the page
 * counter: pull-down sets it to 1, pull-up raises it, and a failed request lowers it again.
 * Replies are merged into mData, which the adapter reads directly, so notifyDataSetChanged after
 * each merge is what refreshes the rows.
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
import com.rd.act.adapter.ProductListAdapter;
import com.rd.app.activity.FlowDetailAct;
import com.rd.app.bean.r.RInvestBean;
import com.rd.app.bean.s.SInvestList;
import com.rd.app.net.EasyRequest;
import com.rd.app.net.NetUtils;
import com.rd.framework.activity.ActivityUtils;
import com.rd.qqw.gen.viewholder.Include_pull_listview;

import java.util.ArrayList;
import java.util.List;

import library.PullToRefreshBase;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ProductFlowListTabContent extends BasicFragment<Include_pull_listview> {
    /**
     * Built once in initView over mData itself, so changes to the list appear after
     * notifyDataSetChanged.
     */
    private ProductListAdapter mAdapter;
    private List<RInvestBean> mData = new ArrayList<RInvestBean>();
    /**
     * Last page requested. It starts at 1 and never drops below it, because the failure handler
     * lowers it only when it is above 1.
     */
    private int page = 1;
    private Dialog dialog;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initView must run first so that mAdapter exists before the first reply calls
        // notifyDataSetChanged.
        initView();
        requestHttp(page);
    }

    /**
     * The callback captures httppage, so each reply knows which page it answered, whatever the
     * counter holds by then.
     */
    private void requestHttp(final int httppage) {
        SInvestList requestBean = new SInvestList();
        requestBean.setPage(httppage);
        requestBean.setPagesize(10);
        NetUtils.send("invest/flowList.html", requestBean, new EasyRequest(getActivity(), getViewHolder().pl_listview) {
            @Override
            protected void onData(JSONObject data) throws JSONException {
                JSONArray array = data.getJSONArray("flow_list");
                Gson gson = new Gson();
                List<RInvestBean> list = new ArrayList<RInvestBean>();
                // Both the page echoed by the server and the page this request asked for clear the
                // list, so either one being 1 starts the list over.
                if (data.optInt("page") == 1) {
                    mData.clear();
                }
                for (int i = 0; i < array.length(); i++) {
                    // Each element is turned back into text and mapped by Gson onto RInvestBean.
                    RInvestBean bean = gson.fromJson(array.get(i).toString(), RInvestBean.class);
                    list.add(bean);
                }
                // The page this request asked for is checked, not the local counter, so a later
                // page's reply that lands after a pull-down does not clear the list.
                if (httppage == 1) {
                    mData.clear();
                }
                // New rows are appended after the existing ones, so pages appear in the order
                // their replies arrive.
                mData.addAll(list);
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(HttpException error, String msg) {
                super.onFailure(error, msg);
                // Rolling back lets a retry ask for the same page. For example, a failed page 3
                // leaves the counter at 2, so the next pull-up asks for 3 again; a failed page 1
                // leaves it at 1.
                if (page > 1) {
                    page--;
                }
            }

        });
    }

    private void initView() {
        mAdapter = new ProductListAdapter(getActivity(), mData);
        getViewHolder().pl_listview.setAdapter(mAdapter);
        // BOTH turns on pull-down and pull-up, which fire the two callbacks below.
        getViewHolder().pl_listview.setMode(PullToRefreshBase.Mode.BOTH);
        getViewHolder().pl_listview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                page = 1;
                requestHttp(page);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // The counter rises before the request and is rolled back if it fails.
                page = page + 1;
                requestHttp(page);
            }
        });
        getViewHolder().pl_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                Intent intent = new Intent();
                // Positions from the pull-to-refresh list run one ahead of mData, so arg2 - 1
                // picks the tapped bean.
                intent.putExtra("uuid", mData.get(arg2 - 1).getUuid());
                ActivityUtils.push(getActivity(), FlowDetailAct.class, intent);
            }
        });
    }
}
