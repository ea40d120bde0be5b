/*
 * Shows real name, ID number and mobile from the incoming params, and on the right title button
 * posts those params to the gateway entry. The reply goes to UserInfoHandler, built with this
 * activity. params is package-private, so other classes in the package can read it. A result that
 * carries data is forwarded unchanged to the caller.
 */
package com.zentetec.more.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.zentetec.more.R;
import com.zentetec.more.basil.BaseActivity;
import com.zentetec.more.basil.BaseHttpClient;
import com.zentetec.more.basil.BaseThread;
import com.zentetec.more.basil.Conts;
import com.zentetec.more.bean.ParamMap;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 开户：确认用户信息后提交到网关，按返回的用户状态进入注册或绑定页面
 */
public class UserInfoActivity extends BaseActivity implements View.OnClickListener {
	ParamMap params;// 开户请求参数
	private UserInfoHandler handler = new UserInfoHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_userinfo);
		params = (ParamMap) getIntent().getSerializableExtra("params");
		View titleViews[] = initTitle(findViewById(R.id.userinfo_title), "示例支付开户", "下一步");
		// Fixed ids 1 and 2 let onClick tell the two title buttons apart without layout ids.
		titleViews[0].setId(1);
		titleViews[2].setId(2);
		titleViews[0].setOnClickListener(this);
		titleViews[2].setOnClickListener(this);
		((TextView) findViewById(R.id.user_name_edit)).setText(params.getMap().get("RealName"));
		((TextView) findViewById(R.id.user_idcar_edit)).setText(params.getMap().get("IdentificationNo"));
		((TextView) findViewById(R.id.user_mobile_edit)).setText(params.getMap().get("Mobile"));
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == 1) {// 返回
			Map<String, Object> result = new HashMap<String, Object>();
			result.put("message", "操作中途中断，注册失败");
			showBackDialog(100, this, 100, result);
		} else {// 下一步
			progressDialog = ProgressDialog.show(this, null, "正在获取用户信息，请稍等");
			Map<String, String> map = new LinkedHashMap<String, String>(params.getMap());
			map.put("phone", "1");
			BaseThread th = new BaseThread(handler, map, BaseHttpClient.getHttpClient());
			th.setAction(Conts.getEnterAction());
			th.setType(1);
			th.start();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// 注册或绑定页面给出结果时结束开户，否则停留在本页
		if (data != null) {
			// Passes the child's resultCode and its Intent through as they are.
			setResult(resultCode, data);
			finish();
		}
	}
}
