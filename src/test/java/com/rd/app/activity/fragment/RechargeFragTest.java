package com.rd.app.activity.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.rd.app.activity.AccountBalanceAct;
import com.rd.app.activity.OpenAccountAct;
import com.rd.app.activity.RechargeAct;
import com.rd.app.activity.TradeRecordDetailAct;
import com.rd.qqw.R;
import com.rd.qqw.gen.viewholder.Frag_recharge;
import com.zentetec.more.activity.RechargeActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** Recharging (RechargeAct → the payment module, type 2) from the balance screen. */
public class RechargeFragTest extends InvestorHost {

	/** A user with a fund account opened at the gateway, on the recharge screen with the amount typed and sent. */
	private static RechargeAct recharge(String money) {
		// Each call makes a new user, so the balance starts at 0.
		newUser();
		openAccount(launch(OpenAccountAct.class), true);
		AccountBalanceAct balance = launch(AccountBalanceAct.class);
		waitUntil(() -> text(balance, R.id.balance_tv_total).length() > 0);
		click(balance.findViewById(R.id.balance_tv_recharge));
		RechargeAct recharge = next(balance, RechargeAct.class);
		waitUntil(() -> !ShadowDialog.getLatestDialog().isShowing());// the backend's answer with the session is in
		Frag_recharge v = holder(recharge);
		type(v.recharge_et_money, money);
		click(v.recharge_btn_recharge);
		return recharge;
	}

	private static void submit(RechargeActivity page) {
		waitUntil(() -> !text(page, R.id.card_no).equals("请选择银行卡"));// the card bound at the gateway
		click(page.findViewById(R.id.recharge_submit));
	}

	/** Paid: the balance rises and the recharge log shows the order. */
	@Test
	public void paidRechargeRaisesTheBalance() {
		RechargeAct recharge = recharge("100");
		// payAtGateway drives the payment module's screen, using submit to send it.
		payAtGateway(recharge, RechargeActivity.class, true, RechargeFragTest::submit);
		assertEquals("充值成功", toast());
		assertTrue(recharge.isFinishing());
		// The balance is a double, so it is compared within 0.001.
		assertEquals(100.0, ask(token(), "account/basic.html").optDouble("use_money"), 0.001);
		AccountBalanceAct balance = launch(AccountBalanceAct.class);
		// The balance screen shows two decimals.
		waitUntil(() -> text(balance, R.id.balance_tv_use_balance).equals("100.00"));
		click(balance.findViewById(R.id.account_blance_tv_record));
		TradeRecordDetailAct records = next(balance, TradeRecordDetailAct.class);
		waitUntil(() -> shows(records, "100.00"));
		assertTrue(shows(records, "成功"));
	}

	/** Not paid: the gateway's message shows, the screen stays and the balance is as it was. */
	@Test
	public void unpaidShowsTheGatewaysMessage() {
		RechargeAct recharge = recharge("100");
		payAtGateway(recharge, RechargeActivity.class, false, RechargeFragTest::submit);
		assertEquals("充值未完成：支付未确认", toast());
		assertFalse(recharge.isFinishing());
		assertEquals(0.0, ask(token(), "account/basic.html").optDouble("use_money"), 0.001);
	}

	/** An empty or zero amount is refused before anything is sent. */
	@Test
	public void refusesAnEmptyOrZeroAmount() {
		newUser();
		// No account is opened here, because the refusal comes before any step at the gateway.
		RechargeAct recharge = launch(RechargeAct.class);
		waitUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
		Frag_recharge v = holder(recharge);
		for (String money : new String[] { "", "0" }) {
			type(v.recharge_et_money, money);
			click(v.recharge_btn_recharge);
			assertEquals("请输入充值金额", toast());
			// getNextStartedActivity takes the intent off the queue, so each pass sees only what
			// its own tap started.
			settle();
			assertNull(shadowOf(recharge).getNextStartedActivity());
		}
	}
}
