package com.zentetec.more.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A two-state switch drawn from one bitmap plus two labels; tapping flips the state and dragging
 * flips it only when the thumb travels at least half a button width.
 */
public class SlideButton extends View {

	public interface OnChangedListener {
		/**
		 * on changed.
		 * 
		 * @param checkState
		 *            the check state
		 * @param message
		 *            the message
		 */
		void onChanged(boolean checkState, String message);
	}

	private OnChangedListener listener;

	/** The messages. */
	private String[] messages;

	/** The status on. */
	private boolean statusOn = false;

	/** The dragging. */
	private boolean dragging = false;

	/** The yes text width. */
	private float yesTextWidth;

	/** The no text width. */
	private float noTextWidth;

	/** The down x. */
	private float downX;

	/** The slide position and the half button width. */
	private float slidePosition, centerX;

	/** The last position. */
	private float lastPosition;

	/** The button bitmap. */
	private Bitmap buttonBitmap;

	/** The button width. */
	private int buttonWidth;

	/** The paint. */
	private Paint paint;
	
	/**
	 * Instantiates a new slide button.
	 * 
	 * @param context
	 *            the context
	 */
	public SlideButton(Context context) {
		super(context);
		init();
	}

	/**
	 * Instantiates a new slide button.
	 * 
	 * @param context
	 *            the context
	 * @param attrs
	 *            the attrs
	 */
	public SlideButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	private void init() {
		paint = new Paint();
		paint.setAntiAlias(true);
		paint.setColor(Color.BLACK);
		paint.setTextSize(14);
		
		setMessages(new String[] { "Yes", "No" });
	}

	public boolean getStatusOn() {
		return this.statusOn;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// Draw button bitmap
		if (buttonBitmap != null) {
			// The thumb centre is clamped between half a button from each edge, so the whole thumb
			// stays inside the view.
			float left = centerX;
			float right = getMeasuredWidth() - centerX;

			if (dragging) {
				// Moves by the finger's travel since ACTION_DOWN from the position saved when the
				// drag began; slidePosition holds the raw touch x from ACTION_MOVE here.
				slidePosition = lastPosition
						- (downX - slidePosition);
				slidePosition = Math.min(Math.max(left, slidePosition),
						right);
			} else {
				slidePosition = statusOn ? right : left;
				lastPosition = slidePosition;
			}

			// The bitmap is three buttons wide and is offset left by one and a half buttons, so
			// only its middle part lies under the thumb and the side parts slide in as the thumb
			// moves.
			canvas.drawBitmap(buttonBitmap, slidePosition - centerX - buttonWidth, 0,
					paint);

			// Draw text
			int halfTextWidth = (int) (buttonWidth - yesTextWidth) / 2;
			canvas.drawText(messages[0], slidePosition - centerX - halfTextWidth
					- yesTextWidth, 22, paint);

			halfTextWidth = (int) (buttonWidth - noTextWidth) / 2;
			canvas.drawText(messages[1], slidePosition + centerX + halfTextWidth, 22,
					paint);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (buttonBitmap != null) {
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				downX = event.getX();
				break;
			case MotionEvent.ACTION_MOVE:
				slidePosition = event.getX();
				// A move of 5 pixels or less still counts as a tap, so a small jitter does not
				// start a drag.
				if (Math.abs(downX - slidePosition) > 5) {
					dragging = true;
				}
				break;
			case MotionEvent.ACTION_UP:
				// Keeps the state from before this gesture, so the listener fires only on an
				// actual change.
				boolean oldStatusOn = statusOn;
				if (dragging) {
					float offset = downX - event.getX();
					if (statusOn) {
						// While on, only a leftward drag of at least half a button width turns it
						// off; shorter drags snap back.
						if (offset > 0 && offset >= centerX) {
							statusOn = !statusOn;
						}
					} else {
						if (offset < 0 && Math.abs(offset) >= centerX) {
							statusOn = !statusOn;
						}
					}
				} else {
					statusOn = !statusOn;
				}

				dragging = false;

				// The first message goes with the on state and the second with the off state.
				if (listener != null && oldStatusOn != statusOn) {
					if (statusOn) {
						listener.onChanged(statusOn, messages[0]);
					} else {
						listener.onChanged(statusOn, messages[1]);
					}
				}

				break;
			case MotionEvent.ACTION_CANCEL:
				// A parent took the gesture over: the drag ends and the state stays.
				dragging = false;
				break;
			default:
				break;
			}
			invalidate();
			// Consumes the whole gesture only once a bitmap is set; without one, touches pass
			// through.
			return true;
		}

		return false;
	}

	public void setButtonBitmap(Bitmap bitmap) {
		if (bitmap != null) {
			buttonBitmap = bitmap;
			// The bitmap holds three button widths side by side; for a 180px bitmap buttonWidth is
			// 60 and centerX is 30.
			buttonWidth = this.buttonBitmap.getWidth() / 3;
			centerX = buttonWidth / 2;
		}
	}

	/**
	 * Requires at least two entries; the text widths are measured with the current paint, so a
	 * later setTextSize leaves them stale until this is called again.
	 */
	public void setMessages(String[] messages) {
		this.messages = messages;

		yesTextWidth = paint.measureText(messages[0]);
		noTextWidth = paint.measureText(messages[1]);
	}

	public void setOnChangedListener(OnChangedListener listener) {
		this.listener = listener;
	}

	/**
	 * Changes only the state; it does not call the listener or redraw.
	 */
	public void setStatusOn(boolean statusOn) {
		this.statusOn = statusOn;
	}

	/**
	 * Sets the text color.
	 * 
	 * @param color
	 *            the new text color
	 */
	public void setTextColor(int color) {
		paint.setColor(color);
	}

	/**
	 * Sets the text size.
	 * 
	 * @param size
	 *            the new text size
	 */
	public void setTextSize(int size) {
		paint.setTextSize(size);
	}
}
