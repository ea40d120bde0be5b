/*
 * Shows pages in a ViewPager with a row of indicator points and can advance to the next page on a
 * timer. setPages builds the adapter, jumps to a middle position and rebuilds the points when an
 * indicator pair was already given. setPageIndicator creates one point per real page. Every page
 * change recolours the points from the current position modulo the point count. startTurning and
 * stopTurning share the turning flag and the posted adSwitchTask, so turning can be started before
 * any data exists.
 */
package com.rd.app.customview.three.convenientbanner;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.rd.qqw.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 自动循环翻页的 banner：setPages 给数据，setPageIndicator 给指示点图片，startTurning/stopTurning 控制自动翻页。
 */
public class ConvenientBanner<T> extends LinearLayout {

	private final ViewPager viewPager;
	private final LinearLayout loPageTurningPoint;
	private CBPageAdapter<T> pageAdapter;
	private final List<ImageView> pointViews = new ArrayList<ImageView>();
	private int[] pageIndicatorId;
	private long autoTurningTime;
	private boolean turning = false;

	/**
	 * Reposts itself after every run. While there are no pages or only one, it keeps waiting and
	 * starts moving the pages once setPages supplies more than one.
	 */
	private final Runnable adSwitchTask = new Runnable() {
		@Override
		public void run() {
			// Guards against a run that was already dispatched when stopTurning cleared the flag.
			if (!turning) {
				return;
			}
			if (pageAdapter != null && pageAdapter.getRealCount() > 1) {
				viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
			}
			postDelayed(this, autoTurningTime);
		}
	};

	public ConvenientBanner(Context context) {
		this(context, null);
	}

	public ConvenientBanner(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Attached to this layout, so the ViewPager and point row are found as children right
		// after.
		LayoutInflater.from(context).inflate(R.layout.include_viewpager, this, true);
		viewPager = (ViewPager) findViewById(R.id.cbLoopViewPager);
		loPageTurningPoint = (LinearLayout) findViewById(R.id.loPageTurningPoint);
		viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				updateIndicator();
			}
		});
	}

	public ConvenientBanner<T> setPages(CBViewHolderCreator holderCreator, List<T> datas) {
		pageAdapter = new CBPageAdapter<T>(holderCreator, datas);
		viewPager.setAdapter(pageAdapter);
		// For example, with three real pages the start item is 3 * (LOOP / 2). It is a multiple of
		// the real count, so the indicator shows the first point.
		int realCount = pageAdapter.getRealCount();
		if (realCount > 1) {
			// 从中间开始，两边都能翻
			viewPager.setCurrentItem(realCount * (CBPageAdapter.LOOP / 2), false);
		}
		// Rebuilds the points so their number matches the new data.
		if (pageIndicatorId != null) {
			setPageIndicator(pageIndicatorId);
		}
		return this;
	}

	/**
	 * @param page_indicatorId [0] 普通点，[1] 当前页的点
	 */
	public ConvenientBanner<T> setPageIndicator(int[] page_indicatorId) {
		pageIndicatorId = page_indicatorId;
		loPageTurningPoint.removeAllViews();
		pointViews.clear();
		// With no adapter yet the count is 0 and the row stays empty, so updateIndicator returns
		// at once.
		int realCount = pageAdapter == null ? 0 : pageAdapter.getRealCount();
		for (int i = 0; i < realCount; i++) {
			ImageView pointView = new ImageView(getContext());
			pointView.setPadding(5, 0, 5, 0);
			pointViews.add(pointView);
			loPageTurningPoint.addView(pointView);
		}
		updateIndicator();
		return this;
	}

	private void updateIndicator() {
		if (pageIndicatorId == null || pointViews.isEmpty()) {
			return;
		}
		// For example, item 3002 with three points gives 3002 % 3 = 2, which marks the third
		// point.
		int current = viewPager.getCurrentItem() % pointViews.size();
		for (int i = 0; i < pointViews.size(); i++) {
			pointViews.get(i).setImageResource(i == current ? pageIndicatorId[1] : pageIndicatorId[0]);
		}
	}

	/**
	 * 每隔 autoTurningTime 毫秒翻到下一页；还没有数据时先等着，有了再翻。
	 */
	public ConvenientBanner<T> startTurning(long autoTurningTime) {
		// Clears any pending task first, so repeated calls never run two chains of turns.
		removeCallbacks(adSwitchTask);
		this.autoTurningTime = autoTurningTime;
		turning = true;
		postDelayed(adSwitchTask, autoTurningTime);
		return this;
	}

	public void stopTurning() {
		turning = false;
		removeCallbacks(adSwitchTask);
	}
}
