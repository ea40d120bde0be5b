/*
 * Covers the open-account hand-off (type 1) in three tests. In the first, a new gateway user
 * registers, binds a card and returns to the open-account page with success; the gateway account
 * and the backend's real-name status are then checked. This test also captures standard output
 * during registration, to prove neither password is printed. The second test has registration
 * refuse invalid fields and a wrong SMS code while the resend countdown runs. In the third, a
 * person who already holds a gateway account is sent to binding, where a wrong login password is
 * refused.
 */
package com.zentetec.more.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.rd.app.activity.OpenAccountAct;
import com.rd.qqw.R;
import com.rd.stub.GatewayServer;

import org.junit.Test;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.time.Duration;

/** Opening a gateway account (type 1) from the app's open-account page. */
public class UserInfoActivityTest extends ModuleHost {

	@Test
	public void newGatewayUserRegistersBindsACardAndComesBackToOpenPayAccountFrag() {
		gateway.setPaid(true);
		String phone = loginNewUser();
		String idCard = newIdCard();
		OpenAccountAct open = launch(OpenAccountAct.class);
		ControllerActivity controller = openAccount(open, "张三", idCard);
		UserInfoActivity info = next(controller, UserInfoActivity.class);
		PrintStream out = System.out;
		ByteArrayOutputStream log = new ByteArrayOutputStream();
		// Standard output is swapped for a buffer and restored in finally, so a failure during
		// registration can't leave it redirected.
		System.setOut(new PrintStream(log, true));// what goes to the system log while the passwords are sent
		RegisterActivity reg;
		ThreeinoneActivity card;
		try {
			reg = register(info, phone);
			card = cardPage(reg);
		} finally {
			System.setOut(out);
		}
		// Neither password may appear in anything printed while the registration and card pages
		// ran.
		assertFalse(log.toString().contains(LOGIN_PWD) || log.toString().contains(PAY_PWD));
		bindQuick(card, phone);
		handBack(open, controller, info, reg, card);

		assertEquals("开户成功", toast());
		assertTrue(open.isFinishing());
		GatewayServer.Account account = accountOf(phone);
		assertEquals(idCard, account.idCard);
		assertEquals(PAY_PWD, account.payPassword);
		// The first security question is stored with the answer typed for it, along with the
		// email.
		assertEquals("您母亲的姓名是？ 王芳 user@example.com", account.question + " " + account.answer + " " + account.email);
		assertEquals("6222020200112233445", account.cards.get(0).cardNo);
		assertEquals(1, ask(token(), "account/securityInfo.html").optInt("realname_status"));
	}

	@Test
	public void registrationRefusesEmptyOrWrongFieldsAndAWrongSmsCodeWhileTheCodeCountsDown() throws Exception {
		String mobile = newPhone();
		RegisterActivity reg = registerPage(next(registration(mobile), UserInfoActivity.class));
		// All four password fields get the same value, so the password checks pass and the answer
		// becomes the first missing field.
		for (int id : new int[] { R.id.login_password, R.id.login_psd_align, R.id.pay_psd, R.id.pay_psd_align }) {
			type((EditText) reg.findViewById(id), LOGIN_PWD);
		}
		Button send = (Button) reg.findViewById(R.id.send_code);
		View submit = reg.findViewById(R.id.register_submit);
		// Submit checks the fields in order, stopping at the first failure: answer, email, mobile,
		// then SMS code.
		click(submit);
		assertEquals("请输入安全问题答案", toast());
		type((EditText) reg.findViewById(R.id.answer_edit), "王芳");
		type((EditText) reg.findViewById(R.id.user_email_edit), "user@");
		click(submit);
		assertEquals("请输入正确的邮箱地址", toast());
		type((EditText) reg.findViewById(R.id.user_email_edit), "wang.fang-1@mail-box.info");
		EditText phone = (EditText) reg.findViewById(R.id.user_mobile_edit);
		type(phone, "12345");
		click(submit);
		assertEquals("请输入正确的手机号码", toast());
		// The send button makes the same mobile check, so no code is sent to "12345".
		click(send);
		assertEquals("请输入正确的手机号码", toast());
		type(phone, mobile);
		click(submit);
		assertEquals("请输入短信验证码", toast());
		settle();
		assertNull(gateway.lastSmsCode("12345"));

		click(send);
		waitUntil(() -> send.getText().toString().equals("60秒后发送"));
		assertFalse(send.isEnabled());
		// One extra digit makes the SMS code wrong while the captcha is right, so only the SMS
		// check can fail.
		type((EditText) reg.findViewById(R.id.code_text), gateway.lastSmsCode(mobile) + "0");
		type((EditText) reg.findViewById(R.id.input_image_code), gateway.lastCheckCode());
		click(submit);
		waitUntil(() -> "短信验证码错误".equals(toast()));
		assertFalse(reg.isFinishing());
		// Sixty seconds after sending, the countdown is over and the button is enabled again.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
		assertEquals("发送验证码", send.getText().toString());
		assertTrue(send.isEnabled());
	}

	@Test
	public void existingGatewayUserGoesToBindWhereAWrongLoginPasswordIsRefused() {
		String idCard = newIdCard();
		// The gateway account is created before the app login, with the same ID card the user then
		// types in.
		GatewayServer.Account account = gatewayAccount(idCard);
		String phone = loginNewUser();
		OpenAccountAct open = launch(OpenAccountAct.class);
		ControllerActivity controller = openAccount(open, "李四", idCard);
		UserInfoActivity info = next(controller, UserInfoActivity.class);
		// The details page shows the name and ID card typed in, and the logged-in user's mobile.
		assertTrue(shows(info, "李四") && shows(info, idCard) && shows(info, phone));
		click(info.findViewById(2));// 下一步
		BindActivity bind = awaitNext(info, BindActivity.class);
		assertTrue(shows(bind, account.id));

		EditText password = (EditText) bind.findViewById(R.id.user_logid_psd_edit);
		type(password, "wrong999");
		click(bind.findViewById(R.id.bind_submit_btn));
		waitUntil(() -> "登录密码错误".equals(toast()));
		assertFalse(bind.isFinishing());

		type(password, LOGIN_PWD);
		click(bind.findViewById(R.id.bind_submit_btn));
		waitUntil(bind::isFinishing);
		handBack(open, controller, info, bind);
		// With payment unconfirmed, the open-account page stays open and shows the
		// unfinished-binding toast.
		assertEquals("绑定未完成：支付未确认", toast());
		assertFalse(open.isFinishing());
	}
}
