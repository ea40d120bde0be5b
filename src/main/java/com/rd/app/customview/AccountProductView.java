package com.rd.app.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.rd.qqw.R;

import java.util.List;

/**
 * 账户页项目面板：在投金额和待收金额。
 */
public class AccountProductView extends FrameLayout {

	private TextView tv_investment_money;
	private TextView tv_wait_earning;

	public AccountProductView(Context context) {
		this(context, null);
	}

	public AccountProductView(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater.from(context).inflate(R.layout.view_account_product, this, true);
		tv_investment_money = (TextView) findViewById(R.id.tv_investment_money_one);
		tv_wait_earning = (TextView) findViewById(R.id.tv_wait_earning_one);
	}

	/**
	 * [0] 在投金额，[1] 待收金额。
	 */
	public void setValueList(List<String> values) {
		// Needs at least two values. The strings are shown exactly as given, with no formatting or
		// unit added.
		tv_investment_money.setText(values.get(0));
		tv_wait_earning.setText(values.get(1));
	}
}
