package com.rd.app.customview.three.convenientbanner;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * 循环翻页的适配器：页数是数据条数的很多倍，第 position 页显示第 position % 条数 条数据。
 */
public class CBPageAdapter<T> extends PagerAdapter {

	/**
	 * 一页的视图和数据绑定
	 */
	public interface Holder<T> {
		View createView(android.content.Context context);

		void UpdateUI(android.content.Context context, int position, T data);
	}

	/** 可以来回翻的圈数 */
	static final int LOOP = 1000;

	private final CBViewHolderCreator holderCreator;
	private final List<T> datas;

	public CBPageAdapter(CBViewHolderCreator holderCreator, List<T> datas) {
		this.holderCreator = holderCreator;
		this.datas = datas;
	}

	public int getRealCount() {
		return datas == null ? 0 : datas.size();
	}

	@Override
	public int getCount() {
		int realCount = getRealCount();
		return realCount > 1 ? realCount * LOOP : realCount;
	}

	@SuppressWarnings("unchecked")
	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		int realPosition = position % getRealCount();
		Holder<T> holder = (Holder<T>) holderCreator.createHolder();
		View view = holder.createView(container.getContext());
		holder.UpdateUI(container.getContext(), realPosition, datas.get(realPosition));
		container.addView(view);
		return view;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}
}
