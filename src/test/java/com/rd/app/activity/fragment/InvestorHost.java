package com.rd.app.activity.fragment;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.json.JSONObject;
import org.robolectric.shadows.ShadowInstrumentation;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicLong;

/**
 * What the tests of the investor's screens share: money and holdings for the logged-in user, made
 * with the backend's own urls (payments settled by the gateway's success notice), a screen coming
 * back to the front, and a finger tap.
 */
abstract class InvestorHost extends AccountHost {

	/**
	 * The seed comes from the clock, so runs against the same backend start at different numbers.
	 * incrementAndGet keeps them distinct within a run.
	 */
	private static final AtomicLong CARDS = new AtomicLong(System.nanoTime() % 10_000_000_000L);

	/** Another fresh user, registered and logged in with the backend's own urls; returns the token. */
	protected static String otherUser() {
		return registerAndLogIn(newPhone()).optString("oauth_token");
	}

	/** What the gateway does once a hand-off is paid: posts code=88 to the order's NotifyURL. */
	protected static void paid(JSONObject handOff) {
		// The hand-off may carry the url under either key. The lower-case one wins when both are
		// present.
		post(handOff.has("notifyurl") ? handOff.optString("notifyurl") : handOff.optString("notifyURL"), null, "code", "88");
	}

	/** Opens the user's fund account (real name 张小三). */
	protected static void realName(String token) {
		// The counter is padded to seventeen digits and followed by X, eighteen characters in all:
		// 42 gives 00000000000000042X.
		paid(ask(token, "account/realnameIdentify.html", "realname", "张小三", "card_id",
				String.format("%017dX", CARDS.incrementAndGet())));
	}

	/** Tops the user's fund account up with money. */
	protected static void recharge(String token, double money) {
		// doRecharge must carry the session that toRecharge handed out.
		String session = ask(token, "account/toRecharge.html").optString("session_id");
		paid(ask(token, "account/doRecharge.html", "money", String.valueOf(money), "session_id", session));
	}

	/** Opens the user's fund account (realName) and tops it up with money. */
	protected static void fund(String token, double money) {
		// The order matters: recharge tops up the fund account that realName opens.
		realName(token);
		recharge(token, money);
	}

	/** Ends the session of the user newUser() registered: the password is reset elsewhere, through the backend's own urls. */
	protected static void endSession() {
		call("user/getResetPwdCode.html", "phone_or_email", phone);
		// The code is read only after the request for it, so it is the reset code.
		String session = call("user/checkResetPwdCode.html", "phone_or_email", phone, "code", backend.lastCode(phone))
				.optJSONObject("res_data").optString("session_id");
		call("user/resetPwd.html", "phone_or_email", phone, "pwd", encoded("newpass12"), "session_id", session);
	}

	/** A bank card for the user (of the phone newUser() registered) at the stand-in; returns its number. */
	protected static String card(String token) {
		// The number is 62220202 followed by the phone from its third digit on: an 11-digit phone
		// gives 17 digits, one card number per phone.
		String no = "62220202" + phone.substring(2);
		String session = ask(token, "account/toAddBank.html").optString("session_id");
		ask(token, "account/addBank.html", "bank_no", no, "id", "1", "province", "110000", "city", "110100", "session_id", session);
		return no;
	}

	/** Invests money in a product (with coupons as more name/value pairs, e.g. red_envelope_ids) and pays for it. */
	protected static void invest(String token, int product, double money, String... coupons) {
		String id = String.valueOf(product);
		// Every call asks toInvest for a fresh session. The coupons are added after the fixed
		// pairs and must come as name/value pairs.
		List<String> all = new ArrayList<>(Arrays.asList("id", id, "money", String.valueOf(money),
				"session_id", ask(token, "invest/toInvest.html", "id", id).optString("session_id")));
		all.addAll(Arrays.asList(coupons));
		paid(ask(token, "invest/doInvest.html", all.toArray(new String[0])));
	}

	/** A new loan of the given size that the user fills alone, so that it is reviewed and the user holds it. */
	protected static int holding(String token, String name, double money) {
		int product = backend.addProduct(name, money);
		// The user is funded with exactly the loan's size, so this one investment fills it.
		fund(token, money);
		invest(token, product, money);
		return product;
	}

	/** The screen comes back to the front (the one on top of it closed). */
	protected static void resume(Activity act) {
		// Pausing before resuming runs the same callbacks as when the screen on top closes. The
		// idle lets what onResume posts run.
		ShadowInstrumentation.getInstrumentation().callActivityOnPause(act);
		ShadowInstrumentation.getInstrumentation().callActivityOnResume(act);
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** A finger taps the view: only a view that takes taps reacts. */
	protected static void tap(View view) {
		long t = SystemClock.uptimeMillis();
		// A down and an up 50 ms apart at (1, 1). They pass through dispatchTouchEvent, so the
		// view's own touch handling decides whether anything happens.
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 1, 1, 0));
		shadowOf(Looper.getMainLooper()).idle();
	}
}
