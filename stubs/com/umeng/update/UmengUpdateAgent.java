/*
 * Stand-in for the Umeng update SDK (com.umeng.update), a library no registry serves: only the
 * members the app calls.
 */
package com.umeng.update;

import android.content.Context;

/**
 * The update check. There is no update service behind this stand-in, so every check finds no
 * update, and with no update the agent shows nothing and the caller goes on.
 */
public class UmengUpdateAgent {

	/**
	 * Does nothing here, unlike Umeng's agent, which checks online for an update.
	 */
	public static void update(Context context) {
	}
}
