/*
 * Shows a paged list of help questions fetched from "extra/noticeList.html" with nid "question".
 * The page field and the item list are shared between the pull-to-refresh listener and the request
 * callback: pulling down resets to page 1 and replaces the list, pulling up asks for the next page
 * and appends to it. Each list item carries its own click listener, which opens NoticeContentAct
 * with the item's id and the same nid.
 */
package com.rd.app.activity.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.google.gson.Gson;
import com.lidroid.xutils.exception.HttpException;
import com.rd.act.adapter.MoreAdapter;
import com.rd.app.activity.NoticeContentAct;
import com.rd.app.bean.VItemBean;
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

/**
 * 帮助Fragment
 */
public class HelpFrag extends BasicFragment<Frag_news>
{
    private BaseAdapter adapter;

    /**
     * Number of the most recently requested page, starting at 1; onFailure steps it back so a
     * failed pull-up is retried with the same number.
     */
    private int page = 1;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        setHeader(true, getString(R.string.more_help), null);
        // BOTH enables pull-down refresh and pull-up loading, which are routed to the two
        // callbacks below.
        getViewHolder().pl_nodivider_listview.setMode(PullToRefreshBase.Mode.BOTH);
        // list is a field initialized when the fragment is constructed, so it is already non-null
        // here even though it is declared further down.
        adapter = new MoreAdapter(list);
        getViewHolder().pl_nodivider_listview.setAdapter(adapter);

        getViewHolder().pl_nodivider_listview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>()
        {

            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView)
            {
                page = 1;
                httpNotice(page);

            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView)
            {
                // A pull-up asks for the next page, and its items are appended. A failed request
                // steps the counter back.
                page++;
                httpNotice(page);

            }
        });

        getViewHolder().pl_nodivider_listview.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {

            @Override
            public void onItemClick(AdapterView<?> arg0, View view, int position, long arg3)
            {
                // position is reduced by 1 because the pull-to-refresh list puts a header row at
                // position 0.
                list.get(position - 1).getClickListener().onClick(view);

            }
        });

        // The first load uses page 1, which clears the list when it succeeds.
        httpNotice(page);

    }

    /**
     * 列表数据
     */
    private List<VItemBean> list = new ArrayList<VItemBean>();

    /**
     * 请求
     */
    private void httpNotice(final int page)
    {

        // The page parameter is captured by the callback and decides whether to clear or append;
        // the field of the same name is only changed on failure.
        SNoticeListBean sNoticeListBean = new SNoticeListBean();
        sNoticeListBean.setNid("question");
        sNoticeListBean.setPage(page);
        NetUtils.send("extra/noticeList.html", sNoticeListBean, new EasyRequest(getActivity(),
                getViewHolder().pl_nodivider_listview)
        {

            @Override
            protected void onData(JSONObject data) throws JSONException
            {
                JSONArray jsonArray = data.getJSONArray("notice_list");
                // Page 1 replaces the list. For any later page, the current last item loses its
                // bottom flag before the new items are appended after it.
                if (page == 1)
                {
                    list.clear();
                }
                else if (!list.isEmpty())
                {
                    list.get(list.size() - 1).setBottom(false);
                }

                Gson gson = new Gson();
                for (int loop = 0, len = jsonArray.length(); loop < len; loop++)
                {
                    // Each array element is read back as a JSON string and parsed with Gson;
                    // rNewsBean is final so the item's click listener can read its id.
                    final RNewsBean rNewsBean = gson.fromJson(jsonArray.getString(loop), RNewsBean.class);
                    VItemBean vItemBean = new VItemBean(rNewsBean.getTitle());
                    vItemBean.setClickListener(new View.OnClickListener()
                    {

                        @Override
                        public void onClick(View v)
                        {
                            Intent intent = new Intent();
                            intent.putExtra("id", rNewsBean.getId());
                            intent.putExtra("nid", "question");
                            ActivityUtils.push(getActivity(), NoticeContentAct.class, intent);

                        }
                    });
                    list.add(vItemBean);
                }
                // Only the current last item is marked as bottom; the earlier last item lost its
                // flag above.
                if (!list.isEmpty())
                {
                    list.get(list.size() - 1).setBottom(true);
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(HttpException error, String msg)
            {
                super.onFailure(error, msg);
                // Example: if page 3 fails, the field drops to 2 and the next pull-up asks for
                // page 3 again; a failed page 1 leaves the field at 1.
                if (page > 1)
                {
                    HelpFrag.this.page--;
                }
            }
        });

    }

}
