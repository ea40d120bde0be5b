/*
 * Robolectric tests of the splash screen and what it leads to. A first start goes to the two-page
 * guide, a later start goes straight to the main tabs on the home fragment, and two back presses
 * leave the main tabs. The first-start flag lives in SharedInfo, so the later-start test clears it
 * before launching.
 */
package com.rd.app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.ViewGroup;

import com.rd.app.AppHost;
import com.rd.app.activity.fragment.HomeFrag;
import com.rd.app.custom.SharedInfo;
import com.rd.app.customview.three.HorizontalPager;
import com.rd.qqw.R;

import org.junit.Test;

import java.time.Duration;

/** The start, through the launcher the manifest names. */
public class LoginingActTest extends AppHost {

	/** The splash waits, then opens the next screen and goes. */
	private static <T extends Activity> T afterSplash(Class<T> expected) {
		LoginingAct splash = launch(LoginingAct.class);
		// Right after setup nothing has started yet, so the splash must be delaying. waitUntil
		// then drains the looper until the next screen is started.
		assertNull(shadowOf(splash).peekNextStartedActivity());
		waitUntil(() -> shadowOf(splash).peekNextStartedActivity() != null);
		assertTrue(splash.isFinishing());
		return next(splash, expected);
	}

	@Test
	public void firstStartShowsTheGuideWhoseLastPageOpensTheMainTabs() {
		GuidePageAct guide = afterSplash(GuidePageAct.class);
		HorizontalPager pager = (HorizontalPager) ((ViewGroup) guide.findViewById(android.R.id.content)).getChildAt(0);
		assertEquals(2, pager.getChildCount());
		shadowOf(Looper.getMainLooper()).idle();
		// Width is read after idling so that layout has run; the swipe coordinates below are
		// fractions of it.
		int width = pager.getWidth();
		assertTrue(width > 0);

		click(pager.getChildAt(0));
		// Tapping the first page must not leave the guide.
		assertNull(shadowOf(guide).peekNextStartedActivity());
		long t = SystemClock.uptimeMillis();
		float x = width * 0.9f;
		// The swipe goes down at 90% of the width, moves left 12% per step over six steps, then
		// lifts 72% further left. For width 480 that is x 432 on the way down and 86.4 at the
		// lift; after 500 ms the pager must rest exactly one page over.
		pager.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 100, 0));
		for (int i = 1; i <= 6; i++) {
			pager.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 40, MotionEvent.ACTION_MOVE, x - i * width * 0.12f, 100, 0));
		}
		pager.dispatchTouchEvent(MotionEvent.obtain(t, t + 260, MotionEvent.ACTION_UP, x - width * 0.72f, 100, 0));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
		assertEquals(width, pager.getScrollX());

		click(pager.getChildAt(1));
		assertTrue(guide.isFinishing());
		next(guide, MainTabAct.class);
		// Leaving the guide for the main tabs has cleared the first-start flag.
		assertFalse(SharedInfo.getInstance().getIsFirst().isFirst());
	}

	@Test
	public void laterStartGoesToTheMainTabsOnTheHomeTab() {
		// The flag is changed on the bean and then stored back through setIsFirst before the
		// splash reads it.
		com.rd.app.bean.IsFirstBean seen = SharedInfo.getInstance().getIsFirst();
		seen.setFirst(false);
		SharedInfo.getInstance().setIsFirst(seen);
		MainTabAct main = afterSplash(MainTabAct.class);
		assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.main_fl_content) instanceof HomeFrag);
	}

	@Test
	public void backTwiceOnTheMainTabsLeavesTheApp() {
		MainTabAct main = launch(MainTabAct.class);
		main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		// The first back press only shows the exit toast and keeps the screen open.
		assertEquals(main.getString(R.string.app_exit), toast());
		assertFalse(main.isFinishing());
		main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(main.isFinishing());
	}
}
