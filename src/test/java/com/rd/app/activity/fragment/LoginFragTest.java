/*
 * Tests the login flows on the screens: registering from the login screen, logging in from the
 * account tab, resetting a forgotten password and logging out from account safety. Each flow first
 * tries a wrong code or password and checks that the screen stays open and nothing changes. It
 * then gives the right one and checks the outcome on the screens (a toast, the screen finishing,
 * the lock setup screen that follows a login). It also checks the saved state: the backend's
 * password, the SharedInfo user, MyApplication.isLand and the LockManager password.
 */
package com.rd.app.activity.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.rd.app.activity.AccountSafeAct;
import com.rd.app.activity.ForgetPwdAct;
import com.rd.app.activity.LoginAct;
import com.rd.app.activity.MainTabAct;
import com.rd.app.activity.RegisterAct;
import com.rd.app.custom.MyApplication;
import com.rd.app.custom.SharedInfo;
import com.rd.app.lock.LockManager;
import com.rd.app.lock.LockSetupActivity;
import com.rd.qqw.R;
import com.rd.qqw.gen.viewholder.Frag_forget_pwd;
import com.rd.qqw.gen.viewholder.Frag_register;
import com.rd.app.customview.LoginView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** Register, log in, reset the login password from the login screen, and log out. */
public class LoginFragTest extends AccountHost {

	private static LoginView form(LoginAct login) {
		return login.getFragment().getViewHolder().login_lv;
	}

	/**
	 * Both fields are typed before the tap, so each call replaces whatever an earlier attempt left
	 * in the form.
	 */
	private static void logIn(LoginAct login, String phone, String pwd) {
		type(form(login).getEtName(), phone);
		type(form(login).getEtPassword(), pwd);
		click(form(login).getBtnLogin());
	}

	@Test
	public void registerFillsTheLoginAndLogsIn() {
		LoginAct login = launch(LoginAct.class);
		click(form(login).getTvOtherLogin());
		RegisterAct register = next(login, RegisterAct.class);
		Frag_register v = register.getFragment().getViewHolder();
		String phone = newPhone();
		type(v.register_et_phone, phone);
		click(v.register_tv_get_code);
		// The code has to exist at the backend before it is read to choose a wrong one below.
		waitUntil(() -> backend.lastCode(phone) != null);
		type(v.register_et_pwd, "newpass1");
		v.register_ck_agreement.setChecked(true);

		String code = backend.lastCode(phone);
		// The wrong code must differ from the real one: if 111111 was sent, 222222 is typed,
		// otherwise 111111.
		type(v.register_et_verification_code, code.equals("111111") ? "222222" : "111111");
		click(v.register_btn_register);
		waitUntil(() -> "验证码错误".equals(toast()));
		assertFalse(register.isFinishing());
		// A rejected code must leave the phone without the new password at the backend.
		assertFalse(backend.hasPassword(phone, "newpass1", false));

		type(v.register_et_verification_code, code);
		click(v.register_btn_register);
		waitUntil(register::isFinishing);
		assertTrue(backend.hasPassword(phone, "newpass1", false));

		// Once registration finishes, the login form holds the new phone and password, and the
		// login goes on by itself until it finishes and opens the lock setup.
		back(register, login);
		assertEquals(phone, form(login).getEtName().getText().toString());
		assertEquals("newpass1", form(login).getEtPassword().getText().toString());
		waitUntil(login::isFinishing);
		next(login, LockSetupActivity.class);
		assertEquals(phone, SharedInfo.getInstance().getUserInfoBean().getUsername());
	}

	@Test
	public void logInFromTheAccountTab() {
		String phone = loginNewUser();
		// Clearing the saved user makes the app treat the user as logged out, while the account
		// still exists for the login below.
		SharedInfo.getInstance().setUserInfoBean(null);
		MainTabAct main = launch(MainTabAct.class);
		click(main.findViewById(R.id.main_ll_account));
		ensure();
		LoginAct login = next(main, LoginAct.class);

		logIn(login, phone, "wrong123");
		waitUntil(() -> "密码错误".equals(toast()));
		assertFalse(login.isFinishing());
		// A failed login leaves isLand false.
		assertFalse(MyApplication.getInstance().isLand);

		logIn(login, phone, PASSWORD);
		waitUntil(login::isFinishing);
		LockSetupActivity setup = next(login, LockSetupActivity.class);
		// The first login after this opens the lock setup in "set" mode.
		assertEquals("set", setup.getIntent().getStringExtra("type"));
		restart();
		assertEquals(phone, SharedInfo.getInstance().getUserInfoBean().getUsername());
		assertTrue(MyApplication.getInstance().isLand);

		click(main.findViewById(R.id.main_ll_account));
		// Once the user is logged in, a tap on the account tab must not raise the "请先登录" prompt,
		// and it shows AccountFrag instead.
		assertFalse(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("请先登录"));
		assertTrue(main.getSupportFragmentManager().getFragments().stream()
				.anyMatch(f -> f instanceof AccountFrag && f.isVisible()));
	}

	@Test
	public void forgotLoginPasswordSetsANewOne() {
		String phone = loginNewUser();
		SharedInfo.getInstance().setUserInfoBean(null);
		LoginAct login = launch(LoginAct.class);
		click(form(login).getTvForgetPwd());
		ForgetPwdAct forget = next(login, ForgetPwdAct.class);
		Frag_forget_pwd v = forget.getFragment().getViewHolder();
		type(v.forget_pwd_et_phone, phone);
		// The code sent at registration is kept so that the wait below ends only once a new reset
		// code has arrived.
		String registerCode = backend.lastCode(phone);
		click(v.forget_pwd_tv_get_code);
		waitUntil(() -> !registerCode.equals(backend.lastCode(phone)));
		String code = backend.lastCode(phone);

		type(v.forget_pwd_et_code, code.equals("111111") ? "222222" : "111111");
		click(v.forget_pwd_btn_next);
		waitUntil(() -> "验证码错误".equals(toast()));
		// A wrong code keeps the second step (the new password) hidden.
		assertEquals(View.GONE, v.forget_pwd_ll_two.getVisibility());

		type(v.forget_pwd_et_code, code);
		click(v.forget_pwd_btn_next);
		// The right code hides step one and shows step two.
		waitUntil(() -> v.forget_pwd_ll_two.getVisibility() == View.VISIBLE);
		assertEquals(View.GONE, v.forget_pwd_ll_one.getVisibility());
		type(v.forget_pwd_et_pwd, "reset999");
		click(v.forget_pwd_btn_confirm);
		waitUntil(forget::isFinishing);
		assertEquals("密码重置成功", toast());

		// After the reset the old password is refused and only the new one logs in.
		logIn(login, phone, PASSWORD);
		waitUntil(() -> "密码错误".equals(toast()));
		assertFalse(login.isFinishing());
		logIn(login, phone, "reset999");
		waitUntil(login::isFinishing);
		next(login, LockSetupActivity.class);
		assertEquals(phone, SharedInfo.getInstance().getUserInfoBean().getUsername());
	}

	@Test
	public void logOutFromAccountSafety() {
		loginNewUser();
		// A lock password is set so that logging out can be shown to clear it.
		LockManager.getInstance().setPassword("1236");
		AccountSafeAct safe = launch(AccountSafeAct.class);
		click(safe.getFragment().getViewHolder().account_safe_btn_login_out);
		ensure();
		assertNull(SharedInfo.getInstance().getUserInfoBean());
		assertFalse(LockManager.getInstance().hasPassword());
		next(safe, MainTabAct.class);
	}
}
