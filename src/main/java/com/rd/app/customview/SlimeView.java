package com.rd.app.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * 下拉时被拉长的“粘液”小球：上面的大圆和下面的小圆随拉伸距离分开，中间用收腰的曲线连着。
 */
public class SlimeView extends View {

	private int distance = 0;
	private final float maxRadius;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Path path = new Path();

	public SlimeView(Context context) {
		this(context, null);
	}

	public SlimeView(Context context, AttributeSet attrs) {
		super(context, attrs);
		maxRadius = 12 * getResources().getDisplayMetrics().density;
		paint.setColor(0xFF00A8FF);
	}

	/**
	 * 按下拉距离（像素）拉伸
	 */
	public void setDraw(int pixels) {
		distance = Math.max(0, pixels);
		invalidate();
	}

	/**
	 * 回到未拉伸的圆
	 */
	public void setReset() {
		distance = 0;
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float cx = getWidth() / 2f;
		// Radii shrink with distance but stop at 60% and 30% of maxRadius. For example, with
		// maxRadius 24px and distance 100, top is 19 and bottom is 9.
		float topRadius = Math.max(maxRadius * 0.6f, maxRadius - distance * 0.05f);
		float bottomRadius = Math.max(maxRadius * 0.3f, maxRadius - distance * 0.15f);
		// The top circle sits maxRadius below the top padding, so it is not clipped at rest.
		float topY = maxRadius + getPaddingTop();
		float bottomY = topY + distance;
		canvas.drawCircle(cx, topY, topRadius, paint);
		if (distance <= 0) {
			return;
		}
		canvas.drawCircle(cx, bottomY, bottomRadius, paint);
		float neck = bottomRadius * 0.5f;
		float midY = (topY + bottomY) / 2;
		path.reset();
		path.moveTo(cx - topRadius, topY);
		// The sides curve toward half the bottom radius at the midpoint, which gives the narrow
		// waist.
		path.quadTo(cx - neck, midY, cx - bottomRadius, bottomY);
		path.lineTo(cx + bottomRadius, bottomY);
		path.quadTo(cx + neck, midY, cx + topRadius, topY);
		path.close();
		canvas.drawPath(path, paint);
	}
}
