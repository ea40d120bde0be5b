/*
 * Holds one bind row's mark, account, name and ID card views.
 */
package com.zentetec.more.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * 缓存
 * 
 * 
 */
final class BindViewHolder {

	ImageView	selecterImage;
	TextView	mddAccount;
	TextView	userName;
	TextView	userIdcard;
}
