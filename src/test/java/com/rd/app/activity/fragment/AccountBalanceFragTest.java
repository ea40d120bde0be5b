package com.rd.app.activity.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;


import com.rd.app.activity.AccountBalanceAct;
import com.rd.app.activity.BankAct;
import com.rd.app.activity.MainTabAct;
import com.rd.app.activity.OpenAccountAct;
import com.rd.app.activity.TradeRecordDetailAct;
import com.rd.qqw.R;

import org.junit.Test;

/** The balance screen (AccountBalanceAct), opened from the account tab. */
public class AccountBalanceFragTest extends InvestorHost {

	private static AccountBalanceAct balance() {
		MainTabAct main = accountTab();
		click(main.findViewById(R.id.account_tv_blance));
		AccountBalanceAct balance = next(main, AccountBalanceAct.class);
		// The total fills only once the account reply has arrived.
		waitUntil(() -> text(balance, R.id.balance_tv_total).length() > 0);
		return balance;
	}

	/** Available and frozen money (a withdrawal handed over, not yet paid) and the row to the records (recharge and withdraw: their tests). */
	@Test
	public void showsAvailableAndFrozenMoney() {
		newUser();
		fund(token(), 500);
		String card = card(token());
		// The withdrawal needs the session id that toCash hands out.
		String session = ask(token(), "account/toCash.html").optString("session_id");
		ask(token(), "account/doCash.html", "money", "200", "bank_no", card, "session_id", session);
		AccountBalanceAct balance = balance();
		// Of the 500 funded, the 200 withdrawal is frozen: 300 is available and the total stays
		// 500.
		assertEquals("300.00", text(balance, R.id.balance_tv_use_balance));
		assertEquals("200.00", text(balance, R.id.balance_tv_freezing_amount));
		assertEquals("500.00", text(balance, R.id.balance_tv_total));
		click(balance.findViewById(R.id.account_blance_tv_record));
		// The default of -1 tells a missing extra apart from any real item.
		assertEquals(2, next(balance, TradeRecordDetailAct.class).getIntent().getIntExtra("item_id", -1));
	}

	/** Without a fund account recharging and withdrawing lead to opening one; without a card withdrawing leads to the cards. */
	@Test
	public void asksForTheAccountAndTheCardFirst() {
		newUser();
		AccountBalanceAct balance = balance();
		for (int row : new int[] { R.id.balance_tv_recharge, R.id.balance_tv_withdraw }) {
			click(balance.findViewById(row));
			// Each tap shows the hint dialog; confirming it leads to opening an account.
			ensure();
			next(balance, OpenAccountAct.class);
		}
		// Funding opens the account but binds no card, so withdrawing now leads to the cards.
		fund(token(), 100);
		AccountBalanceAct opened = balance();
		click(opened.findViewById(R.id.balance_tv_withdraw));
		ensure();
		next(opened, BankAct.class);
	}

	/** The session has ended (the password was reset elsewhere), so the account never comes: recharge and withdraw wait for it. */
	@Test
	public void rechargeAndWithdrawWaitForTheAccount() {
		newUser();
		endSession();
		AccountBalanceAct balance = launch(AccountBalanceAct.class);
		// The account request has failed before the taps, so they run with no account loaded.
		waitUntil(() -> "Token已过期, 请重新登录".equals(toast()));
		click(balance.findViewById(R.id.balance_tv_recharge));
		click(balance.findViewById(R.id.balance_tv_withdraw));
		// Neither tap started a screen.
		assertNull(shadowOf(balance).getNextStartedActivity());
	}
}
