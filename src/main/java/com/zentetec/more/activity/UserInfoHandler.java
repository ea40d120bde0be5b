/*
 * Handles the reply to the user lookup on UserInfoActivity. what 1 carries the response text,
 * while 0 (timeout) and -1 (error) only show a toast. A successful lookup opens registration or
 * binding with request code 10 and forwards the user and the activity's params; a failed one
 * closes the page through back.
 */
package com.zentetec.more.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.zentetec.more.bean.User;
import com.zentetec.more.utils.JsonUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 
 * 页面消息处理Handler
 *
 */
final class UserInfoHandler extends Handler {

	private UserInfoActivity	activity;

	UserInfoHandler(UserInfoActivity act) {
		activity = act;
	}

	@Override
	public final void handleMessage(Message message) {
		// Dismissed before any branch, so a null reply or an unknown code still clears the dialog.
		activity.progressDialog.dismiss();
		int flag = message.what;
		if (1 == flag) { // 成功
			if (message.obj != null) {
				// 解析数据
				Map<String, Object> map = JsonUtil.parseRegister(message.obj.toString());
				// The code entry must be an Integer, because it is unboxed directly.
				int status = (Integer) map.get("code");
				if (status == 1) { // 成功
					User user = (User) map.get("user");
					// Flag 6 marks a user who still needs registration; any other flag goes to
					// binding.
					if (user.getFlag() == 6) { // 未注册
						Intent intent = new Intent(activity, RegisterActivity.class);
						intent.putExtra("user", user);
						intent.putExtra("params", activity.params);
						activity.startActivityForResult(intent, 10);
					} else { // 已注册
						Intent intent = new Intent(activity, BindActivity.class);
						intent.putExtra("user", user);
						intent.putExtra("params", activity.params);
						activity.startActivityForResult(intent, 10);
					}

				} else { // 失败
					Map<String, Object> param = new HashMap<String, Object>();
					param.put("message", map.get("message").toString());
					// Leaves with result code 100 and passes on the server's status and message.
					activity.back(100, status, param);
				}
			}
		} else if (0 == flag) { // 超时
			Toast.makeText(activity, "请求超时", Toast.LENGTH_SHORT).show();
		} else if (-1 == flag) { // 错误
			Toast.makeText(activity, "服务器数据获取失败", Toast.LENGTH_SHORT).show();
		}
	}
}
