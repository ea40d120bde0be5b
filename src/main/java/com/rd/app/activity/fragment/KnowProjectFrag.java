/*
 * Builds a two-page pager that describes a project, with a tab indicator whose titles come from a
 * string array resource. The first page always shows the "content" text. The second page depends
 * on the "from" extra, which marks the project kind, and gets its own key from the intent. The
 * indicator is bound to the pager before the adapter is set, and the first item is selected
 * afterwards.
 */
package com.rd.app.activity.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.View;

import com.rd.qqw.R;
import com.rd.qqw.gen.viewholder.Frag_product_list;

import java.util.ArrayList;
import java.util.List;

public class KnowProjectFrag extends BasicFragment<Frag_product_list> {

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		setHeader(true, "了解项目", null);
		id = getActivity().getIntent().getIntExtra("id", -1);
		content = getActivity().getIntent().getStringExtra("content");
		from = getActivity().getIntent().getIntExtra("from", 0);
		// For from 0 the uuid is read as a string. For any other value, borrow_id is read as an
		// int with -1 as default.
		if(from == 0){
			uuid = getActivity().getIntent().getStringExtra("uuid");
		}else{
			borrow_id = getActivity().getIntent().getIntExtra("borrow_id", -1);
		}
		mTitles = getActivity().getResources().getStringArray(R.array.know_project_titles);
		initIndicator();
		InitViewPager();
	}
	private void initIndicator() {
		getViewHolder().indicator.setVisibility(View.VISIBLE);
		getViewHolder().indicator.setTitles(mTitles);
		getViewHolder().indicator
				.setViewPager(getViewHolder().list_vp_list);
	}
	private int borrow_id;
	private String[] mTitles;
	private MyAdapter mAdapter;
	private List<Fragment> fragments;
	private int id;
	private String content;
	private String uuid;
	private int from;//0,普通标，1债权标，2流转标
	private void InitViewPager() {
		fragments = new ArrayList<Fragment>();
		fragments.add(BorrowDescriptionTabContent.newInstance(content));
		// For from 0, BorrowInfoTab gets the string uuid. For from 2, FUserInfoTabContent gets
		// "uuid" read again as a long, defaulting to 0. Any other value, including 1, gives
		// BondBorrowInfoTab with borrow_id.
		if(from == 0){
			fragments.add(BorrowInfoTab.newInstance(uuid));
		}else if(from == 2){
			fragments.add(FUserInfoTabContent.newInstance(getActivity().getIntent().getLongExtra("uuid", 0)));
		}else{
			fragments.add(BondBorrowInfoTab.newInstance(borrow_id));
		}
		// The child fragment manager is used because the pages are nested inside this fragment.
		mAdapter = new MyAdapter(getChildFragmentManager());
		getViewHolder().list_vp_list.setAdapter(mAdapter);
		getViewHolder().indicator.setCurrentItem(0);
	}
	/**
	 * Serves the fixed fragments list, so the page count equals fragments.size(), which is two as
	 * built above.
	 */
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
