/*
 * Keeps the crop box in bitmap pixel coordinates and maps it to the screen only when needed.
 * computeLayout fits the bitmap inside the view and centres it, giving the scale and offsets that
 * both onDraw and onTouchEvent use. Drags are divided by the scale to move the box in bitmap
 * pixels, clamped to the bitmap. setImageBitmap must be called before rotate or getCroppedBitmap,
 * since they use the bitmap without a null check.
 */
package com.rd.app.crop;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 头像裁剪视图：图片等比缩放居中显示，上面一个正方形裁剪框，手指拖动框的位置，框外变暗。
 */
public class CropImageView extends View {

	private Bitmap bitmap;
	/** 裁剪框，图片坐标 */
	private final RectF crop = new RectF();
	/**
	 * Screen pixels per bitmap pixel, set by computeLayout before each draw and each move.
	 */
	private float scale;
	private float offsetX;
	private float offsetY;
	/**
	 * The last touch point in view coordinates; each move is measured from it.
	 */
	private float lastX;
	private float lastY;
	private final Paint bitmapPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
	private final Paint shadePaint = new Paint();
	private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final RectF rect = new RectF();

	public CropImageView(Context context) {
		this(context, null);
	}

	public CropImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// An alpha of 0x99 is about 60% black over the area outside the box.
		shadePaint.setColor(0x99000000);
		borderPaint.setColor(0xFFFFFFFF);
		borderPaint.setStyle(Paint.Style.STROKE);
		// 2 dp, converted to pixels with the display density.
		borderPaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
	}

	public void setImageBitmap(Bitmap bitmap) {
		this.bitmap = bitmap;
		// 裁剪框取短边的 80%，居中
		float size = Math.min(bitmap.getWidth(), bitmap.getHeight()) * 0.8f;
		// For example, a 1000x600 image gives a 480-pixel box at (260, 60).
		float left = (bitmap.getWidth() - size) / 2;
		float top = (bitmap.getHeight() - size) / 2;
		crop.set(left, top, left + size, top + size);
		invalidate();
	}

	/**
	 * 旋转图片（90 的倍数，正数顺时针），裁剪框重新居中。
	 */
	public void rotate(int degrees) {
		Matrix matrix = new Matrix();
		matrix.postRotate(degrees);
		// A 90-degree turn swaps width and height, so the box is rebuilt from the new size instead
		// of being moved.
		setImageBitmap(Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true));
	}

	/**
	 * 裁剪框里的那部分图片
	 */
	public Bitmap getCroppedBitmap() {
		// Rounding can push the edge past the bitmap: left 520.5 and width 479.5 on a
		// 1000-pixel-wide bitmap round to 521 and 480 and would end at 1001, so min cuts the width
		// to 479.
		return Bitmap.createBitmap(bitmap, Math.round(crop.left), Math.round(crop.top),
				Math.min(Math.round(crop.width()), bitmap.getWidth() - Math.round(crop.left)),
				Math.min(Math.round(crop.height()), bitmap.getHeight() - Math.round(crop.top)));
	}

	private void computeLayout() {
		// Fit-inside scale: a 1000x600 bitmap in a 500x500 view gives min(0.5, 0.83) = 0.5, drawn
		// at 500x300 with offsetY 100.
		scale = Math.min((float) getWidth() / bitmap.getWidth(), (float) getHeight() / bitmap.getHeight());
		offsetX = (getWidth() - bitmap.getWidth() * scale) / 2;
		offsetY = (getHeight() - bitmap.getHeight() * scale) / 2;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// Before layout the view has zero size, and the scale would be 0.
		if (bitmap == null || getWidth() == 0 || getHeight() == 0) {
			return;
		}
		computeLayout();
		rect.set(offsetX, offsetY, offsetX + bitmap.getWidth() * scale, offsetY + bitmap.getHeight() * scale);
		canvas.drawBitmap(bitmap, null, rect, bitmapPaint);
		float left = offsetX + crop.left * scale;
		float top = offsetY + crop.top * scale;
		float right = offsetX + crop.right * scale;
		float bottom = offsetY + crop.bottom * scale;
		// Four shade rectangles cover the areas above, below, left and right of the box, so the
		// box itself stays undimmed.
		canvas.drawRect(0, 0, getWidth(), top, shadePaint);
		canvas.drawRect(0, bottom, getWidth(), getHeight(), shadePaint);
		canvas.drawRect(0, top, left, bottom, shadePaint);
		canvas.drawRect(right, top, getWidth(), bottom, shadePaint);
		canvas.drawRect(left, top, right, bottom, borderPaint);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (bitmap == null) {
			return false;
		}
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			lastX = event.getX();
			lastY = event.getY();
			// Returning true on DOWN is what makes the view receive the MOVE events that follow.
			return true;
		case MotionEvent.ACTION_MOVE:
			computeLayout();
			// Finger movement is in screen pixels, and dividing by the scale turns it into bitmap
			// pixels, so at scale 0.5 a 10-pixel drag moves the box 20 pixels.
			float dx = (event.getX() - lastX) / scale;
			float dy = (event.getY() - lastY) / scale;
			// 裁剪框不出图片
			dx = Math.max(-crop.left, Math.min(bitmap.getWidth() - crop.right, dx));
			dy = Math.max(-crop.top, Math.min(bitmap.getHeight() - crop.bottom, dy));
			crop.offset(dx, dy);
			// Updated on every move, even when the box was clamped, so each step applies only the
			// latest finger delta.
			lastX = event.getX();
			lastY = event.getY();
			invalidate();
			return true;
		default:
			return true;
		}
	}
}
