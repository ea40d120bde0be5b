/*
 * Holds the name view of one city row, kept as its tag.
 */
package com.zentetec.more.adapter;

import android.widget.TextView;

/**
 * 城市列表缓存
 * 
 * 
 */
final class CityViewHolder {
	TextView	cityName;
}
