/*
 * Tests the coupon screen reached from the account tab. One test checks red packets and experience
 * money: their amounts, expiry times and the state picture of each row. Another opens the screen
 * as a picker and checks that the picked packet comes back once in the result after a refresh. The
 * last checks the empty case. The expected values are read from the backend's own lists with the
 * user's token, so the tests follow whatever coupons a new user gets.
 */
package com.rd.app.activity.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.rd.app.activity.MainTabAct;
import com.rd.app.activity.MyDiscountAct;
import com.rd.qqw.R;
import com.rd.qqw.gen.viewholder.Frag_redpacket;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;

import java.text.SimpleDateFormat;
import java.util.Date;

public class MyDiscountFragTest extends ProductHost {

	private MyDiscountAct openDiscounts() {
		MainTabAct main = accountTab();
		click(main.findViewById(R.id.account_rl_my_redpacket));
		return next(main, MyDiscountAct.class);
	}

	/** The state picture of the coupon row that shows the text. */
	private static int state(MyDiscountAct act, String text) {
		// From the view showing the text, parents are walked up to the row root with id
		// redpacket_all or red_all. The background of that root is what tells the coupon's state.
		View v = byText(act.getWindow().getDecorView(), text);
		while (v.getId() != R.id.redpacket_all && v.getId() != R.id.red_all) {
			v = (View) v.getParent();
		}
		return shadowOf(v.getBackground()).getCreatedFromResId();
	}

	private static String expiry(JSONArray list) {
		// expired_time is in seconds and is multiplied by 1000 for Date; only the first entry of
		// the list is used.
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(list.optJSONObject(0).optLong("expired_time") * 1000)) + " 到期";
	}

	@Test
	public void showsRedPacketsAndExperienceMoney() {
		loginNewUser();
		JSONArray reds = ask(token(), "invest/redEnvelopeList.html").optJSONArray("red_envelope_list");
		int product = backend.addProduct("红包试用标", 100000);
		fund(token(), 1000);
		// The packet at index 1 is spent on this investment, so it is expected below as used
		// ("10.00元"), while "5.00元" stays unused.
		invest(token(), product, 1000, "red_envelope_ids", reds.optJSONObject(1).optString("id"));

		MyDiscountAct act = openDiscounts();
		waitUntil(() -> shows(act, "新手体验券") && shows(act, "注册红包"));
		assertTrue(shows(act, "5.00元"));
		assertTrue(shows(act, expiry(reds)));
		assertEquals(R.drawable.red_packet, state(act, "5.00元"));
		assertEquals(R.drawable.used, state(act, "10.00元"));
		JSONArray exps = ask(token(), "invest/experienceList.html").optJSONArray("experience_list");
		assertTrue(shows(act, "1000.0元"));
		assertTrue(shows(act, expiry(exps)));
		assertEquals(R.drawable.experience, state(act, "1000.0元"));
	}

	@Test
	public void pickedPacketCountsOnceAfterARefresh() {
		loginNewUser();
		JSONObject packet = ask(token(), "invest/redEnvelopeList.html").optJSONArray("red_envelope_list").optJSONObject(0);
		// opened as a picker, with the packet picked before
		MyDiscountAct act = launch(MyDiscountAct.class, new Intent().putExtra("from", 1).putExtra("ids", packet.optString("id")));
		Frag_redpacket h = page(act, RedPacketFrag.class).getViewHolder();
		waitUntil(() -> shows(act, "注册红包"));
		// After a refresh reloads the list, the result must still hold the id once and a sum equal
		// to that one packet's amount.
		refresh(h.redpacket_listview, true);
		click(h.actionbar_ll_right);
		assertEquals(packet.optString("id"), shadowOf(act).getResultIntent().getStringExtra("ids"));
		assertEquals(packet.optDouble("amount"), shadowOf(act).getResultIntent().getDoubleExtra("sum", 0), 0.001);
	}

	@Test
	public void saysNoDataWithoutCoupons() {
		// The coupons are dropped for the phone that loginNewUser returns, before the screen is
		// opened.
		backend.dropCoupons(loginNewUser());
		MyDiscountAct act = openDiscounts();
		waitUntil(() -> "暂无数据".equals(toast()));
		assertTrue(!shows(act, "元"));
	}
}
