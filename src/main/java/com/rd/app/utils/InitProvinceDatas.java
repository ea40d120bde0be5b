/*
 * A single shared instance holds the province, city and district lookup tables. initProvinceDatas,
 * given a Context, must have run before any table is read; it fills every table from one asset in
 * one pass. Names link the levels: a province name gives its city names and codes, a city name
 * gives its district names, and a district name gives its zipcode. The mCurrent fields are shared
 * slots that callers set and read; nothing here fills them.
 */
package com.rd.app.utils;

import android.content.Context;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

/**
 * Provinces, their cities and the cities' districts with their codes, read from the app's asset
 * province_data.json, plus the current choice of the city picker.
 */
public class InitProvinceDatas {

	private static final String ASSET = "province_data.json";

	private static InitProvinceDatas instance;

	/** 所有省 */
	public String[] mProvinceDatas;
	/**
	 * Province codes, each at the same index as its name in mProvinceDatas.
	 */
	public String[] mProvinceCodes;
	/** key 省, value 市 */
	public Map<String, String[]> mCitisDatasMap = new HashMap<String, String[]>();
	/**
	 * key 省, value the city codes, each at the index of its name in mCitisDatasMap.
	 */
	public Map<String, String[]> mCityCodesMap = new HashMap<String, String[]>();
	/** key 市, value 区 */
	public Map<String, String[]> mDistrictDatasMap = new HashMap<String, String[]>();
	/** key 区, value 邮编 */
	public Map<String, String> mZipcodeDatasMap = new HashMap<String, String>();

	/** 当前选择 */
	public String mCurrentProviceName;
	public String mCurrentProviceCode;
	public String mCurrentCityName;
	public String mCurrentCityCode;
	public String mCurrentDistrictName;
	public String mCurrentZipCode;

	private InitProvinceDatas() {
	}

	public static synchronized InitProvinceDatas getInstance() {
		if (instance == null) {
			instance = new InitProvinceDatas();
		}
		return instance;
	}

	/**
	 * Reads the data once; later calls keep what was read. The asset is an array of provinces
	 * {name, code, cities: [{name, code, districts: [{name, zipcode}]}]}.
	 */
	public void initProvinceDatas(Context context) {
		// mProvinceDatas is assigned last, so a non-null value means a read went through to the
		// end; after a failed read it stays null and the next call reads again.
		if (mProvinceDatas != null) {
			return;
		}
		try {
			JSONArray provinces = new JSONArray(readAsset(context));
			String[] provinceNames = new String[provinces.length()];
			String[] provinceCodes = new String[provinces.length()];
			for (int i = 0; i < provinces.length(); i++) {
				JSONObject province = provinces.getJSONObject(i);
				provinceNames[i] = province.getString("name");
				provinceCodes[i] = province.getString("code");
				JSONArray cities = province.optJSONArray("cities");
				// A province or city without that array gets an empty array rather than null, so
				// {"name":"A","code":"1"} maps A to String[0].
				int cityCount = cities == null ? 0 : cities.length();
				String[] cityNames = new String[cityCount];
				String[] cityCodes = new String[cityCount];
				for (int j = 0; j < cityCount; j++) {
					JSONObject city = cities.getJSONObject(j);
					cityNames[j] = city.getString("name");
					cityCodes[j] = city.getString("code");
					JSONArray districts = city.optJSONArray("districts");
					int districtCount = districts == null ? 0 : districts.length();
					String[] districtNames = new String[districtCount];
					for (int k = 0; k < districtCount; k++) {
						JSONObject district = districts.getJSONObject(k);
						districtNames[k] = district.getString("name");
						// Districts are keyed by name alone, so two districts of the same name in
						// different cities share one entry, and the later zipcode wins.
						mZipcodeDatasMap.put(districtNames[k], district.optString("zipcode"));
					}
					// City names are keys too, so equal city names under two provinces keep only
					// the districts read last.
					mDistrictDatasMap.put(cityNames[j], districtNames);
				}
				mCitisDatasMap.put(provinceNames[i], cityNames);
				mCityCodesMap.put(provinceNames[i], cityCodes);
			}
			mProvinceCodes = provinceCodes;
			mProvinceDatas = provinceNames;
		} catch (Exception e) {
			// Any read or parse error, including a missing name or code key, comes out as an
			// unchecked IllegalStateException.
			throw new IllegalStateException("cannot read " + ASSET, e);
		}
	}

	private static String readAsset(Context context) throws Exception {
		InputStream in = context.getAssets().open(ASSET);
		try {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			int n;
			while ((n = in.read(buffer)) != -1) {
				out.write(buffer, 0, n);
			}
			// All bytes are gathered before decoding, so a multi-byte UTF-8 character split across
			// two 4096-byte reads still decodes correctly.
			return out.toString("UTF-8");
		} finally {
			in.close();
		}
	}
}
