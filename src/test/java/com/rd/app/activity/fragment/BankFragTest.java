package com.rd.app.activity.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;

import com.rd.app.activity.AddBankAct;
import com.rd.app.activity.BankAct;
import com.rd.app.activity.ChooseBankAct;
import com.rd.app.activity.ChooseCityAct;
import com.rd.app.activity.MainTabAct;
import com.rd.qqw.R;
import com.rd.qqw.gen.viewholder.Frag_add_bank_card;
import com.rd.qqw.gen.viewholder.Frag_bank;
import com.rd.qqw.gen.viewholder.Frag_choose_bank;
import com.rd.qqw.gen.viewholder.Frag_choose_city;

import org.json.JSONArray;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** The bank cards (BankAct) of a user with a fund account, from the account tab. */
public class BankFragTest extends InvestorHost {

	private static BankAct bank() {
		MainTabAct main = accountTab();
		click(main.findViewById(R.id.account_rl_my_bankcard));
		BankAct bank = next(main, BankAct.class);
		waitUntil(() -> !ShadowDialog.getLatestDialog().isShowing());// the card list is in
		return bank;
	}

	/** Adding a card: the bank from the stand-in's list, the place on the wheels and the number; an empty number is refused. */
	@Test
	public void addsACard() {
		newUser();
		fund(token(), 100);
		BankAct bank = bank();
		Frag_bank list = holder(bank);
		// A user with no card sees only the empty view, and tapping it opens adding a card.
		assertTrue(list.no_bank_view.isShown());
		click(list.no_bank_view);
		AddBankAct add = next(bank, AddBankAct.class);
		Frag_add_bank_card v = holder(add);
		waitUntil(() -> v.add_bank_et_bank_realname.length() > 0);// the banks and the real name are in
		assertEquals("张小三", v.add_bank_et_bank_realname.getText().toString());

		click(v.add_bank_rl_bank_bankname);
		ChooseBankAct choose = next(add, ChooseBankAct.class);
		ListView banks = ((Frag_choose_bank) holder(choose)).choose_bank_list;
		waitUntil(() -> banks.getCount() > 0);
		// Row 2 of the loaded bank list is expected to be 中国银行, as the assertion below shows.
		tapItem(banks, 2);
		handBack(add, choose);
		assertEquals("中国银行", v.add_bank_tv_bank_bankname.getText().toString());

		click(v.add_bank_rl_bank_areas);
		ChooseCityAct city = next(add, ChooseCityAct.class);
		Frag_choose_city wheels = holder(city);
		// A wheel row is 40dp, turned into pixels by the screen density; at density 1.5 a row is
		// 60px.
		float row = 40 * city.getResources().getDisplayMetrics().density;
		// The drag travels 1.2 rows; the assertion below expects the province wheel to land one
		// row on from where it opened.
		drag(wheels.id_province, 4 * row, 2.8f * row);// one row up
		click(wheels.id_confirm);
		handBack(add, city);
		String place = v.add_bank_tv_bank_areas.getText().toString();
		assertTrue(place, place.startsWith("上海市,"));

		click(v.add_bank_btn_bank_submit);
		// With no number the submit stops at this message and the add screen stays open.
		assertEquals("请输入银行卡号", toast());
		type(v.add_bank_et_bank_bankno, "6217000010012345678");
		click(v.add_bank_btn_bank_submit);
		waitUntil(add::isFinishing);
		assertEquals("添加成功", toast());
		JSONArray cards = ask(token(), "account/banklist.html").optJSONArray("banklist");
		// The backend keeps the full number, while the list shows only its first and last four
		// digits.
		assertEquals("6217000010012345678", cards.optJSONObject(0).optString("bank_no"));

		// The list is checked only after the bank screen is resumed, which brings the new card in.
		resume(bank);
		waitUntil(() -> shows(bank, "6217********5678"));
		assertTrue(shows(bank, "中国银行"));
		assertFalse(list.no_bank_view.isShown());
	}

	/** Disabling a card takes it out of the list. */
	@Test
	public void disablesACard() {
		newUser();
		fund(token(), 100);
		card(token());
		BankAct bank = bank();
		Frag_bank list = holder(bank);
		tapItem(list.bank_list, 0);
		ensure();
		waitUntil(() -> "删除成功".equals(toast()));
		waitUntil(() -> list.no_bank_view.isShown());
		// The card is gone at the backend too, not only from the view.
		assertEquals(0, ask(token(), "account/banklist.html").optJSONArray("banklist").length());
	}

	/** The only card of a user with investments still to be repaid stays: the stand-in's error names the add-card screen, which opens. */
	@Test
	public void theOnlyCardOfAnInvestorOpensAddingACard() {
		newUser();
		// This investment, still to be repaid, is what makes the backend refuse deleting the only
		// card.
		holding(token(), "银行卡测试标", 1000);
		card(token());
		BankAct bank = bank();
		tapItem(((Frag_bank) holder(bank)).bank_list, 0);
		ensure();
		waitUntil(() -> "您有待收回的投资，须保留一张银行卡，请先添加新卡".equals(toast()));
		next(bank, AddBankAct.class);
		// The refused delete leaves the one card in place.
		assertEquals(1, ask(token(), "account/banklist.html").optJSONArray("banklist").length());
	}
}
