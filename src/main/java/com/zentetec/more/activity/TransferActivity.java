/*
 * Shows the transfer entries encoded in the LoanJsonList param and, on confirmation, posts the
 * caller's params to the gateway entry. The single handler only ever receives the submit reply, so
 * it dismisses the dialog and ends the page with result code 200 via backWithStatus. The title's
 * left button asks before ending with code 100.
 */
package com.zentetec.more.activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ListView;

import com.zentetec.more.R;
import com.zentetec.more.adapter.LoanAdapter;
import com.zentetec.more.basil.BaseActivity;
import com.zentetec.more.basil.BaseHttpClient;
import com.zentetec.more.basil.BaseThread;
import com.zentetec.more.basil.Conts;
import com.zentetec.more.bean.ParamMap;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 转账(投标)：列出转账明细，确认后向网关提交
 */
public class TransferActivity extends BaseActivity implements View.OnClickListener {
	private ParamMap params;
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			progressDialog.dismiss();
			backWithStatus(200, msg);
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_account);
		params = (ParamMap) getIntent().getSerializableExtra("params");
		View titleViews[] = initTitle(findViewById(R.id.transter_title), "示例支付转账", null);
		titleViews[0].setOnClickListener(this);
		titleViews[2].setVisibility(View.GONE);
		// LoanJsonList 为编码后的 JSON 数组，每项含 InName, InMoneymoremore, Amount
		List<Map<String, Object>> loanList = new ArrayList<Map<String, Object>>();
		try {
			// URL-decoded first; each object's keys become map entries with string values via
			// optString, so numbers arrive as text.
			JSONArray array = new JSONArray(URLDecoder.decode(params.getMap().get("LoanJsonList"), "UTF-8"));
			for (int i = 0; i < array.length(); i++) {
				JSONObject json = array.getJSONObject(i);
				Map<String, Object> loan = new HashMap<String, Object>();
				for (Iterator<String> keys = json.keys(); keys.hasNext();) {
					String key = keys.next();
					loan.put(key, json.optString(key));
				}
				loanList.add(loan);
			}
		} catch (Exception e) {
			// A decode or parse error keeps the entries read so far and still shows the page,
			// possibly with an empty list.
			e.printStackTrace();
		}
		((ListView) findViewById(R.id.account_listview)).setAdapter(new LoanAdapter(loanList, this));
		findViewById(R.id.submit).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() != R.id.submit) {// 返回
			Map<String, Object> result = new HashMap<String, Object>();
			result.put("message", "操作中途中断，转账失败");
			showBackDialog(200, this, 100, result);
			return;
		}
		progressDialog = ProgressDialog.show(this, null, "正在提交，请稍等");
		// A new map built from params, so the added phone flag never touches the original map.
		Map<String, String> map = new LinkedHashMap<String, String>(params.getMap());
		map.put("phone", "1");
		BaseThread th = new BaseThread(handler, map, BaseHttpClient.getHttpClient());
		th.setAction(Conts.getEnterAction());
		// Type 200 only comes back in arg1; the handler does not read it.
		th.setType(200);
		th.start();
	}
}
