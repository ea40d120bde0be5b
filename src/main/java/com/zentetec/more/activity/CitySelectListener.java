package com.zentetec.more.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;

import com.zentetec.more.bean.City;

import java.util.List;

/**
 * 市选择监听器
 * 
 * 
 */
final class CitySelectListener implements OnItemSelectedListener {

	/**
	 * This indexes into the city list cached on the current province. Until the handler has set that
	 * list the city stays unset, and the handler takes it once the list arrives.
	 */
	private ThreeinoneActivity	activity;

	CitySelectListener(ThreeinoneActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		// 获取城市
		if (activity.province != null) {
			List<City> cities = activity.province.getCityList();
			activity.city = cities != null && position < cities.size() ? cities.get(position) : null;
		}
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
		if (activity.province != null) {
			// When nothing is selected it falls back to the first city, or none if the cached list
			// is empty or not in yet.
			List<City> cities = activity.province.getCityList();
			activity.city = cities != null && !cities.isEmpty() ? cities.get(0) : null;
		}
	}
}
