/*
 * Drives the main screen's account tab for a freshly registered user through AccountHost's
 * helpers. One test checks the figures the tab shows, reloads them with a downward drag after the
 * backend pays interest, and toggles the two panels. The other taps each row and checks which
 * activity that tap asks to start. Both read texts only after accountTab has waited for the user
 * name to appear.
 */
package com.rd.app.activity.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.rd.app.activity.AccountBalanceAct;
import com.rd.app.activity.AccountSafeAct;
import com.rd.app.activity.BankAct;
import com.rd.app.activity.MainTabAct;
import com.rd.app.activity.MyDiscountAct;
import com.rd.app.activity.MyMsgAct;
import com.rd.app.activity.MyTransferRecordAct;
import com.rd.app.activity.TradeRecordDetailAct;
import com.rd.qqw.R;

import org.junit.Test;

import java.time.Duration;

/** The account tab of the main screen. */
public class AccountFragTest extends InvestorHost {

	/** Totals, earnings, the masked name and unread count from the stand-in; a pull reloads them; the panels switch. */
	@Test
	public void showsTheAccountAndReloadsOnPull() {
		newUser();
		// The returned product id is kept so the backend can be told to repay that same product
		// further down.
		int product = holding(token(), "账户页测试标", 1200);
		MainTabAct main = accountTab();
		assertEquals("1230.00", text(main, R.id.account_tv_total));
		assertEquals("0.00", text(main, R.id.earnings_tv_total));
		// Only the first three and last four characters of the phone stay; for an 11-character
		// number, substring(7) gives the last four.
		assertEquals(phone.substring(0, 3) + "****" + phone.substring(7), text(main, R.id.account_tv_user_name));
		assertEquals("4", text(main, R.id.account_tv_num));

		backend.repay(product);// the first month's interest, 10.00, is paid
		// With ys 100, 200, 600, drag sends DOWN at y=100, MOVE to 200 after 50 ms, MOVE to 600
		// after 100 ms and UP at 600 after 150 ms: a 500-pixel pull.
		drag(main.findViewById(R.id.account_psl_detail), 100, 200, 600);// pulls the header down
		waitUntil(() -> text(main, R.id.earnings_tv_total).equals("10.00"));
		assertEquals("10.00", text(main, R.id.earnings_tv_today));
		assertEquals("5", text(main, R.id.account_tv_num));

		View menu = main.findViewById(R.id.account_tv_blance), products = main.findViewById(R.id.tv_wait_earning_one);
		// Two clicks on the same switch: the first must show the products panel and hide the menu,
		// the second must restore the menu, so the tab ends as it began.
		for (boolean productsShown : new boolean[] { true, false }) {
			click(main.findViewById(R.id.account_ll_switch));
			// Runs main-looper work due within the next second, so anything the switch posts has
			// happened before visibility is read.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
			assertEquals(productsShown, products.isShown());
			assertEquals(!productsShown, menu.isShown());
		}
		// The products panel is hidden again here, but text() reads the TextView regardless, and
		// its amount is the repaid 10.00.
		assertEquals("10.00", text(main, R.id.tv_wait_earning_one));
	}

	/** Each row of the tab opens its screen. */
	@Test
	public void rowsOpenTheirScreens() {
		newUser();
		fund(token(), 100);
		MainTabAct main = accountTab();
		// Each row pairs a view id with the activity its tap must start; the trade list and the
		// repayment plan share TradeRecordDetailAct and are told apart by item_id below.
		Object[][] rows = { { R.id.account_tv_blance, AccountBalanceAct.class }, { R.id.account_rl_my_redpacket, MyDiscountAct.class },
				{ R.id.account_tv_trade_list, TradeRecordDetailAct.class }, { R.id.account_tv_return_money_plan, TradeRecordDetailAct.class },
				{ R.id.account_rl_my_bankcard, BankAct.class }, { R.id.account_tv_transfer, MyTransferRecordAct.class },
				{ R.id.account_riv_head, AccountSafeAct.class }, { R.id.account_iv_msg, MyMsgAct.class } };
		for (Object[] row : rows) {
			click(main.findViewById((Integer) row[0]));
			// getNextStartedActivity removes the intent it returns, so each pass reads the intent
			// of its own tap.
			Intent started = shadowOf(main).getNextStartedActivity();
			assertEquals(((Class<?>) row[1]).getName(), started.getComponent().getClassName());
			if (row[1] == TradeRecordDetailAct.class) {
				assertEquals(row[0].equals(R.id.account_tv_trade_list) ? 0 : 1, started.getIntExtra("item_id", -1));
			}
		}
	}
}
