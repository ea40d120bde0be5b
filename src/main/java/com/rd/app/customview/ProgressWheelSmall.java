package com.rd.app.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 列表行里的小圆形进度：灰色底环上从12点钟方向画出 0-100 的进度弧。
 */
public class ProgressWheelSmall extends View {

	private int progress = 0;
	private final Paint rimPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final RectF oval = new RectF();

	public ProgressWheelSmall(Context context) {
		this(context, null);
	}

	public ProgressWheelSmall(Context context, AttributeSet attrs) {
		super(context, attrs);
		float width = 3 * getResources().getDisplayMetrics().density;
		rimPaint.setStyle(Paint.Style.STROKE);
		rimPaint.setStrokeWidth(width);
		rimPaint.setColor(0xFFE5E5E5);
		barPaint.setStyle(Paint.Style.STROKE);
		barPaint.setStrokeWidth(width);
		barPaint.setColor(0xFFFF7E2D);
	}

	public void setProgress(int progress) {
		this.progress = Math.max(0, Math.min(100, progress));
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// Insetting by half the stroke keeps the ring inside the view. The circle uses the shorter
		// side of the padded area and is centred on the longer one.
		float half = barPaint.getStrokeWidth() / 2;
		float width = getWidth() - getPaddingLeft() - getPaddingRight();
		float height = getHeight() - getPaddingTop() - getPaddingBottom();
		float size = Math.min(width, height);
		float left = getPaddingLeft() + (width - size) / 2;
		float top = getPaddingTop() + (height - size) / 2;
		oval.set(left + half, top + half, left + size - half, top + size - half);
		canvas.drawArc(oval, 0, 360, false, rimPaint);
		// A -90 degree start is 12 o'clock, sweeping clockwise. For example, 25 sweeps 90 degrees.
		canvas.drawArc(oval, -90, 360f * progress / 100, false, barPaint);
	}
}
