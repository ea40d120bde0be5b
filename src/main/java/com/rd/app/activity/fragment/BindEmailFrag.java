/*
 * Screen for binding an email address with a code sent to it. The get-code button checks the email
 * format and requests a code. On success it starts a 60-second countdown on that button. The bind
 * button checks the email and a non-empty code, then submits both and closes the screen on
 * success. Each field's clear icon is visible only while that field has focus.
 */
package com.rd.app.activity.fragment;

import android.os.Bundle;
import android.view.View;

import com.rd.app.bean.s.SBindEmailBean;
import com.rd.app.cfg.Countdown;
import com.rd.app.net.EasyRequest;
import com.rd.app.net.NetUtils;
import com.rd.app.utils.AppTools;
import com.rd.framework.activity.ActivityUtils;
import com.rd.qqw.R;
import com.rd.qqw.gen.viewholder.Frag_bind_email;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 绑定邮箱
 */
public class BindEmailFrag extends BasicFragment<Frag_bind_email> {

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        bindEvent();
    }

    private void bindEvent() {
        // Passing a null listener leaves the header without a right-hand button.
        setHeader(true, getString(R.string.bind_email_title), null);

        viewHolder.bind_email_tv_get_code.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The email is read at click time, so edits after a code was sent are used on the
                // next request.
                String email = viewHolder.bind_email_et.getText().toString();

                if (!AppTools.checkEmail(email)) {
                    AppTools.toast(getString(R.string.bind_email_toast1));
                } else {
                    SBindEmailBean bean = new SBindEmailBean();
                    bean.setEmail(email);

                    NetUtils.send("account/getBindEmailCode.html", bean, new EasyRequest(getActivity()) {
                        @Override
                        protected void onData(JSONObject response) throws JSONException {

                            // The countdown starts only once the server accepts the request, so a
                            // failed request leaves the button unchanged.
                            new Countdown(viewHolder.bind_email_tv_get_code, 60, "秒", false);
                        }
                    });
                }
            }
        });

        // 绑定邮箱
        viewHolder.bind_email_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String email = viewHolder.bind_email_et.getText().toString();

                if (!AppTools.checkEmail(email)) {
                    AppTools.toast(getString(R.string.bind_email_toast1));
                } else {
                    // The email is validated first, so at most one toast shows per tap.
                    String code = viewHolder.bind_email_et_code.getText().toString();

                    // An empty code is rejected before any request, with the code input hint used
                    // as the toast text.
                    if (!AppTools.checkStringNoNull(code)) {
                        AppTools.toast(getString(R.string.register_et_verification_code_hint));
                    } else {
                        SBindEmailBean bean = new SBindEmailBean();
                        bean.setEmail(email);
                        bean.setCode(code);

                        NetUtils.send("account/bindEmail.html", bean, new EasyRequest(getActivity()) {
                            @Override
                            protected void onData(JSONObject response) throws JSONException {

                                // On success the screen closes; failures are left to EasyRequest.
                                ActivityUtils.pop(getActivity());
                            }
                        });
                    }
                }
            }
        });

        // 邮箱验证码-清除输入框
        viewHolder.bind_email_iv_clear_code.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                viewHolder.bind_email_et_code.setText("");
            }
        });

        // 邮箱-清除输入框
        viewHolder.bind_iv_clear_email.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                viewHolder.bind_email_et.setText("");
            }
        });

        // 邮箱验证码输入框焦点变化
        viewHolder.bind_email_et_code.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Visibility follows focus, not content, so the clear icon also shows while the
                // field is empty.
                if (hasFocus) {
                    viewHolder.bind_email_iv_clear_code.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.bind_email_iv_clear_code.setVisibility(View.GONE);
                }
            }
        });

        // 邮箱
        viewHolder.bind_email_et.setOnFocusChangeListener(new View.OnFocusChangeListener() {

            @Override
            public void onFocusChange(View v, boolean hasFocus) {

                if (hasFocus) {
                    viewHolder.bind_iv_clear_email.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.bind_iv_clear_email.setVisibility(View.GONE);
                }
            }
        });

    }
}
