/*
 * Drives the auto-invest settings editor reached from the account safety screen. choose() sets
 * each drop-down through its wheel dialog, typed fields are checked for the filtering they apply,
 * and saved settings are read back both from invest/autoDetail.html and from a reopened editor.
 * One test saves a full setting, one submits values that are refused and checks nothing was
 * enabled, and one checks that switching an enabled setting off is saved at once while the amount
 * is kept.
 */
package com.rd.app.activity.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;

import com.rd.app.activity.AccountSafeAct;
import com.rd.app.activity.AutoInvestAct;
import com.rd.app.activity.AutoInvestShowAct;
import com.rd.app.activity.AutoInvestUpdateAct;
import com.rd.app.activity.MainTabAct;
import com.rd.app.customview.wheelView.WheelView;
import com.rd.qqw.R;
import com.rd.qqw.gen.viewholder.Frag_account_safe;
import com.rd.qqw.gen.viewholder.Frag_auto_invest;
import com.rd.qqw.gen.viewholder.Frag_auto_invest_show;
import com.rd.qqw.gen.viewholder.Frag_auto_invest_update;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class AutoInvestUpdateFragTest extends InvestorHost {

	/** The auto-invest screen, opened from the account safety screen. */
	private AutoInvestAct openAutoInvest() {
		// Each call logs in a new user, so every test starts from a user with no saved setting.
		loginNewUser();
		MainTabAct main = accountTab();
		click(main.findViewById(R.id.account_riv_head));
		AccountSafeAct safe = next(main, AccountSafeAct.class);
		click(((Frag_account_safe) holder(safe)).account_safe_rl_auto_invest);
		return next(safe, AutoInvestAct.class);
	}

	/**
	 * Returns once either the money label or the money field has text, whichever the loaded
	 * setting fills.
	 */
	private static AutoInvestUpdateAct openUpdate(AutoInvestShowAct show) {
		click(((Frag_auto_invest_show) holder(show)).actionbar_ll_right);
		AutoInvestUpdateAct update = next(show, AutoInvestUpdateAct.class);
		Frag_auto_invest_update h = holder(update);
		waitUntil(() -> h.auto_invest_tv_money.length() > 0 || h.auto_invest_et_money.length() > 0);
		return update;
	}

	/** Opens the drop-down, turns the wheel to the position and confirms. */
	private static void choose(View dropDown, int position) {
		// The position is an index into the wheel's list; the confirm button applies it to the
		// field that opened the dialog.
		click(dropDown);
		Dialog dialog = ShadowDialog.getLatestDialog();
		((WheelView) dialog.findViewById(R.id.dialog_select_wv)).setCurrentItem(position);
		click(dialog.findViewById(R.id.dialog_select_tv_confirm));
	}

	/** Each mode's drop-down shows whichever mode is picked, so the mode can be changed again. */
	private static boolean arrowsShown(Frag_auto_invest_update h) {
		// All three arrows must be visible together, not just the one of the mode picked.
		return h.auto_invest_iv_money_down.isShown() && h.auto_invest_iv_time_down.isShown() && h.auto_invest_iv_apr_down.isShown();
	}

	@Test
	public void savesTheSettingsAndShowsThemAfter() {
		AutoInvestAct auto = openAutoInvest();
		click(((Frag_auto_invest) holder(auto)).auto_invest_ll_param);
		AutoInvestShowAct show = next(auto, AutoInvestShowAct.class);
		AutoInvestUpdateAct update = openUpdate(show);
		Frag_auto_invest_update h = holder(update);
		// For a user with no setting the detail section starts hidden; the status toggle reveals
		// it.
		assertEquals(View.GONE, h.auto_invest_ll_update.getVisibility());

		click(h.auto_invest_iv_status_right);
		assertEquals(View.VISIBLE, h.auto_invest_ll_update.getVisibility());
		choose(h.auto_invest_iv_money_down, 1);
		type(h.auto_invest_et_money, "150.5");
		// The field keeps digits only: typing 150.5 leaves 1505.
		assertEquals("1505", h.auto_invest_et_money.getText().toString());
		type(h.auto_invest_et_money, "500");
		choose(h.auto_invest_iv_time_down, 1);
		choose(h.auto_invest_tv_time_min, 1);
		choose(h.auto_invest_tv_time_max, 6);
		choose(h.auto_invest_iv_apr_down, 1);
		type(h.auto_invest_et_apr, "8.5");
		assertTrue(arrowsShown(h));
		click(h.auto_invest_cb_one);
		click(h.auto_invest_cb_third);
		// Checkboxes one and third are ticked, which the saved style reports as 1,3.
		click(h.auto_invest_btn_commit);
		waitUntil(update::isFinishing);
		assertEquals("自动投标设置成功", toast());
		JSONObject saved = ask(token(), "invest/autoDetail.html");
		// All saved fields are joined into one string so one assertion shows every difference:
		// position 1 on the amount drop-down saves tender_style 2, and wheel positions 1 and 6
		// save terms 1 and 6.
		assertEquals("true 2 500 1 6 8.5 1,3", saved.optBoolean("enable") + " " + saved.optInt("tender_style") + " " + saved.optInt("money")
				+ " " + saved.optInt("timelimit_down") + " " + saved.optInt("timelimit_up") + " " + saved.optDouble("apr_down") + " " + saved.optString("style"));

		// Reopened from the same show screen, the editor must load the saved values rather than
		// start empty.
		Frag_auto_invest_update again = holder(openUpdate(show));
		assertEquals(View.VISIBLE, again.auto_invest_ll_update.getVisibility());
		assertTrue(arrowsShown(again));
		assertEquals("500", again.auto_invest_et_money.getText().toString());
		assertEquals("1", again.auto_invest_tv_time_min.getText().toString());
		assertEquals("6", again.auto_invest_tv_time_max.getText().toString());
		assertEquals("8.5", again.auto_invest_et_apr.getText().toString());
		assertTrue(again.auto_invest_cb_one.isChecked() && !again.auto_invest_cb_two.isChecked() && again.auto_invest_cb_third.isChecked());
	}

	/** A term range with no months picked, and amounts or a rate that can't be read, are asked for again; nothing is saved. */
	@Test
	public void asksAgainForWhatItCannotSave() {
		AutoInvestAct auto = openAutoInvest();
		click(((Frag_auto_invest) holder(auto)).iv_status_right);
		AutoInvestUpdateAct update = next(auto, AutoInvestUpdateAct.class);
		Frag_auto_invest_update h = holder(update);
		waitUntil(() -> h.auto_invest_tv_money.length() > 0);
		click(h.auto_invest_iv_status_right);
		// A term mode is picked but no shortest term, so submitting is refused; resetting to
		// position 0 keeps this from blocking the checks that follow.
		choose(h.auto_invest_iv_time_down, 1);
		click(h.auto_invest_btn_commit);
		assertEquals("请选择最短期限", toast());
		choose(h.auto_invest_iv_time_down, 0);

		choose(h.auto_invest_iv_money_down, 1);
		// 30000000000 exceeds the int range (2,147,483,647), and the amount is refused as if
		// nothing had been typed.
		type(h.auto_invest_et_money, "30000000000");
		click(h.auto_invest_btn_commit);
		assertEquals("请输入投资金额", toast());
		choose(h.auto_invest_iv_money_down, 2);
		// In the range mode each bound is checked separately: an oversized minimum and then an
		// oversized maximum each get their own message.
		type(h.auto_invest_et_money_min, "30000000000");
		type(h.auto_invest_et_money_max, "500");
		click(h.auto_invest_btn_commit);
		assertEquals("请输入最小金额", toast());
		type(h.auto_invest_et_money_min, "500");
		type(h.auto_invest_et_money_max, "30000000000");
		click(h.auto_invest_btn_commit);
		assertEquals("请输入最大金额", toast());
		choose(h.auto_invest_iv_money_down, 0);

		choose(h.auto_invest_iv_apr_down, 1);
		// A lone decimal point is not a rate, so the rate is asked for again.
		type(h.auto_invest_et_apr, ".");
		click(h.auto_invest_btn_commit);
		assertEquals("请输入最低年利率", toast());
		// Pending work is run first, so a late finish or save would show in the checks below.
		settle();
		assertFalse(update.isFinishing());
		assertFalse(ask(token(), "invest/autoDetail.html").optBoolean("enable"));
	}

	@Test
	public void switchingOffSavesAtOnce() {
		AutoInvestAct auto = openAutoInvest();
		// An enabled setting with amount 300 is saved through the API before the editor opens.
		ask(token(), "invest/autoModify.html", "enable", "1", "tender_style", "2", "money", "300", "apr_down", "0", "style", "2");
		click(((Frag_auto_invest) holder(auto)).iv_status_right);
		AutoInvestUpdateAct update = next(auto, AutoInvestUpdateAct.class);
		Frag_auto_invest_update h = holder(update);
		waitUntil(() -> h.auto_invest_et_money.length() > 0);
		// Turning the status off saves at once, without the commit button, and keeps the other
		// values such as the amount.
		click(h.auto_invest_iv_status_right);
		waitUntil(() -> "自动投标已关闭".equals(toast()));
		assertEquals(View.GONE, h.auto_invest_ll_update.getVisibility());
		JSONObject saved = ask(token(), "invest/autoDetail.html");
		assertFalse(saved.optBoolean("enable"));
		assertEquals(300, saved.optInt("money"));
	}
}
