/*
 * Drives the gesture lock end to end through Robolectric. A logged-in user draws a pattern twice
 * on the setup screen. The saved pattern is then asked for by the lock screen after a simulated
 * restart. The draw helper turns cell numbers into touch events on a LockPatternView and runs
 * queued main-thread work, so the assertions that follow see the view's reaction. Lock state lives
 * in the LockManager singleton, which the tests read and set directly.
 */
package com.rd.app.lock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.rd.app.AppHost;
import com.rd.app.activity.LoginAct;
import com.rd.app.activity.MainTabAct;
import com.rd.app.activity.PasswordManagerAct;
import com.rd.app.custom.SharedInfo;
import com.rd.qqw.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** The gesture lock: set after login, asked for when the app starts again, changed from the password manager. */
public class LockSetupFragTest extends AppHost {

	/** A finger draws through the given cells (1-9, row by row) and lets go. */
	private static void draw(LockPatternView view, int... cells) {
		// The grid is a centred square with side min(width, height), split into thirds. On a 300 x
		// 400 view each cell is 100 px, left is 0 and top is 50.
		float square = Math.min(view.getWidth(), view.getHeight()) / 3f;
		float left = (view.getWidth() - 3 * square) / 2, top = (view.getHeight() - 3 * square) / 2;
		long t = SystemClock.uptimeMillis();
		for (int i = 0; i < cells.length; i++) {
			// Cell n lies in column (n-1)%3 and row (n-1)/3, and the touch aims at the cell's
			// centre. With 100 px cells, cell 6 gives column 2 and row 1, so x = left + 250 and y
			// = top + 150.
			float x = left + square * ((cells[i] - 1) % 3 + 0.5f), y = top + square * ((cells[i] - 1) / 3 + 0.5f);
			// The first cell is a press and every later cell is a move 20 ms after the one before.
			// All events share down time t, so they form one gesture.
			view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE, x, y, 0));
			if (i == cells.length - 1) {
				// An up event 10 ms after the last move, at the same point, closes the gesture on
				// the final cell.
				view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20 + 10, MotionEvent.ACTION_UP, x, y, 0));
			}
		}
		// Without running the main looper, anything the view posts in answer to the pattern would
		// not have happened yet when the caller asserts.
		shadowOf(android.os.Looper.getMainLooper()).idle();
	}

	private static LockSetupActivity setup(String type) {
		// The type extra picks the setup mode; these tests only use "set".
		return launch(LockSetupActivity.class, new Intent().putExtra("type", type));
	}

	@Test
	public void patternIsDrawnTwiceAndAskedForOnTheNextStart() {
		loginNewUser();
		LockSetupActivity setup = setup("set");
		LockPatternView pattern = setup.getFragment().getViewHolder().lock_setup_pattern;
		draw(pattern, 1, 2, 3, 6);
		assertTrue(shows(setup, "请再次绘制解锁图案"));
		draw(pattern, 1, 4, 7, 8);
		// A second drawing that differs from the first is refused. The screen stays open and
		// nothing is stored.
		assertTrue(shows(setup, "与上次绘制不一致，请重新绘制"));
		assertFalse(setup.isFinishing());
		assertFalse(LockManager.getInstance().hasPassword());
		// Advancing the clock one second lets work the screen posted after the mismatch run before
		// the retry.
		shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
		// The retry matches the first drawing, so the pattern is saved as "1236": the cells as
		// digits in drawing order.
		draw(pattern, 1, 2, 3, 6);
		assertTrue(setup.isFinishing());
		assertTrue(LockManager.getInstance().checkPassword("1236"));

		// With a pattern stored, opening the main screen after the restart is expected to lead
		// straight to LockActivity.
		restart();
		MainTabAct main = launch(MainTabAct.class);
		LockActivity lock = next(main, LockActivity.class);
		LockPatternView unlock = lock.findViewById(R.id.lock_pattern);
		draw(unlock, 1, 4, 7, 8);
		// A wrong pattern uses up one try, and the message says four tries are left.
		assertTrue(shows(lock, "手势密码错误，还可以再试4次"));
		assertFalse(lock.isFinishing());
		shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
		draw(unlock, 1, 2, 3, 6);
		assertTrue(lock.isFinishing());
		// The right pattern closes the lock screen and the stored user is still there.
		assertTrue(SharedInfo.getInstance().getUserInfoBean() != null);
	}

	@Test
	public void forgotPatternLeadsToTheLogin() {
		loginNewUser();
		// Storing the pattern directly skips the drawing steps that the first test already covers.
		LockManager.getInstance().setPassword("1236");
		restart();
		LockActivity lock = next(launch(MainTabAct.class), LockActivity.class);
		click(lock.findViewById(R.id.lock_forgot));
		assertTrue(lock.isFinishing());
		// Tapping "forgot" clears both the stored user and the pattern, and opens the login with
		// type "over".
		assertEquals("over", next(lock, LoginAct.class).getIntent().getStringExtra("type"));
		assertNull(SharedInfo.getInstance().getUserInfoBean());
		assertFalse(LockManager.getInstance().hasPassword());
	}

	@Test
	public void passwordManagerChecksTheLoginPasswordBeforeTheChange() {
		loginNewUser();
		LockManager.getInstance().setPassword("1236");
		PasswordManagerAct manager = launch(PasswordManagerAct.class);
		click(manager.getFragment().getViewHolder().account_safe_rl_gesture);
		Dialog dialog = ShadowDialog.getLatestDialog();
		// A wrong login password in the dialog only produces an error toast; no new activity is
		// started.
		type(manager.getFragment().dia.et_input, "wrong123");
		click(dialog.findViewById(R.id.dialog_btn_ensure));
		waitUntil(() -> "密码错误".equals(toast()));
		assertNull(shadowOf(manager).getNextStartedActivity());

		click(manager.getFragment().getViewHolder().account_safe_rl_gesture);
		type(manager.getFragment().dia.et_input, PASSWORD);
		click(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_btn_ensure));
		LockSetupActivity setup = awaitNext(manager, LockSetupActivity.class);
		LockPatternView pattern = setup.getFragment().getViewHolder().lock_setup_pattern;
		// Two identical drawings save "78963", which replaces the "1236" set above.
		draw(pattern, 7, 8, 9, 6, 3);
		draw(pattern, 7, 8, 9, 6, 3);
		assertTrue(setup.isFinishing());
		assertTrue(LockManager.getInstance().checkPassword("78963"));
	}
}
