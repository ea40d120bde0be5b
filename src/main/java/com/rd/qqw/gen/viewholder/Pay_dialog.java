/*
 * Binds the pay dialog layout: title and hint texts, two action texts, a plain View, two password
 * inputs and the forget_tv text.
 */
package com.rd.qqw.gen.viewholder;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.rd.framework.annotation.ViewInject;
import com.rd.framework.viewholder.AbstractViewHolder;
import com.rd.qqw.R;

public class Pay_dialog extends AbstractViewHolder{

	@ViewInject(rid=R.id.dia_tv_title)
	public TextView dia_tv_title;
	@ViewInject(rid=R.id.dia_tv_hint)
	public TextView dia_tv_hint;
	@ViewInject(rid=R.id.dia_tv_ensuere)
	public TextView dia_tv_ensuere;
	@ViewInject(rid=R.id.dia_tv_cancel)
	public TextView dia_tv_cancel;
	@ViewInject(rid=R.id.dia_dv)
	public View dia_dv;
	/**
	 * inpunt_trade_psw and input_psw are separate EditText views; field and id spellings must
	 * match the layout exactly as written.
	 */
	@ViewInject(rid=R.id.inpunt_trade_psw)
	public EditText inpunt_trade_psw;
	@ViewInject(rid=R.id.input_psw)
	public EditText input_psw;
	@ViewInject(rid=R.id.forget_tv)
	public TextView forget_tv;
	/**
	 * Unlike most sibling holders, getRId is not final here, so a subclass may point these ids at
	 * another layout.
	 */
	@Override
	public int getRId() {
		return R.layout.pay_dialog;
	}
	
}
