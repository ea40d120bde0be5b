package com.zentetec.more.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;

/**
 * 市选择监听器
 * 
 * 
 */
final class DistrictSelectListener implements OnItemSelectedListener {

	/**
	 * This indexes into the city list cached on the current province. The list must already be set
	 * by the handler before a selection happens.
	 */
	private ThreeinoneActivity	activity;

	DistrictSelectListener(ThreeinoneActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		// 获取城市
		if (activity.province != null) {
			activity.city = activity.province.getCityList().get(position);
		}
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
		if (activity.province != null) {
			// When nothing is selected it falls back to the first city. This throws if the cached
			// list is empty.
			activity.city = activity.province.getCityList().get(0);
		}
	}
}
