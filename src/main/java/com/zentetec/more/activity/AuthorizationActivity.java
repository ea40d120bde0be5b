/*
 * Shows one on/off switch per authorization type, starting each in the state the incoming request
 * marks as open. On submit it copies the request parameters, replaces the open and close type
 * lists with those from the switches, signs the result again and posts it on a BaseThread. The
 * handler closes the progress dialog and returns with the reply. Back or cancel leaves through a
 * confirmation dialog instead.
 */
package com.zentetec.more.activity;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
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
import com.zentetec.more.utils.RSAUtil;
import com.zentetec.more.view.SlideButton;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 授权：每种授权类型一个开关(初始为请求开启的类型)，确认后按开关向网关提交开启/关闭的类型
 */
public class AuthorizationActivity extends BaseActivity implements View.OnClickListener {
	/**
	 * Parallel with AUTH_IDS: index i is authorization type i + 1, and the loop in onCreate reads
	 * both arrays by AUTH_IDS length, so they must stay the same length.
	 */
	private static final String[] AUTH_NAMES = { "投标", "还款", "二次分配审核" };// 授权类型 1, 2, 3
	private static final int[] AUTH_IDS = { R.id.auth_1, R.id.auth_2, R.id.auth_3 };
	private ParamMap params;
	private SlideButton[] toggles = new SlideButton[AUTH_IDS.length];
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// progressDialog is set in onClick before the thread starts, so it exists whenever a
			// reply arrives; every message, success or failure, goes to backWithStatus unchanged.
			progressDialog.dismiss();
			backWithStatus(103, msg);
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_authorization);
		// With no "params" extra this is null, and the getMap call a few lines down throws
		// NullPointerException.
		params = (ParamMap) getIntent().getSerializableExtra("params");
		View titleViews[] = initTitle(findViewById(R.id.authorization_title), "示例支付授权", null);
		titleViews[0].setOnClickListener(this);
		titleViews[2].setVisibility(View.GONE);
		((TextView) findViewById(R.id.plat_account)).setText("授权账户：" + params.getMap().get("MoneymoremoreId"));
		// Commas wrap the list so contains matches whole entries: "1,3" becomes ",1,3,", which
		// holds ",1," and ",3," but not ",2,". A missing key concatenates as "null", so every
		// switch starts off.
		String open = "," + params.getMap().get("AuthorizeTypeOpen") + ",";
		// Decoded once and shared by all three switches rather than once per row.
		Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.btn_selecter);
		for (int i = 0; i < AUTH_IDS.length; i++) {
			View item = findViewById(AUTH_IDS[i]);
			((TextView) item.findViewById(R.id.name)).setText(AUTH_NAMES[i]);
			toggles[i] = (SlideButton) item.findViewById(R.id.toggle_btn);
			toggles[i].setButtonBitmap(bitmap);
			toggles[i].setMessages(new String[] { "开", "关" });
			toggles[i].setStatusOn(open.contains("," + (i + 1) + ","));
		}
		findViewById(R.id.submit).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Any view but submit, including the title's back view, ends the flow with a failure
		// message through the back dialog.
		if (v.getId() != R.id.submit) {// 返回
			Map<String, Object> result = new HashMap<String, Object>();
			result.put("message", "操作中途中断，授权失败");
			showBackDialog(103, this, 100, result);
			return;
		}
		progressDialog = ProgressDialog.show(this, null, "正在提交，请稍等");
		// A LinkedHashMap keeps its entries in order, and the signature below is built from the
		// values in that order, so changing the map type would change the signed string.
		Map<String, String> map = new LinkedHashMap<String, String>(params.getMap());
		// 按开关提交开启/关闭的类型("1,2")，并重新签名
		String[] types = { "", "" };
		for (int i = 0; i < toggles.length; i++) {
			// Example: switches on, off, on give types[0] = "1,3" and types[1] = "2"; all off give
			// an empty open list and a close list of "1,2,3".
			int k = toggles[i].getStatusOn() ? 0 : 1;// 0 开启, 1 关闭
			types[k] += (types[k].length() > 0 ? "," : "") + (i + 1);
		}
		map.put("AuthorizeTypeOpen", types[0]);
		map.put("AuthorizeTypeClose", types[1]);
		// SignInfo is removed so the old signature is not part of the signed text; it is put back
		// after signing, as the last entry.
		map.remove("SignInfo");
		String sign = "";
		for (String value : map.values())
			sign += value;
		map.put("SignInfo", RSAUtil.getInstance().signData(sign, Conts.getMddPrivateKey()));
		// Added after signing, so "phone" is sent but not covered by SignInfo.
		map.put("phone", "1");
		BaseThread th = new BaseThread(handler, map, BaseHttpClient.getHttpClient());
		th.setAction(Conts.getEnterAction());
		th.setType(103);
		th.start();
	}
}
