/*
 * Tests the bond transfer screens. In most tests a new user fills a new loan alone with holding,
 * opens the transfer list from the account tab and starts a transfer. The tests check the rate
 * buttons and the price, the limits on rate and amount, and the pages for transferable, selling
 * and transferred bonds. They also check that the list loads again after the screen is recreated,
 * and that a bond bought by a second user shows as transferred. Results are checked against the
 * backend's bond lists.
 */
package com.rd.app.activity.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;

import com.rd.app.activity.DoTransferAct;
import com.rd.app.activity.MainTabAct;
import com.rd.app.activity.MyTransferRecordAct;
import com.rd.qqw.R;
import com.rd.qqw.gen.viewholder.Do_transfer;
import com.rd.qqw.gen.viewholder.Frag_my_record;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class MyTransferRecordFragTest extends InvestorHost {

	/**
	 * The loan's name is how the tests find its row.
	 */
	private static final String LOAN = "转让测试标";

	/** A fresh user holding money of a new loan, on the account tab's transfer screen. */
	private MyTransferRecordAct openTransfers(double money) {
		loginNewUser();
		holding(token(), LOAN, money);
		MainTabAct main = accountTab();
		click(main.findViewById(R.id.account_tv_transfer));
		MyTransferRecordAct act = next(main, MyTransferRecordAct.class);
		waitUntil(() -> shows(act, LOAN));
		return act;
	}

	private static DoTransferAct startTransfer(MyTransferRecordAct act) {
		click(act.findViewById(R.id.transfer_tv));
		return next(act, DoTransferAct.class);
	}

	private static JSONArray selling() {
		return ask(token(), "bond/sellingBondList.html").optJSONArray("selling_bond_list");
	}

	@Test
	public void transfersAHoldingAndStopsIt() {
		MyTransferRecordAct act = openTransfers(5000);
		assertTrue(shows(act, "5000.0"));
		DoTransferAct transfer = startTransfer(act);
		Do_transfer d = holder(transfer);
		// Three taps take the rate from 0 to 0.3, so each tap adds 0.1.
		for (int i = 0; i < 3; i++) {
			tap(d.plus_layout);
		}
		type(d.debt_name_et, "转让一号");
		type(d.transfer_amount_et, "2000");
		assertEquals("0.3", d.transfer_discount_et.getText().toString());
		// The price takes the rate off the amount: 2000 × (1 − 0.003) = 1994.00.
		assertEquals("1994.00", d.debt_price.getText().toString());
		click(d.commit_to_transfer_btn);
		waitUntil(transfer::isFinishing);
		assertEquals("债权转让成功", toast());
		JSONObject bond = selling().optJSONObject(0);
		// The backend holds the name, amount and rate as they were entered.
		assertEquals("转让一号 2000.0 0.3", bond.optString("bond_name") + " " + bond.optDouble("bond_money") + " " + bond.optDouble("bond_apr"));

		// Coming back to the front reloads the list, and the loan leaves the transferable page
		// while it is for sale.
		resume(act);
		waitUntil(() -> !shows(act, LOAN));
		Frag_my_record h = holder(act);
		// Page 1 lists the bonds for sale, with the rate shown as a percent.
		h.bottom_viewpager.setCurrentItem(1);
		waitUntil(() -> shows(act, "0.3%"));
		assertTrue(shows(act, LOAN) && shows(act, "2000.0"));

		click(act.findViewById(R.id.stop_transfer_btn));
		waitUntil(() -> !shows(act, "0.3%"));
		// Stopping removes the bond from the backend's selling list as well as from the screen.
		assertEquals(0, selling().length());
		h.bottom_viewpager.setCurrentItem(0);
		// The transferable page is found by type among the fragment's child fragments, and its
		// list is pulled down to reload the loan.
		for (Fragment tab : ((Fragment) act.getFragment()).getChildFragmentManager().getFragments()) {
			if (tab instanceof CanTransferTabContent) {
				pull(((CanTransferTabContent) tab).getViewHolder().pl_listview, true);
			}
		}
		waitUntil(() -> shows(act, LOAN));
	}

	@Test
	public void refusesARateOrAmountOutsideTheBounds() {
		DoTransferAct transfer = startTransfer(openTransfers(5000));
		Do_transfer d = holder(transfer);
		type(d.transfer_amount_et, ".");
		// An amount of "." prices as 0.00, and sending it asks for an amount.
		assertEquals("0.00", d.debt_price.getText().toString());
		type(d.debt_name_et, "转让二号");
		click(d.commit_to_transfer_btn);
		assertEquals("请输入转让金额!", toast());
		tap(d.minus_layout);
		// At 0.0 the minus button goes no lower.
		assertEquals("0.0", d.transfer_discount_et.getText().toString());
		for (int i = 0; i < 60; i++) {
			tap(d.plus_layout);
		}
		// Sixty taps of 0.1 would come to 6.0, but the rate stops at 5.0.
		assertEquals("5.0", d.transfer_discount_et.getText().toString());

		type(d.debt_name_et, "转让二号");
		type(d.transfer_amount_et, "500");
		click(d.commit_to_transfer_btn);
		// 500 is under the 1000 lower bound, so nothing is put up for sale.
		assertEquals("转让金额须在1000~5000元之间", toast());
		assertFalse(transfer.isFinishing());
		assertEquals(0, selling().length());
	}

	@Test
	public void aClaimOf1000OrLessIsPricedInFull() {
		// With a claim of 800, the amount is filled with the whole claim and the price equals it.
		Do_transfer d = holder(startTransfer(openTransfers(800)));
		assertEquals("800.0", d.transfer_amount_et.getText().toString());
		assertEquals("800.00", d.debt_price.getText().toString());
	}

	@Test
	public void theScreenRecreatedShowsItsHoldings() {
		loginNewUser();
		holding(token(), LOAN, 5000);
		ActivityController<MyTransferRecordAct> screen = Robolectric.buildActivity(MyTransferRecordAct.class).setup();
		waitUntil(() -> shows(screen.get(), LOAN));
		// Recreating builds a new screen, which must load its holdings again.
		screen.recreate();
		waitUntil(() -> shows(screen.get(), LOAN));
		assertTrue(shows(startTransfer(screen.get()), "5000.0"));
	}

	@Test
	public void showsASoldTransferUnderTransferred() {
		loginNewUser();
		String seller = token();
		holding(seller, LOAN, 5000);
		JSONObject held = ask(seller, "bond/saleableBondList.html").optJSONArray("saleable_bond_list").optJSONObject(0);
		// The whole 5000 is put up at rate 1 directly through the backend.
		String bond = ask(seller, "bond/addBond.html", "id", held.optString("id"), "bond_name", "售出一号", "bond_money", "5000", "bond_apr", "1")
				.optString("id");
		String buyer = otherUser();
		fund(buyer, 5000);
		String session = ask(buyer, "bond/toBond.html", "id", bond).optString("session_id");
		// Once the buyer's payment is settled the bond is sold, so it belongs on the transferred
		// page.
		paid(ask(buyer, "bond/doBond.html", "id", bond, "money", "5000", "session_id", session));

		MainTabAct main = accountTab();
		click(main.findViewById(R.id.account_tv_transfer));
		MyTransferRecordAct act = next(main, MyTransferRecordAct.class);
		((Frag_my_record) holder(act)).bottom_viewpager.setCurrentItem(2);
		waitUntil(() -> shows(act, "售出一号"));
		assertTrue(shows(act, new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date())));
	}
}
