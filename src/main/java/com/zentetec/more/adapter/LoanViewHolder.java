/*
 * Holds one detail row's name, account name and amount views.
 */
package com.zentetec.more.adapter;

import android.widget.TextView;

/**
 * 明细列表缓存
 * 
 * 
 */
final class LoanViewHolder {
	TextView	name;
	TextView	mddName;
	TextView	amount;
}
