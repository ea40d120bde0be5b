/*
 * Shows one investment product and links it to the buy, calculator, record, project and security
 * screens. Each onResume reads id and uuid from the activity intent and calls callHttp. The reply
 * is parsed into detailBean, which sets every header value, every text and the invest button's
 * label and state. The click handlers are attached once and read detailBean at tap time, so the
 * calculator, project and buy paths wait for a reply, while the record path needs only the intent
 * id. The invest button checks the login flag, then asks account/securityInfo.html for real-name
 * status before opening BuyAct.
 */
package com.rd.app.activity.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;

import com.google.gson.Gson;
import com.rd.app.activity.AccountSafeAct;
import com.rd.app.activity.BuyAct;
import com.rd.app.activity.InvestRecordAct;
import com.rd.app.activity.KnowProjectAct;
import com.rd.app.activity.LoginAct;
import com.rd.app.activity.SecurityAct;
import com.rd.app.bean.r.RProductDetailBean;
import com.rd.app.bean.r.RRealNameBean;
import com.rd.app.bean.s.SProductDetailBean;
import com.rd.app.bean.s.STokenBean;
import com.rd.app.custom.MyApplication;
import com.rd.app.net.EasyRequest;
import com.rd.app.net.NetUtils;
import com.rd.app.net.QuickRequest;
import com.rd.app.utils.AppTools;
import com.rd.core.view.self.popup.GetDialog;
import com.rd.framework.activity.ActivityUtils;
import com.rd.qqw.R;
import com.rd.qqw.gen.viewholder.Product_detail;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 产品详情
 */
public class ProductDetailFrag extends BasicFragment<Product_detail>
{

    /**
     * Product id from the intent, or 0 when absent. It is sent with the detail request and passed
     * on to the record and project screens.
     */
    private int id;
    /**
     * Product uuid from the intent, or 0 when absent. It is used only for the detail request; the
     * screens opened from here take the uuid from detailBean.
     */
    private long uuid;
    /**
     * Last parsed detail reply. It is null until the first reply and is replaced on every reload.
     */
    private RProductDetailBean detailBean;
    /**
     * Shared by the login prompt and the real-name prompt; the button of whichever prompt was
     * built last dismisses it.
     */
    private Dialog dialog;
    /**
     * Repayment calculator dialog. It is rebuilt on every calculator tap and is null until the
     * first one.
     */
    private Dialog calculateDialog;

    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);
        setHeader(true, "产品详情", null);
        // Listeners are attached only once, but they read the fields when tapped, so they always
        // see the detailBean stored by the latest reply.
        setListener();
    }

    @Override
    public void onResume()
    {
        super.onResume();
        Intent intent = getActivity().getIntent();
        if (intent != null)
        {
            // The extras are read on every resume rather than once, so the detail is fetched again
            // each time the screen returns to the front, for example after the buy screen. The
            // progress and button then follow the newest reply.
            id = intent.getIntExtra("id", 0);
            uuid = intent.getLongExtra("uuid", 0);
            callHttp();
        }
    }

    /**
     * current activity destory
     */
    @Override
    public void onDestroy()
    {
        super.onDestroy();
        // The calculator dialog is closed only if it exists and is showing, because the field
        // stays null until the calculator is opened.
        getViewHolder().header_view.dismiss();
        if (calculateDialog != null && calculateDialog.isShowing())
        {
            calculateDialog.dismiss();
        }
    }

    private void setListener()
    {
        //立即投资
        getViewHolder().invest_btn.setOnClickListener(new View.OnClickListener()
        {

            @Override
            public void onClick(View arg0)
            {
                // When isLand is true the real-name check runs; otherwise a hint dialog offers the
                // login screen.
                if (MyApplication.getInstance().isLand)
                {
                    // The button is made unclickable before the request and is handed to
                    // QuickRequest, so repeated taps do not send more checks while this one is
                    // pending.
                    getViewHolder().invest_btn.setClickable(false);
                    // The body is a bare STokenBean, so no product data goes with this check.
                    STokenBean bean = new STokenBean();
                    NetUtils.send("account/securityInfo.html", bean, RRealNameBean.class, new QuickRequest<RRealNameBean>(getActivity(), getViewHolder().invest_btn)
                    {

                        @Override
                        protected void onDataBean(RRealNameBean data)
                        {
                            // Any status other than 1 shows the prompt whose button opens
                            // AccountSafeAct. With status 1 but no detail loaded yet, the tap goes
                            // no further.
                            if (data.getRealname_status() != 1)
                            {
                                // The dialog is kept in a field so its own button can dismiss it.
                                ProductDetailFrag.this.dialog = dia.getHintDialog(ProductDetailFrag.this.getActivity(), new View.OnClickListener()
                                {

                                    @Override
                                    public void onClick(View v)
                                    {
                                        ActivityUtils.push(ProductDetailFrag.this.getActivity(), AccountSafeAct.class);
                                        ProductDetailFrag.this.dialog.dismiss();
                                    }
                                }, getString(R.string.account_safe_tv_realname_frist), true);
                                ProductDetailFrag.this.dialog.show();
                            }
                            else if (detailBean != null)
                            {
                                // Only a verified real-name user (status 1) reaches the buy
                                // screen once the detail has loaded; the extras are read from the
                                // loaded detail, not from the ids passed into this screen.
                                Intent intent = new Intent();
                                intent.putExtra("id", detailBean.getId());
                                intent.putExtra("uuid", detailBean.getUuid());
                                intent.putExtra("type", detailBean.getStyle());
                                intent.putExtra("apr", detailBean.getApr());
                                intent.putExtra("time", detailBean.getTime_limit());
                                intent.putExtra("is_day", detailBean.getIs_day());
                                ActivityUtils.push(ProductDetailFrag.this.getActivity(), BuyAct.class, intent);
                            }
                        }

                    });
                }
                else
                {
                    // A new GetDialog builds the login prompt; its button opens LoginAct and then
                    // closes the prompt.
                    dialog = new GetDialog().getHintDialog(getActivity(), new View.OnClickListener()
                    {

                        @Override
                        public void onClick(View v)
                        {
                            ActivityUtils.push(getActivity(), LoginAct.class);
                            dialog.dismiss();
                        }
                    }, getString(R.string.login_frist1), true);
                    dialog.show();
                }
            }
        });
        //打开计算器
        getViewHolder().calculator_iv.setOnClickListener(new View.OnClickListener()
        {

            @Override
            public void onClick(View v)
            {
                // detailBean is filled only by the detail response, so a tap before it arrives
                // does nothing.
                if (detailBean == null)
                {
                    return;
                }
                // An is_day of 1 marks the term as days; any other value is treated as months, the
                // same rule callHttp uses for the unit label.
                boolean is_day = detailBean.getIs_day() == 1 ? true : false;
                // Rate, term and repayment style come straight from the loaded detail, and each
                // tap replaces the field with a new dialog.
                calculateDialog = new GetDialog().getCalculateDialog(getActivity(), detailBean.getApr(), detailBean.getTime_limit(), detailBean.getStyle(), is_day);
                calculateDialog.show();
            }
        });
        //投资记录
        getViewHolder().invest_record_item.setOnClickListener(new View.OnClickListener()
        {

            @Override
            public void onClick(View v)
            {
                // Only the intent id is sent, so this screen opens even before any detail has
                // arrived.
                Intent intent = new Intent();
                intent.putExtra("id", id);
                ActivityUtils.push(getActivity(), InvestRecordAct.class, intent);
            }
        });
        //了解项目
        getViewHolder().know_project_item.setOnClickListener(new View.OnClickListener()
        {

            @Override
            public void onClick(View v)
            {
                // The uuid and content come from detailBean, so taps before the first reply are
                // ignored.
                if (detailBean == null)
                {
                    return;
                }
                Intent intent = new Intent();
                intent.putExtra("id", id);
                intent.putExtra("uuid", detailBean.getUuid());
                intent.putExtra("content", detailBean.getContent());
                ActivityUtils.push(getActivity(), KnowProjectAct.class, intent);
            }
        });
        //投资安全
        getViewHolder().invest_safe_item.setOnClickListener(new View.OnClickListener()
        {

            @Override
            public void onClick(View v)
            {
                ActivityUtils.push(getActivity(), SecurityAct.class);
            }
        });
    }

    //网络请求
    private void callHttp()
    {
        // The request carries the id and uuid read in onResume; without extras both are 0.
        SProductDetailBean pBean = new SProductDetailBean();
        pBean.setId(id);
        pBean.setUuid(uuid);
        NetUtils.send("invest/detail.html", pBean, new EasyRequest(getActivity())
        {

            @Override
            protected void onData(JSONObject data) throws JSONException
            {
                Gson gson = new Gson();
                // The whole JSON object is turned back into text and mapped by Gson onto
                // RProductDetailBean, replacing the previous detail before any view is updated.
                detailBean = gson.fromJson(data.toString(), RProductDetailBean.class);
                //为header设置值 start
                getViewHolder().header_view.setProductName(detailBean.getName());
                // Category 1 takes precedence over the directional flag. The badge is placed in
                // the right-hand slot of the name text.
                if (detailBean.getCategory() == 1)//新手专享
                {
                    Drawable drawable = getResources().getDrawable(R.drawable.list_type_new);
                    getViewHolder().header_view.getProductNameTv().setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
                }
                else if (detailBean.getIs_directional().equals("1"))//定向标
                {
                    // This branch runs when is_directional equals the string "1". Calling equals
                    // on it needs the value to be non-null whenever category is not 1.
                    Drawable drawable = getResources().getDrawable(R.drawable.list_type_order);
                    getViewHolder().header_view.getProductNameTv().setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
                }
                else//普通标
                {
                    // All four drawables are cleared because the same header is reused on each
                    // reload, and a badge from an earlier reply would otherwise stay.
                    getViewHolder().header_view.getProductNameTv().setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                }
                getViewHolder().header_view.setApr(detailBean.getApr());
                getViewHolder().header_view.setInvestDeadline(detailBean.getTime_limit());
                //期限单位日/月
                if (detailBean.getIs_day() == 1)
                {
                    getViewHolder().header_view.setTimeLimitUnit(getString(R.string.unit_day));
                }
                else
                {
                    getViewHolder().header_view.setTimeLimitUnit(getString(R.string.unit_month));
                }

                getViewHolder().header_view.setInvestMinMoney(String.valueOf(detailBean.getLowest_account()));
                // The progress bar takes an int, so any fraction in scales is dropped; a value of
                // 99.8 would show as 99.
                getViewHolder().header_view.setProgress((int) detailBean.getScales());
                // Totals are shown in units of ten thousand by dividing by 10000d and joining the
                // double to a string. For example, an account of 500000 shows as "50.0" and 12345
                // shows as "1.2345".
                getViewHolder().header_view.setTotalAmount("" + detailBean.getAccount() / 10000d);
                getViewHolder().header_view.setRemainAmount("" + detailBean.getAccount_wait() / 10000d);
                //end

                //还款方式
                String repay_way_str = "";
                // Styles 1 to 5 map to fixed repayment texts; any other value leaves the text
                // empty.
                switch (detailBean.getStyle())
                {
                    case 1:
                        repay_way_str = "按月分期还款";
                        break;
                    case 2:
                        repay_way_str = "一次性还款";
                        break;
                    case 3:
                        repay_way_str = "每月还息到期还本";
                        break;
                    case 4:
                        repay_way_str = "提前付息到期还本";
                        break;
                    case 5:
                        repay_way_str = "每月提前还息到期还本";
                        break;
                }
                getViewHolder().repay_way_tv.setText(repay_way_str);
                //投资日期
                String startDate = AppTools.timestampTotime(detailBean.getAdd_time() * 1000L, "yyyy-MM-dd");
                getViewHolder().invest_time_tv.setText(getString(R.string.invest_date, startDate));
                //投资区间
                if (detailBean.getMost_account() == 0)
                {
                    // A most_account of 0 means no upper limit is set, so the range is formatted
                    // with lowest_account and the product total cast to int, dropping any
                    // fraction.
                    getViewHolder().invest_amount_between_tv.setText(String.format(getString(R.string.invest_between), detailBean.getLowest_account(), (int) detailBean.getAccount()));
                }
                else
                {
                    getViewHolder().invest_amount_between_tv.setText(String.format(getString(R.string.invest_between), detailBean.getLowest_account(), detailBean.getMost_account()));
                }
                //是否有加息奖励
                if (detailBean.getPart_account() == 0)
                {
                    // A part_account of 0 hides the bonus line. Any other value shows the award
                    // label followed by the value and a percent sign.
                    getViewHolder().invest_award_tv.setVisibility(View.GONE);
                }
                else
                {
                    getViewHolder().invest_award_tv.setText(getString(R.string.invest_award) + detailBean.getPart_account() + "%");
                    getViewHolder().invest_award_tv.setVisibility(View.VISIBLE);
                }
                //投资次数
                if (detailBean.getTender_times() == 0)
                {
                    // With no tenders the count is blanked instead of showing 0, which also clears
                    // a count left by an earlier reply.
                    getViewHolder().invest_number.setText("");
                }
                else
                {
                    getViewHolder().invest_number.setText(detailBean.getTender_times() + getString(R.string.unit_brushstroke));
                }
                //设置按钮的事件，名称是否可以点击 start
                if (detailBean.getCategory() == 1 && detailBean.getCan_tender() == 0)//新手专享标,且不可投
                {
                    // A newcomer-only product the user cannot tender for is disabled whatever its
                    // status, because the status chain below is skipped.
                    getViewHolder().invest_btn.setClickable(false);
                    getViewHolder().invest_btn.setBackgroundColor(getResources().getColor(R.color.unclicked_color));
                    getViewHolder().invest_btn.setText("仅限新手");
                }
                else
                {
                    // Status 0, and status 1 with progress other than exactly 100, change only the
                    // text and leave clickability and background as they were. Every other branch
                    // disables the button and greys it.
                    int status = detailBean.getStatus();
                    if (status == 0)//等待初审
                    {
                        getViewHolder().invest_btn.setText("等待初审");
                    }
                    else if (status == 1 && detailBean.getScales() != 100)//初审通过，进度小于100%
                    {
                        getViewHolder().invest_btn.setText("立即投资");
                    }
                    else if (status == 1 && detailBean.getScales() == 100)//初审通过，且进度等于100%
                    {
                        // Status 1 at exactly 100 progress means the product is fully subscribed
                        // and is waiting for review, so it cannot be bought.
                        getViewHolder().invest_btn.setClickable(false);
                        getViewHolder().invest_btn.setBackgroundColor(getResources().getColor(R.color.unclicked_color));
                        getViewHolder().invest_btn.setText("满标待审");
                    }
                    else if (status == 2)//未通过
                    {
                        getViewHolder().invest_btn.setClickable(false);
                        getViewHolder().invest_btn.setBackgroundColor(getResources().getColor(R.color.unclicked_color));
                        getViewHolder().invest_btn.setText("初审未通过");
                    }
                    else if (status == 4 || status == 49)//复审未通过
                    {
                        // Statuses 4 and 49 share one label, as do 5 and 59 below.
                        getViewHolder().invest_btn.setClickable(false);
                        getViewHolder().invest_btn.setBackgroundColor(getResources().getColor(R.color.unclicked_color));
                        getViewHolder().invest_btn.setText("复审未通过");
                    }
                    else if(status == -2)//撤回处理中
                    {
                        getViewHolder().invest_btn.setClickable(false);
                        getViewHolder().invest_btn.setBackgroundColor(getResources().getColor(R.color.unclicked_color));
                        getViewHolder().invest_btn.setText("撤回处理中");
                    }
                    else if (status == 5 || status == 59)//管理员撤回
                    {
                        getViewHolder().invest_btn.setClickable(false);
                        getViewHolder().invest_btn.setBackgroundColor(getResources().getColor(R.color.unclicked_color));
                        getViewHolder().invest_btn.setText("管理员撤回");
                    }
                    else if(status == 6 )//还款中
                    {
                        getViewHolder().invest_btn.setClickable(false);
                        getViewHolder().invest_btn.setBackgroundColor(getResources().getColor(R.color.unclicked_color));
                        getViewHolder().invest_btn.setText("还款中");
                    }
                    else if(status == 7)//部分还款
                    {
                        getViewHolder().invest_btn.setClickable(false);
                        getViewHolder().invest_btn.setBackgroundColor(getResources().getColor(R.color.unclicked_color));
                        getViewHolder().invest_btn.setText("部分还款");
                    }
                    else if(status == 8)//还款成功
                    {
                        getViewHolder().invest_btn.setClickable(false);
                        getViewHolder().invest_btn.setBackgroundColor(getResources().getColor(R.color.unclicked_color));
                        getViewHolder().invest_btn.setText("还款成功");
                    }
                    else//已撤回
                    {
                        // Any status not matched above, such as 3 or a negative value other than
                        // -2, ends here and is shown as withdrawn.
                        getViewHolder().invest_btn.setClickable(false);
                        getViewHolder().invest_btn.setBackgroundColor(getResources().getColor(R.color.unclicked_color));
                        getViewHolder().invest_btn.setText("已撤回");
                    }
                }
            }
        });
    }

}
