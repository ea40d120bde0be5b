/*
 * Changes passwords through the real screens and checks the results against the backend. The login
 * password is changed via account safety and the password manager, the pay password via its own
 * safety row, and a forgotten pay password is reset with a code. update() fills the shared form
 * and confirms. A wrong old password must leave the screen open with a toast; the right one must
 * close it. userWithPayPassword sets a pay password on the backend first.
 */
package com.rd.app.activity.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.rd.app.AppHost;
import com.rd.app.activity.AccountSafeAct;
import com.rd.app.activity.ForgetPwdAct;
import com.rd.app.activity.PasswordManagerAct;
import com.rd.app.activity.PwdUpdateAct;
import com.rd.qqw.gen.viewholder.Frag_forget_pwd;
import com.rd.qqw.gen.viewholder.Frag_pwd_update;

import org.junit.Test;

/** Change the login and pay passwords (account safety → PwdUpdateAct), and reset the pay password from there. */
public class PwdUpdateFragTest extends AppHost {

	/** Logs in a new user with a pay password set, and returns the phone. */
	private static String userWithPayPassword(String payPwd) {
		String phone = loginNewUser();
		// The pay password goes through encoded() before it is sent, just as the login calls below
		// do.
		ask(token(), "account/modifyPaypwd.html", "type", "setPayPwd", "new_paypwd", encoded(payPwd));
		return phone;
	}

	private static void update(PwdUpdateAct act, String oldPwd, String newPwd) {
		// The login and pay variants of PwdUpdateAct share these fields, so one helper serves both
		// tests.
		Frag_pwd_update v = act.getFragment().getViewHolder();
		type(v.pwd_update_et_old_pwd, oldPwd);
		type(v.pwd_update_et_new_pwd, newPwd);
		click(v.update_btn_confirm);
	}

	@Test
	public void changeLoginPasswordChecksTheOldOne() {
		String phone = loginNewUser();
		AccountSafeAct safe = launch(AccountSafeAct.class);
		click(safe.getFragment().getViewHolder().account_safe_rl_pwd_manager);
		PasswordManagerAct manager = next(safe, PasswordManagerAct.class);
		click(manager.getFragment().getViewHolder().account_safe_rl_update_pwd);
		PwdUpdateAct act = next(manager, PwdUpdateAct.class);

		update(act, "wrong123", "fresh777");
		waitUntil(() -> "原密码错误".equals(toast()));
		assertFalse(act.isFinishing());
		// PASSWORD is the correct old login password here, since the screen finishes after this
		// call.
		update(act, PASSWORD, "fresh777");
		waitUntil(act::isFinishing);
		assertEquals("修改成功", toast());
		// Logging in with the new password must give res_code 1 and with the old one 0, so the
		// backend holds the change.
		assertEquals(1, call("user/doLogin.html", "id", phone, "pwd", encoded("fresh777")).optInt("res_code"));
		assertEquals(0, call("user/doLogin.html", "id", phone, "pwd", encoded(PASSWORD)).optInt("res_code"));
	}

	@Test
	public void changePayPasswordChecksTheOldOne() {
		String phone = userWithPayPassword("paypay11");
		AccountSafeAct safe = launch(AccountSafeAct.class);
		// The row's text is awaited so the tap reaches a loaded screen.
		waitUntil(() -> shows(safe, "修改交易密码"));
		click(safe.getFragment().getViewHolder().account_safe_rl_update_pay_pwd);
		PwdUpdateAct act = next(safe, PwdUpdateAct.class);

		update(act, "wrong123", "paypay22");
		waitUntil(() -> "原支付密码错误".equals(toast()));
		assertFalse(act.isFinishing());
		update(act, "paypay11", "paypay22");
		waitUntil(act::isFinishing);
		// The new pay password is checked on the backend directly, not through a screen.
		assertTrue(backend.hasPassword(phone, "paypay22", true));
	}

	@Test
	public void forgotPayPasswordResetsItWithACodeToTheUser() {
		String phone = userWithPayPassword("paypay11");
		PwdUpdateAct pay = launch(PwdUpdateAct.class, new Intent().putExtra("type", "payPwd"));
		click(pay.getFragment().getViewHolder().pay_tv_forget_pwd);
		ForgetPwdAct forget = next(pay, ForgetPwdAct.class);
		Frag_forget_pwd v = forget.getFragment().getViewHolder();
		assertTrue(v.forget_pwd_tv_get_code.isShown());
		// The code from registration is kept so the wait below can tell when a new code has been
		// issued.
		String registerCode = backend.lastCode(phone);
		click(v.forget_pwd_tv_get_code);
		waitUntil(() -> !registerCode.equals(backend.lastCode(phone)));
		String code = backend.lastCode(phone);
		assertTrue(v.forget_pwd_et_code.isShown() && v.forget_pwd_et_pwd.isShown());

		// Types a code sure to differ from the real one: 222222 if the code is 111111, otherwise
		// 111111.
		type(v.forget_pwd_et_code, code.equals("111111") ? "222222" : "111111");
		type(v.forget_pwd_et_pwd, "paypay33");
		click(v.forget_pwd_btn_confirm);
		waitUntil(() -> "验证码错误".equals(toast()));
		assertFalse(forget.isFinishing());

		// Only the code is retyped; the new password is still in its field from the failed
		// attempt.
		type(v.forget_pwd_et_code, code);
		click(v.forget_pwd_btn_confirm);
		waitUntil(forget::isFinishing);
		assertEquals("密码重置成功", toast());
		assertTrue(backend.hasPassword(phone, "paypay33", true));
	}
}
