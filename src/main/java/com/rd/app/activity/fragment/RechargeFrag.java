/*
 * Lets the user top up an account. On creation it fetches the user's bank cards and a session id
 * from account/toRecharge.html. The recharge button posts the entered amount and that session id
 * to account/doRecharge.html. The reply is turned into an ordered, signed parameter map and handed
 * to ControllerActivity, and onActivityResult shows the returned message and may close the screen.
 * PointWatch keeps the amount field in a money format with at most two decimals while the user
 * types, and isRequest holds back submission until the card request has succeeded once.
 */
package com.rd.app.activity.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.google.gson.Gson;
import com.zentetec.more.activity.ControllerActivity;
import com.zentetec.more.basil.Conts;
import com.zentetec.more.bean.ParamMap;
import com.rd.app.activity.pay.yingtong.BaseHelper;
import com.rd.app.bean.BankCardBean;
import com.rd.app.bean.r.RRechargeBean;
import com.rd.app.bean.s.SRechargeBean;
import com.rd.app.bean.s.STokenBean;
import com.rd.app.cfg.AppConfig;
import com.rd.app.net.EasyRequest;
import com.rd.app.net.NetUtils;
import com.rd.app.net.QuickRequest;
import com.rd.app.utils.AppTools;
import com.rd.core.view.self.popup.SingleSelectDialog;
import com.rd.framework.activity.ActivityUtils;
import com.rd.qqw.R;
import com.rd.qqw.gen.viewholder.Frag_recharge;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RechargeFrag extends BasicFragment<Frag_recharge> {

    /**
     * Session id returned by account/toRecharge.html and sent with every doRecharge request; null
     * until initBank first succeeds.
     */
    private String sessionId;
    private SRechargeBean recharge;
    /**
     * Index of the card last picked in the bank dialog; null until the user picks one.
     */
    private Integer position;
    /**
     * Dialog labels, matched to bankList by index, each in the form bank name plus the last four
     * card characters.
     */
    private String[] bankStr;
    /**
     * 是否成功加载过界面数据
     */
    private boolean isRequest = false;

    /**
     * 银行卡列表
     */
    private List<BankCardBean> bankList;

    public static final int REQUEST_CODE_BAOFOO_SDK = 100;

    private SingleSelectDialog bankDialog;

    /**
     * Built during field initialization; case 1 expects msg.obj to be a JSON string and shows its
     * ret_msg in a hint dialog.
     */
    private Handler mHandler = createHandler();


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The header and listeners are bound before the card request, so the field and button work
        // while the request is in flight.
        bindEvent();

        initBank();

    }

    /**
     * Loads the card list and the session id. It runs on creation and again from the recharge
     * button while isRequest is false, so tapping retries a failed first load.
     */
    private void initBank() {
        final STokenBean bean = new STokenBean();

        NetUtils.send("account/toRecharge.html", bean, new EasyRequest(getActivity(), true) {

            @Override
            protected void onData(JSONObject data) throws JSONException {
                // Set only inside onData, so it stays false if the request fails, and later taps
                // reload instead of submitting.
                isRequest = true;
                Gson gson = new Gson();
                JSONArray jArray = data.getJSONArray("banklist");
                bankStr = new String[jArray.length()];
                bankList = new ArrayList<BankCardBean>();
                for (int i = 0; i < jArray.length(); i++) {
                    BankCardBean nbean = gson.fromJson(jArray.getString(i), BankCardBean.class);
                    bankList.add(nbean);
                    // The label uses only the last four characters of the masked number: bank name
                    // X with a number ending in 1234 gives "X(1234)". Numbers of four characters
                    // or fewer are shown whole.
                    String cardStr = nbean.getHide_bank_no();
                    if (cardStr.length() > 4) {
                        cardStr = nbean.getHide_bank_no().substring(cardStr.length() - 4, cardStr.length());
                    } else {
                        cardStr = nbean.getHide_bank_no();
                    }
                    bankStr[i] = nbean.getBank_name() + "(" + cardStr + ")";
                }
                sessionId = data.getString("session_id");
                // The dialog is built from bankStr, so it can only be created after the loop has
                // filled the array.
                initDialog();
            }

        });
    }

    private void bindEvent() {
        setHeader(true, getString(R.string.recharge_title), null);
        viewHolder.recharge_et_money.addTextChangedListener(new PointWatch());
        viewHolder.recharge_et_money
                .setOnFocusChangeListener(new View.OnFocusChangeListener() {

                    @Override
                    public void onFocusChange(View arg0, boolean isFocus) {
                        // The clear icon is visible only while the amount field has focus.
                        if (isFocus) {
                            viewHolder.recharge_iv_clear_money.setVisibility(View.VISIBLE);
                        } else {
                            viewHolder.recharge_iv_clear_money.setVisibility(View.GONE);
                        }

                    }
                });
        viewHolder.recharge_iv_clear_money.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                viewHolder.recharge_et_money.setText("");
            }
        });
        viewHolder.recharge_btn_recharge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                String money = viewHolder.recharge_et_money.getText().toString();
                if (!AppTools.checkStringNoNull(money)) {
                    AppTools.toast(getString(R.string.recharge_et_money_hint));
                } else {
                    // Drops a single trailing dot, so "12." is sent as "12". With no dot, indexOf
                    // gives -1 and the test compares 0 with a length already known to be
                    // non-empty, so it never fires.
                    if (money.indexOf(".") + 1 == money.length()) {
                        money = money.substring(0, money.length() - 1);
                    }
                    Double m = Double.parseDouble(money);
                    // A zero amount such as "0" or "0.00" is rejected with the same hint as an
                    // empty field.
                    if (m <= 0) {
                        AppTools.toast(getString(R.string.recharge_et_money_hint));
                    } else if (!isRequest) {
                        initBank();
                    } else {
                        recharge = new SRechargeBean();
                        // The trimmed string is sent, not the parsed Double.
                        recharge.setMoney(money);
                        recharge.setSession_id(sessionId);

                        NetUtils.send("account/doRecharge.html", recharge,
                                RRechargeBean.class,new QuickRequest<RRechargeBean>(getActivity(), viewHolder.recharge_btn_recharge) {

                                    @Override
                                    protected void onDataBean(RRechargeBean bean) {
                                        // The service URL and keys in Conts are set from each
                                        // reply before the map is signed.
                                        Conts.setServiceUrl(AppConfig.URL_MONEY_MORE_MORE_RECHARGE);
                                        Conts.setMddPrivateKey(bean.getPrivatekey());
                                        Conts.setMddPublicKey(bean.getPublickey());
                                        // LinkedHashMap keeps insertion order, so the fields are
                                        // signed and passed on in the order they are put here.
                                        Map<String, String> params = new LinkedHashMap<String, String>();
                                        params.put("RechargeMoneymoremore", bean.getRechargemoneymoremore()); // 用户号
                                        params.put("PlatformMoneymoremore", bean.getPlatformmoneymoremore()); // 平台号
                                        params.put("OrderNo", bean.getOrderno());  // 订单号
                                        params.put("Amount", bean.getAmount());  // 交易金额
                                        params.put("RechargeType", "2");  // 充值类型
                                        params.put("FeeType", bean.getFeetype()); // 手续费承担方式
                                        params.put("RandomTimeStamp", ""); // 随机时间戳
                                        params.put("Remark1", ""); // 备注字段1
                                        params.put("Remark2", ""); // 备注字段2
                                        params.put("Remark3", ""); // 备注字段3
                                        params.put("NotifyURL", bean.getNotifyurl());  // 后台通知地址
                                        // The signature is computed before SignInfo is added, so
                                        // it does not cover itself.
                                        String signInfo = AppTools.getSignString(params);
                                        params.put("SignInfo", signInfo);  // 签名字符串 对提交的参数进行签名
                                        Intent i = new Intent(getActivity(), ControllerActivity.class);
                                        ParamMap paramMap = new ParamMap();
                                        paramMap.setMap(params);
                                        i.putExtra("params", paramMap);
                                        i.putExtra("type", 2);
                                        // The result comes back to onActivityResult, which does
                                        // not check the request code.
                                        startActivityForResult(i, 2);
                                    }
                                });

                    }
                }
            }
        });
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result without data, for example when the launched screen closes without setting one,
        // is ignored.
        if (data == null) {
            return;
        }
        int code = -1;
        code = data.getIntExtra("setcode", -1);
        // The code and message pair is read only when no setcode extra is present; a reply that
        // carries setcode is ignored here.
        if(code == -1){
            int acode = data.getIntExtra("code", -1);
            String msg = data.getStringExtra("message");
            // Code 88 closes this screen, and the message is toasted in every case of this branch,
            // including after the pop.
            if(acode == 88){
                ActivityUtils.pop(getActivity());
            }
            AppTools.toast(msg);
        }
    }
    Dialog dialog;
    private Handler createHandler() {
        return new Handler() {
            Dialog dialog;

            @Override
            public void handleMessage(Message msg) {
                String strRet = (String) msg.obj;
                switch (msg.what) {
                    case 1: {
                        JSONObject objContent = BaseHelper.string2JSON(strRet);
                        objContent.optString("ret_code");
                        String retMsg = objContent.optString("ret_msg");

                        // The click listener dismisses the handler's own dialog field, which holds
                        // the dialog created here.
                        dialog = dia.getHintDialog(
                                getActivity(),
                                new View.OnClickListener() {
                                    @Override
                                    public void onClick(View arg0) {
                                        dialog.dismiss();
                                    }
                                }, retMsg, false);
                        dialog.show();
                    }
                }
                super.handleMessage(msg);
            }
        };
    }
    class PointWatch implements TextWatcher {

        @Override
        public void afterTextChanged(Editable arg0) {

        }

        @Override
        public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {

        }

        /**
         * Runs on every edit. Each setText below re-enters this method with the new text, and the
         * final setSelection puts the cursor at the end.
         */
        @Override
        public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
            System.out.println(arg0.toString().indexOf("."));
            System.out.println(arg0.length());
            System.out.println("arg0" + arg0.toString());
            String money[] = arg0.toString().split("\\.");
            // A leading dot gets a zero prefix, so ".5" becomes "0.5".
            if (arg0.toString().indexOf(".") == 0) {
                viewHolder.recharge_et_money.setText("0" + arg0.toString());
            } else if (money.length > 1) {
                // A third decimal drops the last character, so "1.234" becomes "1.23".
                if (money[1].length() > 2) {
                    viewHolder.recharge_et_money.setText(arg0.toString().substring(0, arg0
                            .toString().length() - 1));
                }
                if (money[0].length() > 0 && money[1].length() > 0) {
                    // A zero value longer than three characters collapses to "0", so "0.00"
                    // becomes "0" while "0.0" is kept.
                    if (Double.parseDouble(arg0.toString()) == 0 && arg0.length() > 3) {
                        viewHolder.recharge_et_money.setText("0");
                    }
                } else {
                    // Reached when the part after the first dot is empty, as with "0..1": that
                    // splits into "0", "" and "1", the integer part parses to zero, the length is
                    // 4, and the text becomes "0".
                    if (Double.parseDouble(money[0]) == 0 && arg0.length() > 3) {
                        viewHolder.recharge_et_money.setText("0");
                    }
                }
            } else if (arg0.toString().replace(".", "").length() > 0) {
                if (Double.parseDouble(arg0.toString()) == 0 && arg0.length() > 3) {
                    viewHolder.recharge_et_money.setText("0");
                }
            }
            viewHolder.recharge_et_money.setSelection(viewHolder.recharge_et_money
                    .getText().toString().length());
        }

    }

    // 银行卡选择弹窗
    private void initDialog() {
        // Builds the card picker from bankStr. A click stores the chosen index in position and
        // closes the dialog.
        bankDialog = dia.getSingleSelectDialog(getActivity(),
                new View.OnClickListener() {
                    @Override
                    public void onClick(View arg0) {
                        // The index is used on bankList, which has the same order as bankStr.
                        position = bankDialog.getSelectPosition();
                        BankCardBean bean = bankList.get(position);
                        String cardStr = bean.getHide_bank_no();
                        if (cardStr.length() > 4) {
                            cardStr = bean.getHide_bank_no().substring(cardStr.length() - 4, cardStr.length());
                        } else {
                            cardStr = bean.getHide_bank_no();
                        }

                        bankDialog.dismiss();
                    }
                }, bankStr);
    }


}
