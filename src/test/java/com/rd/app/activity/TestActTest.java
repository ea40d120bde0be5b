/*
 * Drives TestAct with touch events and reads SlimeView's state in two ways: its layout height, and
 * what it draws on a Robolectric legacy canvas (the circle count, the vertical gap between
 * centres, and whether a connecting path was drawn). A 60-pixel downward drag stretches the view
 * and splits the blob, and lifting restores the resting 55-pixel, one-circle state. Moving up, or
 * 160 pixels down from the touch-down point, leaves it resting.
 */
package com.rd.app.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.rd.app.AppHost;
import com.rd.app.customview.SlimeView;
import com.rd.qqw.R;

import org.junit.Test;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowLegacyCanvas;

public class TestActTest extends AppHost {

	private static final String RESTING = "1 circles 0.0 apart, neck false";

	private static void touch(TestAct act, int action, float y) {
		long t = SystemClock.uptimeMillis();
		act.dispatchTouchEvent(MotionEvent.obtain(t, t, action, 100, y, 0));
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** What the view draws now: the circles' centres' vertical gap (0 for one circle) and whether a neck joins them. */
	private static String blob(SlimeView view) {
		Canvas canvas = new Canvas(Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888));
		view.draw(canvas);
		ShadowLegacyCanvas drawn = Shadow.extract(canvas);
		// With fewer than two circles the gap is reported as 0, which is why the resting string
		// reads 0.0. Otherwise the gap is the second circle's centre y minus the first's.
		float gap = drawn.getCirclePaintHistoryCount() < 2 ? 0 : drawn.getDrawnCircle(1).centerY - drawn.getDrawnCircle(0).centerY;
		return drawn.getCirclePaintHistoryCount() + " circles " + gap + " apart, neck " + drawn.hasDrawnPath();
	}

	@Test
	public void draggingDownStretchesTheBlobAndLettingGoPutsItBack() {
		TestAct act = launch(TestAct.class);
		SlimeView slime = (SlimeView) act.findViewById(R.id.slimeView);
		assertEquals(RESTING, blob(slime));
		assertEquals(55, slime.getLayoutParams().height);
		touch(act, MotionEvent.ACTION_DOWN, 100);
		touch(act, MotionEvent.ACTION_MOVE, 160);
		// Moving from y 100 to 160 is a 60-pixel drag, and the expected height 60 + 60 + 5 is 125.
		assertEquals(60 + 60 + 5, slime.getLayoutParams().height);
		assertEquals("2 circles 60.0 apart, neck true", blob(slime));
		touch(act, MotionEvent.ACTION_UP, 160);
		assertEquals(55, slime.getLayoutParams().height);
		assertEquals(RESTING, blob(slime));
	}

	@Test
	public void draggingUpOrTooFarLeavesTheBlobAlone() {
		TestAct act = launch(TestAct.class);
		SlimeView slime = (SlimeView) act.findViewById(R.id.slimeView);
		assertEquals(RESTING, blob(slime));
		touch(act, MotionEvent.ACTION_DOWN, 300);
		touch(act, MotionEvent.ACTION_MOVE, 250);
		touch(act, MotionEvent.ACTION_MOVE, 460);
		assertEquals(55, slime.getLayoutParams().height);
		assertEquals(RESTING, blob(slime));
	}
}
