/*
 * Shows two child pages, RedPacketFrag then ExperienceFrag, in a view pager with a title indicator
 * whose titles come from the my_discount array. The pager adapter hands back those pre-built
 * instances by position, and getChildFragmentManager nests them under this fragment.
 */
package com.rd.app.activity.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.rd.qqw.R;
import com.rd.qqw.gen.viewholder.Frag_my_discount;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的优惠：红包、体验金两页
 */
public class MyDiscountFrag extends BasicFragment<Frag_my_discount> {

	private List<Fragment> fragments;

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		setHeader(true, getString(R.string.account_my_discount), null);
		getViewHolder().my_discount_indicator.setTitles(getResources().getStringArray(R.array.my_discount));
		getViewHolder().my_discount_indicator.setViewPager(getViewHolder().list_vp_list);
		fragments = new ArrayList<Fragment>();
		fragments.add(new RedPacketFrag());
		fragments.add(new ExperienceFrag());
		getViewHolder().list_vp_list.setAdapter(new MyAdapter(getChildFragmentManager()));
		// Opens on the first page, the red packet list.
		getViewHolder().my_discount_indicator.setCurrentItem(0);
	}

	private class MyAdapter extends FragmentStatePagerAdapter {

		public MyAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public Fragment getItem(int position) {
			// Returns the instance made in onActivityCreated, so positions 0 and 1 must match the
			// title order.
			return fragments.get(position);
		}

		@Override
		public int getCount() {
			return fragments.size();
		}
	}
}
