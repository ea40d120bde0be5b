/*
 * Opens every listed one-screen activity for a freshly registered user. For each one, it checks
 * that the fragment built a view and that every @ViewInject field is filled on the holders of the
 * fragment and of its child pages that have views. It also checks that a fragment container
 * exists, except on the guide. Ids and uuids come from live backend calls first, the account tab
 * is opened so the account summary gets stored, and province data is loaded before any screen
 * opens. Each screen is finished before the next is launched.
 */
package com.rd.app.activity;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.app.Fragment;

import com.rd.app.AppHost;
import com.rd.app.activity.fragment.BasicFragment;
import com.rd.app.custom.SharedInfo;
import com.rd.app.utils.InitProvinceDatas;
import com.rd.framework.annotation.ViewInject;
import com.rd.qqw.R;

import org.json.JSONObject;
import org.junit.Test;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.util.ArrayList;

/**
 * Every one-screen host in com.rd.app.activity opens, for a logged-in user, with the extras its
 * callers put and the state they leave, and shows its fragment's layout (the holder's, or the fragment's own) once the
 * server's replies are in.
 */
public class ScreensTest extends AppHost {

	/** An Intent with name/value extras, typed as the caller puts them. */
	private static Intent extras(Object... kv) {
		// Arguments alternate key and value, and the value's runtime type picks the putExtra
		// overload, so 1 becomes an int extra and 1L a long one. Anything else, such as an
		// ArrayList, goes in as Serializable; a value that is not Serializable throws
		// ClassCastException.
		Intent intent = new Intent();
		for (int i = 0; i < kv.length; i += 2) {
			String k = (String) kv[i];
			Object v = kv[i + 1];
			if (v instanceof Integer) intent.putExtra(k, (Integer) v);
			else if (v instanceof Long) intent.putExtra(k, (Long) v);
			else if (v instanceof Double) intent.putExtra(k, (Double) v);
			else if (v instanceof String) intent.putExtra(k, (String) v);
			else if (v instanceof String[]) intent.putExtra(k, (String[]) v);
			else intent.putExtra(k, (Serializable) v);
		}
		return intent;
	}

	/** Each view the holder names is in the layout it inflated. */
	private static void holdsEveryView(String screen, Object holder) throws Exception {
		assertNotNull(screen, holder);
		// getFields lists only public fields, inherited ones included, so only public injected
		// views are checked.
		for (Field f : holder.getClass().getFields()) {
			if (f.isAnnotationPresent(ViewInject.class)) {
				assertNotNull(screen + ": " + holder.getClass().getSimpleName() + "." + f.getName(), f.get(holder));
			}
		}
	}

	@Test
	public void eachScreenOpensWithItsFragmentsLayout() throws Exception {
		loginNewUser();
		// The account tab stores the account summary that screens opened from it read.
		click(launch(MainTabAct.class).findViewById(R.id.main_ll_account));
		// The tab loads the summary from the server asynchronously, so this waits for it to be
		// stored.
		waitUntil(() -> SharedInfo.getInstance().getAccountBean() != null);
		JSONObject p = call("index/newestBorrow.html").getJSONObject("res_data");
		int id = p.getInt("id");
		long uuid = p.getLong("uuid");
		// The first entry of the flow list supplies the uuid that FBuyAct and FlowDetailAct
		// receive.
		long flow = call("invest/flowList.html").getJSONObject("res_data").getJSONArray("flow_list").getJSONObject(0).getLong("uuid");
		InitProvinceDatas.getInstance().initProvinceDatas(org.robolectric.RuntimeEnvironment.getApplication());
		ArrayList<Object> none = new ArrayList<Object>();
		// Each row is an activity class followed by alternating extra keys and values.
		// TradeRecordDetailAct appears three times to cover item_id 0, 1 and 2, and some extras
		// are typed differently per screen, such as uuid as a String for BuyAct but a long for
		// ProductDetailAct.
		Object[][] screens = {
				{ AboutAct.class }, { AccountBalanceAct.class }, { AccountSafeAct.class }, { AddBankAct.class },
				{ AutoInvestAct.class }, { AutoInvestShowAct.class }, { AutoInvestUpdateAct.class }, { BackAct.class },
				{ BankAct.class }, { BindEmailAct.class }, { BondDetailAct.class, "id", 1 },
				{ BuyAct.class, "id", id, "uuid", String.valueOf(uuid), "type", 1, "apr", "12", "time", "1", "is_day", 0 },
				{ ChooseBankAct.class, "bankList", none }, { ChooseCityAct.class },
				{ DoTransferAct.class, "bond_apr_h", 0.05, "bond_apr_l", 0.0, "remain_money", 100.0, "id", 1, "kfid", 1, "type", 1,
						"borrow_tender_id", 1, "borrow_id", id },
				{ FBuyAct.class, "uuid", flow, "type", 1, "apr", 8.0, "time", "30", "is_day", 1 }, { FlowDetailAct.class, "uuid", flow },
				{ ForgetPwdAct.class }, { GuidePageAct.class }, { HelpAct.class },
				{ HelpCenterAct.class, "array", new String[] { "a", "b" }, "type", 0 },
				{ HelpCenterDetailAct.class, "content", "内容", "position", "30" },
				{ InvestExperienceAct.class, "from", 1, "ids", "", "list", none }, { InvestRecordAct.class, "id", id },
				{ InvestRedPacketAct.class, "from", 1, "ids", "", "redMoney", 5.0, "list", none },
				{ InvestSucceedAct.class, "invest_amount", 100.0, "id", id, "uuid", String.valueOf(uuid) },
				{ InvestUpRateAct.class, "from", 1, "id", 0L, "list", none },
				{ KnowProjectAct.class, "id", id, "uuid", String.valueOf(uuid), "content", "说明" }, { LoginAct.class },
				{ MyDiscountAct.class }, { MyMsgAct.class }, { MyTransferRecordAct.class }, { NewsAct.class },
				{ NoticeContentAct.class, "id", "1", "nid", "notice" }, { OpenAccountAct.class }, { PasswordManagerAct.class },
				{ ProductDetailAct.class, "id", id, "uuid", uuid }, { PwdUpdateAct.class, "type", "pwd" },
				{ RechargeAct.class }, { RegisterAct.class }, { SecurityAct.class },
				{ TradeRecordDetailAct.class, "item_id", 0 }, { TradeRecordDetailAct.class, "item_id", 1 },
				{ TradeRecordDetailAct.class, "item_id", 2 }, { WithdrawAct.class } };
		for (Object[] s : screens) {
			@SuppressWarnings("unchecked")
			Class<? extends BasicFragmentActivity<?>> cls = (Class<? extends BasicFragmentActivity<?>>) s[0];
			String name = cls.getSimpleName();
			// copyOfRange drops the class so that only the key/value pairs reach extras.
			BasicFragmentActivity<?> act = launch(cls, extras(java.util.Arrays.copyOfRange(s, 1, s.length)));
			// Settling lets the screen's first server replies arrive before its views are checked.
			settle();
			Fragment frag = act.getFragment();
			assertNotNull(name, frag.getView());
			if (frag instanceof BasicFragment) {
				holdsEveryView(name, ((BasicFragment<?>) frag).getViewHolder());
			}
			// getFragments may return null when the fragment has no children, and child pages
			// without a view are skipped.
			if (frag.getChildFragmentManager().getFragments() != null) {
				for (Fragment page : frag.getChildFragmentManager().getFragments()) {
					if (page instanceof BasicFragment && page.getView() != null) {
						holdsEveryView(name, ((BasicFragment<?>) page).getViewHolder());
					}
				}
			}
			// GuidePageAct is the only screen exempted from having a fragmentContainer view.
			assertTrue(name, act.findViewById(R.id.fragmentContainer) != null || act instanceof GuidePageAct);
			act.finish();
		}
	}
}
