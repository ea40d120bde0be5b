/*
 * Lets the user pick a province, a city and an optional district from three wheels backed by the
 * shared InitProvinceDatas instance, and returns the joined names with the province and city
 * codes. Changes cascade: a province change runs updateCities, which resets the city wheel and
 * runs updateAreas, which resets the district wheel. Each step writes the current names and codes
 * into the shared instance, and onClick later reads them from there. Empty city or district lists
 * hide their wheels and store empty strings.
 */
package com.rd.app.activity.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.rd.app.customview.wheelView.ArrayWheelAdapter;
import com.rd.app.customview.wheelView.OnWheelChangedListener;
import com.rd.app.customview.wheelView.WheelView;
import com.rd.app.utils.InitProvinceDatas;
import com.rd.framework.activity.ActivityUtils;
import com.rd.qqw.R;
import com.rd.qqw.gen.viewholder.Frag_choose_city;

public class ChooseCityFrag extends BasicFragment<Frag_choose_city> implements
		OnWheelChangedListener, android.view.View.OnClickListener {
	private InitProvinceDatas init;

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		init = InitProvinceDatas.getInstance();
		setUpData();
		bindEvent();
	}

	private void bindEvent() {
		viewHolder.id_cancel.setOnClickListener(this);
		viewHolder.id_confirm.setOnClickListener(this);
		viewHolder.id_province.addChangingListener(this);
		viewHolder.id_city.addChangingListener(this);
		viewHolder.id_district.addChangingListener(this);
	}

	private void setUpData() {
		viewHolder.id_province.setViewAdapter(new ArrayWheelAdapter<String>(
				getActivity(), init.mProvinceDatas));
		// Reads the province at the wheel's current item and cascades down to the city and
		// district wheels.
		updateCities();
		updateAreas();
	}

	@Override
	public void onChanged(WheelView wheel, int oldValue, int newValue) {
		if (wheel == viewHolder.id_province) {
			updateCities();
		} else if (wheel == viewHolder.id_city) {
			updateAreas();
		} else if (wheel == viewHolder.id_district) {
			// newValue indexes the current city's district array, and the zip code is then looked
			// up by the chosen district name.
			init.mCurrentDistrictName = init.mDistrictDatasMap.get(init.mCurrentCityName)[newValue];
			init.mCurrentZipCode = init.mZipcodeDatasMap.get(init.mCurrentDistrictName);
		}
	}

	private void updateAreas() {
		int pCurrent = viewHolder.id_city.getCurrentItem();
		String[] cities = init.mCitisDatasMap.get(init.mCurrentProviceName);
		// A province with no cities has no city to read; updateCities has cleared the choice.
		if (cities == null || cities.length == 0) {
			return;
		}
		// pCurrent is the city wheel's index, and the city-name and city-code arrays of a province
		// are read in parallel with it.
		init.mCurrentCityName = init.mCitisDatasMap.get(init.mCurrentProviceName)[pCurrent];
		init.mCurrentCityCode = init.mCityCodesMap.get(init.mCurrentProviceName)[pCurrent];
		String[] areas = init.mDistrictDatasMap.get(init.mCurrentCityName);
		if (areas == null || areas.length == 0) {
			areas = new String[] { "" };
			init.mCurrentDistrictName = "";
			// The hidden wheel together with an empty district name makes showSelectedResult leave
			// out the district part.
			viewHolder.id_district.setVisibility(View.GONE);
			return;
		}
		viewHolder.id_district.setVisibility(View.VISIBLE);
				viewHolder.id_district
				.setViewAdapter(new ArrayWheelAdapter<String>(getActivity(), areas));
		// Resetting to item 0 keeps the stored district name in step with what the wheel shows.
		viewHolder.id_district.setCurrentItem(0);
		init.mCurrentDistrictName = areas[0];
	}

	private void updateCities() {
		int pCurrent = viewHolder.id_province.getCurrentItem();
		init.mCurrentProviceName = init.mProvinceDatas[pCurrent];
		init.mCurrentProviceCode = init.mProvinceCodes[pCurrent];
		String[] cities = init.mCitisDatasMap.get(init.mCurrentProviceName);
		// A province with no cities hides the city and district wheels and clears both names and
		// the city code.
		if (cities == null || cities.length == 0) {
			cities = new String[] { "" };
			viewHolder.id_city.setVisibility(View.GONE);
			viewHolder.id_district.setVisibility(View.GONE);
			init.mCurrentCityName ="";
			init.mCurrentCityCode = "";
			init.mCurrentDistrictName = "";
			return;
		}
		
		viewHolder.id_city.setVisibility(View.VISIBLE);
		viewHolder.id_city.setViewAdapter(new ArrayWheelAdapter<String>(getActivity(),
				cities));
		// The city wheel is set back to its first entry before updateAreas reads its current item.
		viewHolder.id_city.setCurrentItem(0);
		updateAreas();
	}

	/**
	 * Returns "province", "province,city" or "province,city,district" depending on which names are
	 * empty; an empty city gives only the province, whatever the district holds.
	 */
	private String showSelectedResult() {
		return "".equals(init.mCurrentCityName)?init.mCurrentProviceName:
			"".equals(init.mCurrentDistrictName)?init.mCurrentProviceName+","+init.mCurrentCityName
				:init.mCurrentProviceName+","+init.mCurrentCityName+","+init.mCurrentDistrictName;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.id_cancel:
			// Cancel finishes the activity without setting any result.
			getActivity().finish();
			break;
		case R.id.id_confirm:
			Intent intent=new Intent();
			intent.putExtra("address", showSelectedResult());
			// Only the province and city codes are returned; the district name and zip code stay
			// in the shared instance.
			intent.putExtra("pcode", init.mCurrentProviceCode);
			intent.putExtra("ccode", init.mCurrentCityCode);
			ActivityUtils.pop(getActivity(), intent);
			break;

		default:
			break;
		}

	}

}
