package com.rd.app.activity.fragment;

import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.widget.ListView;

import com.rd.app.activity.AccountBalanceAct;
import com.rd.app.activity.TradeRecordDetailAct;
import com.rd.qqw.R;
import com.rd.qqw.gen.viewholder.Include_pull_listview;

import org.junit.Test;

import library.PullToRefreshListView;

/** The recharge and cash logs (TradeRecordDetailAct, item_id 2) from the balance screen. */
public class TradeRecordDetailFragTest extends InvestorHost {

	private static int rows(ListView list) {
		return list.getAdapter() == null ? 0 : list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
	}

	/** The list of the page of that kind. */
	private static PullToRefreshListView list(TradeRecordDetailAct records, Class<?> page) {
		for (Fragment f : records.getFragment().getChildFragmentManager().getFragments()) {
			if (page.isInstance(f)) {
				return ((Include_pull_listview) ((BasicFragment<?>) f).getViewHolder()).pl_listview;
			}
		}
		throw new AssertionError(page);
	}

	/** Ten rows first, the eleventh after pulling up at the end. */
	private static void pages(PullToRefreshListView pl) {
		ListView list = pl.getRefreshableView();
		waitUntil(() -> rows(list) == 10 && !pl.isRefreshing());
		list.setSelection(9);
		settle();
		pull(pl, false);
		waitUntil(() -> rows(list) == 11);
	}

	@Test
	public void rechargeAndCashLogsPageWithPullUp() {
		newUser();
		fund(token(), 100);
		for (int i = 0; i < 10; i++) {
			String session = ask(token(), "account/toRecharge.html").optString("session_id");
			paid(ask(token(), "account/doRecharge.html", "money", "100", "session_id", session));
		}
		String card = AccountBalanceFragTest.card(token());
		for (int i = 0; i < 11; i++) {
			String session = ask(token(), "account/toCash.html").optString("session_id");
			ask(token(), "account/doCash.html", "money", "100", "bank_no", card, "session_id", session);
		}
		AccountBalanceAct balance = launch(AccountBalanceAct.class);
		settle();
		click(balance.findViewById(R.id.account_blance_tv_record));
		TradeRecordDetailAct records = next(balance, TradeRecordDetailAct.class);
		pages(list(records, RechargeTabContent.class));

		click(byText(records.getWindow().getDecorView(), "提现记录"));
		pages(list(records, CashRecordTabContent.class));
		assertTrue(shows(records, "审核中"));
	}
}
