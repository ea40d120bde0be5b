/*
 * Picks which two record pages to show from the host intent's item_id, then wires them into one
 * view pager with a title indicator. Both pages live in the fragments list, which the pager
 * adapter returns by position under this fragment's child manager.
 */
package com.rd.app.activity.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.rd.qqw.R;
import com.rd.qqw.gen.viewholder.Frag_product_list;

import java.util.ArrayList;
import java.util.List;

/**
 * 交易记录：item_id 0 交易记录、1 回款计划（投资记录/回款计划两页），2 充值提现记录（充值/提现两页）
 */
public class TradeRecordDetailFrag extends BasicFragment<Frag_product_list> {

	private List<Fragment> fragments = new ArrayList<Fragment>();

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// A missing extra defaults to 0, which gives the invest and collection pair with the trade
		// title.
		int item_id = getActivity().getIntent().getIntExtra("item_id", 0);
		String[] titles;
		if (item_id == 2) {
			setHeader(true, getString(R.string.charge_cashed_record), null);
			titles = getResources().getStringArray(R.array.recharge_cash_titles);
			fragments.add(new RechargeTabContent());
			final CashRecordTabContent cash = new CashRecordTabContent();
			fragments.add(cash);
			// 提现记录不自己加载，首次显示时请求
			getViewHolder().list_vp_list.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
				// A per-listener flag, so the cash request fires only on the first visit to page
				// 1.
				private boolean first = true;

				@Override
				public void onPageSelected(int position) {
					if (position == 1 && first) {
						first = false;
						cash.callHttp();
					}
				}
			});
		} else {
			setHeader(true, getString(item_id == 0 ? R.string.account_trade_list : R.string.account_return_money), null);
			titles = new String[] { getString(R.string.invest_record), getString(R.string.account_return_money) };
			// Both of these pages start their own first-page request in onActivityCreated, so no
			// page listener is needed here.
			fragments.add(new MyInvestRecordTabContent());
			fragments.add(new MyCollectionRecordTabContent());
		}
		getViewHolder().indicator.setVisibility(View.VISIBLE);
		getViewHolder().indicator.setTitles(titles);
		getViewHolder().indicator.setViewPager(getViewHolder().list_vp_list);
		getViewHolder().list_vp_list.setAdapter(new MyAdapter(getChildFragmentManager()));
		// item_id 2 opens on the recharge page (0); otherwise 0 opens the invest page and 1 opens
		// the collection page.
		getViewHolder().indicator.setCurrentItem(item_id == 2 ? 0 : item_id);
	}

	private class MyAdapter extends FragmentStatePagerAdapter {
		public MyAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public Fragment getItem(int arg0) {
			return fragments.get(arg0);
		}

		@Override
		public int getCount() {
			return fragments.size();
		}
	}
}
