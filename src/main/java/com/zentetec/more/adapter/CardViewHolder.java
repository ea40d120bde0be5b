/*
 * Holds one card row's tick image and bank label views.
 */
package com.zentetec.more.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * 银行卡列表缓存
 * 
 * 
 */
final class CardViewHolder {

	ImageView	chooseImage;
	TextView	bankName;
	
}
