/*
 * Tests the bond transfer detail screen for a real-named user: the header values, the earnings
 * calculator, the project pages, the investment records with pull-to-refresh, and the buy intent.
 * A second test opens an id the server does not know and checks that none of the taps starts a
 * screen. Expected values such as progress and remaining days are taken from the served bond list,
 * so they follow the data rather than fixed numbers.
 */
package com.rd.app.activity.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.rd.app.activity.BondDetailAct;
import com.rd.app.activity.BuyAct;
import com.rd.app.activity.InvestRecordAct;
import com.rd.app.activity.KnowProjectAct;
import com.rd.qqw.R;
import com.rd.qqw.gen.viewholder.Borrow_info;
import com.rd.qqw.gen.viewholder.Product_detail;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

public class BondDetailFragTest extends ProductHost {

	@Test
	public void bondDetailShowsTheTransferAndLeadsToItsPagesAndBuying() {
		realNamedUser();
		JSONObject bond = item("bond/bondList.html", "bond_list", "bond_name", "安心盈12月期转让");
		BondDetailAct act = launch(BondDetailAct.class, new Intent().putExtra("id", bond.optInt("id")));
		Product_detail h = holder(act);
		waitUntil(() -> h.header_view.getProductNameTv().length() > 0);
		// Progress is cast to int before the percent sign; a progress of 37.5 is expected as 37%.
		assertEquals(Arrays.asList("安心盈12月期转让", "13.0", "%", "预期年化收益率", (int) bond.optDouble("progress") + "%", "剩余期限",
				bond.optString("remain_days"), "最小申购金额", "100.0", "元", "债权总价", "1.00", "万元"), texts(h.header_view).subList(0, 13));
		assertEquals("折让率1.0%", h.invest_amount_between_tv.getText().toString());

		click(h.calculator_iv);
		Dialog calc = ShadowDialog.getLatestDialog();
		assertEquals(bond.optString("remain_days") + "天", ((TextView) calc.findViewById(R.id.dialog_tv_time)).getText().toString());
		type((EditText) calc.findViewById(R.id.dialog_et_money), "36000");
		// 36000 at 13% is 4680 a year, or 13 a day on a 360-day year, so d remaining days give
		// 13·d; for 30 days that is 390.00.
		assertEquals(13 * bond.optInt("remain_days") + ".00", ((TextView) calc.findViewById(R.id.dialog_tv_earn)).getText().toString());

		click(h.know_project_item);
		KnowProjectAct know = next(act, KnowProjectAct.class);
		Borrow_info materials = page(know, BondBorrowInfoTab.class).getViewHolder();
		// The borrower-info page of the bond must show exactly two images.
		waitUntil(() -> materials.image_container.getChildCount() == 2);

		click(h.invest_record_item);
		InvestRecordAct records = next(act, InvestRecordAct.class);
		assertTrue(shows(records, "投资记录"));
		library.PullToRefreshListView list = records.getFragment().getViewHolder().invest_listview;
		// The list must report refreshing right after the pull and stop once the reload finishes.
		pull(list, true);
		assertTrue(list.isRefreshing());
		waitUntil(() -> !list.isRefreshing());

		click(h.invest_btn);
		Intent buy = started(act, BuyAct.class);
		// from is 1 for a purchase started from the bond screen, and id carries the bond's own id.
		assertEquals(1, buy.getIntExtra("from", 0));
		assertEquals(bond.optInt("id"), buy.getIntExtra("id", 0));
	}

	@Test
	public void tapsWithoutTheLoadedBondOpenNothing() {
		realNamedUser();
		// An id of 999999 matches no bond, so the screen never has data to act on.
		BondDetailAct act = launch(BondDetailAct.class, new Intent().putExtra("id", 999999));
		waitUntil(() -> "债权不存在".equals(toast()));
		Product_detail h = holder(act);
		click(h.invest_btn);
		settle();
		click(h.calculator_iv);
		click(h.know_project_item);
		// peekNextStartedActivity leaves the queue as it is; null means none of the three taps
		// started anything.
		assertNull(shadowOf(act).peekNextStartedActivity());
	}
}
