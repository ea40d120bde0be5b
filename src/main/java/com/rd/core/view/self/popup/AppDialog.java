package com.rd.core.view.self.popup;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.rd.qqw.R;

/**
 * A title, a message and two buttons (dia_hint). The listeners do not dismiss; callers do.
 */
public class AppDialog extends Dialog {

	private TextView tv_title;
	private TextView tv_hint;
	private TextView tv_cancel;
	private View dv;
	private TextView tv_ensure;

	public AppDialog(Context context, int theme) {
		super(context, theme);
		// The layout must be set before the findViewById calls, or they return null.
		setContentView(R.layout.dia_hint);
		tv_title = (TextView) findViewById(R.id.dia_tv_title);
		tv_hint = (TextView) findViewById(R.id.dia_tv_hint);
		tv_cancel = (TextView) findViewById(R.id.dia_tv_cancel);
		dv = findViewById(R.id.dia_dv);
		tv_ensure = (TextView) findViewById(R.id.dia_tv_ensuere);
	}

	public void setDialogTitle(String title) {
		tv_title.setText(title);
	}

	public void setDialogHint(String hint) {
		tv_hint.setText(hint);
	}

	/**
	 * Each call replaces the earlier listener; the button does not dismiss the dialog.
	 */
	public void setDialogEnsureListener(View.OnClickListener listener, String text) {
		tv_ensure.setOnClickListener(listener);
		tv_ensure.setText(text);
	}

	/**
	 * The listener must dismiss if cancel should close the dialog.
	 */
	public void setDialogCancelListener(View.OnClickListener listener, String text) {
		tv_cancel.setOnClickListener(listener);
		tv_cancel.setText(text);
	}

	/** false leaves the ensure button alone (the divider goes with the cancel button). */
	public void setDialogCancelShow(boolean show) {
		tv_cancel.setVisibility(show ? View.VISIBLE : View.GONE);
		dv.setVisibility(show ? View.VISIBLE : View.GONE);
	}
}
