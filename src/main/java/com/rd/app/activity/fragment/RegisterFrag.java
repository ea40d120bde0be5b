/*
 * Runs the sign-up form with two requests. One button asks the server to send a code to the
 * entered phone; the other submits the phone, code, encoded password and invite code. A code
 * request that succeeds starts a Countdown on the get-code view. A successful registration shows a
 * toast and closes the screen through ActivityUtils.pop with the result intent.
 */
package com.rd.app.activity.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.util.Base64;
import android.view.View;

import com.rd.app.bean.s.SRegisterBean;
import com.rd.app.cfg.Countdown;
import com.rd.app.net.EasyRequest;
import com.rd.app.net.NetUtils;
import com.rd.app.utils.AppTools;
import com.rd.framework.activity.ActivityUtils;
import com.rd.qqw.R;
import com.rd.qqw.gen.viewholder.Frag_register;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 注册：成功后把手机号（name）和明文密码（password）带回登录页
 */
public class RegisterFrag extends BasicFragment<Frag_register> {

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        bindEvent();
    }

    private void bindEvent() {
        setHeader(true, getString(R.string.register_btn_register), null);

        viewHolder.register_tv_get_code.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                SRegisterBean codeBean = new SRegisterBean();
                // Only the phone is set on the code request, and it is sent as typed, with no
                // local checks.
                codeBean.setPhone(viewHolder.register_et_phone.getText().toString());
                NetUtils.send("user/getRegisterCode.html", codeBean,
                        new EasyRequest(getActivity(), true) {
                            @Override
                            protected void onData(JSONObject data) throws JSONException {
                                // Starts only after the server accepts the code request; the
                                // arguments are passed to Countdown as given.
                                new Countdown(viewHolder.register_tv_get_code, 60, "秒",
                                        false);
                            }
                        });
            }
        });

        viewHolder.register_btn_register.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // If the agreement is not checked, a toast is shown and nothing is sent.
                if (!viewHolder.register_ck_agreement.isChecked()) {
                    AppTools.toast(getString(R.string.register_tv_agreement_toast));
                    return;
                }
                // Kept as finals so the success callback can still return them after the request
                // completes.
                final String phone = viewHolder.register_et_phone.getText().toString();
                final String pwd = viewHolder.register_et_pwd.getText().toString();
                SRegisterBean registerBean = new SRegisterBean();
                registerBean.setPhone(phone);
                registerBean.setCode(viewHolder.register_et_verification_code.getText().toString());
                // The server receives the password Base64-encoded from its default-charset bytes
                // with default flags, while the unencoded value is kept for the result intent.
                registerBean.setPwd(Base64.encodeToString(pwd.getBytes(), Base64.DEFAULT));
                registerBean.setInvite_code(viewHolder.register_et_invitation.getText().toString());
                NetUtils.send("user/doRegister.html", registerBean,
                        new EasyRequest(getActivity(), true) {
                            @Override
                            protected void onData(JSONObject data) throws JSONException {
                                AppTools.toast(getString(R.string.register_success));
                                Intent intent = new Intent();
                                intent.putExtra("name", phone);
                                intent.putExtra("password", pwd);
                                ActivityUtils.pop(getActivity(), intent);
                            }
                        });
            }
        });
    }
}
