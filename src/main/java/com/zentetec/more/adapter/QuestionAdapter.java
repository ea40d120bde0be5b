/*
 * Shows an array of question strings, one text row each, recycling rows through
 * QuestionViewHolder. The array can be read back or replaced, and replacing it does not refresh
 * the view.
 */
package com.zentetec.more.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zentetec.more.R;

/**
 * 问题列表适配器
 * 
 * 
 */
public class QuestionAdapter extends BaseAdapter {

	private LayoutInflater	inflater;
	private String[]		questions;

	public QuestionAdapter(String[] q, Context context) {
		this.questions = q;
		// 解析器
		this.inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		// The array must not be null; an empty array gives an empty list.
		return (questions.length);
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	public String[] getQuestions() {
		return questions;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		QuestionViewHolder holder = null;
		if (convertView == null) {
			holder = new QuestionViewHolder();
			convertView = inflater.inflate(R.layout.item_questlayout, null);
			holder.questionText = (TextView) convertView.findViewById(R.id.text);
			convertView.setTag(holder);
		} else {
			holder = (QuestionViewHolder) convertView.getTag();
		}
		// A null entry in the array shows as an empty row.
		holder.questionText.setText(questions[position]);
		return convertView;
	}

	/**
	 * Callers must call notifyDataSetChanged after this for the new questions to show.
	 */
	public void setQuestions(String[] questions) {
		this.questions = questions;
	}
}
