/*
 * Shared base for the payment pages: it binds the common title bar, finishes a page with a result
 * Intent, and turns a BaseThread reply into that result. back is the single exit path, and both
 * backWithStatus and the confirm dialog end in it. progressDialog is public so subclasses can
 * assign and dismiss it around their requests.
 */
package com.zentetec.more.basil;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Message;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.zentetec.more.R;
import com.zentetec.more.utils.JsonUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 模块页面基类：标题栏、返回结果、对话框
 */
public class BaseActivity extends Activity {
	/**
	 * Null until a subclass first shows one, so back checks both null and showing.
	 */
	public ProgressDialog progressDialog;// 加载框

	/**
	 * 绑定标题栏(base_title)，返回 [0]返回按钮, [1]标题, [2]右侧按钮；rightText 为 null 时保留默认文字
	 */
	public View[] initTitle(View titleView, String title, String rightText) {
		View views[] = { titleView.findViewById(R.id.left_btn),
				titleView.findViewById(R.id.title_text),
				titleView.findViewById(R.id.right_btn) };
		((TextView) views[1]).setText(title);
		if (rightText != null)
			((TextView) views[2]).setText(rightText);
		return views;
	}

	/**
	 * 结束页面：code 及 params 中各项(作为字符串)放入返回的 Intent
	 */
	public void back(int resultCode, int code, Map<String, Object> params) {
		// Dismissed before finish so no dialog stays attached to a finishing window.
		if (progressDialog != null && progressDialog.isShowing())
			progressDialog.dismiss();
		Intent intent = new Intent();
		intent.putExtra("code", code);
		if (params != null) {
			// Every value is stored as a String, so a null message becomes the text "null"; code
			// is written first, and a params entry named code would replace it.
			for (Map.Entry<String, Object> entry : params.entrySet())
				intent.putExtra(entry.getKey(), String.valueOf(entry.getValue()));
		}
		setResult(resultCode, intent);
		finish();
	}

	/**
	 * 结束页面并交回网关提交结果(BaseThread 的消息)：成功时为返回的 status 与 message，超时 101，失败 100
	 */
	public void backWithStatus(int resultCode, Message msg) {
		Map<String, Object> result = new HashMap<String, Object>();
		// Example: a reply with status 1 yields code 1 and the gateway message; what 0 yields 101,
		// and what -1 yields 100.
		if (msg.what == 1) {
			Map<String, Object> map = JsonUtil.parseEnterWithdraw(msg.obj.toString());
			result.put("message", map.get("message"));
			back(resultCode, (Integer) map.get("status"), result);
		} else {
			result.put("message", msg.what == 0 ? "网络连接超时，请重试" : "服务器数据返回异常");
			back(resultCode, msg.what == 0 ? 101 : 100, result);
		}
	}

	/**
	 * 确认退出对话框，确定后 back(resultCode, code, params)
	 */
	public void showBackDialog(final int resultCode, Activity activity, final int code,
			final Map<String, Object> params) {
		// The params message doubles as the dialog text; cancel leaves the page open.
		new AlertDialog.Builder(activity).setMessage(String.valueOf(params.get("message")))
				.setPositiveButton("确定", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						back(resultCode, code, params);
					}
				}).setNegativeButton("取消", null).show();
	}

	/**
	 * 0 锁定当前屏幕方向(请求进行中)，1 解除屏幕旋转限制
	 */
	public void setOrientation(int type) {
		// LOCKED keeps whatever orientation is current; UNSPECIFIED gives the choice back to the
		// system.
		setRequestedOrientation(type == 0 ? ActivityInfo.SCREEN_ORIENTATION_LOCKED
				: ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
	}

	/**
	 * 刷新页面，子类按需覆盖(验证码倒计时结束时调用)
	 */
	public void onFreshActivity(Object... args) {
	}

	/**
	 * 恢复发送验证码按钮
	 */
	public void resetSendCode(int state) {
		// Forwards the state as the single vararg.
		onFreshActivity(state);
	}

	public void showToastString(Context context, String text, int duration) {
		Toast.makeText(context, text, duration).show();
	}
}
