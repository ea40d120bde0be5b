package com.rd.core.view.self.popup;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.rd.framework.reflection.ReflectUtils;
import com.rd.qqw.gen.viewholder.Pay_dialog;

/**
 * The pay dialog (pay_dialog through the Pay_dialog holder): title, amount, the directional
 * password and the trade password, a "forgot" link and two buttons. The listeners do not dismiss;
 * callers do.
 */
public class PayDialog extends Dialog {

	private Pay_dialog holder;

	public PayDialog(Context context, int theme) {
		super(context, theme);
		// The holder's views exist only after this; every setter below uses them.
		holder = ReflectUtils.injectViewHolder(Pay_dialog.class, LayoutInflater.from(context), null);
		setContentView(holder.getRootView());
	}

	public void setDialogTitle(String title) {
		holder.dia_tv_title.setText(title);
	}

	public void setDialogHint(String hint) {
		holder.dia_tv_hint.setText(hint);
	}

	/**
	 * Each call replaces the earlier listener; the button does not dismiss the dialog.
	 */
	public void setDialogEnsureListener(View.OnClickListener listener, String text) {
		holder.dia_tv_ensuere.setOnClickListener(listener);
		holder.dia_tv_ensuere.setText(text);
	}

	/**
	 * The listener must dismiss if cancel should close the dialog.
	 */
	public void setDialogCancelListener(View.OnClickListener listener, String text) {
		holder.dia_tv_cancel.setOnClickListener(listener);
		holder.dia_tv_cancel.setText(text);
	}

	public void setForgetTvListener(View.OnClickListener listener) {
		// The link does not dismiss the dialog either.
		holder.forget_tv.setOnClickListener(listener);
	}

	/** The directional password typed (input_psw), never null. */
	public String getPsw() {
		return holder.input_psw.getText().toString();
	}

	/** The trade password typed (inpunt_trade_psw), never null. */
	public String getPayPsw() {
		return holder.inpunt_trade_psw.getText().toString();
	}
}
