package com.rd.framework.log;

/**
 * Thin wrapper over android.util.Log that also takes a null message.
 */
public class Log {

	public static void d(String tag, String msg) {
		// String.valueOf turns a null msg into the text "null".
		android.util.Log.d(tag, String.valueOf(msg));
	}

	public static void i(String tag, String msg) {
		android.util.Log.i(tag, String.valueOf(msg));
	}
}
