package com.rd.app.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * ViewPager 的标题指示器：每个标题平分宽度，点标题翻到对应页，当前页的标题变色并在下面画一条线。
 */
public class TabIndicator extends LinearLayout {

	private static final int COLOR_NORMAL = 0xFF666666;
	private static final int COLOR_SELECTED = 0xFF00A8FF;

	private ViewPager viewPager;
	private int currentItem = 0;
	private final Paint linePaint = new Paint();
	private final float lineHeight;

	public TabIndicator(Context context) {
		this(context, null);
	}

	public TabIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(HORIZONTAL);
		// LinearLayout skips onDraw by default. Without this the underline is never drawn.
		setWillNotDraw(false);
		linePaint.setColor(COLOR_SELECTED);
		lineHeight = 2 * getResources().getDisplayMetrics().density;
	}

	public void setTitles(String[] titles) {
		removeAllViews();
		for (int i = 0; i < titles.length; i++) {
			final int position = i;
			TextView tab = new TextView(getContext());
			tab.setText(titles[i]);
			tab.setGravity(Gravity.CENTER);
			tab.setTextSize(15);
			tab.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					setCurrentItem(position);
				}
			});
			addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
		}
		// Reapplies the current selection so newly added tabs get the right colours.
		select(currentItem);
	}

	public void setViewPager(ViewPager viewPager) {
		this.viewPager = viewPager;
		viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				// Keeps the colours and underline in step when the page changes by swiping.
				select(position);
			}
		});
	}

	public void setCurrentItem(int item) {
		if (viewPager != null) {
			viewPager.setCurrentItem(item);
		}
		select(item);
	}

	private void select(int item) {
		currentItem = item;
		for (int i = 0; i < getChildCount(); i++) {
			((TextView) getChildAt(i)).setTextColor(i == item ? COLOR_SELECTED : COLOR_NORMAL);
		}
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		int count = getChildCount();
		// currentItem can exceed the tab count after setTitles with fewer titles. Nothing is drawn
		// then.
		if (count == 0 || currentItem >= count) {
			return;
		}
		// Tabs share the width equally (weight 1), so tab i's line spans i/count to (i+1)/count of
		// the width.
		float tabWidth = (float) getWidth() / count;
		canvas.drawRect(tabWidth * currentItem, getHeight() - lineHeight,
				tabWidth * (currentItem + 1), getHeight(), linePaint);
	}
}
