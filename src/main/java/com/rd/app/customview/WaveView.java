package com.rd.app.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * 账户页可缩放头部的背景：蓝色底上两道缓慢移动的半透明波浪。挂到窗口上才动，离开窗口就停。
 */
public class WaveView extends View {

	private static final int COLOR_BG = 0xFF2B8BE8;
	/**
	 * Milliseconds per frame, about 25 frames a second. phase grows by 0.15 radians each frame.
	 */
	private static final long FRAME = 40;
	private float phase = 0;
	private boolean running = false;
	private final Paint wavePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Path path = new Path();

	private final Runnable frame = new Runnable() {
		@Override
		public void run() {
			phase += 0.15f;
			invalidate();
			if (running) {
				// Reschedules only while attached. onDetachedFromWindow clears running and removes
				// the pending frame, so the loop stops.
				postDelayed(this, FRAME);
			}
		}
	};

	public WaveView(Context context) {
		this(context, null);
	}

	public WaveView(Context context, AttributeSet attrs) {
		super(context, attrs);
		wavePaint.setColor(0x33FFFFFF);
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		running = true;
		postDelayed(frame, FRAME);
	}

	@Override
	protected void onDetachedFromWindow() {
		running = false;
		removeCallbacks(frame);
		super.onDetachedFromWindow();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		canvas.drawColor(COLOR_BG);
		int width = getWidth();
		int height = getHeight();
		if (width == 0 || height == 0) {
			return;
		}
		drawWave(canvas, width, height, phase, height * 0.80f);
		// The second wave runs the other way at 0.7 speed and starts 1.5 radians apart, so the two
		// drift against each other.
		drawWave(canvas, width, height, -phase * 0.7f + 1.5f, height * 0.85f);
	}

	private void drawWave(Canvas canvas, int width, int height, float offset, float baseY) {
		float amplitude = height * 0.04f;
		path.reset();
		path.moveTo(0, height);
		// Points every 8 px. The last point may fall short of width, and lineTo(width, height)
		// closes that gap.
		for (int x = 0; x <= width; x += 8) {
			// One full sine period spans the width. Amplitude is 4% of the height around baseY.
			float y = baseY + amplitude * (float) Math.sin(2 * Math.PI * x / width + offset);
			path.lineTo(x, y);
		}
		path.lineTo(width, height);
		path.close();
		canvas.drawPath(path, wavePaint);
	}
}
