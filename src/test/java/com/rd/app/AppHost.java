package com.rd.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.rd.stub.BackendServer;
import com.rd.stub.GatewayServer;

import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * The host's part for the tests: the two stand-in servers on loopback, launching screens as the
 * app starts them, draining the main looper while requests run, and reading what a screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppHost {

	/**
	 * Static, so the servers start once per JVM and all test classes share them.
	 */
	protected static BackendServer backend;
	protected static GatewayServer gateway;

	@BeforeClass
	public static void startServers() {
		// @BeforeClass runs for every test class; the null check keeps the servers from starting
		// twice.
		if (backend == null) {
			backend = BackendServer.start(port("qqw.host", 18080));
			gateway = GatewayServer.start(port("qqw.gateway", 18090));
		}
		// Resets the gateway's paid state for each test class.
		gateway.setPaid(false);
	}

	/** The port of the address that a setting names, as AppConfig reads it. */
	private static int port(String setting, int port) {
		// The setting holds a whole url and only its port is used; it must name the port
		// explicitly, since URI.getPort() gives -1 otherwise.
		String url = System.getProperty(setting);
		return url == null ? port : java.net.URI.create(url).getPort();
	}

	protected static <T extends Activity> T launch(Class<T> cls, Intent intent) {
		// setup() takes the activity through create, start and resume.
		return Robolectric.buildActivity(cls, intent).setup().get();
	}

	protected static <T extends Activity> T launch(Class<T> cls) {
		return launch(cls, new Intent());
	}

	/** Opens the screen that the given one started last, as the system would. */
	@SuppressWarnings("unchecked")
	protected static <T extends Activity> T next(Activity from, Class<T> expected) {
		// Looks at the activity first, then at the application for screens started from the
		// application context.
		Intent intent = shadowOf(from).getNextStartedActivity();
		if (intent == null) {
			intent = shadowOf(from.getApplication()).getNextStartedActivity();
		}
		// Fails when no screen was started or a different one was, naming what was started.
		if (intent == null || !intent.getComponent().getClassName().equals(expected.getName())) {
			throw new AssertionError("expected " + expected.getSimpleName() + " to open, got " + intent);
		}
		return launch(expected, intent);
	}

	/** Opens the screen that the given one starts, once it has started one (as replies arrive). */
	protected static <T extends Activity> T awaitNext(Activity from, Class<T> expected) {
		// peek does not consume the intent, so next() can still take it.
		waitUntil(() -> shadowOf(from).peekNextStartedActivity() != null);
		return next(from, expected);
	}

	/** Runs the main looper until the condition holds, as replies arrive from the servers. */
	protected static void waitUntil(BooleanSupplier condition) {
		// Gives up after 15 s, reporting the last toast.
		long end = System.currentTimeMillis() + 15000;
		while (true) {
			// Replies from worker threads are posted to the main looper; idling runs those
			// messages.
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.getAsBoolean()) {
				return;
			}
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out waiting; last toast: " + toast());
			}
			try {
				// Short sleeps give the network threads time to progress between idles.
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
	}

	/** Lets requests in flight finish. */
	protected static void settle() {
		// Waits a fixed amount, 25 × 20 ms = about 0.5 s, without checking any condition.
		for (int i = 0; i < 25; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
		// Runs whatever was posted during the last sleep.
		shadowOf(Looper.getMainLooper()).idle();
	}

	protected static void click(View view) {
		view.performClick();
		// Runs the work the click posted.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Types as a keyboard does, so the field's input type filters what it takes. */
	protected static void type(EditText field, String text) {
		// Clears first so earlier text does not stay in front of the new text.
		field.getText().clear();
		field.getText().append(text);
	}

	protected static String toast() {
		return ShadowToast.getTextOfLatestToast();
	}

	/** The texts a person sees on the screen, in layout order. */
	public static List<String> texts(View view) {
		List<String> out = new ArrayList<String>();
		collect(view, out);
		return out;
	}

	private static void collect(View view, List<String> out) {
		// Skips invisible and gone views together with their children; empty texts are also
		// skipped.
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView) {
			CharSequence text = ((TextView) view).getText();
			if (text != null && text.length() > 0) {
				out.add(text.toString());
			}
		}
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				collect(group.getChildAt(i), out);
			}
		}
	}

	public static List<String> texts(Activity activity) {
		return texts(activity.getWindow().getDecorView());
	}

	protected static boolean shows(Activity activity, String text) {
		for (String t : texts(activity)) {
			if (t.contains(text)) {
				return true;
			}
		}
		return false;
	}

	/** The login password of every user that loginNewUser() registers. */
	protected static final String PASSWORD = "pass1234";

	private static final java.util.concurrent.atomic.AtomicLong PHONES =
			new java.util.concurrent.atomic.AtomicLong(System.nanoTime() / 1000 % 900_000_000L);

	/** A phone number that no user of this run holds yet. */
	protected static String newPhone() {
		// Always 11 digits, e.g. a counter value of 123 gives "13000000123".
		return "13" + String.format("%09d", PHONES.incrementAndGet() % 1_000_000_000L);
	}

	/** Posts name/value pairs (form-encoded, with the cookie if one is given) to a url and returns the answer's body. */
	protected static String post(String url, String cookie, String... params) {
		try {
			StringBuilder body = new StringBuilder();
			// params alternate name and value; only values are URL-encoded, and an odd count fails
			// the test.
			for (int i = 0; i < params.length; i += 2) {
				body.append(i == 0 ? "" : "&").append(params[i]).append('=')
						.append(java.net.URLEncoder.encode(params[i + 1], "UTF-8"));
			}
			java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(url).openConnection();
			c.setDoOutput(true);
			c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
			if (cookie != null) {
				c.setRequestProperty("Cookie", cookie);
			}
			c.getOutputStream().write(body.toString().getBytes("UTF-8"));
			// An HTTP error status throws here and fails the test.
			try (java.io.InputStream in = c.getInputStream()) {
				return new String(in.readAllBytes(), "UTF-8");
			}
		} catch (Exception e) {
			throw new AssertionError(e);
		}
	}

	/** Posts name/value pairs to a backend url (e.g. "user/doLogin.html") and returns the whole envelope. */
	protected static org.json.JSONObject call(String url, String... params) {
		try {
			return new org.json.JSONObject(post(com.rd.app.cfg.AppConfig.URL_HOST + url, null, params));
		} catch (org.json.JSONException e) {
			throw new AssertionError(e);
		}
	}

	/** The logged-in user's token. */
	protected static String token() {
		return com.rd.app.custom.SharedInfo.getInstance().getUserInfoBean().getOauth_token();
	}

	/** Posts to a backend url as the user of the token and returns res_data; an error answer fails. */
	protected static org.json.JSONObject ask(String token, String url, String... params) {
		// The token goes first, before the caller's pairs.
		List<String> all = new ArrayList<String>(java.util.Arrays.asList("oauth_token", token));
		all.addAll(java.util.Arrays.asList(params));
		org.json.JSONObject answer = call(url, all.toArray(new String[0]));
		// res_code 1 is success; any other answer fails the test.
		if (answer.optInt("res_code") != 1) {
			throw new AssertionError(url + ": " + answer);
		}
		return answer.optJSONObject("res_data");
	}

	/** A password as the app sends it (Base64). */
	protected static String encoded(String pwd) {
		// getBytes() uses the default charset, which only matters for non-ASCII passwords.
		return java.util.Base64.getEncoder().encodeToString(pwd.getBytes());
	}

	/**
	 * Registers the phone with the password PASSWORD through the backend's own urls (reading the code
	 * as a person reads the SMS) and logs in; returns the login's res_data.
	 */
	protected static org.json.JSONObject registerAndLogIn(String phone) {
		// The code must be requested before registering, since lastCode reads the code the backend
		// sent for this phone.
		call("user/getRegisterCode.html", "phone", phone);
		call("user/doRegister.html", "phone", phone, "code", backend.lastCode(phone), "pwd", encoded(PASSWORD));
		org.json.JSONObject login = call("user/doLogin.html", "id", phone, "pwd", encoded(PASSWORD));
		if (login.optInt("res_code") != 1) {
			throw new AssertionError("login failed: " + login);
		}
		return login.optJSONObject("res_data");
	}

	/** Registers a fresh user (registerAndLogIn), stores the user as LoginFrag does and returns the phone. */
	protected static String loginNewUser() {
		String phone = newPhone();
		com.rd.app.custom.SharedInfo.getInstance().setUserInfoBean(new com.google.gson.Gson().fromJson(
				registerAndLogIn(phone).toString(), com.rd.app.bean.r.RUserInfoBean.class));
		return phone;
	}

	/**
	 * The app's process starts again: the application is created anew from what it stored, and the
	 * gesture lock (if set) is due again.
	 */
	protected static void restart() {
		com.rd.app.custom.MyApplication app = com.rd.app.custom.MyApplication.getInstance();
		app.isLand = false;
		app.isHome = false;
		app.isProduct = false;
		app.onCreate();
		com.rd.app.lock.LockManager.getInstance().setNewFresh(true);
	}

	/**
	 * A finger pulls a pull-to-refresh view down from its top (down) or up from its end, far enough
	 * to refresh, and lets go. The content must already be at that top or end.
	 */
	protected static void pull(library.PullToRefreshBase<?> view, boolean down) {
		// Eight moves of 40 dp each, 320 dp in all; at density 1.5 that is 60 px per step and 480
		// px in total.
		float step = 40 * view.getResources().getDisplayMetrics().density * (down ? 1 : -1);
		// Starts 10 px inside the top or bottom edge.
		float y = down ? 10 : view.getHeight() - 10;
		long t = android.os.SystemClock.uptimeMillis();
		view.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, 50, y, 0));
		for (int i = 1; i <= 8; i++) {
			view.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + i * 10, android.view.MotionEvent.ACTION_MOVE, 50, y + i * step, 0));
		}
		view.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 100, android.view.MotionEvent.ACTION_UP, 50, y + 8 * step, 0));
	}

	/** Hands the result of a finished screen back to the screen that started it for a result, as the system does. */
	protected static void back(Activity done, Activity caller) {
		// Passes the finished screen's own intent so the caller can match it to its request.
		shadowOf(caller).receiveResult(done.getIntent(), shadowOf(done).getResultCode(), shadowOf(done).getResultIntent());
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Hands each finished screen's result back to the screen that started it, last screen (given last) first. */
	protected static void handBack(Activity... chain) {
		// Works from the last screen back to the first; each screen must already be finishing, or
		// the test fails with the last toast.
		for (int i = chain.length - 1; i > 0; i--) {
			if (!chain[i].isFinishing()) {
				throw new AssertionError(chain[i].getClass().getSimpleName() + " is still open: " + toast());
			}
			back(chain[i], chain[i - 1]);
		}
	}

	/** The view holder of the screen's fragment. */
	@SuppressWarnings("unchecked")
	protected static <H> H holder(Activity act) {
		return (H) ((com.rd.app.activity.fragment.BasicFragment<?>) ((com.rd.app.activity.BasicFragmentActivity<?>) act)
				.getFragment()).getViewHolder();
	}

	/** Taps the row at a position of a list, as a finger does, and returns it. */
	protected static View tapItem(android.widget.ListView list, int position) {
		// Scrolls the row into view so it has a child view; the child index is relative to the
		// first visible position.
		list.setSelection(position);
		shadowOf(Looper.getMainLooper()).idle();
		View row = list.getChildAt(position - list.getFirstVisiblePosition());
		list.performItemClick(row, position, list.getItemIdAtPosition(position));
		shadowOf(Looper.getMainLooper()).idle();
		return row;
	}
}
