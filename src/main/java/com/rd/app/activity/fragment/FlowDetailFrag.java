/*
 * Shows the detail page for one transferable product, identified by a uuid read from the host
 * activity's intent, and wires the buttons that act on it. onActivityCreated reads the uuid,
 * starts the flowDetail.html request and attaches the click listeners. The request's callback
 * fills detailBean and the header and text views. Each click handler returns early while
 * detailBean is still null, so taps made before the response arrives do nothing. The invest button
 * makes a second request for the user's usable balance, then opens the purchase screen with both
 * the product fields and that balance.
 */
package com.rd.app.activity.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.google.gson.Gson;
import com.rd.app.activity.FBuyAct;
import com.rd.app.activity.InvestRecordAct;
import com.rd.app.activity.KnowProjectAct;
import com.rd.app.bean.r.RFlowDetailBean;
import com.rd.app.bean.r.RToInvestBean;
import com.rd.app.bean.s.SFlowDetailBean;
import com.rd.app.bean.s.SProductDetailBean;
import com.rd.app.net.EasyRequest;
import com.rd.app.net.NetUtils;
import com.rd.app.utils.AppTools;
import com.rd.core.view.self.popup.GetDialog;
import com.rd.framework.activity.ActivityUtils;
import com.rd.qqw.R;
import com.rd.qqw.gen.viewholder.Product_detail;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @Description: 产品详情 流转
 */
public class FlowDetailFrag extends BasicFragment<Product_detail> {

    /**
     * Product identifier taken from the intent extra "uuid". It is 0 when the extra is absent and
     * is sent unchanged to the detail request.
     */
    private long uuid;
    /**
     * Set only in the detail response callback. It stays null until then, which is the condition
     * every click handler tests.
     */
    private RFlowDetailBean detailBean;

    /**
     * Kept so onDestroy can close the calculator dialog if it is still on screen. It is replaced
     * each time the calculator icon is tapped.
     */
    private Dialog calculateDialog;


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setHeader(true, "产品详情", null);
        Intent intent = getActivity().getIntent();
        // callHttp is asynchronous, so setListener runs before detailBean exists. The null guards
        // in the handlers cover that window.
        uuid = intent.getLongExtra("uuid", 0);
        callHttp();
        setListener();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // header_view.dismiss is called unconditionally. The dialog is only dismissed when one was
        // created and is still showing.
        getViewHolder().header_view.dismiss();
        if (calculateDialog != null && calculateDialog.isShowing()) {
            calculateDialog.dismiss();
        }
    }

    private void setListener() {
        getViewHolder().invest_btn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                if (detailBean == null) {
                    return;
                }
                SProductDetailBean sBean = new SProductDetailBean();
                sBean.setId(detailBean.getId());
                // Requests investment data for this product id. Only the usable balance is read
                // from the reply; the other extras come from the already loaded detailBean.
                NetUtils.send("invest/toInvest.html", sBean, new EasyRequest(getActivity()) {
                    @Override
                    protected void onData(JSONObject data) throws JSONException {
                        Gson gson = new Gson();
                        RToInvestBean bean = gson.fromJson(data.toString(), RToInvestBean.class);

                        // FBuyAct receives these extras under these exact keys and value types.
                        // The receiving screen has to read the same names.
                        Intent intent = new Intent();
                        intent.putExtra("uuid", detailBean.getUuid());// 投资标uuid
                        intent.putExtra("type", detailBean.getStyle());// 还款类型
                        intent.putExtra("apr", detailBean.getApr());// 利率
                        intent.putExtra("time", detailBean.getTime_limit());
                        intent.putExtra("is_day", detailBean.getIs_day());// 是按天还是按月
                        intent.putExtra("start_copies", detailBean.getStart_copies());// 起投份数
                        intent.putExtra("total_copies", detailBean.getTotal_copies());// 共有多少份
                        intent.putExtra("yes_copies", detailBean.getYes_copies());// 已投多少份
                        intent.putExtra("each_money", detailBean.getEach_money());// 单份金额
                        intent.putExtra("use_money", bean.getUse_money());// 可用余额

                        ActivityUtils.push(getActivity(), FBuyAct.class, intent);
                    }
                });
            }
        });
        getViewHolder().calculator_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (detailBean == null) {
                    return;
                }
                boolean is_day = false;

                // Maps the numeric is_day flag to a boolean. A value of 1 means the term counts
                // days; any other value means months.
                if (detailBean.getIs_day() == 1) {
                    is_day = true;
                } else {
                    is_day = false;
                }
                // A new dialog is built on each tap and overwrites the field. The calculator gets
                // the rate as a string, plus the term, the repayment style and the day flag.
                calculateDialog = new GetDialog().getCalculateDialog(getActivity(),
                        String.valueOf(detailBean.getApr()), detailBean.getTime_limit(), detailBean.getStyle(), is_day);

                calculateDialog.show();
            }

        });
        getViewHolder().invest_record_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (detailBean == null) {
                    return;
                }
                Intent intent = new Intent();
                intent.putExtra("id", detailBean.getId());// 投资标id
                // Here "from" is passed as the string "1", while KnowProjectAct gets the int 2.
                // Each receiver must read the matching type.
                intent.putExtra("from", "1");
                ActivityUtils.push(getActivity(), InvestRecordAct.class,
                        intent);

            }
        });

        getViewHolder().know_project_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (detailBean == null) {
                    return;
                }
                Intent intent = new Intent();
                intent.putExtra("uuid", detailBean.getUuid());// 投资标uuid
                intent.putExtra("content", detailBean.getRemark());
                intent.putExtra("from", 2);
                ActivityUtils.push(getActivity(), KnowProjectAct.class, intent);

            }
        });
    }

    private void callHttp() {
        SFlowDetailBean request = new SFlowDetailBean();
        request.setUuid(uuid);
        NetUtils.send("invest/flowDetail.html", request, new EasyRequest(getActivity()) {
            @Override
            protected void onData(JSONObject data) throws JSONException {
                Gson gson = new Gson();

                // The product fields sit under flow_detail in the response, and Gson maps them
                // onto RFlowDetailBean.
                JSONObject detail = data.optJSONObject("flow_detail");
                detailBean = gson.fromJson(detail.toString(), RFlowDetailBean.class);

                // A scale of exactly 100 means fully subscribed: the invest button is made
                // unclickable, greyed and relabelled. Any other value leaves the button as the
                // layout set it.
                if (detailBean.getScales() == 100) {
                    getViewHolder().invest_btn.setClickable(false);
                    getViewHolder().invest_btn.setBackgroundColor(getResources().getColor(R.color.unclicked_color));
                    getViewHolder().invest_btn.setText("已满标");

                }

                getViewHolder().header_view.setProductName(detailBean.getName());// 设置产品名称

                getViewHolder().header_view.setApr(String.valueOf(detailBean.getApr()));
                getViewHolder().header_view.setInvestDeadline(detailBean.getTime_limit());

                if (detailBean.getIs_day() == 1) {
                    getViewHolder().header_view.setTimeLimitUnit(getString(R.string.unit_day));
                } else {
                    getViewHolder().header_view.setTimeLimitUnit(getString(R.string.unit_month));
                }

                getViewHolder().header_view.setInvestMinLabel("每份金额");
                getViewHolder().header_view.setInvestMinMoney(String.valueOf(detailBean.getEach_money()));
                getViewHolder().header_view.setInvestMinUnit("元");
                // scales is narrowed to int for the progress bar.
                getViewHolder().header_view.setProgress((int) detailBean.getScales());
                // The account is divided by 10000 as a double, so 500000 is shown as "50.0".
                getViewHolder().header_view.setTotalAmount(String.valueOf(detailBean.getAccount() / 10000d));
                // The remaining amount is shown in copies, not money. For example, total_copies
                // 200 and yes_copies 150 show "50" followed by the 份 unit.
                getViewHolder().header_view.setRemainAmount(String.valueOf(detailBean.getTotal_copies() -
                        detailBean.getYes_copies()));
                getViewHolder().header_view.setRemainAmountUnit("份");

                // Repayment style codes 1, 2 and 3 get fixed labels. Any other code leaves
                // repay_way_tv with whatever text it already had.
                switch (detailBean.getStyle()) {
                    case 1:
                        getViewHolder().repay_way_tv.setText("按月分期还款");
                        break;
                    case 2:
                        getViewHolder().repay_way_tv.setText("一次性还款");
                        break;
                    case 3:
                        getViewHolder().repay_way_tv.setText("一次每月还息到期还本");
                        break;

                    default:
                        break;
                }

                // add_time is formatted by AppTools as a year-month-day date and prefixed with the
                // opening-time label.
                String time = AppTools.timestampTotime(detailBean.getAdd_time(), "yyyy-MM-dd");
                getViewHolder().invest_time_tv.setText("开标时间" + time);
            }
        });
    }
}
