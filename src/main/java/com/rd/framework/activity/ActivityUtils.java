package com.rd.framework.activity;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import com.rd.qqw.R;

import java.lang.ref.WeakReference;

/**
 * Opens and closes screens, and keeps the base (main) activity for going back to it and for
 * leaving the app.
 */
public class ActivityUtils {

	/** Two back presses within this many milliseconds leave the app. */
	private static final long EXIT_INTERVAL = 2000;

	/**
	 * A weak reference, so a finished base activity can be collected; the last one registered
	 * wins.
	 */
	private static WeakReference<Activity> baseActivity;
	private static long lastExitPress;

	public static void push(Activity from, Class<?> to) {
		from.startActivity(new Intent(from, to));
	}

	public static void push(Activity from, Class<?> to, Intent intent) {
		// setClass replaces any target already in intent; its extras are kept.
		intent.setClass(from, to);
		from.startActivity(intent);
	}

	/** The result comes back to from's onActivityResult with RESULT_OK when the screen pops with data. */
	public static void push(Activity from, Class<?> to, int requestCode) {
		from.startActivityForResult(new Intent(from, to), requestCode);
	}

	public static void push(Activity from, Class<?> to, Intent intent, int requestCode) {
		intent.setClass(from, to);
		// The result comes back to from's onActivityResult under requestCode.
		from.startActivityForResult(intent, requestCode);
	}

	public static void pop(Activity activity) {
		activity.finish();
	}

	public static void pop(Activity activity, Intent data) {
		// RESULT_OK is set even when data is null.
		activity.setResult(Activity.RESULT_OK, data);
		activity.finish();
	}

	public static void registerActivityOnCreate(Activity activity) {
		baseActivity = new WeakReference<Activity>(activity);
	}

	/** The registered base activity, or null when none is registered or it is gone. */
	public static Activity getBaseActivity() {
		return baseActivity == null ? null : baseActivity.get();
	}

	/**
	 * The first back press only shows a hint; a second one within EXIT_INTERVAL finishes the base
	 * activity.
	 */
	public static void onExit() {
		Activity activity = getBaseActivity();
		if (activity == null) {
			return;
		}
		long now = System.currentTimeMillis();
		// The first press, or one more than 2000 ms after the last, only shows the hint.
		if (now - lastExitPress > EXIT_INTERVAL) {
			lastExitPress = now;
			Toast.makeText(activity, R.string.app_exit, Toast.LENGTH_SHORT).show();
		} else {
			// Reset to 0 so that the next press starts over.
			lastExitPress = 0;
			activity.finish();
		}
	}
}
