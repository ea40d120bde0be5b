/*
 * Runs a withdrawal screen in two server round trips. On start, account/toCash.html returns the
 * user's bank cards, available balance and a session id, which fill the card picker and the
 * balance label. When the user confirms, account/doCash.html returns the order and card details.
 * Those are packed into an ordered, RSA-signed parameter map and handed to ControllerActivity.
 * That activity's result is checked in onActivityResult, and PointWatch keeps the amount field
 * well formed while the user types.
 */
package com.rd.app.activity.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnFocusChangeListener;

import com.google.gson.Gson;
import com.zentetec.more.activity.ControllerActivity;
import com.zentetec.more.basil.Conts;
import com.zentetec.more.bean.ParamMap;
import com.zentetec.more.utils.RSAUtil;
import com.rd.app.bean.BankCardBean;
import com.rd.app.bean.r.RCashBean;
import com.rd.app.bean.s.STokenBean;
import com.rd.app.bean.s.SWithdrawBean;
import com.rd.app.cfg.AppConfig;
import com.rd.app.net.EasyRequest;
import com.rd.app.net.NetUtils;
import com.rd.app.net.QuickRequest;
import com.rd.app.utils.AppTools;
import com.rd.core.view.self.popup.SingleSelectDialog;
import com.rd.framework.activity.ActivityUtils;
import com.rd.qqw.R;
import com.rd.qqw.gen.viewholder.Frag_withdraw;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 提现页面
 */
public class WithdrawFrag extends BasicFragment<Frag_withdraw> 
{
	/** 银行对话框 */
	private SingleSelectDialog bankDialog;
	/**
	 * Dialog labels built in initWithDraw, one per card, in the same order as bankList so a dialog
	 * index also indexes bankList.
	 */
	private String[] bankStr;

	/**
	 * Index of the card picked in bankDialog; stays null until the user picks one, which blocks
	 * the withdraw click.
	 */
	private Integer position;
	/**
	 * Stays null until toCash succeeds; until then the withdraw button's click does nothing.
	 */
	private List<BankCardBean> bankList;
	private SWithdrawBean withdraw;

	/**
	 * Available balance from toCash; while it is null, PointWatch does not cap the amount.
	 */
	private  Double useMoney;
	/**
	 * Becomes true only inside a successful toCash response, so the bank label reloads data until
	 * that first success and opens the dialog afterwards.
	 */
	private boolean isRequest = false;

	/**
	 * Session id returned by toCash and sent back with the doCash request.
	 */
	private String sessionId;
	private String cashMsg;
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		bindEvent();
		initWithDraw();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (data == null) {
			return;
		}
		int setCode = data.getIntExtra("setcode", -1);
		if (setCode == -1) {
			data.getIntExtra("code", -1);
			final String message = data.getStringExtra("message");
			ActivityUtils.pop(getActivity());

			AppTools.toast(message);
		}
	}

	/**
	 * 绑定事件
	 */
	private void bindEvent() {
		setHeader(true, getString(R.string.withdraw_title), null);
		viewHolder.withdraw_btn_withdraw
				.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						if (bankList != null) {
							String money = viewHolder.withdraw_et_money.getText()
									.toString();
							viewHolder.withdraw_et_pay_pwd.getText()
									.toString();
							if (!AppTools.checkStringNoNull(money)) {
								AppTools.toast(getString(R.string.withdraw_et_money_hint));
							} else if (Double.parseDouble(money) < 100) {
								AppTools.toast(getString(R.string.withdraw_money_min));
							}
							else if (position == null) {
								AppTools.toast(getString(R.string.withdraw_bank_card_hint));
							} else {
								withdraw = new SWithdrawBean();
								withdraw.setMoney(money);
								withdraw.setBank_no(bankList.get(position)
										.getBank_no());
								withdraw.setSession_id(sessionId);
								// Disabled before sending so repeated taps cannot start a second
								// cash request; the button is also passed to QuickRequest.
								viewHolder.withdraw_btn_withdraw.setClickable(false);
								 NetUtils.send("account/doCash.html",
										withdraw,
										RCashBean.class,
										new QuickRequest<RCashBean>(
												getActivity(),
												viewHolder.withdraw_btn_withdraw) {
											 @Override
											 protected void onDataBean(final RCashBean bean) {
												 // Sets the global service URL and key pair from the
												 // response before building the map, because the
												 // encrypt and sign calls below read the keys back
												 // through Conts.
												 Conts.setServiceUrl(AppConfig.URL_MONEY_MORE_MORE_WITHDRAWALS);
												 Conts.setMddPrivateKey(bean.getPrivatekey());
												 Conts.setMddPublicKey(bean.getPublickey());
												 // A LinkedHashMap keeps the insertion order of the
												 // parameters when the map is passed on in ParamMap.
												 Map<String, String> map = new LinkedHashMap<>();
												 map.put("WithdrawMoneymoremore", bean.getWithdrawmoneymoremore());
												 map.put("PlatformMoneymoremore", bean.getPlatformmoneymoremore());
												 map.put("OrderNo", bean.getOrderno());
												 map.put("Amount", bean.getAmount());
												 map.put("FeePercent", bean.getFeepercent());
												 // A missing fee cap becomes an empty string, so
												 // neither the map nor the signature text ever holds
												 // "null" for it.
												 map.put("FeeMax", bean.getFeemax() == null ? "" : bean.getFeemax());
												 map.put("FeeRate","");
												 // The card number is RSA-encrypted with the public
												 // key for the CardNo field, while the signature
												 // below is built from the plain number.
												 String cardno = RSAUtil.getInstance().encryptData(bean.getCardno(), Conts.getMddPublicKey());
												 map.put("CardNo",cardno);
												 map.put("CardType",bean.getCardtype());
												 map.put("BankCode",bean.getBankcode());
												 map.put("BranchBankName","");
												 map.put("Province", bean.getProvince());
												 map.put("City", bean.getCity());
												 map.put("RandomTimeStamp", "");
												 map.put("Remark1", "");
												 map.put("Remark2", "");
												 map.put("Remark3", "");
												 map.put("NotifyURL", bean.getNotifyurl());
												 // 签名原文使用明文卡号
												 StringBuilder sb = new StringBuilder();
												 // The signature text is the plain concatenation of
												 // the values with no separators, in this fixed
												 // order. The order and the exact values, including
												 // the empty fields, must match what the receiving
												 // side rebuilds, or SignInfo will not verify.
												 // RandomTimeStamp is sent but not signed.
												 sb.append(map.get("WithdrawMoneymoremore"))
													.append(map.get("PlatformMoneymoremore"))
													.append(map.get("OrderNo"))
													.append(map.get("Amount"))
													.append(map.get("FeePercent"))
													.append(map.get("FeeMax"))
													.append(map.get("FeeRate"))
													.append(bean.getCardno())
													.append(map.get("CardType"))
													.append(map.get("BankCode"))
													.append(map.get("BranchBankName"))
													.append(map.get("Province"))
													.append(map.get("City"))
													.append(map.get("Remark1"))
													.append(map.get("Remark2"))
													.append(map.get("Remark3"))
													.append(map.get("NotifyURL"));
												 String sign = sb.toString();
												 sign = RSAUtil.getInstance().signData(sign, Conts.getMddPrivateKey());
												 map.put("SignInfo",sign);
												 ParamMap param = new ParamMap();
												 param.setMap(map);
												 // Type 3 and the "params" extra tell
												 // ControllerActivity what to submit; the answer
												 // returns through onActivityResult.
												 Intent intent = new Intent(WithdrawFrag.this.getActivity(), ControllerActivity.class);
												 intent.putExtra("type", 3);
												 intent.putExtra("params", param);
												 WithdrawFrag.this.startActivityForResult(intent, 400);
											 }
										});
							}
						}

					}
				});
		viewHolder.withdraw_tv_bank.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Before the first successful load there is no dialog to show, so tapping the
				// label retries the request instead.
				if (!isRequest) {
					initWithDraw();
				} else {
					bankDialog.show();
				}
			}
		});
		viewHolder.withdraw_et_money.addTextChangedListener(new PointWatch());
		viewHolder.withdraw_et_money
				.setOnFocusChangeListener(new OnFocusChangeListener() {
					@Override
					public void onFocusChange(View v, boolean hasFocus) {
						// Each clear icon is shown only while its field has focus.
						if (hasFocus) {
							viewHolder.withdraw_iv_clear_money.setVisibility(View.VISIBLE);
						} else {
							viewHolder.withdraw_iv_clear_money.setVisibility(View.GONE);
						}
					}
				});
		viewHolder.withdraw_et_pay_pwd
				.setOnFocusChangeListener(new OnFocusChangeListener() {
					@Override
					public void onFocusChange(View v, boolean hasFocus) {
						if (hasFocus) {
							viewHolder.withdraw_iv_clear_pwd.setVisibility(View.VISIBLE);
						} else {
							viewHolder.withdraw_iv_clear_pwd.setVisibility(View.GONE);
						}
					}
				});
		viewHolder.withdraw_iv_clear_money.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				viewHolder.withdraw_et_money.setText("");

			}
		});
		viewHolder.withdraw_iv_clear_pwd.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				viewHolder.withdraw_et_pay_pwd.setText("");

			}
		});

	}

	/**
	 * 获得银行卡信息和提现相关信息
	 */
	private void initWithDraw() {
		NetUtils.send("account/toCash.html", new STokenBean(),
				new EasyRequest(getActivity(), true) {
					@Override
					protected void onData(JSONObject body) throws JSONException {
						isRequest = true;
						final Gson g = new Gson();
						// Rebuilds bankList and bankStr together on every call, so their indexes
						// always match.
						JSONArray array = body.getJSONArray("banklist");
						bankStr = new String[array.length()];
						bankList = new ArrayList<BankCardBean>();
						for (int i = 0; i < array.length(); i++) {
							BankCardBean b = g.fromJson(array.getString(i),
									BankCardBean.class);
							bankList.add(b);
							String end_bank_no = "";
							// Labels use only the last four characters of the masked number; for
							// example "6222****1234" gives "Bank(1234)", and a masked number of
							// four characters or fewer is used whole.
							if (b.getHide_bank_no().length() > 4) {
								end_bank_no = b.getHide_bank_no().substring(
										b.getHide_bank_no().length() - 4,
										b.getHide_bank_no().length());
							} else {
								end_bank_no = b.getHide_bank_no();
							}
							bankStr[i] = b.getBank_name() + "(" + end_bank_no
									+ ")";
						}
						// Built only after bankStr is filled, because the dialog takes the labels
						// when it is created.
						initDialog();
						useMoney = body.getDouble("use_money");
						sessionId = body.getString("session_id");
						// The balance is read twice: once as a number for PointWatch's cap, and
						// once formatted for display by AppTools.scienceTurnNum.
						viewHolder.withdraw_tv_use_money.setText(AppTools.scienceTurnNum(body.getDouble("use_money")));
						
					}

				});
	}

	/**
	 * 初始化对话框
	 */
	private void initDialog() {
		// Selecting an item records its index in position, writes the card's name and last four
		// characters into the bank label with the end_no string, and closes the dialog.
		bankDialog = dia.getSingleSelectDialog(
				getActivity(), new OnClickListener() {
					@Override
					public void onClick(View v) {
						position = bankDialog.getSelectPosition();
						String end_bank_no = "";
						BankCardBean b = bankList.get(position);
						if (b.getHide_bank_no().length() > 4) {
							end_bank_no = b.getHide_bank_no().substring(
									b.getHide_bank_no().length() - 4,
									b.getHide_bank_no().length());
						} else {
							end_bank_no = b.getHide_bank_no();
						}
						viewHolder.withdraw_tv_bank.setText(b.getBank_name() + "("
								+ getString(R.string.end_no) + end_bank_no
								+ ")");
						bankDialog.dismiss();
					}
				}, bankStr);
	}

	/**
	 * 对小数点位数问题进行限制
	 */
	class PointWatch implements TextWatcher {

		@Override
		public void afterTextChanged(Editable arg0) {

		}

		@Override
		public void beforeTextChanged(CharSequence arg0, int arg1, int arg2,
				int arg3) {

		}

		/**
		 * Each setText here fires this watcher again on the new text, so the corrections repeat
		 * until the text is stable.
		 */
		@Override
		public void onTextChanged(CharSequence arg0, int arg1, int arg2,
				int arg3) {
			String[] s;

			System.out.println("arg0" + arg0.toString());
			// Examples: ".5" becomes "0.5"; "123.456" has three decimals, so its last character is
			// dropped to give "123.45". With a balance of 500, "600" is replaced by the formatted
			// balance. "0000" (zero and longer than three characters) collapses to "0".
			s = arg0.toString().split("\\.");
			if (arg0.toString().indexOf(".") == 0) {
				viewHolder.withdraw_et_money.setText("0" + arg0.toString());
			} else if (s.length > 1) {
				if (s[1].length() > 2) {
					viewHolder.withdraw_et_money.setText(arg0.toString().substring(
							0, arg0.toString().length() - 1));
				}
				// When both sides of the point have digits, the whole text is compared. Otherwise,
				// as with "12." or ".", only the integer part s[0] is parsed.
				if (s[0].length() > 0 && s[1].length() > 0) {
					if (useMoney != null && Double.parseDouble(arg0.toString())> useMoney ) {
						viewHolder.withdraw_et_money.setText(""
								+ String.valueOf(useMoney));
					}
					if (Double.parseDouble(arg0.toString()) == 0
							&& arg0.length() > 3) {
						viewHolder.withdraw_et_money.setText("0");
					}
				} else {
					if (useMoney != null && Double.parseDouble(s[0]) > useMoney) {
						viewHolder.withdraw_et_money.setText(AppTools.scienceTurnNum(useMoney)
								);
					}
					if (Double.parseDouble(s[0]) == 0 && arg0.length() > 3) {
						viewHolder.withdraw_et_money.setText("" + "0");
					}
				}

			} else {
				if (arg0.length() > 0) {
					if (useMoney != null && Double.parseDouble(arg0.toString()) > useMoney) {
						viewHolder.withdraw_et_money.setText(AppTools.scienceTurnNum(useMoney)
								);
					}
					if (Double.parseDouble(arg0.toString()) == 0
							&& arg0.length() > 3) {
						viewHolder.withdraw_et_money.setText("" + "0");
					}
				}
			}
			// Moves the cursor to the end, since setText would otherwise leave it at the start of
			// the rewritten text.
			viewHolder.withdraw_et_money.setSelection(viewHolder.withdraw_et_money
					.getText().toString().length());
		}
	}

}
