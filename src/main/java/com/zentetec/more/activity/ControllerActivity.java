/*
 * Routes a payment request to one of five pages and relays that page's outcome back to whoever
 * started this activity. onCreate reads the integer type and the serialized params extra, picks
 * the target class, and launches it with the type as the request code. onActivityResult copies the
 * child's code and message into a fresh Intent and finishes. A missing target or missing params
 * finishes at once with result code 100 and code 100.
 */
package com.zentetec.more.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.zentetec.more.R;
import com.zentetec.more.basil.BaseActivity;
import com.zentetec.more.bean.ParamMap;

import java.util.HashMap;
import java.util.Map;

/**
 * 支付模块入口：按 type(1 开户, 2 充值, 3 提现, 4 转账, 5 授权)打开对应页面，
 * 并把其结果(code, message；页面未返回数据时 setcode)交回调用方
 */
public class ControllerActivity extends BaseActivity implements View.OnClickListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_controller);
		View titleViews[] = initTitle(findViewById(R.id.controller_title), "示例支付", null);
		titleViews[0].setOnClickListener(this);
		titleViews[2].setVisibility(View.GONE);
		// After recreation the child page was already started once, so launching again would open
		// a second copy; its result still arrives in onActivityResult.
		if (savedInstanceState != null)
			return;
		int type = getIntent().getIntExtra("type", 0);
		ParamMap params = (ParamMap) getIntent().getSerializableExtra("params");
		Class<?> target = null;
		switch (type) {
		case 1:
			target = UserInfoActivity.class;
			break;
		case 2:
			target = RechargeActivity.class;
			break;
		case 3:
			target = WithdrawDepositActivity.class;
			break;
		case 4:
			target = TransferActivity.class;
			break;
		case 5:
			target = AuthorizationActivity.class;
			break;
		}
		// Example: type 7 leaves target null, so the caller gets result code 100, code 100 and the
		// params-null message, and no page opens.
		if (target == null || params == null || params.getMap() == null) {
			Map<String, Object> result = new HashMap<String, Object>();
			result.put("message", getString(R.string.error_params_null));
			back(100, 100, result);
			return;
		}
		Intent intent = new Intent(this, target);
		intent.putExtra("params", params);
		startActivityForResult(intent, type);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		Intent intent = new Intent();
		if (data == null) {
			intent.putExtra("setcode", resultCode);// 页面未返回结果(如按返回键离开)
		} else {
			intent.putExtra("code", data.getIntExtra("code", 100));
			intent.putExtra("message", data.getStringExtra("message"));
		}
		// The child's resultCode is passed through unchanged, e.g. 200 from the transfer page.
		setResult(resultCode, intent);
		finish();
	}

	@Override
	public void onClick(View v) {
		Map<String, Object> result = new HashMap<String, Object>();
		result.put("message", "操作中途中断");
		back(100, 100, result);
	}

	@Override
	public void onBackPressed() {
		// A back press skips any confirm dialog and ends the flow at once, the same way as the
		// title's left button.
		onClick(null);
	}
}
