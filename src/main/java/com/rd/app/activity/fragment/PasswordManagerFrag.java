/*
 * Security settings screen with two actions. The password row opens PwdUpdateAct with type "pwd".
 * The gesture row asks for the login password in an input dialog and sends it with the stored
 * username to the login endpoint. Only on a successful response does it save the returned user
 * info and open LockSetupActivity with type "update".
 */
package com.rd.app.activity.fragment;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.util.Base64;
import android.view.View;

import com.google.gson.Gson;
import com.rd.app.activity.PwdUpdateAct;
import com.rd.app.bean.r.RUserInfoBean;
import com.rd.app.bean.s.SLoginBean;
import com.rd.app.custom.SharedInfo;
import com.rd.app.lock.LockSetupActivity;
import com.rd.app.net.EasyRequest;
import com.rd.app.net.NetUtils;
import com.rd.framework.activity.ActivityUtils;
import com.rd.qqw.R;
import com.rd.qqw.gen.viewholder.Frag_password_manager;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 更多--安全管理
 * 
 */
public class PasswordManagerFrag extends BasicFragment<Frag_password_manager> {

	/**
	 * Set to a new dialog on each gesture-row tap so that its button listeners can dismiss it.
	 */
	private Dialog pwdDialog;	
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		setHeader(true, getString(R.string.account_safe_tv_pwd_manager), null);
		setListener();
	}

	private void setListener() {
		getViewHolder().account_safe_rl_update_pwd
				.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						Intent intent = new Intent();
						intent.putExtra("type", "pwd");
						ActivityUtils.push(getActivity(),
								PwdUpdateAct.class, intent);
					}
				});
		
		// Message for the dialog: two strings around the app name in a colored font tag, turned
		// into styled text by Html.fromHtml.
		String tag = getString(R.string.update_lock_msg1) + "<font color=\"#13b02a\">" + getString(R.string.app_name) + "</font>" + getString(R.string.update_lock_msg2);
		getViewHolder().account_safe_rl_gesture
				.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						pwdDialog = dia.getInputDialog(getActivity(), new View.OnClickListener() {
							
							@Override
							public void onClick(View v) {
								pwdDialog.dismiss();
								dia.et_input.setText("");
							}
						}, new View.OnClickListener() {
							
							@Override
							public void onClick(View v) {
								pwdDialog.dismiss();
								// The input is read here, before it is cleared on the next line;
								// in the other order an empty password would be sent.
								requestCheckPwd(dia.et_input.getText().toString());
								dia.et_input.setText("");
							}
						}, Html.fromHtml(tag), getString(R.string.account_safe_tv_gesture_hint),
								true, false);
						// Cancelling the dialog without pressing a button skips both listeners, so
						// the input is cleared here as well.
						pwdDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
							
							@Override
							public void onCancel(DialogInterface dialog) {
								dia.et_input.setText("");
							}
						});
						pwdDialog.show();
					}
				});
	}

	/**
	 * 检查密码是否正确
	 * @param pwd
	 */
	private void requestCheckPwd(String pwd)
	{
		final SLoginBean login = new SLoginBean();
		login.setId(SharedInfo.getInstance().getUserInfoBean().getUsername());
		// Base64.DEFAULT wraps lines and ends the output with a newline, so "abc" is sent as
		// "YWJj\n".
		login.setPwd(Base64.encodeToString(pwd.getBytes(), Base64.DEFAULT));

		NetUtils.send("user/doLogin.html", login, new EasyRequest(getActivity(), true) {

					@Override
					protected void onData(JSONObject data) throws JSONException {
						SharedInfo sharedInfo = SharedInfo.getInstance();
						Gson gson = new Gson();
						RUserInfoBean userInfoBean = gson.fromJson(
								data.toString(), RUserInfoBean.class);
						// The stored user info is replaced by the response before the lock setup
						// screen opens.
						sharedInfo.setUserInfoBean(userInfoBean);
						
						Intent intent = new Intent();
						intent.putExtra("type", "update");
						ActivityUtils.push(getActivity(), LockSetupActivity.class, intent);
					}
				});
	}	
}
