/*
 * Reacts to a spinner selection on ThreeinoneActivity by storing the chosen entry as the
 * activity's province and starting a request for the cities under its code. The reply reaches the
 * activity's handler under tag 6, with the province code attached as handler params.
 */
package com.zentetec.more.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;

import com.zentetec.more.basil.BaseHttpClient;
import com.zentetec.more.basil.Conts;
import com.zentetec.more.utils.HttpAsyncTask;

import java.util.HashMap;
import java.util.Map;

/**
 * 省份选择监听器
 * 
 * 
 */
final class ProvinceSelectListener implements OnItemSelectedListener {

	/**
	 * Back-reference whose fields province, cityList and handler are read and written directly.
	 */
	private ThreeinoneActivity	activity;

	ProvinceSelectListener(ThreeinoneActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		// 获取选择城市
		activity.province = activity.cityList.get(position);
		// 查询城市列表
		HttpAsyncTask task = new HttpAsyncTask(activity.handler, 6);
		task.setHandlerParams(activity.province.getCode());
		task.execute(Conts.getCityAction(), getCityParams(activity.province.getCode()), BaseHttpClient.getHttpClient());
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {}

	/**
	 * 查询城市请求参数
	 */
	private Map<String, String> getCityParams(String code) {
		// The province code is sent under the key cityId.
		Map<String, String> params = new HashMap<String, String>();
		params.put("cityId", code);
		return params;
	}
}
