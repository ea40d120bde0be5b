package com.rd.app.activity.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;


import com.rd.app.activity.AccountBalanceAct;
import com.rd.app.activity.MainTabAct;
import com.rd.app.activity.TradeRecordDetailAct;
import com.rd.qqw.R;
import com.rd.qqw.gen.viewholder.Frag_product_list;
import com.rd.qqw.gen.viewholder.Include_pull_listview;

import org.junit.Test;

import java.util.Arrays;
import java.util.List;

import library.PullToRefreshListView;

/** The records (TradeRecordDetailAct): trades and repayment plan (item_id 0, 1) from the account tab, recharge and cash logs (2) from the balance screen. */
public class TradeRecordDetailFragTest extends ProductHost {

	/** The list of the page of that kind. */
	private static PullToRefreshListView list(TradeRecordDetailAct records, Class<? extends BasicFragment<Include_pull_listview>> page) {
		return page(records, page).getViewHolder().pl_listview;
	}

	/** Ten rows first, more after pulling up at the end. */
	private static void pages(PullToRefreshListView pl) {
		waitUntil(() -> rows(pl).size() == 10 && !pl.isRefreshing());
		refresh(pl, false);
		assertTrue(rows(pl).size() > 10);
	}

	@Test
	public void rechargeAndCashLogsPageWithPullUp() {
		newUser();
		fund(token(), 100);
		for (int i = 0; i < 10; i++) {
			recharge(token(), 100);
		}
		String card = card(token());
		for (int i = 0; i < 11; i++) {
			String session = ask(token(), "account/toCash.html").optString("session_id");
			ask(token(), "account/doCash.html", "money", "100", "bank_no", card, "session_id", session);
		}
		AccountBalanceAct balance = launch(AccountBalanceAct.class);
		click(balance.findViewById(R.id.account_blance_tv_record));
		TradeRecordDetailAct records = next(balance, TradeRecordDetailAct.class);
		pages(list(records, RechargeTabContent.class));

		click(byText(records.getWindow().getDecorView(), "提现记录"));
		pages(list(records, CashRecordTabContent.class));
		assertTrue(shows(records, "审核中"));
	}

	@Test
	public void investmentRecordsAndRepaymentPlanPageWithPullUp() {
		newUser();
		fund(token(), 1100);
		for (int i = 0; i < 11; i++) {
			invest(token(), backend.addProduct("回款记录标" + i, 100), 100);
		}
		MainTabAct main = accountTab();
		click(main.findViewById(R.id.account_tv_trade_list));
		TradeRecordDetailAct trades = next(main, TradeRecordDetailAct.class);
		PullToRefreshListView invests = list(trades, MyInvestRecordTabContent.class);
		pages(invests);
		List<String> newest = rows(invests).get(0);
		assertTrue(newest.get(0).equals("回款记录标10") && newest.contains("100.0") && newest.contains("成功"));

		click(main.findViewById(R.id.account_tv_return_money_plan));
		TradeRecordDetailAct plan = next(main, TradeRecordDetailAct.class);
		assertEquals(1, ((Frag_product_list) holder(plan)).list_vp_list.getCurrentItem());
		PullToRefreshListView repays = list(plan, MyCollectionRecordTabContent.class);
		pages(repays);
		assertEquals(Arrays.asList("回款记录标0", "0.83", "1/3期"), rows(repays).get(0).subList(0, 3));
		assertEquals("2/3期", rows(repays).get(11).get(2));
	}
}
