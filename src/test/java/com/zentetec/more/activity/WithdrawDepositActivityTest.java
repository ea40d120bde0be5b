/*
 * Drives one withdrawal through a ControllerActivity and its WithdrawDepositActivity page: a wrong
 * pay password must leave the page open with the gateway's error toast, while the right one closes
 * it, after which the controller's result must carry the UNPAID code and the message that the
 * withdrawal was not completed.
 */
package com.zentetec.more.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.rd.qqw.R;
import com.rd.stub.GatewayServer;

import org.junit.Test;

/** Withdrawing (type 3) with the pay password of the gateway account. */
public class WithdrawDepositActivityTest extends ModuleHost {

	@Test
	public void aWrongPayPasswordIsRefusedWithTheGatewaysCode() throws Exception {
		GatewayServer.Account account = gatewayAccount(newIdCard());
		ControllerActivity controller = withdraw(account.id);
		WithdrawDepositActivity page = next(controller, WithdrawDepositActivity.class);
		assertTrue(shows(page, "提现账户：" + account.id) && shows(page, "提现金额：150.00"));

		EditText password = (EditText) page.findViewById(R.id.password_edit);
		type(password, "wrong999");
		click(page.findViewById(R.id.submit));
		waitUntil(() -> "支付密码输入错误".equals(toast()));// the gateway answered 9
		// The page stays open after the refusal, so the same password field is retyped below.
		assertFalse(page.isFinishing());

		type(password, PAY_PWD);
		click(page.findViewById(R.id.submit));
		waitUntil(page::isFinishing);
		handBack(controller, page);
		assertEquals(GatewayServer.UNPAID, result(controller).getIntExtra("code", 0));
		assertEquals("提现未完成：支付未确认", result(controller).getStringExtra("message"));
	}
}
