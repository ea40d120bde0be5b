/*
 * Shows the withdrawal account and amount from params, takes the pay password, and posts params
 * plus that password to the gateway entry. The reply goes to WithdrawHandler, built with this
 * activity. The title's left button asks before ending with result code 400 and code 100.
 */
package com.zentetec.more.activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.zentetec.more.R;
import com.zentetec.more.basil.BaseActivity;
import com.zentetec.more.basil.BaseHttpClient;
import com.zentetec.more.basil.BaseThread;
import com.zentetec.more.basil.Conts;
import com.zentetec.more.bean.ParamMap;
import com.zentetec.more.utils.StringUtil;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 提现：输入支付密码后向网关提交提现
 */
public class WithdrawDepositActivity extends BaseActivity implements View.OnClickListener {
	private ParamMap params;
	private EditText payPsdEdit;
	private WithdrawHandler handler = new WithdrawHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_deposit);
		params = (ParamMap) getIntent().getSerializableExtra("params");
		View titleViews[] = initTitle(findViewById(R.id.deposit_title), "示例支付提现", null);
		titleViews[0].setOnClickListener(this);
		titleViews[2].setVisibility(View.GONE);
		((TextView) findViewById(R.id.account_user)).setText("提现账户：" + params.getMap().get("WithdrawMoneymoremore"));
		((TextView) findViewById(R.id.account_amount)).setText("提现金额：" + params.getMap().get("Amount"));
		payPsdEdit = (EditText) findViewById(R.id.password_edit);
		findViewById(R.id.submit).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() != R.id.submit) {// 返回
			Map<String, Object> result = new HashMap<String, Object>();
			result.put("message", "操作中途中断，提现失败");
			showBackDialog(400, this, 100, result);
			return;
		}
		String payPsd = payPsdEdit.getText().toString();
		// Only emptiness is checked before sending.
		if (StringUtil.isEmpty(payPsd)) {
			showToastString(this, "请输入支付密码", Toast.LENGTH_SHORT);
			return;
		}
		// Locks the current orientation so a rotation does not recreate the page while the request
		// is running.
		setOrientation(0);
		progressDialog = ProgressDialog.show(this, null, "正在提现，请稍等");
		// A new map built from params, so phone and PayPassword are added without touching the
		// original.
		Map<String, String> map = new LinkedHashMap<String, String>(params.getMap());
		map.put("phone", "1");
		map.put("PayPassword", payPsd);
		BaseThread th = new BaseThread(handler, map, BaseHttpClient.getHttpClient());
		th.setAction(Conts.getEnterAction());
		th.setType(200);
		th.start();
	}
}
