/*
 * Binds the withdraw form of frag_withdraw, alongside the shared include_ and actionbar_ bars. It
 * exposes a bank label and two EditTexts, one for money and one for the pay password, each paired
 * with an ImageView named for clearing it. It also exposes TextViews named withdraw_tv_free,
 * withdraw_tv_unit and withdraw_tv_use_money, and the withdraw Button. The holder keeps no state:
 * reading and checking the inputs and wiring the clear icons and the button are left to whoever
 * uses it. getRId is final and returns frag_withdraw.
 */
package com.rd.qqw.gen.viewholder;

import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rd.framework.annotation.ViewInject;
import com.rd.framework.viewholder.AbstractViewHolder;
import com.rd.qqw.R;

public class Frag_withdraw extends AbstractViewHolder{

	@ViewInject(rid = R.id.include_ll_top)
	public LinearLayout include_ll_top;   
	
	@ViewInject(rid = R.id.include_iv_left)
	public ImageView include_iv_left;   

	@ViewInject(rid = R.id.include_iv_btn)
	public ImageView include_iv_btn;   

	@ViewInject(rid = R.id.include_iv_right)
	public ImageView include_iv_right;   

	@ViewInject(rid = R.id.include_rl_bar)
	public RelativeLayout include_rl_bar;   

	@ViewInject(rid = R.id.include_ll_record)
	public LinearLayout include_ll_record;   

	@ViewInject(rid = R.id.include_tv_tab1)
	public TextView include_tv_tab1;   

	@ViewInject(rid = R.id.include_tv_tab2)
	public TextView include_tv_tab2;   

	@ViewInject(rid = R.id.include_tv_cancel)
	public TextView include_tv_cancel;   

	

	@ViewInject(rid = R.id.actionbar_tv_title)
	public TextView actionbar_tv_title;   

	@ViewInject(rid = R.id.actionbar_tv_right)
	public TextView actionbar_tv_right;   

	@ViewInject(rid = R.id.actionbar_ll_right)
	public LinearLayout actionbar_ll_right;   

	@ViewInject(rid = R.id.actionbar_ll_left)
	public LinearLayout actionbar_ll_left;   

	@ViewInject(rid = R.id.withdraw_tv_bank)
	public TextView withdraw_tv_bank;   

	@ViewInject(rid = R.id.withdraw_iv_clear_money)
	public ImageView withdraw_iv_clear_money;   

	/**
	 * Both inputs are plain EditText fields here; this class sets no input type, length limit or
	 * masking, so any such rule comes from the layout or the caller.
	 */
	@ViewInject(rid = R.id.withdraw_et_money)
	public EditText withdraw_et_money;   

	@ViewInject(rid = R.id.withdraw_tv_free)
	public TextView withdraw_tv_free;   

	@ViewInject(rid = R.id.withdraw_tv_unit)
	public TextView withdraw_tv_unit;   

	@ViewInject(rid = R.id.withdraw_et_pay_pwd)
	public EditText withdraw_et_pay_pwd;   

	@ViewInject(rid = R.id.withdraw_iv_clear_pwd)
	public ImageView withdraw_iv_clear_pwd;   

	@ViewInject(rid = R.id.withdraw_tv_use_money)
	public TextView withdraw_tv_use_money;   

	@ViewInject(rid = R.id.withdraw_btn_withdraw)
	public Button withdraw_btn_withdraw;   

	
	@Override
	public final int getRId() {
		return R.layout.frag_withdraw;
	}
}
