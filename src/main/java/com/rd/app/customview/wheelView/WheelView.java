/*
 * A vertical picker drawn by hand. It measures five rows high and draws the current item on the
 * centre row between two lines, with up to two neighbours on each side. Touch input moves the
 * selection by whole rows while dragging, or by a tap on a neighbour row. Every change goes
 * through setCurrentItem, which is the only place listeners are notified.
 */
package com.rd.app.customview.wheelView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A vertical picker: the current item sits in the middle row between two lines, with its
 * neighbours above and below. Dragging moves the selection one row per row height; tapping a
 * neighbour selects it.
 */
public class WheelView extends View {

	/**
	 * Only used for the measured height and the two rows drawn on each side of the centre.
	 */
	private static final int VISIBLE_ITEMS = 5;

	private final List<OnWheelChangedListener> changingListeners = new ArrayList<OnWheelChangedListener>();
	private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint linePaint = new Paint();
	/**
	 * 40 dp in pixels. Drawing, measuring and touch handling all step by this height.
	 */
	private final int itemHeight;

	private ArrayWheelAdapter<?> adapter;
	private int currentItem;
	private float lastY;
	private float downY;

	public WheelView(Context context) {
		this(context, null);
	}

	public WheelView(Context context, AttributeSet attrs) {
		super(context, attrs);
		float density = getResources().getDisplayMetrics().density;
		itemHeight = (int) (40 * density);
		textPaint.setTextSize(18 * density);
		textPaint.setTextAlign(Paint.Align.CENTER);
		linePaint.setColor(0xff1e88e5);
		linePaint.setStrokeWidth(density);
	}

	public void setViewAdapter(ArrayWheelAdapter<?> adapter) {
		this.adapter = adapter;
		invalidate();
	}

	public int getCurrentItem() {
		return currentItem;
	}

	/** Selects the item at index; an index outside the items is ignored. */
	public void setCurrentItem(int index) {
		// Listeners fire only on a real change. A repeated index or an out-of-range one does
		// nothing.
		if (adapter == null || index < 0 || index >= adapter.getItemsCount() || index == currentItem) {
			return;
		}
		int old = currentItem;
		currentItem = index;
		invalidate();
		for (OnWheelChangedListener listener : changingListeners) {
			listener.onChanged(this, old, currentItem);
		}
	}

	public void addChangingListener(OnWheelChangedListener listener) {
		changingListeners.add(listener);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Asks for five rows plus padding, and resolveSize lets an exact or smaller parent size
		// win.
		int height = resolveSize(itemHeight * VISIBLE_ITEMS + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
		setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), height);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// Both lines are drawn even without an adapter, so an empty wheel still shows its
		// selection band.
		int centerY = getHeight() / 2;
		float top = centerY - itemHeight / 2f;
		canvas.drawLine(0, top, getWidth(), top, linePaint);
		canvas.drawLine(0, top + itemHeight, getWidth(), top + itemHeight, linePaint);
		if (adapter == null) {
			return;
		}
		// Shifts the baseline so the text is centred vertically on its row rather than sitting on
		// it.
		float textOffset = -(textPaint.descent() + textPaint.ascent()) / 2;
		int half = VISIBLE_ITEMS / 2;
		// Draws from two rows above the current item to two below. Indexes before the first item
		// or past the last are skipped.
		for (int i = currentItem - half; i <= currentItem + half; i++) {
			if (i < 0 || i >= adapter.getItemsCount()) {
				continue;
			}
			textPaint.setColor(i == currentItem ? 0xff222222 : 0xff999999);
			CharSequence text = adapter.getItemText(i);
			canvas.drawText(text, 0, text.length(), getWidth() / 2f, centerY + (i - currentItem) * itemHeight + textOffset, textPaint);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (!isEnabled() || adapter == null) {
			return false;
		}
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			// Keeps a scrolling parent from taking the drag away from the wheel.
			getParent().requestDisallowInterceptTouchEvent(true);
			lastY = downY = event.getY();
			return true;
		case MotionEvent.ACTION_MOVE:
			// Truncates toward zero, so only whole rows count. For example, with itemHeight 100 a
			// drag of 250 px upward gives 2 rows. lastY then moves by 200, and the leftover 50 px
			// counts toward the next row.
			int rows = (int) ((lastY - event.getY()) / itemHeight);
			if (rows != 0) {
				lastY -= rows * itemHeight;
				// Clamped to the first and last item, so dragging past either end stays there.
				setCurrentItem(Math.max(0, Math.min(adapter.getItemsCount() - 1, currentItem + rows)));
			}
			return true;
		case MotionEvent.ACTION_UP:
			// Treated as a tap when the finger moved less than half a row since it went down.
			if (Math.abs(event.getY() - downY) < itemHeight / 2f) {
				// For example, with height 500 and itemHeight 100, a tap at y = 380 gives
				// round(1.3) = 1 and selects the next item. An index outside the list is ignored
				// by setCurrentItem.
				int rowsFromCenter = Math.round((event.getY() - getHeight() / 2f) / itemHeight);
				setCurrentItem(currentItem + rowsFromCenter);
			}
			return true;
		default:
			return true;
		}
	}
}
