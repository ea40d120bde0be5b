/*
 * Fills the backend through its API with recharges, cash requests, investments and a holding. It
 * then opens the record screens and checks their lists. list() finds a tab's page in
 * TradeRecordDetailAct and returns its pull list. pages() expects exactly ten rows first and more
 * after one pull-up, so each paging test creates at least eleven records of the kind it pages.
 * InvestDetailsAct gives InvestDetailsFrag a screen for the last test.
 */
package com.rd.app.activity.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;


import android.widget.ListView;

import com.rd.app.activity.AccountBalanceAct;
import com.rd.app.activity.BasicFragmentActivity;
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
		// page() throws if the pager has not yet made that fragment.
		return page(records, page).getViewHolder().pl_listview;
	}

	/** Ten rows first, more after pulling up at the end. */
	private static void pages(PullToRefreshListView pl) {
		// Waiting for the first load to stop refreshing makes refresh() start a new pull instead
		// of meeting the running one.
		waitUntil(() -> rows(pl).size() == 10 && !pl.isRefreshing());
		refresh(pl, false);
		assertTrue(rows(pl).size() > 10);
	}

	@Test
	public void rechargeAndCashLogsPageWithPullUp() {
		newUser();
		// Funding 100 plus ten recharges of 100 gives 1100, enough for the eleven cash requests of
		// 100 below.
		fund(token(), 100);
		for (int i = 0; i < 10; i++) {
			recharge(token(), 100);
		}
		String card = card(token());
		for (int i = 0; i < 11; i++) {
			// Each cash request takes a fresh session id from toCash, so it is fetched inside the
			// loop.
			String session = ask(token(), "account/toCash.html").optString("session_id");
			ask(token(), "account/doCash.html", "money", "100", "bank_no", card, "session_id", session);
		}
		AccountBalanceAct balance = launch(AccountBalanceAct.class);
		click(balance.findViewById(R.id.account_blance_tv_record));
		TradeRecordDetailAct records = next(balance, TradeRecordDetailAct.class);
		pages(list(records, RechargeTabContent.class));

		// The cash log is a separate tab, reached by its title text.
		click(byText(records.getWindow().getDecorView(), "提现记录"));
		pages(list(records, CashRecordTabContent.class));
		assertTrue(shows(records, "审核中"));
	}

	@Test
	public void investmentRecordsAndRepaymentPlanPageWithPullUp() {
		newUser();
		// 1100 covers eleven investments of 100, one per product added.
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
		// The newest investment comes first: the last product added, index 10.
		assertTrue(newest.get(0).equals("回款记录标10") && newest.contains("100.0") && newest.contains("成功"));

		click(main.findViewById(R.id.account_tv_return_money_plan));
		TradeRecordDetailAct plan = next(main, TradeRecordDetailAct.class);
		// Opened from the repayment-plan entry, the screen starts on pager page 1.
		assertEquals(1, ((Frag_product_list) holder(plan)).list_vp_list.getCurrentItem());
		PullToRefreshListView repays = list(plan, MyCollectionRecordTabContent.class);
		pages(repays);
		// The first plan row is the first product's first of three instalments: at the rate of 10,
		// 100 × 10% / 12 = 0.83.
		assertEquals(Arrays.asList("回款记录标0", "0.83", "1/3期"), rows(repays).get(0).subList(0, 3));
		// Rows 0 to 10 are the eleven first instalments, so row 11 is the first second instalment.
		assertEquals("2/3期", rows(repays).get(11).get(2));
	}

	/** A one-line screen holding InvestDetailsFrag (details and repayment plan), which no screen of the app holds yet. */
	public static class InvestDetailsAct extends BasicFragmentActivity<InvestDetailsFrag> {
	}

	/** The newest investment: its details, and its plan under a header of the first instalment and the date of the next. */
	@Test
	public void investmentDetailsShowTheTenderAndItsPlan() {
		newUser();
		// The returned product number is used for the order reference checked below; 300 at 10%
		// gives 300 × 10% / 12 = 2.5 per instalment.
		int product = holding(token(), "详细标", 300);
		InvestDetailsAct details = launch(InvestDetailsAct.class);
		ListView plan = page(details, InvestDetailsReturnContent.class).getViewHolder().return_money_lv;
		// Both the three plan rows and the status text must be loaded before anything is read.
		waitUntil(() -> plan.getCount() == 3 && text(details, R.id.invest_status_tv).length() > 0);
		assertEquals(Arrays.asList("2.5", "1/3"), texts(plan.getAdapter().getView(0, null, plan)).subList(0, 2));
		// The header repeats the first instalment's 2.5 and takes its date from the second plan
		// row; it shows 3 periods with 0 repaid.
		assertEquals(Arrays.asList("2.5", texts(plan.getAdapter().getView(1, null, plan)).get(2), "3", "0"), Arrays.asList(text(details, R.id.return_money_tv),
				text(details, R.id.return_time_tv), text(details, R.id.total_period_tv), text(details, R.id.already_return_tv)));
		// The order reference is "QQW2016" followed by 1000 plus the product number: product 5
		// gives QQW20161005.
		assertEquals(Arrays.asList("还款中", "300.0", "QQW2016" + (1000 + product)), Arrays.asList(text(details, R.id.invest_status_tv),
				text(details, R.id.invest_sum_tv), text(details, R.id.order_reference_tv)));
	}
}
