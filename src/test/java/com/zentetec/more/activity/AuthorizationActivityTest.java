/*
 * Walks the authorisation hand-off (type 5). Signed params open ControllerActivity, which leads to
 * AuthorizationActivity. The account is put straight into the gateway, so no registration runs
 * first. One switch is turned off by touch, and the submitted choice is checked twice: in the
 * result returned to the caller, and in what the gateway stored and notified.
 */
package com.zentetec.more.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;

import com.rd.app.cfg.AppConfig;
import com.rd.qqw.R;
import com.rd.stub.GatewayServer;
import com.zentetec.more.view.SlideButton;

import org.junit.Test;

/** Authorising the platform (type 5), as BuyFrag hands it over before the first investment. */
public class AuthorizationActivityTest extends ModuleHost {

	@Test
	public void eachTypeHasASwitchAndTheSwitchesDecideWhatIsSubmitted() throws Exception {
		gateway.setPaid(true);
		GatewayServer.Account account = gatewayAccount(newIdCard());
		// AuthorizeTypeOpen "1,2,3" asks for three types, and each is shown with a switch that
		// starts on.
		ControllerActivity controller = controller(5, AppConfig.URL_MONEY_MORE_MORE_AUTH, "MoneymoremoreId", account.id,
				"PlatformMoneymoremore", "p10001", "AuthorizeTypeOpen", "1,2,3", "AuthorizeTypeClose", "",
				"RandomTimeStamp", "", "Remark1", "", "Remark2", "", "Remark3", "");
		AuthorizationActivity page = next(controller, AuthorizationActivity.class);
		assertTrue(shows(page, "授权账户：" + account.id));
		assertTrue(shows(page, "投标") && shows(page, "还款") && shows(page, "二次分配审核"));
		// The switch for the second type is found inside the auth_2 include.
		SlideButton repay = (SlideButton) page.findViewById(R.id.auth_2).findViewById(R.id.toggle_btn);
		assertTrue(repay.getStatusOn());
		long t = SystemClock.uptimeMillis();// a drag that a scrolling parent takes over leaves 还款 on
		repay.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 20, 10, 0));
		repay.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 40, 10, 0));
		// A cancel after a move is what a scrolling parent sends when it takes the gesture over,
		// and it must not toggle the switch.
		repay.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_CANCEL, 40, 10, 0));
		assertTrue(repay.getStatusOn());
		t = SystemClock.uptimeMillis();// a tap turns 还款 off
		// A down and an up at the same point, 50 ms apart, make a tap.
		repay.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 20, 10, 0));
		repay.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 20, 10, 0));
		assertFalse(repay.getStatusOn());

		click(page.findViewById(R.id.submit));
		waitUntil(page::isFinishing);
		handBack(controller, page);
		assertEquals(88, result(controller).getIntExtra("code", 0));
		assertEquals("授权成功", result(controller).getStringExtra("message"));
		// With the second type switched off, the gateway keeps "1,3" open, and the last notice
		// names "2" as closed.
		assertEquals("1,3", account.authorizeTypes);
		assertEquals("2", gateway.notified.get(gateway.notified.size() - 1).get("AuthorizeTypeClose"));
	}
}
