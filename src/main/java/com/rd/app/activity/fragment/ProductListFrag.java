/*
 * Builds a tabbed product screen: once the activity exists it sets the header title, fills the tab
 * indicator from a resource array and binds it to the pager, then gives the pager an adapter over
 * three fixed fragment instances. Adding or removing a page means changing both the fragment list
 * in InitViewPager and the title array, because the adapter's page count comes from the list
 * alone.
 */
package com.rd.app.activity.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.lidroid.xutils.view.annotation.ViewInject;
import com.rd.framework.log.Log;
import com.rd.qqw.R;
import com.rd.qqw.gen.viewholder.Frag_product_list;

import java.util.ArrayList;
import java.util.List;

/**
 * Hosts the product list tabs (loans, flow products, bond transfers); the indicator takes its
 * titles from a string array with one title per page.
 */
public class ProductListFrag extends BasicFragment<Frag_product_list> {

	@ViewInject(R.id.list_vp_list)
	private ViewPager vp_list;
	private String[] mTitles;

	@ViewInject(R.id.actionbar_tv_title)
	private TextView tv_title;

	private List<Fragment> listViews;

	private MyAdapter mAdapter;

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		Log.d("ProductList", "onActivityCreate call");
		setHeader(false, getString(R.string.bottom_tv_list), null);

		init();
	}

	private void init() {
		// The indicator is bound to the pager before the pager has an adapter, and the first page
		// is selected through the indicator only after InitViewPager sets the adapter.
		initIndicator();
		InitViewPager();
	}

	private void initIndicator() {
		mTitles = this.getResources().getStringArray(R.array.product_list_titles);
		getViewHolder().indicator.setTitles(mTitles);
		getViewHolder().indicator.setViewPager(getViewHolder().list_vp_list);
	}

	private void InitViewPager() {

		listViews = new ArrayList<Fragment>();
		listViews.add(new ProductListTabContent());
		listViews.add(new ProductFlowListTabContent());
		listViews.add(new BondListTab());

		// The child fragment manager is used because the pages are fragments nested inside this
		// fragment.
		mAdapter = new MyAdapter(getChildFragmentManager());
		getViewHolder().list_vp_list.setAdapter(mAdapter);
		getViewHolder().indicator.setCurrentItem(0);
	}

	private class MyAdapter extends FragmentStatePagerAdapter {

		public MyAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public Fragment getItem(int arg0) {
			// Returns the prebuilt instance at that position (0 to 2) instead of creating a new
			// fragment; the pager only asks for positions below getCount.
			return listViews.get(arg0);
		}

		@Override
		public int getCount() {
			return listViews.size();
		}

	}

	public class MyOnClickListener implements View.OnClickListener {
		/**
		 * The page index is fixed when the listener is built, and each click moves vp_list to it.
		 */
		private int index = 0;

		public MyOnClickListener(int i) {
			index = i;
		}

		@Override
		public void onClick(View v) {
			vp_list.setCurrentItem(index);
		}
	}

}
