/*
 * Lets the user buy copies of a flow product named by the launching intent's extras, then pay for
 * them from the account balance. Creation reads the extras, requests the product's copy counts and
 * the user's balance, attaches a text watcher to the copies field, and wires the buttons. The
 * loaded bean and the payActual total are shared state: the watcher writes payActual and the
 * commit button reads it. The watcher recomputes the total and the expected earning on every edit
 * and caps the count at the remaining copies. Committing checks the count, then either offers a
 * recharge when the balance is short or asks for the pay password and submits the order.
 */
package com.rd.app.activity.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Base64;
import android.view.View;

import com.google.gson.Gson;
import com.rd.app.activity.InvestSucceedAct;
import com.rd.app.activity.RechargeAct;
import com.rd.app.bean.r.RToFlowInvestBean;
import com.rd.app.bean.s.SDoFlowInvestBean;
import com.rd.app.bean.s.SFlowDetailBean;
import com.rd.app.net.EasyRequest;
import com.rd.app.net.NetUtils;
import com.rd.app.utils.AppTools;
import com.rd.core.view.self.popup.AppDialog;
import com.rd.core.view.self.popup.PayDialog;
import com.rd.framework.activity.ActivityUtils;
import com.rd.qqw.R;
import com.rd.qqw.gen.viewholder.Do_flow_invest;

import org.json.JSONException;
import org.json.JSONObject;

public class FBuyFrag extends BasicFragment<Do_flow_invest> {
    private PayDialog payDialog;
    private String inputCopies;
    private String pay_psw;
    /**
     * Total cost of the current count, each_money times copies; set only by the text watcher once
     * bean has loaded, and read when committing and after a successful order.
     */
    private double payActual;
    private double apr;
    private String time;
    private int type;
    private int is_day;
    private long uuid;
    /**
     * Reply of the toFlowInvest request; null until it arrives, and while it is null neither the
     * watcher nor the commit button acts on the count.
     */
    private RToFlowInvestBean bean;
    private AppDialog dialog;
    private static final int DECIMAL_DIGITS = 2;

    @Override
    public void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        // Missing extras fall back to 0 (time to null), so a launcher that omits uuid makes both
        // requests send 0.
        Intent data = getActivity().getIntent();
        uuid = data.getLongExtra("uuid", 0);
        type = data.getIntExtra("type", 0);
        apr = data.getDoubleExtra("apr", 0.00);
        time = data.getStringExtra("time");
        is_day = data.getIntExtra("is_day", 0);
        setHeader(true, "投资", null);
        callHttp();
        setEdittext();
        setListener();
    }

    private void callHttp() {
        SFlowDetailBean sBean = new SFlowDetailBean();
        sBean.setUuid(uuid);
        NetUtils.send("invest/toFlowInvest.html", sBean, new EasyRequest(getActivity()) {

            @Override
            protected void onData(JSONObject data) throws JSONException {
                Gson gson = new Gson();
                bean = gson.fromJson(data.toString(), RToFlowInvestBean.class);
                getViewHolder().start_copies.setText("" + bean.getStart_copies());
                // Remaining copies are the total minus those already sold, e.g. 100 total with 90
                // sold shows 10.
                getViewHolder().remain_copies.setText(String.valueOf(bean.getTotal_copies() - bean.getYes_copies()));
                getViewHolder().each_money.setText(bean.getEach_money() + "");
                getViewHolder().available_balance.setText(bean.getUse_money() + "");
                getViewHolder().input_amount_edit.setHint(getString(R.string.flow_buy_hint, bean.getStart_copies()));
                //copies typed before the reply are counted now
                getViewHolder().input_amount_edit.setText(getViewHolder().input_amount_edit.getText().toString());
                // Setting the text puts the cursor at the start, so it is moved back to the end.
                getViewHolder().input_amount_edit.setSelection(getViewHolder().input_amount_edit.length());
            }
        });
    }

    private void setListener() {
        getViewHolder().pay_commit_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Taps are ignored until product data has loaded, since every check below needs
                // it.
                if (bean == null) {
                    return;
                }
                inputCopies = getViewHolder().input_amount_edit.getText().toString();
                if (TextUtils.isEmpty(inputCopies)) {
                    AppTools.toast("购买份数不能为空");
                } else {
                    // A count equal to the start copies passes and only fewer is rejected, e.g.
                    // with start 5 the count 4 is refused and 5 is accepted.
                    if (Integer.parseInt(inputCopies) < bean.getStart_copies()) {
                        AppTools.toast("投资份数必须大于起投份数");
                    } else {
                        // payActual comes from the watcher, so it matches the last count typed;
                        // when it exceeds the usable balance the user is offered a recharge
                        // instead of the password dialog.
                        if (payActual > bean.getUse_money()) {
                            dialog = new AppDialog(getActivity(), R.style.dialog_style);
                            dialog.setDialogHint(getString(R.string.balance_not_enough));
                            dialog.setDialogTitle(getString(R.string.hint));
                            dialog.setDialogCancelListener(new View.OnClickListener() {

                                @Override
                                public void onClick(View v) {
                                    dialog.dismiss();
                                }
                            }, "取消");

                            dialog.setDialogEnsureListener(new View.OnClickListener() {

                                @Override
                                public void onClick(View v) {
                                    ActivityUtils.push(getActivity(), RechargeAct.class);
                                    dialog.dismiss();
                                }
                            }, getString(R.string.go_recharge));
                            dialog.show();
                        } else {
                            payDialog = new PayDialog(getActivity(), R.style.dialog_style);
                            payDialog.setDialogCancelListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    payDialog.dismiss();
                                }
                            }, getString(R.string.app_cancle));

                            payDialog.setDialogEnsureListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    pay_psw = payDialog.getPayPsw();
                                    SDoFlowInvestBean sBean = new SDoFlowInvestBean();
                                    sBean.setUuid(uuid);
                                    // The password bytes in the platform default charset are
                                    // Base64-encoded; with Base64.DEFAULT the output ends with a
                                    // newline.
                                    sBean.setPay_pwd(Base64.encodeToString(pay_psw.getBytes(), Base64.DEFAULT));
                                    // inputCopies was captured when commit was tapped, so edits
                                    // made while the dialog is open do not change the order.
                                    sBean.setYes_copies(Integer.parseInt(inputCopies));
                                    NetUtils.send("invest/doFlowInvest.html", sBean, new EasyRequest(getActivity()) {
                                        @Override
                                        protected void onData(JSONObject data) throws JSONException {
                                            Intent intent = new Intent();
                                            // The success screen receives the total paid, not the
                                            // copy count.
                                            intent.putExtra("invest_amount", payActual);
                                            ActivityUtils.push(getActivity(), InvestSucceedAct.class, intent);
                                        }
                                    });
                                    // The dialog closes as soon as the request is sent, without
                                    // waiting for the reply.
                                    payDialog.dismiss();
                                }
                            }, getString(R.string.app_confirm));
                            payDialog.setDialogTitle("账户余额支付");
                            payDialog.setDialogHint(getString(R.string.rmb_signa) + payActual);
                            payDialog.show();
                        }
                    }
                }
            }
        });

        //点击减号
        getViewHolder().minus_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String inputCopies = getViewHolder().input_amount_edit.getText().toString();
                if (!TextUtils.isEmpty(inputCopies)) {
                    int inputValue = Integer.parseInt(inputCopies);
                    // Stops at 0, so the field never goes negative; the watcher then shows a zero
                    // total.
                    if (inputValue > 0) {
                        inputValue--;
                        getViewHolder().input_amount_edit.setText(String.valueOf(inputValue));
                    }
                }
            }
        });

        //点击加号
        getViewHolder().plus_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String inputCopies = getViewHolder().input_amount_edit.getText().toString();
                // An empty field stays empty rather than starting from 1; the upper bound is
                // applied by the watcher, not here.
                if (!TextUtils.isEmpty(inputCopies)) {
                    int inputValue = Integer.parseInt(getViewHolder().input_amount_edit.getText().toString());
                    inputValue++;
                    getViewHolder().input_amount_edit.setText(String.valueOf(inputValue));
                }
            }
        });
    }

    private void setEdittext() {
        //输入
        getViewHolder().input_amount_edit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // A cleared field resets both shown totals to zero and greys the buttons, while
                // payActual keeps its last value; commit rejects an empty field anyway.
                if (TextUtils.isEmpty(editable.toString())) {//用户点击删除
                    getViewHolder().earning_money.setText("0.00");
                    getViewHolder().pay_actual.setText("0.00");
                    getViewHolder().minus_iv.setImageResource(R.drawable.zr_minus_unclicked);
                    getViewHolder().plus_iv.setImageResource(R.drawable.zr_plus_unclicked);
                } else if (bean != null) {
                    int inputValue = Integer.parseInt(editable.toString());

                    //计算实际支付
                    payActual = bean.getEach_money() * inputValue;

                    //算出预期收益
                    String earning_money = AppTools.calculate(String.valueOf(apr), time, String.valueOf(payActual), type, is_day == 1);

                    getViewHolder().earning_money.setText(earning_money);
                    getViewHolder().pay_actual.setText(String.valueOf(payActual));
                    getViewHolder().minus_iv.setImageResource(R.drawable.zr_minus_clicked);
                    getViewHolder().plus_iv.setImageResource(R.drawable.zr_plus_clicked);

                    //输入的份数不能大于剩余的份数
                    int copies = bean.getTotal_copies() - bean.getYes_copies();
                    // Setting the capped value re-enters this watcher, which recomputes the total
                    // for the cap; e.g. with 10 remaining, typing 15 becomes 10 and the total
                    // drops to each_money times 10.
                    if (inputValue > copies) {
                        getViewHolder().input_amount_edit.setText(String.valueOf(copies));
                    }
                }
            }
        });
    }
}
