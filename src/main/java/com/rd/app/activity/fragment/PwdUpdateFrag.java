/*
 * Serves three password screens, chosen by the "type" extra of the hosting activity's intent.
 * "setPayPwd" hides the old-password row and the forget link, "pwd" changes the login password and
 * hides the forget link, and any other value, null included, changes the pay password. Confirm
 * checks that the visible fields are filled, Base64-encodes both passwords and posts them to the
 * login or pay-password endpoint; on success it shows a toast and closes the activity. Each clear
 * icon shows only while its field has focus, and the eye icon toggles masking of the new password.
 */
package com.rd.app.activity.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.util.Base64;
import android.view.View;

import com.rd.app.activity.ForgetPwdAct;
import com.rd.app.bean.s.SUpdatePayPwdBean;
import com.rd.app.bean.s.SUpdatePwdBean;
import com.rd.app.net.EasyRequest;
import com.rd.app.net.NetUtils;
import com.rd.app.utils.AppTools;
import com.rd.framework.activity.ActivityUtils;
import com.rd.qqw.R;
import com.rd.qqw.gen.viewholder.Frag_pwd_update;

import org.json.JSONException;
import org.json.JSONObject;

public class PwdUpdateFrag extends BasicFragment<Frag_pwd_update> {
	/**
	 * Whether the new password is shown as plain text; it starts false to match the masked field.
	 */
	private boolean eyeOpen = false;
	private String type;

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		bindEvent();
	}

	private void bindEvent() {
		// The type is read once here and read again when confirm is pressed, so both the layout
		// and the endpoint depend on this single value.
		type = getActivity().getIntent().getStringExtra("type");
		if ("setPayPwd".equals(type)) {
			setHeader(true, getString(R.string.pwd_manager_tv_set), null);
			viewHolder.update_rl_old_pwd.setVisibility(View.GONE);
			viewHolder.pay_tv_forget_pwd.setVisibility(View.GONE);
		} else if ("pwd".equals(type)) {
			setHeader(true, getString(R.string.pwd_manager_tv_update_login_pwd), null);
			viewHolder.pay_tv_forget_pwd.setVisibility(View.GONE);
		} else {
			setHeader(true, getString(R.string.pwd_manager_tv_update_pay_pwd), null);
		}
		viewHolder.update_iv_clear_old.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				viewHolder.pwd_update_et_old_pwd.setText("");
			}
		});
		viewHolder.update_iv_clear_new.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				viewHolder.pwd_update_et_new_pwd.setText("");
			}
		});
		// The clear icon for the new password is visible only while that field has focus.
		viewHolder.pwd_update_et_new_pwd.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			
			@Override
			public void onFocusChange(View view, boolean hasFocus) {
				if (hasFocus) {
					viewHolder.update_iv_clear_new.setVisibility(View.VISIBLE);
				} else {
					viewHolder.update_iv_clear_new.setVisibility(View.GONE);
				}
			}
		});
		viewHolder.pwd_update_iv_eye.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if (eyeOpen) {
					eyeOpen = false;
					viewHolder.pwd_update_iv_eye.setImageDrawable(getResources().getDrawable(R.drawable.signup_bxs));
					// Text combined with the password variation masks the characters, while plain
					// text at the other branch shows them.
					viewHolder.pwd_update_et_new_pwd.setInputType(InputType.TYPE_CLASS_TEXT|InputType.TYPE_TEXT_VARIATION_PASSWORD);
				} else {
					eyeOpen = true;
					viewHolder.pwd_update_iv_eye.setImageDrawable(getResources().getDrawable(R.drawable.signup_xs));
					viewHolder.pwd_update_et_new_pwd.setInputType(InputType.TYPE_CLASS_TEXT);
				}
			}
		});
		viewHolder.pwd_update_et_old_pwd.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			
			@Override
			public void onFocusChange(View view, boolean hasFocus) {
				if (hasFocus) {
					viewHolder.update_iv_clear_old.setVisibility(View.VISIBLE);
				} else {
					viewHolder.update_iv_clear_old.setVisibility(View.GONE);
				}
			}
		});
		viewHolder.update_btn_confirm.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				String oldPwd = viewHolder.pwd_update_et_old_pwd.getText().toString();
				String newPwd = viewHolder.pwd_update_et_new_pwd.getText().toString();
				// The old password is required whenever its row is shown, that is unless a first
				// pay password is being set.
				if (!"setPayPwd".equals(type) && !AppTools.checkStringNoNull(oldPwd)) {
					AppTools.toast(getString(R.string.pwd_update_et_old_pwd_hint));
				} else if (!AppTools.checkStringNoNull(newPwd)) {
					AppTools.toast(getString(R.string.pwd_update_et_new_pwd_hint));
				} else {
					// Only "pwd" goes to the login-password endpoint; both "setPayPwd" and every
					// other type take the pay-password branch.
					if("pwd".equals(type)){
						SUpdatePwdBean	bean =new SUpdatePwdBean();
						// getBytes uses the platform default charset, and Base64.DEFAULT wraps
						// long output and ends it with a newline, so the sent value is not bare
						// Base64.
						bean.setOld_pwd(Base64.encodeToString(oldPwd.getBytes(), Base64.DEFAULT));
						bean.setNew_pwd(Base64.encodeToString(newPwd.getBytes(), Base64.DEFAULT));
						NetUtils.send("account/modifyPwd.html",bean ,new EasyRequest(getActivity()) {
								@Override
								protected void onData(JSONObject data) throws JSONException {
									AppTools.toast(getString(R.string.pwd_update_update_success_toast));
									// Success closes the screen, and this request sets no failure
									// handler of its own.
									ActivityUtils.pop(getActivity());
								}
						});
						
					}else{
						SUpdatePayPwdBean	bean =new SUpdatePayPwdBean();
						// The raw type is passed on so that one endpoint serves both setting and
						// changing the pay password; in set mode the old value comes from the
						// hidden field.
						bean.setType(type);
						bean.setOld_paypwd(Base64.encodeToString(oldPwd.getBytes(), Base64.DEFAULT));
						bean.setNew_paypwd(Base64.encodeToString(newPwd.getBytes(), Base64.DEFAULT));
						NetUtils.send("account/modifyPaypwd.html",bean ,new EasyRequest(getActivity()) {
							@Override
							protected void onData(JSONObject data) throws JSONException {
								AppTools.toast(getString(R.string.pwd_update_update_success_toast));
								ActivityUtils.pop(getActivity());
							}
						});
						
					}

				}
				
			}
		});
		// This link is only visible in pay-password-change mode and opens the forgot-password
		// screen with type "pay".
		viewHolder.pay_tv_forget_pwd.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent =new Intent();
				intent.putExtra("type", "pay");
				ActivityUtils.push(getActivity(), ForgetPwdAct.class,intent);
			}
		});
	}
}
