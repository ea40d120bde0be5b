/*
 * Turns request results into screen updates for ThreeinoneActivity by reading and writing the
 * activity's fields directly. msg.what picks the outcome: 1 is a reply whose arg1 names the
 * request (2 send code, 3 bind card, 1 and 4 bank lists, 5 provinces, 6 cities of one province),
 * 2015 is a countdown tick for the send-code button, and -1 is a failed call, handled for arg1 2
 * or 3. The city case searches the province list that the province case stores, so province
 * replies must arrive first.
 */
package com.zentetec.more.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Spinner;
import android.widget.Toast;

import com.zentetec.more.R;
import com.zentetec.more.bean.City;
import com.zentetec.more.utils.JsonUtil;
import com.zentetec.more.utils.StringUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 页面处理handler
 * 
 * 
 */
final class ThreeinoneHandler extends Handler {

	private ThreeinoneActivity	activity;

	ThreeinoneHandler(ThreeinoneActivity activity) {
		this.activity = activity;
	}

	@SuppressWarnings("unchecked")
	@Override
	public final void handleMessage(Message msg) {
		System.out.println("what==>" + msg.what);
		if (msg.what == 1) {
			switch (msg.arg1) {
			case 2: // 发送短信
				// The parsed map must hold both message and status keys, since toString is called
				// on each of them.
				Map<String, Object> smsMap = JsonUtil.parseSendMessage(msg.obj.toString());
				String result = "已发送，发件人:京东/网银在线";
				if (!StringUtil.isEmpty(smsMap.get("message").toString())) {
					result = smsMap.get("message").toString();
				}
				int status = Integer.parseInt(smsMap.get("status").toString());
				if (status == 1) {
					Toast.makeText(activity, result, 2000).show();
					// Only status 1 starts the 60-second resend countdown; any other status just
					// restores the button label.
					activity.codeTimer.setTimer(60);
					activity.codeTimer.start();
				} else {
					activity.sendCodeButton.setText("发送验证码");
				}
				break;
			case 3: // 绑卡结果
				// 1.停止动画
				activity.waitAnimation.stop();
				activity.waitLayout.setVisibility(View.GONE);
				// 2.解除屏幕旋转限制
				activity.setOrientation(1);
				// 3.解析数据
				Map<String, Object> resultMap = JsonUtil.parseThreeinone(msg.obj.toString());
				Map<String, Object> params = new HashMap<String, Object>();
				params.put("message", resultMap.get("message").toString());
				// Closes the page through back with code 700, passing on the server status and
				// message; a non-numeric status throws NumberFormatException.
				activity.back(700, Integer.parseInt(resultMap.get("status").toString()), params);
				break;
			case 1:
			case 4: // 获得银行列表
				// Cases 1 and 4 share this code and differ only in the list type passed on, 1 or
				// 2.
				if (msg.arg1 == 1) {
					activity.setBankList(1, msg.obj.toString());
				} else {
					activity.setBankList(2, msg.obj.toString());
				}
				break;
			case 5: // 地区
				activity.cityList = JsonUtil.parseCityList(msg.obj.toString());
				activity.provinceAdapter.setList(activity.cityList);
				activity.provinceAdapter.notifyDataSetChanged();
				break;
			case 6: // 市或县
				List<City> cityLists = JsonUtil.parseCityList(msg.obj.toString());
				// The province code comes in the message bundle under handlerparams and must be
				// present, because equals is called on it.
				String id = msg.getData().getString("handlerparams");
				// Caches the cities on the matching province so CitySelectListener can index into
				// them; if no province matches, nothing is cached but the city spinner still shows
				// the new list.
				for (City c : activity.cityList) {
					if (id.equals(c.getCode())) {
						c.setCityList(cityLists);
						break;
					}
				}
				activity.cityAdapter.setList(cityLists);
				activity.cityAdapter.notifyDataSetChanged();
				// The spinner keeps its position for the new list without telling
				// CitySelectListener, so the city shown at that position is taken here.
				int position = ((Spinner) activity.findViewById(R.id.city_spinner)).getSelectedItemPosition();
				// Position -1, or a position past the end of a shorter list, leaves the previous
				// city unchanged.
				if (position >= 0 && position < cityLists.size())
					activity.city = cityLists.get(position);
				break;
			default:
				break;
			}
		} else if (msg.what == 2015) { // 改变发送验证码按钮倒计时数字
			// msg.obj holds the remaining seconds, e.g. 42 is shown as 42 followed by the seconds
			// suffix.
			activity.sendCodeButton.setText(msg.obj + "秒后发送");
		} else if (msg.what == -1) {
			switch (msg.arg1) {
			case 2:
				// A failed send resets the code state and makes the button clickable again with
				// its original label.
				activity.resetSendCode(1);
				activity.sendCodeButton.setClickable(true);
				activity.sendCodeButton.setText("发送验证码");
				Toast.makeText(activity, "短信发送失败", 2000).show();
				break;
			case 3: // 绑卡结果
				// 1.停止动画
				activity.waitAnimation.stop();
				activity.waitLayout.setVisibility(View.GONE);
				// 2.解除屏幕旋转限制
				activity.setOrientation(1);
				// 3.返回结果
				Map<String, Object> params = new HashMap<String, Object>();
				params.put("message", "接口调用失败，请重试");
				// Takes the same closing path as a bind reply, but with fixed status 101 and a
				// generic failure message.
				activity.back(700, 101, params);
				break;
			default:
				break;
			}
		}
	}
}
