/*
 * Shows and edits the user's automatic investment settings. On each resume it fetches the saved
 * settings from the server, copies them into the fragment's fields and the form, and lets the user
 * change the amount, term and minimum-rate modes, the allowed kinds and the on/off switch. All
 * five mode pickers share one single-choice dialog: each opener records itself in selectType and
 * loads its string array before showing the dialog, and the dialog's click handler reads
 * selectType to decide which field to update. The commit button validates the chosen modes,
 * rebuilds the kinds list and calls saveAuto, which posts every held value; switching off calls
 * saveAuto directly.
 */
package com.rd.app.activity.fragment;

import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;

import com.google.gson.Gson;
import com.rd.app.bean.r.RAutoInvestBean;
import com.rd.app.bean.s.SAutoInvestBean;
import com.rd.app.bean.s.STokenBean;
import com.rd.app.custom.SharedInfo;
import com.rd.app.net.EasyRequest;
import com.rd.app.net.NetUtils;
import com.rd.app.utils.AppTools;
import com.rd.core.view.self.popup.SingleSelectDialog;
import com.rd.framework.activity.ActivityUtils;
import com.rd.qqw.R;
import com.rd.qqw.gen.viewholder.Frag_auto_invest_update;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 自动投资详情
 */
public class AutoInvestUpdateFrag extends BasicFragment<Frag_auto_invest_update> {


	/**
	 * Runs when the host activity is created: sets the title, wires the listeners, then builds the
	 * shared dialog. bindEvent uses dialog only inside click handlers, so building it afterwards
	 * still happens before any tap can reach it.
	 */
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		
		viewHolder.actionbar_tv_title.setText(R.string.auto_invest_title);
		
		bindEvent();
		initDialog();

	}

	/**
	 * One dialog instance serves all five pickers; its options are swapped through setValue each
	 * time it is opened.
	 */
	private SingleSelectDialog dialog;
	/**
	 * Which picker last opened the dialog; the dialog's click handler branches on it.
	 */
	private enum SelectType {
		MONEY, TIME, TIMEMIN, TIMEMAX, APR
	};

	/**
	 * Each of the five openers sets this before calling show, so the handler always sees the
	 * picker that was tapped.
	 */
	private SelectType selectType = SelectType.MONEY;
	/**
	 * Options last loaded into the dialog; still empty when initDialog builds it and replaced by
	 * every opener.
	 */
	private String[] value = new String[]{};
	
	/** 固定投资金额 */
	private Integer investMoney;

	/** 投资金额方式 */
	private Integer investMoneyP;

	/** 投资金额范围最小 */
	private Integer investMoneyMin;

	/** 投资金额范围最大 */
	private Integer investMoneyMax;

	/** 最低年利率 */
	private Double investAprMin;

	/** 年利率(不限，自定义) */
	private Integer investAprP;

	/** 投资期限(不限，范围) */
	private Integer investTimeP;

	/** 投资期限开始 */
	private Integer investTimeMinP;

	/** 投资期限结束 */
	private Integer investTimeMaxP;

	/** 开关 */
	private Boolean investEnable = false;

	/** 可投标种 */
	private StringBuffer style;

	/**
	 * 事件响应
	 */
	private void bindEvent() {
		// The balance is read from the shared account info once, at setup, and is not refreshed
		// elsewhere in this fragment.
		viewHolder.auto_invest_tv_use_money.setText(SharedInfo.getInstance().getAccountBean().getUse_money() + getString(R.string.unit_yuan));
		setHeader(true, getString(R.string.auto_invest_title), null);

		// Rate picker: position 0 sets the minimum rate to 0.0 and shows the first entry, position
		// 1 reveals the rate input field.
		viewHolder.auto_invest_iv_apr_down.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				selectType = SelectType.APR;
				value = getResources().getStringArray(
						R.array.auto_invest_apr_type);
				dialog.setValue(value);
				dialog.show();
			}
		});

		// Money mode picker; the chosen position plus one becomes investMoneyP.
		viewHolder.auto_invest_iv_money_down.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						selectType = SelectType.MONEY;
						value = getResources().getStringArray(R.array.auto_invest_money_type);
						dialog.setValue(value);
						dialog.show();
					}
				});

		// Term mode picker: position 0 is no limit, position 1 is a min/max range.
		viewHolder.auto_invest_iv_time_down.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						selectType = SelectType.TIME;
						value = getResources().getStringArray(
								R.array.auto_invest_time_type);
						dialog.setValue(value);
						dialog.show();
					}
				});

		// Both bounds pick from the same month array; the chosen position, not the entry text, is
		// what gets stored.
		viewHolder.auto_invest_tv_time_min.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						selectType = SelectType.TIMEMIN;
						value = getResources().getStringArray(
								R.array.auto_invest_month);
						dialog.setValue(value);
						dialog.show();
					}
				});

		viewHolder.auto_invest_tv_time_max.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						selectType = SelectType.TIMEMAX;
						value = getResources().getStringArray(
								R.array.auto_invest_month);
						dialog.setValue(value);
						dialog.show();
					}
				});

		// 提交
		viewHolder.auto_invest_btn_commit.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						// Modes follow the dialog position plus one: 1 needs no input, 2 reads a
						// fixed amount, 3 reads a range. Validation stops at the first failure
						// with a toast, and nothing is saved.
						if (investMoneyP == 1) {

						} else if (investMoneyP == 2) {
							String moneyString = viewHolder.auto_invest_et_money.getText().toString();
							if (!AppTools.checkStringNoNull(moneyString)) {
								AppTools.toast(getString(R.string.auto_invest_toast1));
								return;
							}

							// The field takes whole numbers only; one too large to parse is refused.
							try {
								investMoney = Integer.parseInt(moneyString);
							} catch (NumberFormatException e) {
								AppTools.toast(getString(R.string.auto_invest_toast1));
								return;
							}
							// Example: "99" parses but is refused by this floor; "100" passes.
							if (investMoney.intValue() < 100) {
								AppTools.toast(getString(R.string.auto_invest_toast2));
								return;
							}

						} else if (investMoneyP== 3) {
							String moneyMinString = viewHolder.auto_invest_et_money_min.getText().toString();
							if (!AppTools.checkStringNoNull(moneyMinString)) {
								AppTools.toast(getString(R.string.auto_invest_toast4));
								return;
							}

							String moneyMaxString = viewHolder.auto_invest_et_money_max.getText().toString();
							if (!AppTools.checkStringNoNull(moneyMaxString)) {
								AppTools.toast(getString(R.string.auto_invest_toast5));
								return;
							}

							// Both fields are checked for text before either is parsed, so an
							// empty max is reported before an unparsable min. Example: min "150",
							// max "120" passes the 100 floor but fails the max ≥ min check. The
							// max needs no floor of its own, because it can't be below a min that
							// is at least 100.
							try {
								investMoneyMin = Integer.parseInt(moneyMinString);
							} catch (NumberFormatException e) {
								AppTools.toast(getString(R.string.auto_invest_toast4));
								return;
							}
							if (investMoneyMin.intValue() < 100) {
								AppTools.toast(getString(R.string.auto_invest_toast2));
								return;
							}
							try {
								investMoneyMax = Integer.parseInt(moneyMaxString);
							} catch (NumberFormatException e) {
								AppTools.toast(getString(R.string.auto_invest_toast5));
								return;
							}
							if (investMoneyMax.intValue() < investMoneyMin.intValue()) {
								AppTools.toast(getString(R.string.auto_invest_toast3));
								return;
							}
						}

						// Range mode needs both bounds picked and lower ≤ upper; equal bounds
						// pass.
						if (investTimeP == 0) {

						} else if (investTimeP == 1) {
							if (investTimeMinP == null) {
								AppTools.toast(getString(R.string.auto_invest_toast6));
								return;
							}
							if (investTimeMaxP == null) {
								AppTools.toast(getString(R.string.auto_invest_toast7));
								return;
							}
							if (investTimeMinP.intValue() > investTimeMaxP.intValue()) {
								AppTools.toast(getString(R.string.auto_invest_toast8));
								return;
							}
						}

						// Only parsing is checked here. In mode 0, investAprMin was already set to
						// 0.0 by the picker or by setView.
						if (investAprP == 0) {

						} else if (investAprP == 1) {
							String aprString = viewHolder.auto_invest_et_apr.getText().toString();
							if (!AppTools.checkStringNoNull(aprString)) {
								AppTools.toast(getString(R.string.auto_invest_toast9));
								return;
							}
							// Rate text that is not a number, such as a lone separator, is refused.
							try {
								investAprMin = Double.parseDouble(aprString);
							} catch (NumberFormatException e) {
								AppTools.toast(getString(R.string.auto_invest_toast9));
								return;
							}
						}

						// Rebuilt from the boxes on every commit, each kind followed by a comma.
						// Example: boxes one and three give "1,3,", which saveAuto trims to "1,3".
						// With no box checked it stays empty.
						style = new StringBuffer();
						if (viewHolder.auto_invest_cb_one.isChecked()) {
							style.append(1).append(",");
						}
						if (viewHolder.auto_invest_cb_two.isChecked()) {
							style.append(2).append(",");
						}
						if (viewHolder.auto_invest_cb_third.isChecked()) {
							style.append(3).append(",");
						}
						// saveAuto sends every held field, including those of the money modes that
						// were not chosen.
						saveAuto();
					}
				});

		viewHolder.auto_invest_iv_status_right.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Switching off saves at once with the values already held. Switching on only
				// shows the form; nothing is sent until the commit button passes validation.
				// Until the detail has arrived no values are held, so the tap does nothing.
				if(bean == null){
					return;
				}
				// investEnable is cleared before saveAuto runs, so the request carries enable 0,
				// and on success the "off" toast shows while the page stays open.
				if(investEnable){
					investEnable = false;
					viewHolder.auto_invest_iv_status_right.setImageResource(R.drawable.zdtb_closed);
					viewHolder.auto_invest_ll_update.setVisibility(View.GONE);
					saveAuto();
				}else{
					// If the user leaves without committing, the next resume reloads the server
					// state through initAuto and setView.
					investEnable = true;
					viewHolder.auto_invest_ll_update.setVisibility(View.VISIBLE);
					viewHolder.auto_invest_iv_status_right.setImageResource(R.drawable.zdtb_open);
				}
			}
		});
		
		
	}

	/**
	 * Built once. The options passed here are the still-empty value array, so each opener supplies
	 * its own list before showing the dialog.
	 */
	private void initDialog() {
		dialog = dia.getSingleSelectDialog(getActivity(),
				new OnClickListener() {

					@Override
					public void onClick(View v) {
						if (selectType == SelectType.MONEY) {
							// Example: tapping the third entry gives position 2 and mode 3, which
							// shows only the min/max range row.
							investMoneyP = dialog.getSelectPosition() + 1;
							if (investMoneyP == 1) {
								viewHolder.auto_invest_tv_money.setText(getResources().getStringArray(R.array.auto_invest_money_type)[0]);
								viewHolder.auto_invest_rl_money_one.setVisibility(View.VISIBLE);
								viewHolder.auto_invest_ll_money_two.setVisibility(View.GONE);
								viewHolder.auto_invest_ll_money_thrid.setVisibility(View.GONE);
							} else if (investMoneyP == 2) {
								viewHolder.auto_invest_et_money.setFocusable(true);
								// Moves focus to the field and puts the cursor after any amount
								// already typed.
								viewHolder.auto_invest_et_money.requestFocus();
								viewHolder.auto_invest_et_money.setSelection(viewHolder.auto_invest_et_money.getText().toString().length());
								viewHolder.auto_invest_rl_money_one.setVisibility(View.GONE);
								viewHolder.auto_invest_ll_money_two.setVisibility(View.VISIBLE);
								viewHolder.auto_invest_ll_money_thrid.setVisibility(View.GONE);
							} else if (investMoneyP == 3) {
								viewHolder.auto_invest_et_money_min.setFocusable(true);
								viewHolder.auto_invest_et_money_min.requestFocus();
								viewHolder.auto_invest_et_money_min.setSelection(viewHolder.auto_invest_et_money_min.getText().toString().length());
								viewHolder.auto_invest_rl_money_one.setVisibility(View.GONE);
								viewHolder.auto_invest_ll_money_two.setVisibility(View.GONE);
								viewHolder.auto_invest_ll_money_thrid.setVisibility(View.VISIBLE);
							}
						} else if (selectType == SelectType.TIME) {
							investTimeP = dialog.getSelectPosition();
							// Any change of time mode resets both bounds: to 0 for no limit, the 0/0
							// pair that setView reads back as "no limit", and to none in range mode,
							// which forces a fresh pick of both bounds.
							investTimeMinP = investTimeP == 0 ? 0 : null;
							investTimeMaxP = investTimeP == 0 ? 0 : null;
							if (investTimeP == 0) {
								viewHolder.auto_invest_tv_time.setText(getResources().getStringArray(R.array.auto_invest_time_type)[0]);
								viewHolder.auto_invest_rl_time_one.setVisibility(View.VISIBLE);
								viewHolder.auto_invest_ll_time_two.setVisibility(View.GONE);
							} else if (investTimeP == 1) {
								viewHolder.auto_invest_tv_time_min.setFocusable(true);
								viewHolder.auto_invest_tv_time_min.requestFocus();
								viewHolder.auto_invest_rl_time_one.setVisibility(View.GONE);
								viewHolder.auto_invest_ll_time_two.setVisibility(View.VISIBLE);
							}
						} else if (selectType == SelectType.TIMEMIN) {
							// Stores the position in the month array and shows the text of that
							// entry.
							investTimeMinP = dialog.getSelectPosition();
							viewHolder.auto_invest_tv_time_min.setText(getResources().getStringArray(R.array.auto_invest_month)[investTimeMinP]);
						} else if (selectType == SelectType.TIMEMAX) {
							investTimeMaxP = dialog.getSelectPosition();
							viewHolder.auto_invest_tv_time_max.setText(getResources().getStringArray(R.array.auto_invest_month)[investTimeMaxP]);
						} else if (selectType == SelectType.APR) {
							investAprP = dialog.getSelectPosition();
							if (investAprP == 0) {
								investAprMin = 0.0;
								viewHolder.auto_invest_tv_apr.setText(getResources().getStringArray(R.array.auto_invest_apr_type)[0]);
								viewHolder.auto_invest_rl_apr_one.setVisibility(View.VISIBLE);
								viewHolder.auto_invest_ll_apr_two.setVisibility(View.GONE);
							} else if (investAprP == 1) {
								viewHolder.auto_invest_et_apr.setFocusable(true);
								viewHolder.auto_invest_et_apr.requestFocus();
								viewHolder.auto_invest_et_apr.setSelection(viewHolder.auto_invest_et_apr.getText().toString().length());
								viewHolder.auto_invest_rl_apr_one.setVisibility(View.GONE);
								viewHolder.auto_invest_ll_apr_two.setVisibility(View.VISIBLE);
							}
						}
						// Runs for every picker, after its field has been updated.
						dialog.dismiss();
					}
				}, value);
	}
	
	/**
	 * Latest detail from the server. It is null until the first response arrives, and the switch
	 * uses that to ignore taps.
	 */
	private RAutoInvestBean bean;
	/**
	 * Copies the fetched detail into the fields, then shows the rows for each mode. Rate and term
	 * modes are inferred from the values: a rate of 0 means no-limit rate mode, and two zero
	 * bounds mean no-limit term mode. Any other value selects the custom or range mode and shows
	 * the numbers as text.
	 */
	private void setView(){
		investEnable = bean.isEnable();
		if(investEnable){
			viewHolder.auto_invest_ll_update.setVisibility(View.VISIBLE);
			viewHolder.auto_invest_iv_status_right.setImageResource(R.drawable.zdtb_open);
		}else{
			viewHolder.auto_invest_ll_update.setVisibility(View.GONE);
			viewHolder.auto_invest_iv_status_right.setImageResource(R.drawable.zdtb_closed);
		}
		// The money mode comes straight from tender_style; unlike rate and term, it is not
		// inferred from the values.
		investMoneyP = bean.getTender_style();
		investAprMin = bean.getApr_down();
		investMoneyMax = bean.getMax();
		investMoneyMin = bean.getMin();
		investTimeMinP = bean.getTimelimit_down();
		investTimeMaxP = bean.getTimelimit_up();
		investMoney = bean.getMoney();
		// Kept with a trailing comma, as submit builds it, for saveAuto to drop.
		style = new StringBuffer(bean.getStyle()).append(",");
		
		if(bean.getTender_style() ==1){
			viewHolder.auto_invest_tv_money.setText(getResources().getStringArray(R.array.auto_invest_money_type)[0]);
			viewHolder.auto_invest_rl_money_one.setVisibility(View.VISIBLE);
			viewHolder.auto_invest_ll_money_two.setVisibility(View.GONE);
			viewHolder.auto_invest_ll_money_thrid.setVisibility(View.GONE);
		}else if(bean.getTender_style() ==2){
			viewHolder.auto_invest_et_money.setText(investMoney+"");
			viewHolder.auto_invest_rl_money_one.setVisibility(View.GONE);
			viewHolder.auto_invest_ll_money_two.setVisibility(View.VISIBLE);
			viewHolder.auto_invest_ll_money_thrid.setVisibility(View.GONE);
		}else if(bean.getTender_style() ==3){
			viewHolder.auto_invest_et_money_max.setText(investMoneyMax+"");
			viewHolder.auto_invest_et_money_min.setText(investMoneyMin+"");
			viewHolder.auto_invest_rl_money_one.setVisibility(View.GONE);
			viewHolder.auto_invest_ll_money_two.setVisibility(View.GONE);
			viewHolder.auto_invest_ll_money_thrid.setVisibility(View.VISIBLE);
		}
		
		// Example: apr_down 0 shows the first rate entry with mode 0; 8.5 puts "8.5" in the rate
		// field with mode 1.
		if(bean.getApr_down() == 0){
			investAprMin = 0.0;
			investAprP=0;
			viewHolder.auto_invest_tv_apr.setText(getResources().getStringArray(R.array.auto_invest_apr_type)[0]);
			viewHolder.auto_invest_rl_apr_one.setVisibility(View.VISIBLE);
			viewHolder.auto_invest_ll_apr_two.setVisibility(View.GONE);
		}else{
			investAprP=1;
			viewHolder.auto_invest_rl_apr_one.setVisibility(View.GONE);
			viewHolder.auto_invest_ll_apr_two.setVisibility(View.VISIBLE);
			viewHolder.auto_invest_et_apr.setText(bean.getApr_down()+"");
		}
		
		// A term with only one bound nonzero, such as 0 and 6, still counts as range mode and
		// shows both numbers.
		if(bean.getTimelimit_up() == 0 && bean.getTimelimit_down() == 0){
			
			investTimeP = 0;
			viewHolder.auto_invest_tv_time.setText(getResources().getStringArray(R.array.auto_invest_time_type)[0]);
			viewHolder.auto_invest_rl_time_one.setVisibility(View.VISIBLE);
			viewHolder.auto_invest_ll_time_two.setVisibility(View.GONE);
			
		}else{
			investTimeP = 1;
			viewHolder.auto_invest_rl_time_one.setVisibility(View.GONE);
			viewHolder.auto_invest_ll_time_two.setVisibility(View.VISIBLE);
			viewHolder.auto_invest_tv_time_max.setText(bean.getTimelimit_up()+"");
			viewHolder.auto_invest_tv_time_min.setText(bean.getTimelimit_down()+"");
		}
		// Kinds are matched by searching for the digit anywhere in the text; boxes are only set
		// checked here.
		if(bean.getStyle().indexOf("1")>=0){
			viewHolder.auto_invest_cb_one.setChecked(true);
		}
		if(bean.getStyle().indexOf("2")>=0){
			viewHolder.auto_invest_cb_two.setChecked(true);
		}
		if(bean.getStyle().indexOf("3")>=0){
			viewHolder.auto_invest_cb_third.setChecked(true);
		}
	}
	
	
	/**
	 * Builds the request from the fields as they are held, whatever modes are chosen, and posts
	 * it. It is reached from commit after validation, and from the switch when turning off.
	 */
	private void saveAuto(){
		SAutoInvestBean bean=new SAutoInvestBean();
		
		// The server flag is 1 for on and 0 for off.
		if(investEnable){
			bean.setEnable(1);
		}else{
			bean.setEnable(0);
		}
		
		bean.setApr_down(investAprMin);
		bean.setMax(investMoneyMax);
		bean.setMin(investMoneyMin);
		
		bean.setTimelimit_down(investTimeMinP);
		bean.setTimelimit_up(investTimeMaxP);
		
		
		bean.setMoney(investMoney);
		bean.setTender_style(investMoneyP);
		
		// 去掉末尾的逗号
		if(style.toString().length()>0){
			// Example: "2," becomes "2". When the kinds list is empty, setStyle is not called.
			bean.setStyle(style.toString().substring(0, style.length()-1));
		}		
		
		NetUtils.send("invest/autoModify.html", bean, new EasyRequest(getActivity()) {

			@Override
			protected void onData(JSONObject response)
					throws JSONException {
				// After a save with the switch on, the page closes and shows a confirmation; after
				// a save with it off, the page stays and shows the "off" message.
				if(investEnable){
					ActivityUtils.pop(AutoInvestUpdateFrag.this.getActivity());
					AppTools.toast(AutoInvestUpdateFrag.this.getString(R.string.auto_invest_toast11));
				}else{
					AppTools.toast(AutoInvestUpdateFrag.this.getString(R.string.auto_invest_toast10));
				}
			}
		});
	}
	/**
	 * Requests the saved settings with a token bean and maps the whole JSON response onto
	 * RAutoInvestBean; setView then refills the fields and form.
	 */
	private void initAuto() {
		STokenBean tokenBean=new STokenBean();
		
		NetUtils.send("invest/autoDetail.html", tokenBean, new EasyRequest(getActivity()) {

			@Override
			protected void onData(JSONObject response)
					throws JSONException {
				Gson gson=new Gson();
				bean=gson.fromJson(response.toString(), RAutoInvestBean.class);
				setView();
			}
		});
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// Reloads on every resume, so returning to the page replaces unsaved edits with the server
		// state.
		initAuto();
	}
}
