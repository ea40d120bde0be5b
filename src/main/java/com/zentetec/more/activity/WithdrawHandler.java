/*
 * Turns withdrawal call results into the outcome of WithdrawDepositActivity. It handles what 0
 * (timeout), -1 (failure) and 1 (reply), the last two only when arg1 is 200. Each path that closes
 * the page first lifts the rotation lock, then calls back with result code 400 and a message map.
 */
package com.zentetec.more.activity;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.zentetec.more.utils.JsonUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 提现处理handler
 * 
 * 
 */
final class WithdrawHandler extends Handler {

	private WithdrawDepositActivity	activity;

	WithdrawHandler(WithdrawDepositActivity act) {
		activity = act;
	}

	@Override
	public final void handleMessage(Message message) {
		Map<String, Object> result = new HashMap<String, Object>();
		switch (message.what) {
		case 0: // 网络超时
			activity.setOrientation(1); // 解除屏幕旋转限制
			result.put("message", "网络连接超时，请重试");
			activity.back(400, 101, result);
			break;
		case -1: // 调用失败
			if (message.arg1 == 200) {
				activity.setOrientation(1); // 解除屏幕旋转限制
				result.put("message", "服务器数据返回异常");
				activity.back(400, 100, result);
			}
			break;
		case 1: // 调用成功
			if (message.arg1 == 200) {
				activity.setOrientation(1); // 解除屏幕旋转限制
				String mapString = (String) message.obj;
				activity.progressDialog.dismiss(); // 加载框消失
				Map<String, Object> resultMap = JsonUtil.parseEnterWithdraw(mapString);
				// status must be an Integer in the parsed map, because it is unboxed directly.
				int status = (Integer) resultMap.get("status");
				// 88 means success and 9 a wrong payment password; on 9 the page stays open, while
				// any other status closes it with the server's message.
				if (88 == status) { // 提现成功
					result.put("message", "提现成功");
					activity.back(400, status, result);
				} else if (9 == status) { // 密码错误
					activity.showToastString(activity, "支付密码输入错误", Toast.LENGTH_LONG);
				} else { // 提现失败
					result.put("message", resultMap.get("message").toString());
					activity.back(400, status, result);
				}
			}
			break;
		default:
			break;
		}
	}
}
