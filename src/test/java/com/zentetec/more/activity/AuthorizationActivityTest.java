package com.zentetec.more.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.rd.app.cfg.AppConfig;
import com.rd.qqw.R;
import com.rd.stub.GatewayServer;

import org.junit.Test;

/** Authorising the platform (type 5), as BuyFrag hands it over before the first investment. */
public class AuthorizationActivityTest extends ModuleHost {

	@Test
	public void theAuthorisationShowsTheTypesAndIsSubmitted() throws Exception {
		gateway.setPaid(true);
		GatewayServer.Account account = gatewayAccount(newIdCard());
		ControllerActivity controller = controller(5, AppConfig.URL_MONEY_MORE_MORE_AUTH, "MoneymoremoreId", account.id,
				"PlatformMoneymoremore", "p10001", "AuthorizeTypeOpen", "1,2,3", "AuthorizeTypeClose", "",
				"RandomTimeStamp", "", "Remark1", "", "Remark2", "", "Remark3", "");
		AuthorizationActivity page = next(controller, AuthorizationActivity.class);
		assertTrue(shows(page, "授权账户：" + account.id));
		assertTrue(shows(page, "开启授权：投标、还款、二次分配审核\n关闭授权：无"));

		click(page.findViewById(R.id.submit));
		waitUntil(page::isFinishing);
		handBack(controller, page);
		assertEquals(88, result(controller).getIntExtra("code", 0));
		assertEquals("授权成功", result(controller).getStringExtra("message"));
		assertEquals("1,2,3", account.authorizeTypes);
	}
}
