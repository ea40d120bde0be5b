package com.rd.core.view.self.popup;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.rd.app.customview.wheelView.ArrayWheelAdapter;
import com.rd.app.customview.wheelView.WheelView;
import com.rd.qqw.R;

/**
 * A wheel of items with Cancel and Confirm (dialog_select_single). Cancel dismisses; Confirm runs
 * the caller's listener, which reads getSelectPosition and dismisses.
 */
public class SingleSelectDialog extends Dialog {

	private final WheelView wheel;

	public SingleSelectDialog(Context context, int theme, View.OnClickListener onConfirm, String[] items) {
		super(context, theme);
		// The layout must be set before the views are looked up.
		setContentView(R.layout.dialog_select_single);
		wheel = (WheelView) findViewById(R.id.dialog_select_wv);
		findViewById(R.id.dialog_select_tv_cancle).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
		findViewById(R.id.dialog_select_tv_confirm).setOnClickListener(onConfirm);
		// Items are set after the wheel is found.
		setValue(items);
	}

	/** Replaces the items and selects the first. */
	public void setValue(String[] items) {
		wheel.setViewAdapter(new ArrayWheelAdapter<String>(getContext(), items));
		// Reset to 0, so a shorter new list never starts past its end.
		wheel.setCurrentItem(0);
	}

	public int getSelectPosition() {
		// An index into the items last passed to setValue.
		return wheel.getCurrentItem();
	}
}
