/*
 * Checks the home tab of the main screen: the newest product's texts against the backend, banner
 * auto-turning with its dots, pull-to-refresh reloading the product, and the buy button opening
 * the detail or, logged out, the login.
 */
package com.rd.app.activity.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.rd.app.activity.LoginAct;
import com.rd.app.activity.MainTabAct;
import com.rd.app.activity.ProductDetailAct;
import com.rd.qqw.R;
import com.rd.qqw.gen.viewholder.Frag_home;

import org.json.JSONObject;
import org.junit.Test;

import java.time.Duration;

public class HomeFragTest extends ProductHost {

	private static Frag_home home(MainTabAct act) {
		// The home fragment is the first one the main screen adds; this waits for the product name
		// to load.
		Frag_home h = ((HomeFrag) act.getSupportFragmentManager().getFragments().get(0)).getViewHolder();
		waitUntil(() -> h.home_product_tv_name.length() > 0);
		return h;
	}

	@Test
	public void bannersTurnNewestProductShowsAndOpensItsDetail() {
		loginNewUser();
		JSONObject newest = call("index/newestBorrow.html").optJSONObject("res_data");
		MainTabAct act = launch(MainTabAct.class);
		Frag_home h = home(act);
		assertEquals(newest.optString("name"), h.home_product_tv_name.getText().toString());
		assertEquals(newest.optString("apr"), h.home_product_tv_per.getText().toString());
		assertEquals("期限" + newest.optString("time_limit") + (newest.optInt("is_day") == 1 ? "天" : "个月"),
				h.home_product_tv_center.getText().toString());
		// Everything but digits and dots is stripped, so only the number is compared with the
		// backend's remainder.
		assertEquals(newest.optDouble("account_wait") + "", h.invest_remain.getText().toString().replaceAll("[^0-9.]", ""));

		ViewPager banner = (ViewPager) h.top_viewpager.findViewById(R.id.cbLoopViewPager);
		LinearLayout dots = (LinearLayout) h.top_viewpager.findViewById(R.id.loPageTurningPoint);
		int banners = call("index/banner.html", "nid", "app_banner").optJSONObject("res_data").optJSONArray("banner_list").length();
		assertTrue(banners > 1);
		waitUntil(() -> dots.getChildCount() == banners);
		int page = banner.getCurrentItem();
		// Three idle seconds on the main looper turn the banner by one page.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		assertEquals(page + 1, banner.getCurrentItem());
		// The focused dot wraps round; on page 2 of 3, the next dot is (2 + 1) % 3 = 0.
		assertEquals(shadowOf(((ImageView) dots.getChildAt((page + 1) % banners)).getDrawable()).getCreatedFromResId(),
				R.drawable.ic_page_indicator_focused);

		// Clearing the name lets the wait below see that the refresh really reloaded it.
		h.home_product_tv_name.setText("");
		pull(h.scrollView1, true);
		assertTrue(h.scrollView1.isRefreshing());
		waitUntil(() -> !h.scrollView1.isRefreshing() && h.home_product_tv_name.length() > 0);
		assertEquals(newest.optString("name"), h.home_product_tv_name.getText().toString());

		click(h.home_product_btn_buy);
		Intent intent = next(act, ProductDetailAct.class).getIntent();
		assertEquals(newest.optInt("id"), intent.getIntExtra("id", 0));
		assertEquals(newest.optLong("uuid"), intent.getLongExtra("uuid", 0));
	}

	@Test
	public void buyingWhileLoggedOutLeadsToTheLogin() {
		// No user is logged in here, so buying must go to the login first.
		MainTabAct act = launch(MainTabAct.class);
		click(home(act).home_product_btn_buy);
		ensure();
		next(act, LoginAct.class);
	}
}
