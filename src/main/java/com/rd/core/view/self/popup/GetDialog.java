package com.rd.core.view.self.popup;

import android.app.Dialog;
import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.rd.app.utils.AppTools;
import com.rd.qqw.R;

/**
 * Builds the app's dialogs; callers show them. Ensure listeners do not dismiss (callers do);
 * cancel and close buttons dismiss.
 */
public class GetDialog {

	/** The input of the last dialog built by getInputDialog. */
	public EditText et_input;

	private Dialog create(Context ctx, int layout) {
		// Every dialog built here uses dialog_style.
		Dialog dialog = new Dialog(ctx, R.style.dialog_style);
		dialog.setContentView(layout);
		return dialog;
	}

	private void dismissOnClick(final Dialog dialog, int id) {
		// id must be in the dialog's layout, or findViewById gives null.
		dialog.findViewById(id).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
	}

	/**
	 * A message with OK, and Cancel when showCancel is true.
	 */
	public Dialog getHintDialog(Context ctx, View.OnClickListener onEnsure, String message, boolean showCancel) {
		Dialog dialog = create(ctx, R.layout.dialog_hint);
		((TextView) dialog.findViewById(R.id.dialog_tv_hint)).setText(message);
		// A null onEnsure leaves OK doing nothing and the dialog stays up.
		dialog.findViewById(R.id.dialog_btn_ensure).setOnClickListener(onEnsure);
		dismissOnClick(dialog, R.id.dialog_btn_cancel);
		// With Cancel hidden, only OK or the back button closes it.
		dialog.findViewById(R.id.dialog_btn_cancel).setVisibility(showCancel ? View.VISIBLE : View.GONE);
		return dialog;
	}

	/**
	 * Take a photo / pick from the album / cancel.
	 */
	public Dialog getPhotoDialog(Context ctx, View.OnClickListener onTakePhoto, View.OnClickListener onAlbum) {
		Dialog dialog = create(ctx, R.layout.dialog_photo);
		dialog.findViewById(R.id.dialog_tv_take_photo).setOnClickListener(onTakePhoto);
		dialog.findViewById(R.id.dialog_tv_album).setOnClickListener(onAlbum);
		dismissOnClick(dialog, R.id.dialog_tv_cancle);
		return dialog;
	}

	/**
	 * A title, one input and Cancel/OK. The input is a password field, or a plain text field when
	 * plainText is true; Cancel is shown when showCancel is true. The input is kept in et_input.
	 */
	public Dialog getInputDialog(Context ctx, View.OnClickListener onCancel, View.OnClickListener onEnsure,
			CharSequence title, String hint, boolean showCancel, boolean plainText) {
		Dialog dialog = create(ctx, R.layout.dialog_et);
		((TextView) dialog.findViewById(R.id.dialog_tv_title)).setText(title);
		EditText password = (EditText) dialog.findViewById(R.id.dialog_et_input);
		EditText text = (EditText) dialog.findViewById(R.id.dialog_et_mb_input);
		// Overwritten by every call, so keep the reference before building another input dialog.
		et_input = plainText ? text : password;
		(plainText ? password : text).setVisibility(View.GONE);
		et_input.setHint(hint);
		// Cancel here runs onCancel only, so onCancel has to dismiss.
		dialog.findViewById(R.id.dialog_btn_cancel).setOnClickListener(onCancel);
		dialog.findViewById(R.id.dialog_btn_cancel).setVisibility(showCancel ? View.VISIBLE : View.GONE);
		dialog.findViewById(R.id.dialog_btn_ensure).setOnClickListener(onEnsure);
		return dialog;
	}

	/**
	 * A wheel of items; onConfirm reads the position from the returned dialog.
	 */
	public SingleSelectDialog getSingleSelectDialog(Context ctx, View.OnClickListener onConfirm, String[] items) {
		// A new dialog each call, with the first item selected.
		return new SingleSelectDialog(ctx, R.style.dialog_style, onConfirm, items);
	}

	/**
	 * The earnings calculator: the amount typed gives the expected earnings over the term.
	 */
	public Dialog getCalculateDialog(Context ctx, final String apr, final String timeLimit, final int repayStyle,
			final boolean isDay) {
		Dialog dialog = create(ctx, R.layout.dialog_calculate);
		dismissOnClick(dialog, R.id.dialog_iv_close);
		((TextView) dialog.findViewById(R.id.dialog_tv_time))
				.setText(timeLimit + ctx.getString(isDay ? R.string.app_day : R.string.app_month));
		final TextView tv_earn = (TextView) dialog.findViewById(R.id.dialog_tv_earn);
		tv_earn.setText("0.00");
		((EditText) dialog.findViewById(R.id.dialog_et_money)).addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				// Recalculated on every edit; empty input shows "0.00" without calculating, and
				// text that is not a number gives "0.00" too.
				tv_earn.setText(TextUtils.isEmpty(s) ? "0.00"
						: AppTools.calculate(apr, timeLimit, s.toString(), repayStyle, isDay));
			}
		});
		return dialog;
	}
}
