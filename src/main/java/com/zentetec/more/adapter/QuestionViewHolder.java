/*
 * Holds the single text view of one question row.
 */
package com.zentetec.more.adapter;

import android.widget.TextView;

/**
 * 问题列表缓存
 * 
 * 
 */
final class QuestionViewHolder {
	TextView	questionText;
}
