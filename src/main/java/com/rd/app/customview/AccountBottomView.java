/*
 * Inflates view_account_bottom into itself and keeps a reference only to the bank card count
 * label; every other menu item is looked up by id when its click setter is called. Callers fill
 * the count through setValueList and attach one listener per menu entry, and calling a setter
 * again replaces the earlier listener.
 */
package com.rd.app.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.rd.qqw.R;

import java.util.List;

/**
 * 账户页菜单：账户余额、我的红包、交易记录、回款计划、银行卡、我要转让。
 */
public class AccountBottomView extends FrameLayout {

	private TextView tv_bankcard_num;

	public AccountBottomView(Context context) {
		this(context, null);
	}

	public AccountBottomView(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater.from(context).inflate(R.layout.view_account_bottom, this, true);
		tv_bankcard_num = (TextView) findViewById(R.id.account_bankcard_num);
	}

	/**
	 * [0] 未用（调用方总是传 "0"），[1] 银行卡张数。
	 */
	public void setValueList(List<String> values) {
		// Only index 1 is read, so the list needs at least two items or get throws; for example,
		// ["0", "2"] shows 2 followed by the unit_sheet string.
		tv_bankcard_num.setText(values.get(1) + getContext().getString(R.string.unit_sheet));
	}

	public void setBalanceClick(View.OnClickListener listener) {
		findViewById(R.id.account_tv_blance).setOnClickListener(listener);
	}

	public void setMyRedPacketClick(View.OnClickListener listener) {
		findViewById(R.id.account_rl_my_redpacket).setOnClickListener(listener);
	}

	public void setTradeListClick(View.OnClickListener listener) {
		findViewById(R.id.account_tv_trade_list).setOnClickListener(listener);
	}

	public void setReturnMoneyListClick(View.OnClickListener listener) {
		findViewById(R.id.account_tv_return_money_plan).setOnClickListener(listener);
	}

	public void setMyBankCardClick(View.OnClickListener listener) {
		findViewById(R.id.account_rl_my_bankcard).setOnClickListener(listener);
	}

	public void setTransferClick(View.OnClickListener listener) {
		findViewById(R.id.account_tv_transfer).setOnClickListener(listener);
	}
}
