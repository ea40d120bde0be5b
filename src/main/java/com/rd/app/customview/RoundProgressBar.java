package com.rd.app.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 账户余额圆环：可用余额占 balanceProgress%（蓝色），其余为冻结（橙色）；
 * setProgress(0-100) 控制圆环画出的部分，调用方用它从 20 画到 100 做动画。
 */
public class RoundProgressBar extends View {

	private static final int COLOR_ROUND = 0xFFE5E5E5;
	private static final int COLOR_USE = 0xFF3A9CF0;
	private static final int COLOR_FREEZE = 0xFFFF9A3C;

	private int progress = 0;
	private int balanceProgress = 0;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final RectF oval = new RectF();

	public RoundProgressBar(Context context) {
		this(context, null);
	}

	public RoundProgressBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		paint.setStyle(Paint.Style.STROKE);
		// Stroke is 12dp. onDraw insets the oval by half of it so the ring is not clipped.
		paint.setStrokeWidth(12 * getResources().getDisplayMetrics().density);
	}

	public void setProgress(int progress) {
		this.progress = Math.max(0, Math.min(100, progress));
		invalidate();
	}

	/**
	 * 可用余额所占百分比
	 */
	public void setBalanceProgress(int balanceProgress) {
		this.balanceProgress = Math.max(0, Math.min(100, balanceProgress));
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float half = paint.getStrokeWidth() / 2;
		float size = Math.min(getWidth(), getHeight());
		float left = (getWidth() - size) / 2;
		float top = (getHeight() - size) / 2;
		oval.set(left + half, top + half, left + size - half, top + size - half);
		paint.setColor(COLOR_ROUND);
		canvas.drawArc(oval, 0, 360, false, paint);
		// drawn is how much of the ring shows, and blue is capped by it. For example, progress 60
		// and balance 40 give blue 144 degrees and orange 72 degrees.
		float drawn = 360f * progress / 100;
		float use = Math.min(drawn, 360f * balanceProgress / 100);
		paint.setColor(COLOR_USE);
		canvas.drawArc(oval, -90, use, false, paint);
		paint.setColor(COLOR_FREEZE);
		// Orange starts where blue ends, so the arcs never overlap. At progress 100 they fill the
		// whole ring.
		canvas.drawArc(oval, -90 + use, drawn - use, false, paint);
	}
}
