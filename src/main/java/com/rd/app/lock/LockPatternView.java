/*
 * A 3×3 gesture grid. Touches add the cell under the finger once, and the skipped middle cell is
 * filled in first. mPattern keeps the order and mDrawLookup marks used cells. Each step goes to
 * the listener: start on the first cell, each added cell, the full pattern on lift and a clear on
 * cancel. onDraw colours the circles and the path by the display mode and draws a trailing line to
 * the finger while a gesture is in progress. clearPattern, disableInput and enableInput let the
 * owner reset the grid and lock it.
 */
package com.rd.app.lock;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * 手势密码九宫格：记录手指划过的点，抬起时通过监听器交出整条手势。
 */
public class LockPatternView extends View {

	/**
	 * 九宫格中的一个点。每个点只有一个实例，所以两条手势可以直接用 List.equals 比较。
	 */
	public static class Cell {
		/**
		 * Built once, so Cell.of always returns the same instance for a position.
		 */
		private static final Cell[][] CELLS = new Cell[3][3];
		static {
			for (int i = 0; i < 3; i++) {
				for (int j = 0; j < 3; j++) {
					CELLS[i][j] = new Cell(i, j);
				}
			}
		}
		private final int row;
		private final int column;

		private Cell(int row, int column) {
			this.row = row;
			this.column = column;
		}

		/**
		 * Row and column must be 0–2, or the array lookup throws.
		 */
		public static Cell of(int row, int column) {
			return CELLS[row][column];
		}

		public int getRow() {
			return row;
		}

		public int getColumn() {
			return column;
		}
	}

	/** 显示方式：正常或错误（红色） */
	public enum DisplayMode {
		Correct, Wrong
	}

	public interface OnPatternListener {
		void onPatternStart();

		void onPatternCleared();

		void onPatternCellAdded(List<Cell> pattern);

		void onPatternDetected(List<Cell> pattern);
	}

	private static final int COLOR_NORMAL = 0xFFCCCCCC;
	private static final int COLOR_CORRECT = 0xFF00A8FF;
	private static final int COLOR_WRONG = 0xFFFF3B30;

	/**
	 * The cells in the order they were touched. Listeners receive this live list, not a copy.
	 */
	private final ArrayList<Cell> mPattern = new ArrayList<Cell>(9);
	/**
	 * Indexed [row][column]. Marks used cells so none joins twice, and decides their colour.
	 */
	private final boolean[][] mDrawLookup = new boolean[3][3];
	private DisplayMode mDisplayMode = DisplayMode.Correct;
	private boolean mInputEnabled = true;
	/**
	 * True from the first hit until lift, clear or cancel. It also controls the trailing line to
	 * the finger.
	 */
	private boolean mPatternInProgress = false;
	private float mInProgressX = -1;
	private float mInProgressY = -1;
	private OnPatternListener mListener;

	private final Paint mCirclePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint mDotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint mPathPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Path mPath = new Path();

	public LockPatternView(Context context) {
		this(context, null);
	}

	public LockPatternView(Context context, AttributeSet attrs) {
		super(context, attrs);
		float density = getResources().getDisplayMetrics().density;
		mCirclePaint.setStyle(Paint.Style.STROKE);
		mCirclePaint.setStrokeWidth(2 * density);
		mPathPaint.setStyle(Paint.Style.STROKE);
		mPathPaint.setStrokeWidth(4 * density);
		mPathPaint.setStrokeCap(Paint.Cap.ROUND);
		mPathPaint.setStrokeJoin(Paint.Join.ROUND);
	}

	public void setOnPatternListener(OnPatternListener listener) {
		mListener = listener;
	}

	public void setDisplayMode(DisplayMode displayMode) {
		mDisplayMode = displayMode;
		invalidate();
	}

	public void clearPattern() {
		mPattern.clear();
		for (int i = 0; i < 3; i++) {
			for (int j = 0; j < 3; j++) {
				mDrawLookup[i][j] = false;
			}
		}
		mDisplayMode = DisplayMode.Correct;
		mPatternInProgress = false;
		invalidate();
	}

	public void enableInput() {
		mInputEnabled = true;
	}

	public void disableInput() {
		mInputEnabled = false;
	}

	/**
	 * 把手势转成字符串：每个点记为 1-9（行*3+列+1），如 "1235"。
	 */
	public static String patternToString(List<Cell> pattern) {
		// A null pattern gives "", and the digits follow the touch order.
		if (pattern == null) {
			return "";
		}
		StringBuilder sb = new StringBuilder();
		for (Cell cell : pattern) {
			// For example, row 1, column 2 gives 1*3 + 2 + 1 = 6.
			sb.append(cell.getRow() * 3 + cell.getColumn() + 1);
		}
		return sb.toString();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// 不给定的一边取另一边的长度，九宫格在正方形区域里居中
		int width = MeasureSpec.getSize(widthMeasureSpec);
		int height = MeasureSpec.getSize(heightMeasureSpec);
		int widthMode = MeasureSpec.getMode(widthMeasureSpec);
		int heightMode = MeasureSpec.getMode(heightMeasureSpec);
		if (widthMode == MeasureSpec.UNSPECIFIED) {
			width = height;
		}
		if (heightMode == MeasureSpec.UNSPECIFIED) {
			height = width;
		}
		if (heightMode == MeasureSpec.AT_MOST) {
			height = Math.min(height, width);
		}
		if (widthMode == MeasureSpec.AT_MOST) {
			width = Math.min(width, height);
		}
		setMeasuredDimension(width, height);
	}

	/**
	 * Side of the largest square that fits inside the padding. The grid uses only this square.
	 */
	private float squareSize() {
		return Math.min(getWidth() - getPaddingLeft() - getPaddingRight(),
				getHeight() - getPaddingTop() - getPaddingBottom());
	}

	private float cellSize() {
		return squareSize() / 3f;
	}

	private float centerX(int column) {
		// Centres the square horizontally when the view is wider than it is tall.
		float left = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - squareSize()) / 2;
		return left + cellSize() * column + cellSize() / 2;
	}

	private float centerY(int row) {
		// Centres the square vertically when the view is taller than it is wide.
		float top = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom() - squareSize()) / 2;
		return top + cellSize() * row + cellSize() / 2;
	}

	/**
	 * Circle radius is 30% of a cell. Hit testing uses a wider ring.
	 */
	private float radius() {
		return cellSize() * 0.3f;
	}

	/**
	 * 命中一个还没划过的点就加入手势；跳过中间点（如 1 到 3）时先补上中间的 2。
	 */
	private void detectAndAddHit(float x, float y) {
		Cell hit = null;
		float r = radius();
		// Scans in row order and stops at the first unused cell in range.
		for (int i = 0; i < 3 && hit == null; i++) {
			for (int j = 0; j < 3; j++) {
				float dx = x - centerX(j);
				float dy = y - centerY(i);
				// 1.44 is 1.2 squared, so a touch within 1.2 radii counts as a hit.
				if (!mDrawLookup[i][j] && dx * dx + dy * dy <= r * r * 1.44f) {
					hit = Cell.of(i, j);
					break;
				}
			}
		}
		if (hit == null) {
			return;
		}
		if (!mPattern.isEmpty()) {
			Cell last = mPattern.get(mPattern.size() - 1);
			int dRow = hit.getRow() - last.getRow();
			int dColumn = hit.getColumn() - last.getColumn();
			// A middle cell exists only when both steps are 0 or ±2. For example, (0,0) to (0,2)
			// adds (0,1), and (0,0) to (2,2) adds (1,1). From (0,0) to (2,1) no cell lies in
			// between, so none is added.
			if (Math.abs(dRow) != 1 && Math.abs(dColumn) != 1) {
				int midRow = last.getRow() + dRow / 2;
				int midColumn = last.getColumn() + dColumn / 2;
				if (!mDrawLookup[midRow][midColumn]) {
					addCell(Cell.of(midRow, midColumn));
				}
			}
		}
		// The first hit of a gesture also resets a red display to the normal colour.
		if (!mPatternInProgress) {
			mPatternInProgress = true;
			mDisplayMode = DisplayMode.Correct;
			if (mListener != null) {
				mListener.onPatternStart();
			}
		}
		addCell(hit);
	}

	private void addCell(Cell cell) {
		mDrawLookup[cell.getRow()][cell.getColumn()] = true;
		mPattern.add(cell);
		if (mListener != null) {
			mListener.onPatternCellAdded(mPattern);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Returns false, so touches are not consumed while the grid is locked, for example during
		// LockActivity's one-second error display.
		if (!mInputEnabled || !isEnabled()) {
			return false;
		}
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			// A new touch wipes the previous gesture, including its red state.
			clearPattern();
			detectAndAddHit(event.getX(), event.getY());
			mInProgressX = event.getX();
			mInProgressY = event.getY();
			invalidate();
			return true;
		case MotionEvent.ACTION_MOVE:
			// Replays the batched samples, so a fast swipe cannot skip a cell between two move
			// events.
			for (int i = 0; i < event.getHistorySize(); i++) {
				detectAndAddHit(event.getHistoricalX(i), event.getHistoricalY(i));
			}
			detectAndAddHit(event.getX(), event.getY());
			mInProgressX = event.getX();
			mInProgressY = event.getY();
			invalidate();
			return true;
		case MotionEvent.ACTION_UP:
			// A lift that hit no cell reports nothing.
			if (!mPattern.isEmpty()) {
				mPatternInProgress = false;
				if (mListener != null) {
					mListener.onPatternDetected(mPattern);
				}
			}
			invalidate();
			return true;
		case MotionEvent.ACTION_CANCEL:
			// Only a gesture in progress is cleared. A finished one stays on screen.
			if (mPatternInProgress) {
				clearPattern();
				if (mListener != null) {
					mListener.onPatternCleared();
				}
			}
			return true;
		default:
			return false;
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// Cells in the pattern and the path use this colour. Untouched cells stay grey.
		int color = mDisplayMode == DisplayMode.Wrong ? COLOR_WRONG : COLOR_CORRECT;
		float r = radius();
		for (int i = 0; i < 3; i++) {
			for (int j = 0; j < 3; j++) {
				boolean drawn = mDrawLookup[i][j];
				mCirclePaint.setColor(drawn ? color : COLOR_NORMAL);
				canvas.drawCircle(centerX(j), centerY(i), r, mCirclePaint);
				mDotPaint.setColor(drawn ? color : COLOR_NORMAL);
				// Used cells get a dot three times the size of an unused cell's dot.
				canvas.drawCircle(centerX(j), centerY(i), drawn ? r / 3 : r / 6, mDotPaint);
			}
		}
		if (mPattern.isEmpty()) {
			return;
		}
		mPath.reset();
		for (int k = 0; k < mPattern.size(); k++) {
			Cell cell = mPattern.get(k);
			if (k == 0) {
				mPath.moveTo(centerX(cell.getColumn()), centerY(cell.getRow()));
			} else {
				mPath.lineTo(centerX(cell.getColumn()), centerY(cell.getRow()));
			}
		}
		// Draws from the last cell to the finger only while a gesture is in progress, not after
		// lift.
		if (mPatternInProgress) {
			mPath.lineTo(mInProgressX, mInProgressY);
		}
		mPathPaint.setColor(color);
		// Set after setColor, because setColor also replaces the alpha.
		mPathPaint.setAlpha(160);
		canvas.drawPath(mPath, mPathPaint);
	}
}
