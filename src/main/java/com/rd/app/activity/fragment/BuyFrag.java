/*
 * Lets the user enter an amount and pay, either into a loan (when the "from" extra is 0) or for a
 * transferred bond (any other value). Each resume reloads the limits, balance and coupon lists
 * into bean. The amount watcher keeps the earning, discount and actual-pay figures in step with
 * the input. The commit button checks the amount against those limits and the balance, then either
 * runs an authorization round trip (request 103) or sends the invest or bond request. That
 * request's reply is signed and handed to an external payment screen (request 200), and the picker
 * screens for red packets, experience vouchers and rate-up coupons report back through
 * onActivityResult.
 */
package com.rd.app.activity.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;

import com.google.gson.Gson;
import com.zentetec.more.activity.ControllerActivity;
import com.zentetec.more.basil.Conts;
import com.zentetec.more.bean.ParamMap;
import com.rd.app.activity.ForgetPwdAct;
import com.rd.app.activity.InvestExperienceAct;
import com.rd.app.activity.InvestRedPacketAct;
import com.rd.app.activity.InvestSucceedAct;
import com.rd.app.activity.InvestUpRateAct;
import com.rd.app.activity.RechargeAct;
import com.rd.app.bean.r.RAuthorization;
import com.rd.app.bean.r.RExperienceBean;
import com.rd.app.bean.r.RRedpacketBean;
import com.rd.app.bean.r.RToInvestBean;
import com.rd.app.bean.r.RTransferMoneyBean;
import com.rd.app.bean.r.RUpRateBean;
import com.rd.app.bean.s.SAuthorization;
import com.rd.app.bean.s.SDoBondBean;
import com.rd.app.bean.s.SDoInvestBean;
import com.rd.app.bean.s.SToInvestBean;
import com.rd.app.cfg.AppConfig;
import com.rd.app.net.EasyRequest;
import com.rd.app.net.NetUtils;
import com.rd.app.net.QuickRequest;
import com.rd.app.utils.AppTools;
import com.rd.app.utils.MathUtils;
import com.rd.core.view.self.popup.AppDialog;
import com.rd.core.view.self.popup.PayDialog;
import com.rd.framework.activity.ActivityUtils;
import com.rd.qqw.R;
import com.rd.qqw.gen.viewholder.Do_invest_layout;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BuyFrag extends BasicFragment<Do_invest_layout> {
	private static final int DECIMAL_DIGITS = 2;

	/**
	 * Server reply for the current item, null until the first toInvest or toBond response arrives;
	 * every click handler and the watcher check it before use.
	 */
	private RToInvestBean bean;

	private AppDialog dialog;

	private PayDialog payDialog;

	/**
	 * 0 selects the loan investment path; any other value selects bond purchase, which hides the
	 * three coupon rows and shows the bond discount row.
	 */
	private int from;

	/**
	 * Id of the loan or bond, sent with every request and passed on to the success screen.
	 */
	private int id;

	/**
	 * Passed to the earning calculation; in the bond path a value of 1 also fixes the amount to
	 * the "total" extra and locks the field.
	 */
	private int type;

	// 年化，时间跨度，是否按天
	private String apr, time;

	/**
	 * 1 means the time span counts in days; it is turned into a boolean for AppTools.calculate.
	 */
	private int is_day;

	/**
	 * Last amount text read from the field; doInvestHttp and doBondHttp parse it, so the commit
	 * handler refreshes it before calling either.
	 */
	private String inputMoney;

	// 红包
	private double redpacketAmount;

	/**
	 * Ids returned by the red packet picker; an empty string means the choice was cleared, and the
	 * current value is handed back to the picker on its next open.
	 */
	private String redIds;

	/**
	 * Rebuilt by callHttp only when the reply reports a non-zero red packet count; otherwise it
	 * keeps its earlier value.
	 */
	private List<RRedpacketBean> redpacketList;

	// 体验卷
	private double experienceAmount;

	/**
	 * Ids from the experience voucher picker, sent unchanged with the invest request.
	 */
	private String experienceIds;

	private List<RExperienceBean> experienceList;

	// 加息卷
	private double upRate;

	/**
	 * Chosen rate-up coupon id; stays 0 until one is picked and is sent as is with the invest
	 * request.
	 */
	private long uprateId;

	private List<RUpRateBean> upRateList;

	/**
	 * Read from the intent only in the loan path, so it stays null for bonds.
	 */
	private String uuid;

	/**
	 * Bond discount as a percentage of the amount: discount = bondApr * amount / 100.
	 */
	private double bondApr;

	/**
	 * Amount actually paid: the input minus the red packet sum for loans, or minus the bond
	 * discount for bonds; shown in the password dialog and passed to the success screen.
	 */
	private double payActual;

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		Intent i = getActivity().getIntent();
		from = i.getIntExtra("from", 0);
		id = i.getIntExtra("id", 0);
		type = i.getIntExtra("type", 0);
		apr = i.getStringExtra("apr");
		time = i.getStringExtra("time");
		is_day = i.getIntExtra("is_day", 0);
		if (from == 0) {
			setHeader(true, "投资", null);
			uuid = getActivity().getIntent().getStringExtra("uuid");
		} else {
			setHeader(true, "购买", null);
			bondApr = i.getDoubleExtra("bond_apr", 0);
			getViewHolder().red_packet_item
					.setVisibility(View.GONE);
			getViewHolder().experience_item
					.setVisibility(View.GONE);
			getViewHolder().up_rate_item
					.setVisibility(View.GONE);
			getViewHolder().bond_discount_item
					.setVisibility(View.VISIBLE);
			getViewHolder().input_amount_edit
					.setHint("请输入购买金额");
			if (type == 1) {
				double total = getActivity().getIntent().getDoubleExtra(
						"total", 0);
				getViewHolder().input_amount_edit
						.setText(total + "");
				getViewHolder().input_amount_edit
						.setFocusable(false);
				getViewHolder().input_amount_edit
						.setFocusableInTouchMode(false);
				// Discount and earnings are computed by hand here because setEdittext attaches the
				// watcher only afterwards, so this setText does not reach it; for example bondApr
				// 5 and total 1000 give a discount of 50 and a payment of 950.
				double bond_discount_money = bondApr * total / 100.;
				payActual = total - bond_discount_money;
				getViewHolder().bond_discount_money
						.setText(MathUtils
								.getNumberString(bond_discount_money));
				getViewHolder().pay_actual
						.setText(MathUtils.getNumberString(payActual));
				// 收益金额
				String earning = AppTools.calculate(apr, time,
						String.valueOf(total), type, (is_day == 1));
				getViewHolder().earning_money
						.setText(earning);
			}
		}
		setEdittext();
		setListener();
	}

	@Override
	public void onResume() {
		super.onResume();
		callHttp();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		case 100:
			// 选择红包
			if (resultCode == Activity.RESULT_OK) {
				redIds = data.getStringExtra("ids");
				// An empty ids string means the red packet choice was cleared, so the deduction is
				// dropped and the full typed amount becomes the payment.
				if ("".equals(redIds)) {
					redpacketAmount = 0;
					getViewHolder().red_packet_amount_item
							.setVisibility(View.INVISIBLE);
					inputMoney = getViewHolder().input_amount_edit
							.getText().toString();
					payActual = Double.parseDouble(inputMoney);
					getViewHolder().pay_actual
							.setText(inputMoney);
					break;
				}
				// With a choice made, the packet sum is subtracted from the typed amount: 500 with
				// a sum of 20 gives an actual payment of 480.
				redpacketAmount = data.getDoubleExtra("sum", 0);
				getViewHolder().red_packet_amount_item
						.setVisibility(View.VISIBLE);
				getViewHolder().red_packet_amount_tv
						.setText(String.valueOf(redpacketAmount));
				inputMoney = getViewHolder().input_amount_edit
						.getText().toString();
				if (!TextUtils.isEmpty(inputMoney)) {
					payActual = Double.parseDouble(inputMoney)
							- redpacketAmount;
					getViewHolder().pay_actual
							.setText(String.valueOf(payActual));
				}
			}
			break;
		case 101:
			// 选择体验卷
			if (resultCode == Activity.RESULT_OK) {
				experienceAmount = data.getDoubleExtra("sum", 0);
				getViewHolder().experience_amount_item
						.setVisibility(View.VISIBLE);
				getViewHolder().experience_amount_tv
						.setText(experienceAmount + "");
				experienceIds = data.getStringExtra("ids");
				break;
			}
			break;
		case 102:
			// 选择加息卷
			if (resultCode == Activity.RESULT_OK) {
				// The picker returns the coupon's rate for display and its id for the invest
				// request.
				upRate = data.getDoubleExtra("rate", 0);
				getViewHolder().up_rate_amount_item
						.setVisibility(View.VISIBLE);
				getViewHolder().up_rate_amount_tv
						.setText(upRate + "");
				uprateId = data.getLongExtra("id", 0);
				Log.i("BuyFrag", "加息券id" + uprateId);
			}
			break;
		case 103:
			// Authorization outcome: the returned code and message are joined into one toast.
			int code = data.getIntExtra("code", -1);
			String message = data.getStringExtra("message");
			AppTools.toast(code + message);
			break;
		case 200:
			// Code 88 counts as success: the success screen opens with the actual paid amount and
			// this screen is popped; the returned message is toasted in every case.
			if (data.getIntExtra("code", -1) == 88) {
				if (from == 0) {
					Intent intent = new Intent();
					intent.putExtra("invest_amount", payActual);
					intent.putExtra("id", id);
					intent.putExtra("uuid", uuid);
					ActivityUtils.push(getActivity(), InvestSucceedAct.class,
							intent);
				} else {
					Intent i = new Intent();
					i.putExtra("invest_amount", payActual);
					i.putExtra("id", id);
					ActivityUtils.push(getActivity(), InvestSucceedAct.class, i);
				}
				ActivityUtils.pop(getActivity());
			}
			String message1 = data.getStringExtra("message");
			AppTools.toast(message1);
			break;
		default:
			break;
		}
	}

	/**
	 * Wires the commit button and the three picker rows; every handler reads bean, which callHttp
	 * fills.
	 */
	private void setListener() {
		getViewHolder().pay_commit_btn
				.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View arg0) {
						// Taps are ignored until the first server reply has loaded bean.
						if (bean == null) {
							return;
						}
						inputMoney = getViewHolder().input_amount_edit
								.getText().toString();
						if (TextUtils.isEmpty(inputMoney)) {
							AppTools.toast("请输入投资金额");
							return;
						}
						// Range checks run only when the remaining amount exceeds the minimum,
						// which is lowest_account for loans and min_bond_money for bonds; when the
						// remaining amount is below the minimum, callHttp locks the field to it in
						// the loan path.
						if (bean.getAccount_wait() > bean.getLowest_account()) {
							if (Double.parseDouble(inputMoney) < (from == 0 ? bean
									.getLowest_account() : bean.getMin_bond_money())) {
								AppTools.toast("投资金额必须大于起投金额");
								return;
							}

							if (Double.parseDouble(inputMoney) > bean
									.getAccount_wait()) {
								AppTools.toast("投资金额必须小于等于剩余可投金额");
								return;
							}
						}
						// The balance check uses the typed amount, not payActual, so a red packet
						// or bond discount does not lower the balance needed; a shortfall offers a
						// jump to the recharge screen.
						if (Double.parseDouble(inputMoney) > bean
								.getUse_money()) {
							// 余额不足
							dialog = new AppDialog(getActivity(),
									R.style.dialog_style);
							dialog.setDialogHint(getString(R.string.balance_not_enough));
							dialog.setDialogTitle(getString(R.string.hint));
							dialog.setDialogCancelListener(new OnClickListener() {

								@Override
								public void onClick(View arg0) {
									dialog.dismiss();
								}
							}, "取消");
							dialog.setDialogEnsureListener(
									new OnClickListener() {

										@Override
										public void onClick(View arg0) {
											ActivityUtils.push(getActivity(),
													RechargeAct.class);
											dialog.dismiss();
										}
									}, getString(R.string.go_recharge));
							dialog.show();
						} else {
							// 判断是否已授权
							if (!bean.isIsauthorize()) {
								SAuthorization sBean = new SAuthorization();
								sBean.setOn_off(true);
								sBean.setType("1,2,3");
								NetUtils.send(
										"account/authorization.html",
										sBean,
										RAuthorization.class,
										new QuickRequest<RAuthorization>(
												getActivity()) {

											@Override
											protected void onDataBean(
													RAuthorization bean) {
												// Conts is set through class-level calls, so these
												// URL and key values stay in force for later
												// controller screens until the payment step sets its
												// own.
												Conts.setServiceUrl(AppConfig.URL_MONEY_MORE_MORE_AUTH);
												Conts.setMddPrivateKey(bean
														.getPrivatekey());
												Conts.setMddPublicKey(bean
														.getPublickey());
												Intent intent = new Intent(
														getActivity(),
														ControllerActivity.class);
												// LinkedHashMap keeps insertion order, so
												// getSignString sees the fields in exactly this
												// sequence; null open or close types are sent as
												// empty strings.
												Map<String, String> map = new LinkedHashMap<String, String>();
												map.put("MoneymoremoreId",
														bean.getMoneymoremoreId());
												map.put("PlatformMoneymoremore",
														bean.getPlatformmoneymoremore());
												map.put("AuthorizeTypeOpen",
														bean.getAuthorizetypeOpen() == null ? ""
																: bean.getAuthorizetypeOpen());
												map.put("AuthorizeTypeClose",
														bean.getAuthorizetypeclose() == null ? ""
																: bean.getAuthorizetypeclose());
												map.put("RandomTimeStamp", "");
												map.put("Remark1", "");
												map.put("Remark2", "");
												map.put("Remark3", "");
												map.put("NotifyURL",
														bean.getNotifyurl());
												// The signature is computed before SignInfo is
												// added, so SignInfo is not among the signed fields.
												String sign = AppTools
														.getSignString(map);
												map.put("SignInfo", sign);
												ParamMap params = new ParamMap();
												params.setMap(map);
												intent.putExtra("type", 5);
												intent.putExtra("params",
														params);
												startActivityForResult(intent,
														103);
											}
										});
							} else {
								if (from == 0) {
									// 是否有定向用户
									if (bean.getIs_directional() == 1) {
										payDialog = new PayDialog(
												getActivity(),
												R.style.dialog_style);
										payDialog
												.setDialogCancelListener(
														new OnClickListener() {

															@Override
															public void onClick(
																	View arg0) {
																payDialog
																		.dismiss();
															}
														},
														getString(R.string.app_cancle));
										payDialog
												.setDialogEnsureListener(
														new OnClickListener() {

															@Override
															public void onClick(
																	View arg0) {
																if (TextUtils
																		.isEmpty(payDialog
																				.getPsw())) {
																	AppTools.toast("定向密码不能为空!");
																} else {
																	doInvestHttp();
																	payDialog
																			.dismiss();
																}
															}
														},
														getString(R.string.app_confirm));
										payDialog
												.setForgetTvListener(new OnClickListener() {

													@Override
													public void onClick(
															View arg0) {
														// Opens password recovery with type "pay".
														Intent i = new Intent();
														i.putExtra("type",
																"pay");
														ActivityUtils
																.push(getActivity(),
																		ForgetPwdAct.class,
																		i);
													}
												});
										payDialog.setDialogTitle("账户余额支付");
										payDialog
												.setDialogHint(getString(R.string.rmb_signa)
														+ MathUtils
																.getNumberString(payActual));
										payDialog.show();
									} else {
										doInvestHttp();
									}
								} else {
									doBondHttp();
								}
							}
						}
					}
				});
		getViewHolder().red_packet_item
				.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View arg0) {
						// Needs a loaded bean, a non-zero red packet count and a typed amount
						// before opening the picker.
						if (bean != null && bean.getRed_envelope_count() != 0) {
							String inputMoney = viewHolder.input_amount_edit
									.getText().toString();
							if (TextUtils.isEmpty(inputMoney)) {
								AppTools.toast(getString(R.string.please_input_amount));
								return;
							}
							// The picker gets the current ids, the loaded list and a cap of 5% of
							// the amount: an amount of 200 gives a redMoney of 10.
							Intent intent = new Intent();
							// 标识红包的来源
							intent.putExtra("from", 1);
							intent.putExtra("ids", redIds);
							// 0.05*inputMoney
							intent.putExtra(
									"redMoney",
									Double.parseDouble(inputMoney) * 5.0 / 100.);
							intent.putExtra("list",
									(Serializable) redpacketList);
							ActivityUtils.push(getActivity(),
									InvestRedPacketAct.class, intent, 100);
						}
					}
				});
		getViewHolder().experience_item
				.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View arg0) {
						// Opens only when the item accepts experience vouchers and some are
						// available; no amount is required here.
						if (bean != null && bean.getCan_use_experience() != 0
								&& bean.getExperience_count() != 0) {
							Intent intent = new Intent();
							intent.putExtra("from", 1);
							intent.putExtra("ids", experienceIds);
							intent.putExtra("list",
									(Serializable) experienceList);
							ActivityUtils.push(getActivity(),
									InvestExperienceAct.class, intent, 101);
						}
					}
				});
		getViewHolder().up_rate_item
				.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View arg0) {
						// An amount must be typed, but only the current coupon id and the list are
						// passed to the picker.
						if (bean != null && bean.getUp_rate_count() != 0) {
							String upRateStr = viewHolder.input_amount_edit
									.getText().toString();
							if (TextUtils.isEmpty(upRateStr)) {
								AppTools.toast(getString(R.string.please_input_amount));
								return;
							}
							Intent i = new Intent();
							i.putExtra("from", 1);
							i.putExtra("id", uprateId);
							i.putExtra("list", (Serializable) upRateList);
							ActivityUtils.push(getActivity(),
									InvestUpRateAct.class, i, 102);
						}
					}
				});

	}

	/**
	 * 投资
	 */
	private void doInvestHttp() {
		// Fields come from earlier steps: the amount from inputMoney as the commit handler last
		// read it, and the coupon selections from onActivityResult.
		SDoInvestBean sBean = new SDoInvestBean();
		sBean.setId(id);
		sBean.setUuid(uuid);
		// Once a directional dialog has been created, payDialog stays non-null for this fragment,
		// so every later invest request also carries its entry as Base64.
		if (payDialog != null) {
			sBean.setPwd(Base64.encodeToString(payDialog.getPsw().getBytes(),
					Base64.DEFAULT));
		}
		sBean.setMoney(Double.parseDouble(inputMoney));
		sBean.setRed_envelope_ids(redIds);
		sBean.setExperience_ids(experienceIds);
		sBean.setUp_rate_id(uprateId);
		sBean.setSession_id(bean.getSession_id());
		// The reply goes to the same signing step as bond purchases.
		NetUtils.send("invest/doInvest.html", sBean, new EasyRequest(
				getActivity()) {

			@Override
			protected void onData(JSONObject data) throws JSONException {
				goMoneyMoreMoreTransfer(data);
			}
		});
	}

	/**
	 * 债权购买
	 */
	private void doBondHttp() {
		// Bond purchase sends only id, amount and session; its reply takes the same signing path
		// as investments.
		SDoBondBean sBean = new SDoBondBean();
		sBean.setId(id);
		sBean.setMoney(Double.parseDouble(inputMoney));
		sBean.setSession_id(bean.getSession_id());
		NetUtils.send("bond/doBond.html", sBean, new EasyRequest(getActivity()) {

			@Override
			protected void onData(JSONObject data) throws JSONException {
				goMoneyMoreMoreTransfer(data);
			}
		});
	}

	/**
	 * Turns the server's transfer reply into ordered, signed parameters for the controller screen
	 * (type 4) and waits for its result as request 200.
	 */
	private void goMoneyMoreMoreTransfer(JSONObject data) {
		Gson gson = new Gson();
		RTransferMoneyBean bean = gson.fromJson(data.toString(),
				RTransferMoneyBean.class);
		// Replaces the URL and key values that an earlier authorization step may have left in
		// Conts.
		Conts.setServiceUrl(AppConfig.URL_MONEY_MORE_MORE_INVEST);
		Conts.setMddPrivateKey(bean.getPrivatekey());
		Conts.setMddPublicKey(bean.getPublickey());
		Map<String, String> map = new LinkedHashMap<String, String>();
		String temp = null;
		try {
			temp = URLDecoder.decode(bean.getLoanJsonlist(), "UTF-8");
			System.out.println("HHHHHHHHHHHH" + temp);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		map.put("LoanJsonList", temp);
		map.put("PlatformMoneymoremore", bean.getPlatformmoneymoremore());
		map.put("TransferAction", bean.getTransferaction());
		map.put("Action", bean.getAction());
		map.put("TransferType", bean.getTransfertype());
		map.put("NeedAudit", bean.getNeedaudit());
		map.put("RandomTimeStamp", "");
		map.put("Remark1", bean.getRemark1());
		map.put("Remark2", "");
		map.put("Remark3", "");
		map.put("NotifyURL", bean.getNotifyurl());
		// 签名基于解码后的 LoanJsonList，随后再编码传递
		String sign = AppTools.getSignString(map);
		try {
			map.put("LoanJsonList", URLEncoder.encode(temp, "utf-8"));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		// SignInfo goes in after both signing and re-encoding, so it covers the decoded list and
		// is itself unsigned.
		map.put("SignInfo", sign);
		ParamMap params = new ParamMap();
		params.setMap(map);
		Intent intent = new Intent(getActivity(), ControllerActivity.class);
		intent.putExtra("type", 4);
		intent.putExtra("params", params);
		startActivityForResult(intent, 200);
	}

	/**
	 * Keeps the earning, discount and actual-pay labels in step with the typed amount.
	 */
	private void setEdittext() {
		getViewHolder().input_amount_edit
				.addTextChangedListener(new TextWatcher() {

					@Override
					public void onTextChanged(CharSequence s, int start,
							int before, int count) {
					}

					@Override
					public void beforeTextChanged(CharSequence s, int start,
							int count, int after) {
					}

					@Override
					public void afterTextChanged(Editable s) {
						// Each setText on the amount field in this method re-enters the watcher
						// with the new text, so a leading "." is recomputed as "0." and a clamped
						// amount is recomputed at its new value.
						if (TextUtils.isEmpty(s.toString())) {
							getViewHolder().earning_money
									.setText("0.00");
							getViewHolder().pay_actual
									.setText("0.00");
							if (from == 1) {
								getViewHolder().bond_discount_money
										.setText("0.00");
							}
						} else if (s.toString().indexOf(".") == 0) {
							// A leading point becomes "0.", as on the recharge screen.
							getViewHolder().input_amount_edit
									.setText("0" + s.toString());
						} else {
							// 收益金额
							String earning = AppTools.calculate(apr, time,
									s.toString(), type, (is_day == 1));
							getViewHolder().earning_money
									.setText(earning);

							double input_amount = Double.parseDouble(s
									.toString());
							// Bond path: an amount of 2000 with bondApr 5 gives a discount of 100
							// and a payment of 1900.
							if (from == 1) {
								double bond_discount_money = bondApr
										* input_amount / 100.;
								payActual = input_amount - bond_discount_money;
								getViewHolder().bond_discount_money
										.setText(MathUtils
												.getNumberString(bond_discount_money));
								getViewHolder().pay_actual
										.setText(MathUtils
												.getNumberString(payActual));
							} else {
								// Loan path: the red packet sum is subtracted and the result
								// floored at 0, so an amount of 10 with a packet sum of 20 gives
								// 0.
								if (input_amount > redpacketAmount) {
									// 实付金额
									payActual = input_amount - redpacketAmount;
									getViewHolder().pay_actual
											.setText(String.valueOf(payActual));
								} else {
									payActual = 0;
									getViewHolder().pay_actual
											.setText(String.valueOf(payActual));
								}
							}
							// Amounts above the remaining amount are replaced by it; the watcher
							// then runs again with that value.
							if (bean != null && input_amount > bean.getAccount_wait()) {
								getViewHolder().input_amount_edit
										.setText(String.valueOf(bean
												.getAccount_wait()));
							}
						}
					}
				});
	}

	/**
	 * Loads the item through toInvest for loans or toBond for bonds and stores it in bean; only
	 * the loan reply updates the coupon labels, the lists and the field lock.
	 */
	private void callHttp() {
		SToInvestBean sBean = new SToInvestBean();
		sBean.setId(id);
		sBean.setUuid(uuid);
		if (from == 0) {
			NetUtils.send("invest/toInvest.html", sBean, new EasyRequest(
					getActivity()) {

				@Override
				protected void onData(JSONObject data) throws JSONException {
					Gson gson = new Gson();
					bean = gson.fromJson(data.toString(), RToInvestBean.class);
					// 起投金额
					getViewHolder().invest_min.setText(String
							.valueOf(bean.getLowest_account())
							+ getString(R.string.invest_min_label));
					// 剩余可投金额
					getViewHolder().invest_remain
							.setText(bean.getAccount_wait() + "");
					// 账户可用余额
					getViewHolder().available_balance
							.setText(AppTools.scienceTurnNum(bean.getUse_money()));

					// When less than the minimum remains, the whole remainder must be taken: the
					// field is locked and filled with it, and that setText runs the watcher, which
					// recomputes earnings and payment.
					if (bean.getAccount_wait() < bean.getLowest_account()) {
						getViewHolder().input_amount_edit
								.setFocusable(false);
						getViewHolder().input_amount_edit
								.setFocusableInTouchMode(false);
						getViewHolder().input_amount_edit
								.setText(bean.getAccount_wait() + "");
					}

					// A zero count swaps the row label for a notice and hides its arrow; the click
					// handlers check the same counts.
					if (bean.getRed_envelope_count() == 0) {
						getViewHolder().red_packet_label
								.setText("当前没有可使用红包");
						getViewHolder().red_packet_arrow
								.setVisibility(View.INVISIBLE);
					}
					if (bean.getCan_use_experience() == 0) {
						getViewHolder().experience_label
								.setText("不支持体验券投标");
						getViewHolder().experience_arrow
								.setVisibility(View.INVISIBLE);
					} else if (bean.getExperience_count() == 0) {
						getViewHolder().experience_label
								.setText("当前没有可使用体验券");
						getViewHolder().experience_arrow
								.setVisibility(View.INVISIBLE);
					}
					if (bean.getUp_rate_count() == 0) {
						getViewHolder().up_rate_label
								.setText("当前没有可使用加息券");
						getViewHolder().up_rate_arrow
								.setVisibility(View.INVISIBLE);
					}

					// Lists come from the raw JSON arrays red_package_list, experiences and
					// up_rate_list, each element parsed with Gson on its own; a zero count leaves
					// the earlier list untouched.
					if (bean.getRed_envelope_count() != 0) {
						JSONArray array = data.getJSONArray("red_package_list");
						redpacketList = new ArrayList<RRedpacketBean>();
						for (int i = 0; i < array.length(); i++) {
							RRedpacketBean redpacketBean = gson.fromJson(array
									.get(i).toString(), RRedpacketBean.class);
							redpacketList.add(redpacketBean);
						}
					}
					if (bean.getExperience_count() != 0) {
						JSONArray array = data.getJSONArray("experiences");
						experienceList = new ArrayList<RExperienceBean>();
						for (int i = 0; i < array.length(); i++) {
							RExperienceBean experienceBean = gson.fromJson(
									array.get(i).toString(),
									RExperienceBean.class);
							experienceList.add(experienceBean);
						}
					}
					if (bean.getUp_rate_count() != 0) {
						JSONArray array = data.getJSONArray("up_rate_list");
						upRateList = new ArrayList<RUpRateBean>();
						for (int i = 0; i < array.length(); i++) {
							RUpRateBean upRateBean = gson.fromJson(array.get(i)
									.toString(), RUpRateBean.class);
							upRateList.add(upRateBean);
						}
					}
				}
			});
		} else {
			// The bond reply fills only the minimum (min_bond_money), remaining amount and
			// balance; coupon rows stay hidden for bonds.
			NetUtils.send("bond/toBond.html", sBean, new EasyRequest(
					getActivity()) {

				@Override
				protected void onData(JSONObject data) throws JSONException {
					Gson gson = new Gson();
					bean = gson.fromJson(data.toString(), RToInvestBean.class);
					// 起投金额
					getViewHolder().invest_min.setText(String
							.valueOf(bean.getMin_bond_money())
							+ getString(R.string.invest_min_label));
					// 剩余可投金额
					getViewHolder().invest_remain
							.setText(bean.getAccount_wait() + "");
					// 账户可用余额
					getViewHolder().available_balance
							.setText(AppTools.scienceTurnNum(bean.getUse_money()));
				}
			});
		}
	}
}
