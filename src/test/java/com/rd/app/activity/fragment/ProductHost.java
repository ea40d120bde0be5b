package com.rd.app.activity.fragment;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;

import org.json.JSONArray;
import org.json.JSONObject;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import library.PullToRefreshBase;
import library.PullToRefreshListView;

/** What the product tests share: the stand-in's list items, the rows a list shows, the screen a tap opens. */
abstract class ProductHost extends InvestorHost {

	/** A fresh logged-in user whose fund account is open (real name done). */
	protected static void realNamedUser() {
		loginNewUser();
		realName(token());
	}

	/** The item of a public list (url, key of the array) whose field has the value. */
	protected static JSONObject item(String url, String key, String field, String value) {
		// A page size of 500 brings every item in one page. A missing value fails the test rather
		// than returning null.
		JSONArray all = call(url, "page", "1", "pagesize", "500").optJSONObject("res_data").optJSONArray(key);
		for (int i = 0; i < all.length(); i++) {
			if (value.equals(all.optJSONObject(i).optString(field))) {
				return all.optJSONObject(i);
			}
		}
		throw new AssertionError(value + " not in " + url);
	}

	/** The texts of each row the list shows, in order. */
	protected static List<List<String>> rows(PullToRefreshListView view) {
		ListView list = view.getRefreshableView();
		List<List<String>> rows = new ArrayList<List<String>>();
		// Starts past the header views so only item rows count. Passing a null convertView builds
		// every row, including those off screen.
		for (int i = list.getHeaderViewsCount(); i < list.getCount(); i++) {
			rows.add(texts(list.getAdapter().getView(i, null, list)));
		}
		return rows;
	}

	/** Pulls the list down (or, scrolled to its end, up) and waits for the reply. */
	protected static void refresh(PullToRefreshListView view, boolean down) {
		ListView list = view.getRefreshableView();
		// Scrolls by half a screen at a time, at most 50 steps, until the list can scroll no
		// further that way. Each step idles the looper 20 ms so the scroll settles before the
		// pull.
		for (int k = 0; k < 50 && list.canScrollVertically(down ? -1 : 1); k++) {
			list.scrollListBy((down ? -1 : 1) * list.getHeight() / 2);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
		}
		pull(view, down);
		// A pull that starts no refresh fails here instead of waiting for nothing.
		if (!view.isRefreshing()) {
			throw new AssertionError("the pull started no refresh");
		}
		waitUntil(() -> !((PullToRefreshBase<?>) view).isRefreshing());
	}

	/** The page of that class within the screen's fragment (a tab of its pager), once made. */
	protected static <T> T page(Activity act, Class<T> cls) {
		// Finds only pages the child manager has already made. The first one of the class is
		// returned.
		for (android.support.v4.app.Fragment f : ((com.rd.app.activity.BasicFragmentActivity<?>) act).getFragment()
				.getChildFragmentManager().getFragments()) {
			if (cls.isInstance(f)) {
				return cls.cast(f);
			}
		}
		throw new AssertionError("no " + cls.getSimpleName());
	}

	/** The screen the given one starts (once it has), not opened. */
	protected static Intent started(Activity from, Class<?> expected) {
		// peek leaves the intent queued, and getNext takes it off, so a later call sees only what
		// was started after it.
		waitUntil(() -> shadowOf(from).peekNextStartedActivity() != null);
		Intent intent = shadowOf(from).getNextStartedActivity();
		if (intent == null || !intent.getComponent().getClassName().equals(expected.getName())) {
			throw new AssertionError("expected " + expected.getSimpleName() + " to open, got " + intent + " " + toast());
		}
		return intent;
	}
}
