package com.rd.app.activity.fragment;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.rd.app.custom.SharedInfo;

import org.json.JSONObject;
import org.robolectric.shadows.ShadowInstrumentation;

import java.net.HttpURLConnection;
import java.net.URL;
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

	private static final AtomicLong CARDS = new AtomicLong(System.nanoTime() % 10_000_000_000L);

	/** The logged-in user's token. */
	protected static String token() {
		return SharedInfo.getInstance().getUserInfoBean().getOauth_token();
	}

	/** Posts to a backend url as the user of the token and returns res_data; an error answer fails. */
	protected static JSONObject ask(String token, String url, String... params) {
		List<String> all = new ArrayList<>(Arrays.asList("oauth_token", token));
		all.addAll(Arrays.asList(params));
		JSONObject answer = call(url, all.toArray(new String[0]));
		if (answer.optInt("res_code") != 1) {
			throw new AssertionError(url + ": " + answer);
		}
		return answer.optJSONObject("res_data");
	}

	/** Another fresh user, registered and logged in with the backend's own urls; returns the token. */
	protected static String otherUser() {
		String phone = newPhone();
		call("user/getRegisterCode.html", "phone", phone);
		call("user/doRegister.html", "phone", phone, "code", backend.lastCode(phone), "pwd", encoded(PASSWORD));
		return call("user/doLogin.html", "id", phone, "pwd", encoded(PASSWORD)).optJSONObject("res_data").optString("oauth_token");
	}

	/** What the gateway does once a hand-off is paid: posts code=88 to the order's NotifyURL. */
	protected static void paid(JSONObject handOff) {
		String url = handOff.has("notifyurl") ? handOff.optString("notifyurl") : handOff.optString("notifyURL");
		try {
			HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
			c.setDoOutput(true);
			c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
			c.getOutputStream().write("code=88".getBytes("UTF-8"));
			c.getInputStream().readAllBytes();
		} catch (Exception e) {
			throw new AssertionError(e);
		}
	}

	/** Opens the user's fund account (real name 张小三) and tops it up with money. */
	protected static void fund(String token, double money) {
		paid(ask(token, "account/realnameIdentify.html", "realname", "张小三", "card_id",
				String.format("%017dX", CARDS.incrementAndGet())));
		String session = ask(token, "account/toRecharge.html").optString("session_id");
		paid(ask(token, "account/doRecharge.html", "money", String.valueOf(money), "session_id", session));
	}

	/** Invests money in a product (with coupons as more name/value pairs, e.g. red_envelope_ids) and pays for it. */
	protected static void invest(String token, int product, double money, String... coupons) {
		String id = String.valueOf(product);
		List<String> all = new ArrayList<>(Arrays.asList("id", id, "money", String.valueOf(money),
				"session_id", ask(token, "invest/toInvest.html", "id", id).optString("session_id")));
		all.addAll(Arrays.asList(coupons));
		paid(ask(token, "invest/doInvest.html", all.toArray(new String[0])));
	}

	/** A new loan of the given size that the user fills alone, so that it is reviewed and the user holds it. */
	protected static int holding(String token, String name, double money) {
		int product = backend.addProduct(name, money);
		fund(token, money);
		invest(token, product, money);
		return product;
	}

	/** The screen comes back to the front (the one on top of it closed). */
	protected static void resume(Activity act) {
		ShadowInstrumentation.getInstrumentation().callActivityOnPause(act);
		ShadowInstrumentation.getInstrumentation().callActivityOnResume(act);
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** A finger taps the view: only a view that takes taps reacts. */
	protected static void tap(View view) {
		long t = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 1, 1, 0));
		shadowOf(Looper.getMainLooper()).idle();
	}
}
