package com.zentetec.more.activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import com.zentetec.more.R;
import com.zentetec.more.basil.BaseActivity;
import com.zentetec.more.basil.BaseHttpClient;
import com.zentetec.more.basil.BaseThread;
import com.zentetec.more.basil.Conts;
import com.zentetec.more.bean.ParamMap;
import com.zentetec.more.utils.JsonUtil;
import com.zentetec.more.utils.StringUtil;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 授权：显示要开启/关闭的授权类型，确认后向网关提交
 */
public class AuthorizationActivity extends BaseActivity implements View.OnClickListener {
	private static final String[] AUTH_NAMES = { "投标", "还款", "二次分配审核" };// 授权类型 1, 2, 3
	private ParamMap params;
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			progressDialog.dismiss();
			Map<String, Object> result = new HashMap<String, Object>();
			if (msg.what == 1) {
				Map<String, Object> map = JsonUtil.paraseEnterWithdraw(msg.obj.toString());
				result.put("message", map.get("message"));
				back(103, (Integer) map.get("status"), result);
			} else {
				result.put("message", msg.what == 0 ? "网络连接超时，请重试" : "服务器数据返回异常");
				back(103, msg.what == 0 ? 101 : 100, result);
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_authorization);
		params = (ParamMap) getIntent().getSerializableExtra("params");
		View titleViews[] = initTitle(findViewById(R.id.authorization_title), "示例支付授权", null);
		titleViews[0].setOnClickListener(this);
		titleViews[2].setVisibility(View.GONE);
		((TextView) findViewById(R.id.plat_account)).setText("授权账户：" + params.getMap().get("MoneymoremoreId"));
		((TextView) findViewById(R.id.statement)).setText("开启授权：" + authNames(params.getMap().get("AuthorizeTypeOpen"))
				+ "\n关闭授权：" + authNames(params.getMap().get("AuthorizeTypeClose")));
		findViewById(R.id.submit).setOnClickListener(this);
	}

	/** "1,2,3" → 投标、还款、二次分配审核 */
	private String authNames(String types) {
		if (StringUtil.isEmpty(types))
			return "无";
		StringBuilder builder = new StringBuilder();
		for (String type : types.split(",")) {
			String name = type.trim();
			for (int i = 0; i < AUTH_NAMES.length; i++) {
				if (String.valueOf(i + 1).equals(name))
					name = AUTH_NAMES[i];
			}
			if (builder.length() > 0)
				builder.append("、");
			builder.append(name);
		}
		return builder.toString();
	}

	@Override
	public void onClick(View v) {
		if (v.getId() != R.id.submit) {// 返回
			Map<String, Object> result = new HashMap<String, Object>();
			result.put("message", "操作中途中断，授权失败");
			showBackDialog(103, this, 100, result);
			return;
		}
		progressDialog = ProgressDialog.show(this, null, "正在提交，请稍等");
		Map<String, String> map = new LinkedHashMap<String, String>(params.getMap());
		map.put("phone", "1");
		BaseThread th = new BaseThread(handler, map, BaseHttpClient.getHttpClient());
		th.setAction(Conts.getEnterAction());
		th.setType(103);
		th.start();
	}
}
