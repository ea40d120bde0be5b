package com.rd.app.activity.pay.yingtong;

import org.json.JSONObject;

/**
 * Helpers for the pay plugin's replies.
 */
public class BaseHelper {

	/** The reply as JSON, or an empty object when it is not JSON. */
	public static JSONObject string2JSON(String str) {
		// Null, malformed text and a JSON array all end up as an empty object, so callers cannot
		// tell them from an empty reply.
		try {
			return new JSONObject(str);
		} catch (Exception e) {
			return new JSONObject();
		}
	}
}
