package com.rd.app.activity.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;

import com.rd.app.activity.AccountBalanceAct;
import com.rd.app.activity.OpenAccountAct;
import com.rd.app.activity.TradeRecordDetailAct;
import com.rd.app.activity.WithdrawAct;
import com.rd.qqw.R;
import com.rd.qqw.gen.viewholder.Frag_withdraw;
import com.zentetec.more.activity.ControllerActivity;
import com.zentetec.more.activity.ModuleHost;
import com.zentetec.more.activity.WithdrawDepositActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** Withdrawing (WithdrawAct → the payment module, type 3) from the balance screen. */
public class WithdrawFragTest extends InvestorHost {

	private static WithdrawAct withdraw(AccountBalanceAct balance) {
		// The withdraw button is pressed only once the balance screen has its total.
		waitUntil(() -> text(balance, R.id.balance_tv_total).length() > 0);
		click(balance.findViewById(R.id.balance_tv_withdraw));
		WithdrawAct withdraw = next(balance, WithdrawAct.class);
		// The withdraw screen loads the usable balance itself: 500 from the recharge or funding.
		waitUntil(() -> text(withdraw, R.id.withdraw_tv_use_money).equals("500.00"));
		return withdraw;
	}

	/** Paid: the order goes to the gateway with the chosen card, the balance falls and the cash log shows it. */
	@Test
	public void paidWithdrawalLowersTheBalance() {
		newUser();
		openAccount(launch(OpenAccountAct.class), true);
		recharge(token(), 500);
		String card = card(token());
		AccountBalanceAct balance = launch(AccountBalanceAct.class);
		WithdrawAct withdraw = withdraw(balance);
		Frag_withdraw v = holder(withdraw);
		click(v.withdraw_tv_bank);
		// Confirming the dialog as it opens picks the card that card() added.
		click(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_select_tv_confirm));
		// The label is the bank and the last four digits; a card ending 3445 shows 工商银行(尾号3445).
		assertEquals("工商银行(尾号" + card.substring(card.length() - 4) + ")", v.withdraw_tv_bank.getText().toString());
		type(v.withdraw_et_money, "200");
		click(v.withdraw_btn_withdraw);
		payAtGateway(withdraw, WithdrawDepositActivity.class, true, page -> {
			type((EditText) page.findViewById(R.id.password_edit), ModuleHost.PAY_PWD);
			click(page.findViewById(R.id.submit));
		});
		assertEquals("提现成功", toast());
		assertTrue(withdraw.isFinishing());
		JSONObject account = ask(token(), "account/basic.html");
		// 500 − 200 leaves 300 usable, and nothing stays frozen once the gateway has paid.
		assertEquals(300.0, account.optDouble("use_money"), 0.001);
		assertEquals(0.0, account.optDouble("no_use_money"), 0.001);

		click(balance.findViewById(R.id.account_blance_tv_record));
		TradeRecordDetailAct records = next(balance, TradeRecordDetailAct.class);
		click(byText(records.getWindow().getDecorView(), "提现记录"));
		waitUntil(() -> shows(records, "200.00") && shows(records, "成功"));
	}

	/**
	 * The amount must be given, at least 100 and at most the balance, and a card chosen, before anything is sent;
	 * a hand-over that ends without a result leaves the screen as it was.
	 */
	@Test
	public void checksTheAmountAndTheCard() {
		newUser();
		fund(token(), 500);
		card(token());
		WithdrawAct withdraw = withdraw(launch(AccountBalanceAct.class));
		Frag_withdraw v = holder(withdraw);
		// The cases run in order. "." counts as below 100, and 900 passes the amount check only to
		// stop at the missing card.
		String[][] cases = { { "", "请输入提现金额" }, { ".", "提现金额不能低于100元" }, { "50", "提现金额不能低于100元" }, { "900", "请选择银行卡" } };
		for (String[] c : cases) {
			type(v.withdraw_et_money, c[0]);
			click(v.withdraw_btn_withdraw);
			assertEquals(c[1], toast());
		}
		assertEquals("500.00", v.withdraw_et_money.getText().toString());// more than the balance becomes the balance
		// Every case stopped before sending, so no screen may have been started.
		settle();
		assertNull(shadowOf(withdraw).getNextStartedActivity());

		click(v.withdraw_tv_bank);
		click(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_select_tv_confirm));
		click(v.withdraw_btn_withdraw);
		ControllerActivity controller = awaitNext(withdraw, ControllerActivity.class);
		controller.finish();// the module's screen ends and gives no result
		// handBack brings the controller's missing result back to the withdraw screen.
		handBack(withdraw, controller);
		assertFalse(withdraw.isFinishing());
	}

	/** The session has ended (the password was reset elsewhere), so the balance never comes: an amount can still be typed. */
	@Test
	public void takesAnAmountWithoutTheBalance() {
		newUser();
		// The token is no longer valid, so the balance request fails.
		endSession();
		WithdrawAct withdraw = launch(WithdrawAct.class);
		waitUntil(() -> "Token已过期, 请重新登录".equals(toast()));
		Frag_withdraw v = holder(withdraw);
		type(v.withdraw_et_money, "150");
		assertEquals("150", v.withdraw_et_money.getText().toString());
	}
}
