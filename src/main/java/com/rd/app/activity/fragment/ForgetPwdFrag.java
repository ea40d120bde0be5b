/*
 * Runs two password-reset flows on one screen, chosen by the "type" intent extra: "pay" resets the
 * payment password, and any other value resets the login password. In the login flow, the user
 * requests a code, then Next sends the phone and code for checking. The reply's session_id goes
 * into resetPwdBean, the second panel appears, and Confirm then sends the new password with that
 * session. In the payment flow, the second panel shows at once, the code is sent to the stored
 * username, and Confirm checks the code and, on success, chains the reset request. The focus,
 * clear and eye listeners are shared by both flows.
 */
package com.rd.app.activity.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;

import com.rd.app.bean.s.SForgetPwdBean;
import com.rd.app.bean.s.SGetCodeBean;
import com.rd.app.bean.s.SResetPayPwdBean;
import com.rd.app.bean.s.SResetPwdBean;
import com.rd.app.cfg.Countdown;
import com.rd.app.custom.SharedInfo;
import com.rd.app.net.EasyRequest;
import com.rd.app.net.NetUtils;
import com.rd.app.utils.AppTools;
import com.rd.framework.activity.ActivityUtils;
import com.rd.qqw.R;
import com.rd.qqw.gen.viewholder.Frag_forget_pwd;

import org.json.JSONException;
import org.json.JSONObject;

public class ForgetPwdFrag extends BasicFragment<Frag_forget_pwd> {

    /**
     * Tracks whether the password field currently shows plain text. It starts false, so the first
     * eye tap switches to plain text.
     */
    private boolean eyeOpen = false;

    /**
     * Request beans are rebuilt on each tap that sends them. resetPwdBean is created only in the
     * Next step's success callback and is then filled in by Confirm.
     */
    private SForgetPwdBean forgetPwdBean;
    private SGetCodeBean getCodeBean;
    private SResetPwdBean resetPwdBean;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        bindEvent();
    }

    private void bindEvent() {
        setHeader(true, getString(R.string.forget_pwd_title), null);

        Intent intent = getActivity().getIntent();
        // A missing extra gives null. Because the test is written "pay".equals(type), null also
        // falls into the login-password branch.
        String type = intent.getStringExtra("type");

        if (!"pay".equals(type)) {

            viewHolder.forget_pwd_btn_confirm.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Only emptiness is checked here. The phone is read again from its field
                    // rather than taken from the earlier code check.
                    if (TextUtils.isEmpty(viewHolder.forget_pwd_et_pwd.getText().toString())) {
                        AppTools.toast(getString(R.string.input_new_login_password));
                        return;
                    } else {
                        // Confirm relies on a resetPwdBean created by a successful Next. That bean
                        // carries the session_id the server issued for this reset.
                        resetPwdBean.setPhone_or_email(viewHolder.forget_pwd_et_phone.getText().toString());

                        String pwd = viewHolder.forget_pwd_et_pwd.getText().toString();
                        // The new password is sent as Base64 text of its bytes in the platform
                        // default charset, encoded with the DEFAULT flag.
                        resetPwdBean.setPwd(Base64.encodeToString(pwd.getBytes(), Base64.DEFAULT));

                        NetUtils.send("user/resetPwd.html", resetPwdBean,
                                new EasyRequest(getActivity(), true) {
                                    @Override
                                    protected void onData(JSONObject data) throws JSONException {
                                        AppTools.toast(getString(R.string.forget_pwd_toast));
                                        // On success the toast is shown and the screen is popped,
                                        // ending the flow.
                                        ActivityUtils.pop(getActivity());
                                    }
                                });
                    }
                }
            });

            viewHolder.forget_pwd_btn_next.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // The phone and the code must both be non-empty, and then the phone must pass
                    // checkMobile. Each failure shows its own toast and sends nothing.
                    if (TextUtils.isEmpty(viewHolder.forget_pwd_et_phone.getText().toString())) {
                        AppTools.toast(getString(R.string.phone_number_is_empty));
                        return;
                    }
                    if (TextUtils.isEmpty(viewHolder.forget_pwd_et_code.getText().toString())) {
                        AppTools.toast(getString(R.string.code_is_empty));
                        return;
                    }
                    if (AppTools.checkMobile(viewHolder.forget_pwd_et_phone.getText().toString())) {
                        forgetPwdBean = new SForgetPwdBean();
                        forgetPwdBean.setPhone_or_email(viewHolder.forget_pwd_et_phone.getText().toString());
                        forgetPwdBean.setCode(viewHolder.forget_pwd_et_code.getText().toString());
                        NetUtils.send("user/checkResetPwdCode.html", forgetPwdBean,
                                new EasyRequest(getActivity(), true) {
                                    @Override
                                    protected void onData(JSONObject data) throws JSONException {

                                        // The first panel is swapped for the second only after the
                                        // server accepts the code.
                                        viewHolder.forget_pwd_ll_one.setVisibility(View.GONE);
                                        viewHolder.forget_pwd_ll_two.setVisibility(View.VISIBLE);

                                        // The session_id returned here links the later
                                        // resetPwd.html call to this verified code.
                                        String session_id = data.getString("session_id");

                                        resetPwdBean = new SResetPwdBean();
                                        resetPwdBean.setSession_id(session_id);
                                    }
                                });

                    } else {
                        AppTools.toast(getString(R.string.register_et_name_error));
                        return;
                    }

                }
            });


            viewHolder.forget_pwd_tv_get_code.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Only emptiness is checked before requesting a code. checkMobile is not
                    // applied here, so any non-empty text is sent.
                    if (TextUtils.isEmpty(viewHolder.forget_pwd_et_phone.getText().toString())) {
                        AppTools.toast(getString(R.string.phone_number_is_empty));
                        return;
                    }
                    getCodeBean = new SGetCodeBean();
                    getCodeBean.setPhone_or_email(viewHolder.forget_pwd_et_phone.getText().toString());
                    NetUtils.send("user/getResetPwdCode.html", getCodeBean,
                            new EasyRequest(getActivity(), true) {
                                @Override
                                protected void onData(JSONObject data) throws JSONException {
                                    // Once the server confirms the request, a Countdown is
                                    // attached to the get-code view with 60 and the 秒 suffix.
                                    new Countdown(viewHolder.forget_pwd_tv_get_code, 60, "秒",
                                            false);
                                }
                            });
                }
            });
        } else {

            // The payment flow has no separate Next step. The password panel is shown from the
            // start, and its hint is changed to the trade-password prompt.
            viewHolder.forget_pwd_btn_next.setVisibility(View.GONE);
            viewHolder.forget_pwd_ll_two.setVisibility(View.VISIBLE);
            viewHolder.forget_pwd_et_pwd.setHint(getString(R.string.trade_et_pwd_hint));

            viewHolder.forget_pwd_btn_confirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // There are no client-side checks here: the phone, code and password are sent
                    // as typed, and the code is verified first.
                    forgetPwdBean = new SForgetPwdBean();
                    forgetPwdBean.setPhone_or_email(viewHolder.forget_pwd_et_phone.getText().toString());
                    forgetPwdBean.setCode(viewHolder.forget_pwd_et_code.getText().toString());
                    NetUtils.send("account/checkResetPaypwdCode.html", forgetPwdBean,
                            new EasyRequest(getActivity(), true) {
                                @Override
                                protected void onData(JSONObject data) throws JSONException {
                                    // The reset request goes out only after the code check
                                    // succeeds, using its session_id. This local SResetPayPwdBean
                                    // shadows the login flow's field and is not stored.
                                    String session_id = data.getString("session_id");

                                    SResetPayPwdBean resetPwdBean = new SResetPayPwdBean();
                                    resetPwdBean.setPhone_or_email(viewHolder.forget_pwd_et_phone.getText().toString());

                                    String pwd = viewHolder.forget_pwd_et_pwd.getText().toString();
                                    resetPwdBean.setNew_paypwd(Base64.encodeToString(pwd.getBytes(), Base64.DEFAULT));
                                    resetPwdBean.setSession_id(session_id);
                                    NetUtils.send("account/resetPaypwd.html", resetPwdBean,
                                            new EasyRequest(getActivity(), true) {
                                                @Override
                                                protected void onData(JSONObject data) throws JSONException {
                                                    AppTools.toast(getString(R.string.forget_pwd_toast));
                                                    ActivityUtils.pop(getActivity());
                                                }
                                            });
                                }
                            });
                }
            });

            viewHolder.forget_pwd_tv_get_code.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getCodeBean = new SGetCodeBean();
                    // The code is sent to the logged-in user's stored username, not to the phone
                    // field, so SharedInfo must already hold a user bean.
                    getCodeBean.setPhone_or_email(SharedInfo.getInstance().getUserInfoBean().getUsername());
                    NetUtils.send("account/getResetPaypwdCode.html", getCodeBean,
                            new EasyRequest(getActivity(), true) {
                                @Override
                                protected void onData(JSONObject data) throws JSONException {
                                    new Countdown(viewHolder.forget_pwd_tv_get_code, 60, "秒",
                                            false);

                                    // Panel two is set visible again after the code is sent.
                                    viewHolder.forget_pwd_ll_two.setVisibility(View.VISIBLE);
                                }

                            });
                }
            });
        }

        // Each clear icon is visible only while its own field has focus; the same pattern repeats
        // for the code and password fields.
        viewHolder.forget_pwd_et_phone.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    viewHolder.forget_pwd_iv_clear_phone.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.forget_pwd_iv_clear_phone.setVisibility(View.GONE);
                }
            }
        });

        viewHolder.forget_pwd_et_code.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    viewHolder.forget_pwd_iv_clear_code.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.forget_pwd_iv_clear_code.setVisibility(View.GONE);
                }
            }
        });

        viewHolder.forget_pwd_et_pwd.setOnFocusChangeListener(new View.OnFocusChangeListener() {//密码
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    viewHolder.forget_pwd_iv_clear_pwd.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.forget_pwd_iv_clear_pwd.setVisibility(View.GONE);
                }
            }
        });

        // Each clear icon empties only its matching field.
        viewHolder.forget_pwd_iv_clear_phone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewHolder.forget_pwd_et_phone.setText("");
            }
        });

        viewHolder.forget_pwd_iv_clear_pwd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewHolder.forget_pwd_et_pwd.setText("");
            }
        });

        viewHolder.forget_pwd_iv_clear_code.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewHolder.forget_pwd_et_code.setText("");
            }
        });

        viewHolder.forget_pwd_iv_eye.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles between masked and plain text. Open uses TYPE_CLASS_TEXT alone, closed
                // adds TYPE_TEXT_VARIATION_PASSWORD, and the eye icon is swapped to match.
                if (eyeOpen) {
                    eyeOpen = false;
                    viewHolder.forget_pwd_iv_eye.setImageDrawable(getResources().getDrawable(R.drawable.signup_bxs));
                    viewHolder.forget_pwd_et_pwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                } else {
                    eyeOpen = true;
                    viewHolder.forget_pwd_iv_eye.setImageDrawable(getResources().getDrawable(R.drawable.signup_xs));
                    viewHolder.forget_pwd_et_pwd.setInputType(InputType.TYPE_CLASS_TEXT);
                }
            }
        });
    }
}
