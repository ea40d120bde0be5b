package com.rd.app.activity.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.rd.app.activity.AccountBalanceAct;
import com.rd.app.activity.BankAct;
import com.rd.app.activity.MainTabAct;
import com.rd.app.activity.OpenAccountAct;
import com.rd.app.activity.RechargeAct;
import com.rd.qqw.R;
import com.zentetec.more.activity.ControllerActivity;
import com.zentetec.more.activity.ModuleHost;

import org.junit.Test;

/** The fund account, opened from the screens that ask for it (OpenAccountAct → the payment module, type 1). */
public class OpenPayAccountFragTest extends InvestorHost {

	/** Accepted at the gateway: the account exists there and here, and the tab and the balance screen stop asking. */
	@Test
	public void opensTheAccountFromTheTab() {
		newUser();
		MainTabAct main = accountTab();
		click(main.findViewById(R.id.account_rl_my_bankcard));
		ensure();
		OpenAccountAct open = next(main, OpenAccountAct.class);
		openAccount(open, true);
		assertEquals("开户成功", toast());
		assertTrue(open.isFinishing());
		// The module records the name given at the gateway.
		assertEquals("张三", ModuleHost.accountOf(phone).realName);
		// Once the account is open, realname_status is 1 at the backend.
		assertEquals(1, ask(token(), "account/basic.html").optInt("realname_status"));

		resume(main);
		waitUntil(() -> text(main, R.id.account_tv_num).equals("2"));// the "account opened" message is unread too
		// With the account open, the bank-card entry leads to BankAct instead of the open-account
		// screen.
		click(main.findViewById(R.id.account_rl_my_bankcard));
		next(main, BankAct.class);
		AccountBalanceAct balance = launch(AccountBalanceAct.class);
		waitUntil(() -> text(balance, R.id.balance_tv_total).length() > 0);
		// The recharge link now leads straight to RechargeAct.
		click(balance.findViewById(R.id.balance_tv_recharge));
		next(balance, RechargeAct.class);
	}

	/** Not accepted: the gateway's message shows, the screen stays and the account is still not open; with no result from the module the screen stays too. */
	@Test
	public void unpaidLeavesTheAccountClosed() {
		newUser();
		OpenAccountAct open = launch(OpenAccountAct.class);
		openAccount(open, false);
		assertEquals("开户未完成：支付未确认", toast());
		assertFalse(open.isFinishing());
		assertEquals(0, ask(token(), "account/basic.html").optInt("realname_status"));

		// The id number is a fixed prefix followed by the phone from index 4 on, so each new user
		// gets a different one.
		ControllerActivity controller = ModuleHost.openAccount(open, "张三", "1101011990" + phone.substring(4) + "X");
		controller.finish();// the module's screen ends and gives no result
		// A module screen that ends without a result must leave OpenAccountAct open.
		handBack(open, controller);
		assertFalse(open.isFinishing());
	}
}
