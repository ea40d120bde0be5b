package com.rd.app.customview.three;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

/**
 * 横向整屏翻页容器：子 View 一屏一个并排摆放，手指拖动跟随，松手按位置或快速滑动的方向吸附到整屏。
 * 不依赖 Activity 的主题，可以用 Application 的 Context 创建。
 */
public class HorizontalPager extends ViewGroup {

	/**
	 * 翻到新的一屏后回调
	 */
	public interface OnScreenSwitchListener {
		void onScreenSwitched(int screen);
	}

	private static final long SNAP_DURATION = 300;

	private int currentScreen = 0;
	private float lastMotionX;
	private float downX;
	private boolean dragging = false;
	private VelocityTracker velocityTracker;
	private ValueAnimator snapAnimator;
	private final int touchSlop;
	private final int minFlingVelocity;
	private OnScreenSwitchListener onScreenSwitchListener;

	public HorizontalPager(Context context) {
		this(context, null);
	}

	public HorizontalPager(Context context, AttributeSet attrs) {
		super(context, attrs);
		ViewConfiguration configuration = ViewConfiguration.get(context);
		touchSlop = configuration.getScaledTouchSlop();
		minFlingVelocity = configuration.getScaledMinimumFlingVelocity() * 4;
	}

	public void setOnScreenSwitchListener(OnScreenSwitchListener onScreenSwitchListener) {
		this.onScreenSwitchListener = onScreenSwitchListener;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = MeasureSpec.getSize(widthMeasureSpec);
		int height = MeasureSpec.getSize(heightMeasureSpec);
		int childWidthSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
		int childHeightSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
		for (int i = 0; i < getChildCount(); i++) {
			getChildAt(i).measure(childWidthSpec, childHeightSpec);
		}
		setMeasuredDimension(width, height);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int width = r - l;
		int childLeft = 0;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			child.layout(childLeft, 0, childLeft + width, b - t);
			childLeft += width;
		}
		if (changed && (snapAnimator == null || !snapAnimator.isRunning())) {
			scrollTo(currentScreen * width, 0);
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			downX = ev.getX();
			lastMotionX = ev.getX();
			dragging = snapAnimator != null && snapAnimator.isRunning();
			break;
		case MotionEvent.ACTION_MOVE:
			if (!dragging && Math.abs(ev.getX() - downX) > touchSlop) {
				dragging = true;
				lastMotionX = ev.getX();
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			dragging = false;
			break;
		}
		return dragging;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (velocityTracker == null) {
			velocityTracker = VelocityTracker.obtain();
		}
		velocityTracker.addMovement(ev);
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			if (snapAnimator != null) {
				snapAnimator.cancel();
			}
			downX = ev.getX();
			lastMotionX = ev.getX();
			break;
		case MotionEvent.ACTION_MOVE:
			if (!dragging && Math.abs(ev.getX() - downX) > touchSlop) {
				dragging = true;
				lastMotionX = ev.getX();
			}
			if (dragging) {
				int maxScroll = Math.max(0, (getChildCount() - 1) * getWidth());
				int scrollX = (int) (getScrollX() + lastMotionX - ev.getX());
				scrollTo(Math.max(0, Math.min(maxScroll, scrollX)), 0);
				lastMotionX = ev.getX();
			}
			break;
		case MotionEvent.ACTION_UP:
			if (dragging) {
				velocityTracker.computeCurrentVelocity(1000);
				float velocityX = velocityTracker.getXVelocity();
				if (velocityX > minFlingVelocity && currentScreen > 0) {
					snapToScreen(currentScreen - 1);
				} else if (velocityX < -minFlingVelocity && currentScreen < getChildCount() - 1) {
					snapToScreen(currentScreen + 1);
				} else {
					snapToDestination();
				}
			}
			endDrag();
			break;
		case MotionEvent.ACTION_CANCEL:
			if (dragging) {
				snapToDestination();
			}
			endDrag();
			break;
		}
		return true;
	}

	private void endDrag() {
		dragging = false;
		if (velocityTracker != null) {
			velocityTracker.recycle();
			velocityTracker = null;
		}
	}

	/**
	 * 吸附到离当前位置最近的一屏
	 */
	private void snapToDestination() {
		int width = getWidth();
		snapToScreen(width == 0 ? currentScreen : (getScrollX() + width / 2) / width);
	}

	private void snapToScreen(int screen) {
		final int whichScreen = Math.max(0, Math.min(screen, getChildCount() - 1));
		if (snapAnimator != null) {
			snapAnimator.cancel();
		}
		snapAnimator = ValueAnimator.ofInt(getScrollX(), whichScreen * getWidth());
		snapAnimator.setDuration(SNAP_DURATION);
		snapAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			@Override
			public void onAnimationUpdate(ValueAnimator animation) {
				scrollTo((Integer) animation.getAnimatedValue(), 0);
			}
		});
		snapAnimator.addListener(new AnimatorListenerAdapter() {
			private boolean canceled = false;

			@Override
			public void onAnimationCancel(Animator animation) {
				canceled = true;
			}

			@Override
			public void onAnimationEnd(Animator animation) {
				if (canceled) {
					return;
				}
				int previous = currentScreen;
				currentScreen = whichScreen;
				if (previous != whichScreen && onScreenSwitchListener != null) {
					onScreenSwitchListener.onScreenSwitched(whichScreen);
				}
			}
		});
		snapAnimator.start();
	}
}
