/*
 * Runs a full recharge (type 2). A new user opens a gateway account and binds one card, and a
 * second card is then added on the gateway. The app's recharge page hands over to the module.
 * There the user first backs out of the card list, which keeps the default card, then picks the
 * second card. The test checks three things: the gateway's recharge notice carries that card's id
 * and the amount, the recharge page closes, and the app backend shows the money as usable.
 */
package com.zentetec.more.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;
import android.widget.ListView;
import android.widget.TextView;

import com.rd.app.activity.OpenAccountAct;
import com.rd.app.activity.RechargeAct;
import com.rd.qqw.R;
import com.rd.qqw.gen.viewholder.Frag_recharge;
import com.rd.stub.GatewayServer;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

/** Recharging (type 2) from the app's recharge page, with a card the user picks. */
public class RechargeActivityTest extends ModuleHost {

	@Test
	public void theChosenCardGoesWithTheRechargeOrder() {
		gateway.setPaid(true);
		String phone = loginNewUser();
		ControllerActivity opening = openAccount(launch(OpenAccountAct.class), "赵六", newIdCard());
		bindQuick(cardPage(register(next(opening, UserInfoActivity.class), phone)), phone);
		GatewayServer.Account account = accountOf(phone);
		// Added straight to the gateway account, so the card list has two entries without a second
		// binding.
		account.cards.add(card(2, 7, "招商银行", "6225880012341111"));// a second card, bound at the gateway later

		RechargeAct recharge = launch(RechargeAct.class);
		Frag_recharge v = holder(recharge);
		waitUntil(() -> !ShadowDialog.getLatestDialog().isShowing());// the backend's answer with the session is in
		type(v.recharge_et_money, "200");
		click(v.recharge_btn_recharge);
		ControllerActivity controller = awaitNext(recharge, ControllerActivity.class);
		RechargeActivity page = next(controller, RechargeActivity.class);
		TextView cardText = (TextView) page.findViewById(R.id.card_no);
		// The first bound card is preselected and shown as its bank name plus the last four digits
		// of its number.
		waitUntil(() -> cardText.getText().toString().equals("中国工商银行(尾号3445)"));
		assertTrue(shows(page, "充值账户：" + account.id) && shows(page, "充值金额：200.00"));

		click(cardText);
		UserCardActivity cards = next(page, UserCardActivity.class);
		cards.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		cards.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		// Leaving the card list with the back key returns no choice, so the label still shows the
		// first card.
		handBack(page, cards);// the back key keeps the card
		assertEquals("中国工商银行(尾号3445)", cardText.getText().toString());
		click(cardText);
		cards = next(page, UserCardActivity.class);
		ListView list = (ListView) cards.findViewById(R.id.card_list);
		assertEquals(2, list.getCount());
		// Row 1 is the card added above. The right button confirms it, and the label switches to
		// its last four digits.
		tapItem(list, 1);
		click(cards.findViewById(R.id.right_btn));
		handBack(page, cards);
		assertEquals("招商银行(尾号1111)", cardText.getText().toString());

		click(page.findViewById(R.id.recharge_submit));
		waitUntil(page::isFinishing);
		handBack(recharge, controller, page);
		assertEquals("充值成功", toast());
		assertTrue(recharge.isFinishing());
		Map<String, String> order = null;
		// Goes through every notice and keeps the last one whose recharge account is this user's.
		for (Map<String, String> n : gateway.notified) {
			order = account.id.equals(n.get("RechargeMoneymoremore")) ? n : order;
		}
		// CardId "2" is the id the added card was given, so it was the picked card, not the
		// default, that went with the order.
		assertEquals("2", order.get("CardId"));
		assertEquals("200.00", order.get("Amount"));
		// The 200.00 recharge must show up as usable money on the app backend's cash page.
		assertEquals(200.0, ask(token(), "account/toCash.html").optDouble("use_money"), 0.001);
	}
}
