package com.rd.app.cfg;

import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * Starts at once: the view shows the seconds left followed by unit, e.g. "60秒", and takes
 * clickable as its clickability until the end, when its own text comes back and it is clickable
 * again.
 */
public class Countdown extends CountDownTimer {

	private final TextView view;
	private final String unit;
	private final CharSequence text;

	public Countdown(TextView view, int seconds, String unit, boolean clickable) {
		super(seconds * 1000L, 1000);
		this.view = view;
		this.unit = unit;
		this.text = view.getText();
		view.setClickable(clickable);
		// Rounds up so the first tick shows the full count and the last shows 1, not 0. For
		// example, 59001 ms left gives 60.
		start();
	}

	@Override
	public void onTick(long millisUntilFinished) {
		// Each tick shows the whole seconds left, rounded up, followed by the unit.
		view.setText((millisUntilFinished + 999) / 1000 + unit);
	}

	@Override
	public void onFinish() {
		view.setText(text);
		view.setClickable(true);
	}
}
