/*
 * Screen for transferring a held claim. It reads the claim's value, the allowed discount-rate
 * range and the identifiers from the launching intent. It prices the transfer live as amount ×
 * (100 − rate) / 100, and the rate can be changed only through the plus and minus buttons in 0.1
 * steps. Two text watchers keep the shown price and the enabled state of those buttons in step
 * with the amount and rate fields. Commit checks the fields and the 1000 floor, posts them with
 * the ids, and closes the screen on success.
 */
package com.rd.app.activity.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.rd.app.bean.s.STransferBean;
import com.rd.app.net.EasyRequest;
import com.rd.app.net.NetUtils;
import com.rd.app.utils.AppTools;
import com.rd.app.utils.MathUtils;
import com.rd.framework.activity.ActivityUtils;
import com.rd.qqw.R;
import com.rd.qqw.gen.viewholder.Do_transfer;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 债权转让
 *
 */
public class DoTransferFrag extends BasicFragment<Do_transfer> {
	/**
	 * The rate bounds are percentages, rounded to two decimals by initData.
	 */
	private double bond_apr_h;
	private double bond_apr_l;
	/**
	 * The claim's value; at or below 1000 the whole value is fixed as the transfer amount.
	 */
	private double remain_money;
	private int id;
	private int borrow_id;
	private int type;
	private int kfid;
	private int borrow_tender_id;
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		setHeader(true, "转让", null);
		initData();
		bindEvent();
		// The watchers are attached before initView fills the fields, so the preset amount of a
		// small claim is priced too.
		setEditText();
		initView();

	}

	/**
	 * 对输入框进行监听
	 */
	private void setEditText() {
		// 转让金额
		viewHolder.transfer_amount_et.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// An empty field or a lone "." cannot be parsed, so the price falls back to 0.00.
				if (TextUtils.isEmpty(s) || ".".equals(s.toString())) {
					viewHolder.debt_price.setText("0.00");
				} else {
					double bond_money = Double.parseDouble(s.toString());// 债权价值
					double bond_apr = Double.parseDouble(viewHolder.transfer_discount_et.getText().toString());// 折让率
					// Example: an amount of 5000 at a rate of 1.5 gives 5000 × 98.5 / 100 = 4925.
					String discount_bond_money = MathUtils.getNumberString(bond_money * (100 - bond_apr) / 100);// 折让后价格字符串
					viewHolder.debt_price.setText(discount_bond_money);
				}

			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				
			}
		});

		// 折让率
		viewHolder.transfer_discount_et.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				double bond_apr = Double.parseDouble(s.toString());// 折让率
				// 耗减
				if (bond_apr > bond_apr_l) {
					viewHolder.minus_iv.setImageResource(R.drawable.zr_minus_clicked);
					viewHolder.minus_layout.setClickable(true);
				} else {
					viewHolder.minus_iv.setImageResource(R.drawable.zr_minus_unclicked);
					viewHolder.minus_layout.setClickable(false);
				}
				// 加法
				if (bond_apr < bond_apr_h) {
					viewHolder.plus_iv.setImageResource(R.drawable.zr_plus_clicked);
					viewHolder.plus_layout.setClickable(true);
				} else {
					viewHolder.plus_iv.setImageResource(R.drawable.zr_plus_unclicked);
					viewHolder.plus_layout.setClickable(false);
				}
				// 改动金额显示
				if (!TextUtils.isEmpty(viewHolder.transfer_amount_et.getText()) && !".".equals(viewHolder.transfer_amount_et.getText().toString())) {
					double bond_money = Double.parseDouble(viewHolder.transfer_amount_et.getText().toString());// 债权价值
					String discount_bond_money = MathUtils.getNumberString(bond_money * (100 - bond_apr) / 100);// 折让后价格字符串
					viewHolder.debt_price.setText(discount_bond_money);// 折让后价格
				}

			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				
			}
		});
	}

	private void bindEvent() {
		// 提交转让
		viewHolder.commit_to_transfer_btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String bond_name = viewHolder.debt_name_et.getText().toString();
				String bond_money = viewHolder.transfer_amount_et.getText().toString();
				String bond_apr = viewHolder.transfer_discount_et.getText().toString();
				if (TextUtils.isEmpty(bond_name)) {
					AppTools.toast("请输入债权名称!");
				} else if (TextUtils.isEmpty(bond_money) || ".".equals(bond_money)) {
					AppTools.toast("请输入转让金额!");
				} else if (TextUtils.isEmpty(bond_apr)) {
					AppTools.toast("请输入折让率!");
				} else {

					// The range check applies only to claims above 1000. Example: with
					// remain_money 5000, an input of 800 or 6000 is rejected; smaller claims send
					// the fixed full value set by initView.
					if(remain_money>1000){
						double money = Double.parseDouble(bond_money);
						if (money < 1000||money>remain_money) {
							// The message is given the claim value truncated to an int.
							AppTools.toast(String.format(getString(R.string.bond_value_between), (int)remain_money));
							return;
						}
					}


					STransferBean sBean = new STransferBean();
					sBean.setBond_apr(Double.parseDouble(bond_apr));
					sBean.setBond_money(Double.parseDouble(bond_money));
					sBean.setBond_name(bond_name);
					sBean.setId(id);
					sBean.setBorrow_id(borrow_id);
					sBean.setKfid(kfid);
					sBean.setType(type);
					sBean.setBorrow_tender_id(borrow_tender_id);
					NetUtils.send("bond/addBond.html", sBean, new EasyRequest(getActivity()) {
						@Override
						protected void onData(JSONObject data) throws JSONException {
							AppTools.toast("债权转让成功");
							// On success the screen closes without returning a result.
							ActivityUtils.pop(getActivity());

						}
					});
				}

			}
		});

		// 折让率增加
		viewHolder.plus_layout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				String bond_apr_str = viewHolder.transfer_discount_et.getText().toString();
				double bond_apr = Double.parseDouble(bond_apr_str);
				bond_apr += 0.1;
				// setText fires the rate watcher, which reprices the transfer and updates both
				// buttons.
				viewHolder.transfer_discount_et.setText(MathUtils.getNumberString(bond_apr, "0.0"));
			}
		});

		// 折让率减少
		viewHolder.minus_layout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				String bond_apr_str = viewHolder.transfer_discount_et.getText().toString();
				double bond_apr = Double.parseDouble(bond_apr_str);
				bond_apr -= 0.1;
				viewHolder.transfer_discount_et.setText(MathUtils.getNumberString(bond_apr, "0.0"));
			}
		});
	}

	private void initData() {
		Intent intent = getActivity().getIntent();
		// 封装范围折让率
		bond_apr_h = Math.round(intent.getDoubleExtra("bond_apr_h", 0) * 10000) / 100.0;
		bond_apr_l = Math.round(intent.getDoubleExtra("bond_apr_l", 0) * 10000) / 100.0;
		// 拿到债权价值
		remain_money = intent.getDoubleExtra("remain_money", 0);
		id = intent.getIntExtra("id", 0);
		borrow_id = intent.getIntExtra("borrow_id", 0);
		type = intent.getIntExtra("type", 0);
		kfid = intent.getIntExtra("kfid", 0);
		borrow_tender_id = intent.getIntExtra("borrow_tender_id", 0);

	}

	private void initView() {
		viewHolder.debt_old_price_tv.setText("" + remain_money);
		// The rate starts at the lower bound; setting it fires the rate watcher.
		viewHolder.transfer_discount_et.setText("" + bond_apr_l);
		// 开始不会耗减
		viewHolder.minus_iv.setImageResource(R.drawable.zr_minus_unclicked);
		viewHolder.minus_layout.setClickable(false);
		// With the rate field unfocusable, the only way to change the rate is through the buttons.
		viewHolder.transfer_discount_et.setFocusable(false);
		viewHolder.transfer_discount_et.setFocusableInTouchMode(false);
		// Claims of 1000 or less are transferred whole: the amount is locked and filled in, and
		// that fires the amount watcher to show the price.
		if (remain_money <= 1000) {
			viewHolder.transfer_amount_et.setFocusable(false);
			viewHolder.transfer_amount_et.setFocusableInTouchMode(false);
			viewHolder.transfer_amount_et.setText(""+remain_money);
		}
	}
}
