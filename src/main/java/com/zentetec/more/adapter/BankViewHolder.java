/*
 * Holds one bank row's logo and name views, kept as its tag.
 */
package com.zentetec.more.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * 银行列表缓存
 * 
 * 
 */
final class BankViewHolder {

	ImageView	bankImage;
	TextView	bankName;
}
