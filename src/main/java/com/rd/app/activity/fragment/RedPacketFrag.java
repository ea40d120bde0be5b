/*
 * Lists the user's red envelopes page by page from invest/redEnvelopeList.html, and acts as a
 * picker when started with the extra from set to 1. In picker mode, envelopes whose ids appear in
 * the incoming ids extra are preselected and their amounts summed. The header's done button then
 * returns the chosen ids as a comma-separated string, plus that sum, to the caller. In any other
 * mode the header bar is hidden. setData merges each page into the list shared with the adapter
 * and replaces it on page 1.
 */
package com.rd.app.activity.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.google.gson.Gson;
import com.rd.act.adapter.RedpacketAdapter;
import com.rd.app.bean.r.RRedpacketBean;
import com.rd.app.bean.s.SDiscount;
import com.rd.app.net.EasyRequest;
import com.rd.app.net.NetUtils;
import com.rd.app.utils.AppTools;
import com.rd.framework.activity.ActivityUtils;
import com.rd.framework.log.Log;
import com.rd.qqw.R;
import com.rd.qqw.gen.viewholder.Frag_redpacket;

import java.util.ArrayList;
import java.util.List;

import library.PullToRefreshBase;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RedPacketFrag extends BasicFragment<Frag_redpacket>{
    /**
     * Shared with the adapter; setData clears it on page 1 and appends later pages.
     */
    private List<RRedpacketBean> redpacketList =  new ArrayList<RRedpacketBean>();
    private RedpacketAdapter adapter;
    private SDiscount record;
    /**
     * from is 1 in picker mode and is also passed to the adapter; page numbers start at 1.
     */
    private int from,page=1;
    private String selectIds;
    private double redMoney;
    /**
     * Sum of the amounts of envelopes preselected through selectIds; it is reset whenever page 1
     * loads.
     */
    private double sum = 0.00;
    private StringBuilder ids;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The first request is sent before bindEvent sets adapter, from and selectIds, and setData
        // reads adapter and selectIds when the reply arrives.
        initList();
        bindEvent();
    }

    private void bindEvent() {
        from = getActivity().getIntent().getIntExtra("from", 0);
        Log.i("RedPacketFrag", "from:"+from);
        selectIds = getActivity().getIntent().getStringExtra("ids");
        redMoney = getActivity().getIntent().getDoubleExtra("redMoney", 0);
        if(from == 1){
            setHeader(true, getString(R.string.choose_redpacket), "完成",
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Rebuilt on each tap from the choose flag of every loaded item.
                            ids = null;
                            for (RRedpacketBean bean : redpacketList) {
                                if(bean.getChoose() == 1){
                                    if (ids == null) {
                                        ids = new StringBuilder();
                                    }
                                    ids = ids.append(bean.getId()).append(",");
                                }
                            }
                            //首先获取选中ID串,如果为null,返回默认值
                            if (ids != null) {
                                // Removes the trailing comma, so chosen ids 3 and 7 give "3,7".
                                ids.deleteCharAt(ids.length() - 1);
                                Intent backData = new Intent();
                                //选中条目的钱数之和
                                backData.putExtra("sum", sum);
                                //选中红包的IDs
                                backData.putExtra("ids", ids.toString());
                                ActivityUtils.pop(getActivity(), backData);
                            } else {
                                // With nothing chosen, the caller receives an empty ids string
                                // together with the current sum.
                                Intent backData = new Intent();
                                backData.putExtra("ids", "");
                                backData.putExtra("sum", sum);
                                ActivityUtils.pop(getActivity(), backData);
                            }
                        }
                    });
        }else{
            viewHolder.include_rl_bar.setVisibility(View.GONE);
        }
        adapter = new RedpacketAdapter(getActivity(), redpacketList, from);
        viewHolder.redpacket_listview.setAdapter(adapter);
        viewHolder.redpacket_listview.setMode(PullToRefreshBase.Mode.BOTH);
        viewHolder.redpacket_listview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase refreshView) {
                page = 1;
                initList();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase refreshView) {
                // page is raised before the request, and setData uses it to tell the first page
                // from later ones.
                page++;
                initList();
            }
        });

    }

    public void initList() {
        //调用请求方法，返回数据
        record = new SDiscount();
        record.setPage(page);
        NetUtils.send("invest/redEnvelopeList.html", record, new EasyRequest(getActivity(),
                viewHolder.redpacket_listview) {

            @Override
            protected void onData(JSONObject data) throws JSONException {
                Gson gson = new Gson();
                // This local list shadows the field and holds only the current page; setData
                // merges it.
                List<RRedpacketBean> redpacketList = new ArrayList<RRedpacketBean>();
                JSONArray jArray = data.getJSONArray("red_envelope_list");
                for(int i=0; i<jArray.length(); i++){
                    RRedpacketBean nbean = gson.fromJson(jArray.getString(i),RRedpacketBean.class);
                    redpacketList.add(nbean);
                }
                 setData(redpacketList);
            }

        });
    }
    //设置数据 普通适配器
    private void setData(List<RRedpacketBean> list){
        // An empty page 1 clears the list and the sum. An empty later page only shows a toast and
        // leaves the list as it was.
        if(list.size() <=0){
            if(page == 1){
                redpacketList.clear();
                sum = 0;
                adapter.notifyDataSetChanged();
                AppTools.toast(getString(R.string.no_data));
            }else{
                AppTools.toast(getString(R.string.no_more_data));
            }
        } else{
            if(page == 1){
                redpacketList.clear();
                sum = 0;
            }
            if (this.selectIds != null) {
                for (RRedpacketBean bean : list) {
                    // Wrapping both sides in commas matches whole ids only: with selectIds "12,5",
                    // the string ",12,5," contains ",5," but not ",1,".
                    if(("," + this.selectIds + ",").indexOf("," + bean.getId() + ",") != -1){
                        bean.setChoose(1);
                        sum+= bean.getAmount();
                    }
                }
            }
            // Preselection runs before the page is added, so chosen flags are already set when the
            // adapter redraws.
            redpacketList.addAll(list);
            adapter.notifyDataSetChanged();
        }
    }


}
