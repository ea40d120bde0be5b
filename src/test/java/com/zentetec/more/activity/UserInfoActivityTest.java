package com.zentetec.more.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;

import com.rd.app.activity.OpenAccountAct;
import com.rd.app.custom.SharedInfo;
import com.rd.qqw.R;
import com.rd.stub.GatewayServer;

import org.junit.Test;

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
		RegisterActivity reg = register(info);
		ThreeinoneActivity card = cardPage(reg);
		bindQuick(card, phone);
		handBack(open, controller, info, reg, card);

		assertEquals("开户成功", toast());
		assertTrue(open.isFinishing());
		GatewayServer.Account account = accountOf(phone);
		assertEquals(idCard, account.idCard);
		assertEquals(PAY_PWD, account.payPassword);
		assertEquals("6222020200112233445", account.cards.get(0).cardNo);
		String token = SharedInfo.getInstance().getUserInfoBean().getOauth_token();
		assertEquals(1, call("account/securityInfo.html", "oauth_token", token).optJSONObject("res_data").optInt("realname_status"));
	}

	@Test
	public void existingGatewayUserGoesToBindWhereAWrongLoginPasswordIsRefused() {
		String idCard = newIdCard();
		GatewayServer.Account account = gatewayAccount(idCard);
		String phone = loginNewUser();
		OpenAccountAct open = launch(OpenAccountAct.class);
		ControllerActivity controller = openAccount(open, "李四", idCard);
		UserInfoActivity info = next(controller, UserInfoActivity.class);
		assertTrue(shows(info, "李四") && shows(info, idCard) && shows(info, phone));
		click(info.findViewById(2));// 下一步
		waitUntil(() -> shadowOf(info).peekNextStartedActivity() != null);
		BindActivity bind = next(info, BindActivity.class);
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
		assertEquals("绑定未完成：支付未确认", toast());
		assertFalse(open.isFinishing());
	}
}
