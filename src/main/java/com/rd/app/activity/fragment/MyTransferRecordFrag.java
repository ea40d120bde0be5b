/*
 * Hosts a three-tab pager of bond transfer lists: bonds that can be sold, bonds being sold, and
 * bonds already sold. Each tab has its own request method, which sends a page number to a server
 * list endpoint, turns every element of the returned JSON array into a bean with Gson and hands
 * the list to that tab's fragment. The first tab reloads page 1 on every resume. The other two
 * fetch page 1 once, the first time their tab is selected. The adapter keeps the three tab fields
 * pointed at the fragments the pager actually shows, so responses reach visible pages.
 */
package com.rd.app.activity.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.Gson;
import com.rd.app.bean.r.RMyTransferBean;
import com.rd.app.bean.r.RTransferedBean;
import com.rd.app.bean.s.RTransferingBean;
import com.rd.app.bean.s.SCanTransferBean;
import com.rd.app.net.EasyRequest;
import com.rd.app.net.NetUtils;
import com.rd.qqw.R;
import com.rd.qqw.gen.viewholder.Frag_my_record;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyTransferRecordFrag extends BasicFragment<Frag_my_record> {

	/**
	 * Tab titles from R.array.my_transfer_titles; they are loaded in onActivityCreated before
	 * initIndicator reads them.
	 */
	private String[] mTitles;
	private List<Fragment> fragments;
	private MyAdapter mAdapter;
	/**
	 * Set to false after index 1 first triggers its load, so later selections of that tab send no
	 * request; isPage2First does the same for index 2.
	 */
	private boolean isPage1First = true;
	private boolean isPage2First=true;
	/**
	 * Created in initViewPager, but MyAdapter may replace them with restored instances; each
	 * response handler writes to whichever object the field holds when the data arrives.
	 */
	private CanTransferTabContent mCanTransferTabContent;
	private TransferingTabContent mTransferingTabContent;
	private TransferedTab mTransferedTab;
	

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);		
		setHeader(true, "我要转让", null);
		getViewHolder().title_bar_rl.setVisibility(View.GONE);
		mTitles = getActivity().getResources().getStringArray(R.array.my_transfer_titles);	
		initIndicator();
		initViewPager();
	}

	private void initIndicator() {
		getViewHolder().indicator.setTitles(mTitles);
		getViewHolder().indicator.setViewPager(getViewHolder().bottom_viewpager);
		getViewHolder().indicator.setCurrentItem(0);
	}

	private void initViewPager() {

		fragments = new ArrayList<Fragment>();
		mCanTransferTabContent = new CanTransferTabContent();
		mTransferingTabContent = new TransferingTabContent();
		mTransferedTab = new TransferedTab();
		fragments.add(mCanTransferTabContent);
		fragments.add(mTransferingTabContent);
		fragments.add(mTransferedTab);
		// Uses the child fragment manager because the pages live inside this fragment rather than
		// directly in the activity.
		mAdapter = new MyAdapter(getChildFragmentManager(), fragments);
		getViewHolder().bottom_viewpager.setAdapter(mAdapter);

		// the second and third tabs load their first page only when first shown
		getViewHolder().bottom_viewpager
				.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

					@Override
					public void onPageSelected(int arg0) {

						// Index 0 has no branch here; its data comes from canTransferHttp in
						// onResume.
						if (arg0 == 1) {
							if (isPage1First) {
								transferingHttp(1);
								isPage1First = false;
							}
						}
						else if(arg0==2)
						{
							if(
								isPage2First)
							{
								transferedHttp(1);						
								isPage2First=false;
							}
							
						}
					}

					@Override
					public void onPageScrolled(int arg0, float arg1, int arg2) {

					}

					@Override
					public void onPageScrollStateChanged(int arg0) {

					}
				});
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// Runs on every resume, so returning to this screen refreshes page 1 of the first tab; the
		// other two tabs are not reloaded here.
		canTransferHttp(1);
	}

	public void canTransferHttp(int page) {

		final SCanTransferBean sBean = new SCanTransferBean();
		sBean.setPage(page);
		NetUtils.send("bond/saleableBondList.html", sBean,
				new EasyRequest(getActivity()) {

					@Override
					protected void onData(JSONObject data) throws JSONException {
						// Both rates are read before the list. With org.json, getDouble throws
						// JSONException if either key is missing or not numeric, and then the tab
						// is not updated.
						final double bond_apr_h = data.getDouble("bond_apr_h");
						final double bond_apr_l = data.getDouble("bond_apr_l");
						Gson gson = new Gson();
						JSONArray array = data
								.getJSONArray("saleable_bond_list");
						List<RMyTransferBean> list = new ArrayList<RMyTransferBean>();
						for (int i = 0; i < array.length(); i++) {
							RMyTransferBean bean = gson.fromJson(array.get(i)
									.toString(), RMyTransferBean.class);
							list.add(bean);
						}
						mCanTransferTabContent.notifyDataSetChanged(list, bond_apr_h, bond_apr_l);
					}
				});
	}
	
	/**
	 * Same flow as canTransferHttp, but against the selling list and with no rates read; it reuses
	 * SCanTransferBean as the request because only the page is sent.
	 */
	public void transferingHttp(int page) {

		final SCanTransferBean sBean = new SCanTransferBean();
		sBean.setPage(page);
		NetUtils.send("bond/sellingBondList.html", sBean,
				new EasyRequest(getActivity()) {

					@Override
					protected void onData(JSONObject data) throws JSONException {
						Gson gson = new Gson();
						JSONArray array = data
								.getJSONArray("selling_bond_list");
						List<RTransferingBean> list = new ArrayList<RTransferingBean>();
						for (int i = 0; i < array.length(); i++) {
							RTransferingBean bean = gson.fromJson(array.get(i)
									.toString(), RTransferingBean.class);
							list.add(bean);
						}
						mTransferingTabContent.notifyDataSetChanged(list);
					}
				});
	}	
	
	public void transferedHttp(int page) {

		final SCanTransferBean sBean = new SCanTransferBean();
		sBean.setPage(page);
		NetUtils.send("bond/soldBondList.html", sBean,
				new EasyRequest(getActivity()) {

					@Override
					protected void onData(JSONObject data) throws JSONException {
						Gson gson = new Gson();
						JSONArray array = data.getJSONArray("sold_bond_list");
						List<RTransferedBean> list = new ArrayList<RTransferedBean>();
						for (int i = 0; i < array.length(); i++) {
							RTransferedBean bean = gson.fromJson(array.get(i)
									.toString(), RTransferedBean.class);
							list.add(bean);
						}
						mTransferedTab.notifyDataSetChanged(list);
					}
				});
	}	
	

	/**
	 * The list is shared with the fragment, and getItem returns the stored instances; after
	 * re-creation the pager shows the pages it restored instead, so instantiateItem keeps the
	 * fields above on the objects actually shown.
	 */
	private class MyAdapter extends FragmentStatePagerAdapter {

		List<Fragment> fragments;

		public MyAdapter(FragmentManager fm, List<Fragment> fragments) {
			super(fm);
			this.fragments = fragments;
		}

		@Override
		public Fragment getItem(int position) {

			return fragments.get(position);
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			Fragment fragment = (Fragment) super.instantiateItem(container, position);
			if (fragment instanceof CanTransferTabContent) {
				mCanTransferTabContent = (CanTransferTabContent) fragment;
			} else if (fragment instanceof TransferingTabContent) {
				mTransferingTabContent = (TransferingTabContent) fragment;
			} else if (fragment instanceof TransferedTab) {
				mTransferedTab = (TransferedTab) fragment;
			}
			return fragment;
		}

		@Override
		public int getCount() {
			return fragments.size();
		}

	}


}
