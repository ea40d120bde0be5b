/*
 * Shows two swipeable child-fragment pages under a title indicator. Titles come from
 * invest_details_titles, and title i labels page i of the fixed fragment list. initIndicator
 * attaches the indicator to the pager before InitViewPager sets the adapter, and then the
 * indicator is moved to the first item.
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
import com.rd.qqw.R;
import com.rd.qqw.gen.viewholder.Frag_product_list;

import java.util.ArrayList;
import java.util.List;

/**
 *  详细
 *
 */
public class InvestDetailsFrag extends BasicFragment<Frag_product_list>
{
    private String[] mTitles;
    private List<Fragment> listViews;

    private MyAdapter mAdapter;

    @ViewInject(R.id.list_vp_list)
    private ViewPager vp_list;

    @ViewInject(R.id.actionbar_tv_title)
    private TextView tv_title;

    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);

        setHeader(false, getString(R.string.bottom_tv_details), null);

        init();

    }

    private void init()
    {
        initIndicator();
        InitViewPager();
    }

    // 初始化头标
    private void initIndicator()
    {
        // The order of this title array must match the fragment order built in InitViewPager.
        mTitles = getResources().getStringArray(R.array.invest_details_titles);
        getViewHolder().indicator.setTitles(mTitles);
        getViewHolder().indicator.setViewPager(getViewHolder().list_vp_list);
    }

    // 初始化Adapter
    private void InitViewPager()
    {
        listViews = new ArrayList<Fragment>();
        listViews.add(new InvestDetailsInvestContent());
        listViews.add(new InvestDetailsReturnContent());

        // The child fragment manager is used because the pages live inside this fragment.
        mAdapter = new MyAdapter(getChildFragmentManager());
        getViewHolder().list_vp_list.setAdapter(mAdapter);
        getViewHolder().indicator.setCurrentItem(0);

    }

    // 头标点击监听
    public class MyOnClickListener implements View.OnClickListener
    {
        private int index = 0;

        public MyOnClickListener(int position)
        {
            index = position;
        }

        @Override
        public void onClick(View v)
        {
            vp_list.setCurrentItem(index);


        }
    }

    // Adapter
    private class MyAdapter extends FragmentStatePagerAdapter
    {
        public MyAdapter(FragmentManager fm)
        {
            super(fm);
        }

        @Override
        public Fragment getItem(int arg0)
        {
            // Returns the same prebuilt instances from listViews for each position rather than
            // creating new ones; the count is the two fragments added in InitViewPager.
            return listViews.get(arg0);
        }

        @Override
        public int getCount()
        {
            return listViews.size();
        }

    }
}
