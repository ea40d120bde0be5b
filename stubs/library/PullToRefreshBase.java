/*
 * Stand-in for the pull-to-refresh library (package library, PullToRefresh*), which no registry
 * serves: only the members the app calls. Header and footer are built in code.
 */
package library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rd.qqw.R;

/**
 * A vertical layout around a refreshable view. Pulling the content down from its top (or up from
 * its end, if the mode allows) past a threshold and letting go starts a refresh: the header (or
 * footer) stays shown and the listener is called once. onRefreshComplete hides it again.
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

	/**
	 * Only three modes here; the library also has a pull-up-only mode.
	 */
	public static enum Mode {
		/** No pulling. */
		DISABLED,
		/** Pull down from the top only (the default). */
		PULL_DOWN_TO_REFRESH,
		/** Pull down from the top and up from the end. */
		BOTH
	}

	public static interface OnRefreshListener<V extends View> {
		void onRefresh(PullToRefreshBase<V> refreshView);
	}

	public static interface OnRefreshListener2<V extends View> {
		void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

		void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
	}

	private static final float FRICTION = 2.0f;

	private final T mRefreshableView;
	private final TextView mHeader;
	private final TextView mFooter;
	private final int mThreshold;
	private final int mTouchSlop;

	private Mode mMode = Mode.PULL_DOWN_TO_REFRESH;
	private OnRefreshListener<T> mOnRefreshListener;
	private OnRefreshListener2<T> mOnRefreshListener2;

	private boolean mRefreshing;
	/** While a pull is under way: true from the top, false from the end. */
	private boolean mPullFromTop;
	private boolean mBeingDragged;
	private float mInitialY;

	public PullToRefreshBase(Context context) {
		this(context, null);
	}

	public PullToRefreshBase(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		mThreshold = (int) (48 * getResources().getDisplayMetrics().density);
		mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		mHeader = createLoadingView(context);
		mFooter = createLoadingView(context);
		mRefreshableView = createRefreshableView(context, attrs);
		super.addView(mHeader, -1, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
		super.addView(mRefreshableView, -1, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
		super.addView(mFooter, -1, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
	}

	protected abstract T createRefreshableView(Context context, AttributeSet attrs);

	/**
	 * Text only, without the library's arrow and progress indicator.
	 */
	private TextView createLoadingView(Context context) {
		TextView view = new TextView(context);
		view.setGravity(Gravity.CENTER);
		view.setTextColor(0xff666666);
		view.setVisibility(View.GONE);
		return view;
	}

	public final T getRefreshableView() {
		return mRefreshableView;
	}

	public final void setMode(Mode mode) {
		mMode = mode;
	}

	public final void setOnRefreshListener(OnRefreshListener<T> listener) {
		mOnRefreshListener = listener;
		mOnRefreshListener2 = null;
	}

	public final void setOnRefreshListener(OnRefreshListener2<T> listener) {
		mOnRefreshListener2 = listener;
		mOnRefreshListener = null;
	}

	public final boolean isRefreshing() {
		return mRefreshing;
	}

	/** Ends a refresh; does nothing when none is under way. */
	public final void onRefreshComplete() {
		mRefreshing = false;
		mBeingDragged = false;
		// Sizes snap at once here, where the library scrolls the header away with an animation.
		showLoadingView(mHeader, 0);
		showLoadingView(mFooter, 0);
	}

	private void showLoadingView(TextView view, int height) {
		view.setVisibility(height > 0 ? View.VISIBLE : View.GONE);
		view.getLayoutParams().height = height;
		view.requestLayout();
	}

	/** True when the mode allows it and the content is at its top. */
	private boolean canPullFromTop() {
		return mMode != Mode.DISABLED && !mRefreshableView.canScrollVertically(-1);
	}

	/** True when the mode allows it and the content is scrolled to its end. */
	private boolean canPullFromEnd() {
		return mMode == Mode.BOTH && !mRefreshableView.canScrollVertically(1);
	}

	/** Starts a drag when the finger has moved past the slop in a direction the content allows. */
	private boolean checkStartDrag(float y) {
		if (mRefreshing || mBeingDragged) {
			return mBeingDragged;
		}
		float dy = y - mInitialY;
		if (dy > mTouchSlop && canPullFromTop()) {
			mPullFromTop = true;
			mBeingDragged = true;
		} else if (dy < -mTouchSlop && canPullFromEnd()) {
			mPullFromTop = false;
			mBeingDragged = true;
		}
		return mBeingDragged;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			mInitialY = event.getY();
			mBeingDragged = false;
			return false;
		case MotionEvent.ACTION_MOVE:
			return checkStartDrag(event.getY());
		default:
			return mBeingDragged;
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			mInitialY = event.getY();
			mBeingDragged = false;
			return mMode != Mode.DISABLED && !mRefreshing;
		case MotionEvent.ACTION_MOVE:
			if (checkStartDrag(event.getY())) {
				int pulled = (int) (Math.abs(event.getY() - mInitialY) / FRICTION);
				boolean armed = pulled >= mThreshold;
				if (mPullFromTop) {
					mHeader.setText(armed ? R.string.pull_to_refresh_release_label : R.string.pull_to_refresh_pull_label);
					showLoadingView(mHeader, pulled);
				} else {
					mFooter.setText(armed ? R.string.pull_to_refresh_from_bottom_release_label
							: R.string.pull_to_refresh_from_bottom_pull_label);
					showLoadingView(mFooter, pulled);
				}
				return true;
			}
			return false;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			if (mBeingDragged) {
				mBeingDragged = false;
				int pulled = (int) (Math.abs(event.getY() - mInitialY) / FRICTION);
				if (event.getActionMasked() == MotionEvent.ACTION_UP && pulled >= mThreshold) {
					startRefreshing();
				} else {
					onRefreshComplete();
				}
				return true;
			}
			return false;
		default:
			return mBeingDragged;
		}
	}

	private void startRefreshing() {
		mRefreshing = true;
		if (mPullFromTop) {
			mHeader.setText(R.string.pull_to_refresh_refreshing_label);
			showLoadingView(mHeader, mThreshold);
		} else {
			mFooter.setText(R.string.pull_to_refresh_from_bottom_refreshing_label);
			showLoadingView(mFooter, mThreshold);
		}
		if (mOnRefreshListener != null) {
			mOnRefreshListener.onRefresh(this);
		} else if (mOnRefreshListener2 != null) {
			if (mPullFromTop) {
				mOnRefreshListener2.onPullDownToRefresh(this);
			} else {
				mOnRefreshListener2.onPullUpToRefresh(this);
			}
		}
	}
}
