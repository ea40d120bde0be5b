/*
 * Binds an existing gateway account to the platform user by asking for its login password. The
 * screen lists the user's account and mobile in one row, checks that a password was entered, then
 * posts it with the user's mid on a BaseThread. The handler turns timeouts, bad replies and the
 * server status into a return result, except for a wrong password, which keeps the screen open for
 * another try.
 */
package com.zentetec.more.activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Toast;

import com.zentetec.more.R;
import com.zentetec.more.adapter.BindAdapter;
import com.zentetec.more.basil.BaseActivity;
import com.zentetec.more.basil.BaseHttpClient;
import com.zentetec.more.basil.BaseThread;
import com.zentetec.more.basil.Conts;
import com.zentetec.more.bean.User;
import com.zentetec.more.utils.JsonUtil;
import com.zentetec.more.utils.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 开户：用户已有网关账户，输入登录密码将其绑定到平台
 */
public class BindActivity extends BaseActivity implements View.OnClickListener {
	private User user;
	private EditText loginPsdEdit;
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			progressDialog.dismiss();
			Map<String, Object> result = new HashMap<String, Object>();
			// what 0 (timeout) and -1 (bad server data) return before msg.obj is read, so the
			// parsing below only runs for other codes.
			if (msg.what == 0) {
				result.put("message", "网络连接超时，请重试");
				back(100, 101, result);
				return;
			}
			if (msg.what == -1) {
				result.put("message", "服务器数据返回异常");
				back(100, 100, result);
				return;
			}
			Map<String, Object> map = JsonUtil.parseEnterWithdraw(msg.obj.toString());
			// Unboxing the Integer throws NullPointerException if the parsed map has no status
			// entry.
			int status = (Integer) map.get("status");
			// The only status that does not leave the screen: the toast shows the server's message
			// and the user can correct the password and submit again.
			if (status == 9) {// 登录密码错误
				Toast.makeText(BindActivity.this, map.get("message").toString(), Toast.LENGTH_SHORT).show();
			} else {
				result.put("message", map.get("message"));
				back(100, status, result);
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_bind);
		user = (User) getIntent().getSerializableExtra("user");
		View titleViews[] = initTitle(findViewById(R.id.bind_title), "示例支付账户绑定", null);
		titleViews[0].setOnClickListener(this);
		titleViews[2].setVisibility(View.GONE);
		// The list always has exactly one row, built from the user passed in; BindAdapter gets the
		// same user as well.
		List<Map<String, String>> accounts = new ArrayList<Map<String, String>>();
		Map<String, String> account = new HashMap<String, String>();
		account.put("account1", user.getMddAccount());
		account.put("account2", user.getMobile());
		account.put("selecter", "SELECTER");
		accounts.add(account);
		((ListView) findViewById(R.id.bind_listview)).setAdapter(new BindAdapter(accounts, this, user));
		loginPsdEdit = (EditText) findViewById(R.id.user_logid_psd_edit);
		findViewById(R.id.bind_submit_btn).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Any view but the submit button, including the title's back view, leads to the
		// interrupted-binding dialog.
		if (v.getId() != R.id.bind_submit_btn) {// 返回
			Map<String, Object> result = new HashMap<String, Object>();
			result.put("message", "操作中途中断，绑定失败");
			showBackDialog(100, this, 100, result);
			return;
		}
		String loginPsd = loginPsdEdit.getText().toString();
		// Returns before the progress dialog is shown, so an empty password starts no request and
		// leaves nothing to dismiss.
		if (StringUtil.isEmpty(loginPsd)) {
			Toast.makeText(this, "请输入登录密码", Toast.LENGTH_SHORT).show();
			return;
		}
		progressDialog = ProgressDialog.show(this, null, "正在提交，请稍等");
		// Unlike the authorization request, these parameters are sent unsigned: just the phone
		// flag, tempid and the entered password.
		Map<String, String> params = new HashMap<String, String>();
		params.put("phone", "1");
		params.put("tempid", user.getMid());
		params.put("LoginPassword", loginPsd);
		BaseThread th = new BaseThread(handler, params, BaseHttpClient.getHttpClient());
		th.setAction(Conts.getBindAction());
		th.setType(1);
		th.start();
	}
}
