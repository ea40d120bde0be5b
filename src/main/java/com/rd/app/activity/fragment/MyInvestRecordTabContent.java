/*
 * Shows the user's investment records in a pull-to-refresh list, loaded one page at a time from
 * API_MY_INVEST_RECORD. The page field holds the last page asked for: a pull-down sets it back to
 * 1, and a pull-up advances it. Each reply's invest_record_list entries are turned into beans with
 * Gson and either replace or extend mList, after which the adapter is told to redraw.
 */
package com.rd.app.activity.fragment;

import android.os.Bundle;
import android.widget.ListView;

import com.google.gson.Gson;
import com.rd.act.adapter.MyInvestRecordAdapter;
import com.rd.app.bean.r.RMyInvestRecordBean;
import com.rd.app.bean.s.SRecordBean;
import com.rd.app.net.EasyRequest;
import com.rd.app.net.NetUtils;
import com.rd.app.utils.AppUtils;
import com.rd.qqw.gen.viewholder.Include_pull_listview;

import java.util.ArrayList;
import java.util.List;

import library.PullToRefreshBase;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的投资记录
 */
public class MyInvestRecordTabContent extends BasicFragment<Include_pull_listview> {
    private List<RMyInvestRecordBean> mList = new ArrayList<RMyInvestRecordBean>();
    private MyInvestRecordAdapter mAdapter;
    private int page = 1;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mAdapter = new MyInvestRecordAdapter(getActivity(), mList, 0);
        getViewHolder().pl_listview.setAdapter(mAdapter);
        // BOTH turns on the pull-down and pull-up gestures handled below.
        getViewHolder().pl_listview.setMode(PullToRefreshBase.Mode.BOTH);
        getViewHolder().pl_listview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Sets the field to 1 and requests page 1, so a later pull-up continues from page
                // 2.
                callHttp(page = 1);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                callHttp(++page);
            }
        });
        callHttp(page);
    }

    /**
     * The final parameter, not the field, decides in onData whether to replace or append, so a
     * late reply is handled by the page it asked for.
     */
    private void callHttp(final int page) {
        SRecordBean sBean = new SRecordBean();
        sBean.setPage(page);
        NetUtils.send(AppUtils.API_MY_INVEST_RECORD, sBean, new EasyRequest(getActivity(), getViewHolder().pl_listview) {

            @Override
            protected void onData(JSONObject data) throws JSONException {
                JSONArray array = data.getJSONArray("invest_record_list");
                Gson gson = new Gson();
                // For example, page 1 clears earlier rows, while page 3 is added after pages 1 and
                // 2.
                if (page == 1) {
                    mList.clear();
                }
                for (int i = 0; i < array.length(); i++) {
                    mList.add(gson.fromJson(array.get(i).toString(), RMyInvestRecordBean.class));
                }
                mAdapter.notifyDataSetChanged();
            }
        });
    }
}
