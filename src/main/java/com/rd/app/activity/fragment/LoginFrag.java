/*
 * Login screen that sends the entered name and password to "user/doLogin.html". On success it
 * stores the returned user info and moves to gesture lock setup. The header back button,
 * forgot-password link and register link are wired in bindEvent. Registration reports back through
 * onActivityResult, which fills in the new credentials and logs in at once by calling the same
 * requestLogin.
 */
package com.rd.app.activity.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Base64;
import android.view.View;

import com.google.gson.Gson;
import com.rd.app.activity.ForgetPwdAct;
import com.rd.app.activity.MainTabAct;
import com.rd.app.activity.RegisterAct;
import com.rd.app.bean.r.RUserInfoBean;
import com.rd.app.bean.s.SLoginBean;
import com.rd.app.custom.SharedInfo;
import com.rd.app.lock.LockSetupActivity;
import com.rd.app.net.EasyRequest;
import com.rd.app.net.NetUtils;
import com.rd.framework.activity.ActivityUtils;
import com.rd.qqw.R;
import com.rd.qqw.gen.viewholder.Frag_login;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 登录
 */
public class LoginFrag extends BasicFragment<Frag_login> {

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		bindEvent();
	}
	/**
	 * Request code for the register screen, matched again in onActivityResult.
	 */
	private int REGISTERCODE = 100;
	private void bindEvent() {
		setHeader(true, getString(R.string.login_title), null);
		viewHolder.actionbar_ll_left
				.setVisibility(View.VISIBLE);
		viewHolder.actionbar_ll_left
				.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View arg0) {
						// A "type" extra of "over" sends the user to the main tab screen instead
						// of just closing. Comparing from the literal keeps a missing extra from
						// throwing.
						String type = getActivity().getIntent().getStringExtra("type");
						if("over".equals(type)){
							ActivityUtils.push(getActivity(), MainTabAct.class);
						}else{
							ActivityUtils.pop(getActivity());
						}
					}
				});
		viewHolder.login_lv.getBtnLogin().setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View arg0) {
						requestLogin();
					}
				});
		viewHolder.login_lv.getTvForgetPwd().setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View arg0) {
						ActivityUtils.push(getActivity(), ForgetPwdAct.class);
					}
				});
		viewHolder.login_lv.getTvOtherLogin().setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View arg0) {
						ActivityUtils.push(getActivity(), RegisterAct.class,REGISTERCODE);
					}
				});
	}

	private SLoginBean login;

	private void requestLogin() {
		login = new SLoginBean();
		String pwdStr = viewHolder.login_lv.getEtPassword()
				.getText().toString();
		login.setId(viewHolder.login_lv.getEtName().getText()
				.toString());
		// The password is sent Base64-encoded with DEFAULT flags, so the encoded string ends with
		// a line break.
		login.setPwd(Base64.encodeToString(pwdStr.getBytes(), Base64.DEFAULT));
		NetUtils.send("user/doLogin.html", login, new EasyRequest(getActivity(),true) {

			@Override
			protected void onData(JSONObject object) throws JSONException {
				SharedInfo sh = SharedInfo.getInstance();
				Gson gson = new Gson();
				// The whole response object is mapped onto RUserInfoBean and saved in the
				// SharedInfo singleton before any navigation.
				RUserInfoBean userinfoBean = gson.fromJson(object.toString(), RUserInfoBean.class);
				sh.setUserInfoBean(userinfoBean);
				//跳转手势设置
				Intent intent = new Intent();
				// Lock setup opens in "set" mode, and this activity is popped right after so login
				// is not left on the back stack.
				intent.putExtra("type", "set");
				ActivityUtils.push(getActivity(), LockSetupActivity.class,intent);
				ActivityUtils.pop(getActivity());
			}
		});
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only an OK result from the register screen triggers the auto-login. Its data must carry
		// "name" and "password" extras.
		if(requestCode == REGISTERCODE && resultCode == Activity.RESULT_OK){
			viewHolder.login_lv.getEtName().setText(data.getStringExtra("name"));
			viewHolder.login_lv.getEtPassword().setText(data.getStringExtra("password"));
			requestLogin();
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
}
