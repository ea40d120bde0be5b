/*
 * Tests the rows of the more tab on the main screen. moreTab opens the tab, and tapRow finds a row
 * by its VItemBean title, scrolls it into view and clicks it. openFromMore chains the two for
 * other tests, such as the notice tests. One test walks every row while logged out, checking the
 * screen each row opens, the dial intent and the version row. The other checks that the log-out
 * row shows only while logged in and that using it clears the session and the lock.
 */
package com.rd.app.activity.fragment;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.rd.app.activity.AboutAct;
import com.rd.app.activity.BackAct;
import com.rd.app.activity.HelpAct;
import com.rd.app.activity.HelpCenterAct;
import com.rd.app.activity.MainTabAct;
import com.rd.app.activity.NewsAct;
import com.rd.app.bean.VItemBean;
import com.rd.app.custom.MyApplication;
import com.rd.app.custom.SharedInfo;
import com.rd.app.lock.LockManager;
import com.rd.qqw.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class MoreFragTest extends AccountHost {

	/** The main screen with the more tab open. */
	static MainTabAct moreTab() {
		MainTabAct main = launch(MainTabAct.class);
		click(main.findViewById(R.id.main_ll_more));
		return main;
	}

	/** Taps the row of the more list with that title; false when there is none. */
	static boolean tapRow(MainTabAct main, String title) {
		ListView list = (ListView) main.findViewById(R.id.listview);
		for (int i = 0; i < list.getCount(); i++) {
			if (title.equals(((VItemBean) list.getItemAtPosition(i)).getTitle())) {
				// Selecting and idling puts the row on screen, because the list only has views for
				// visible rows.
				list.setSelection(i);
				shadowOf(Looper.getMainLooper()).idle();
				// getChildAt counts only visible rows, so the position is made relative: row 7
				// with row 3 first on screen is child 4.
				click(list.getChildAt(i - list.getFirstVisiblePosition()));
				return true;
			}
		}
		// Returning false rather than failing lets tests assert that a row is absent.
		return false;
	}

	/** Opens the screen that the more tab's row starts. */
	static <T extends Activity> T openFromMore(String title, Class<T> cls) {
		MainTabAct main = moreTab();
		assertTrue(tapRow(main, title));
		return next(main, cls);
	}

	@Test
	public void eachRowOpensItsScreen() {
		SharedInfo.getInstance().setUserInfoBean(null);
		MainTabAct main = moreTab();
		assertTrue(shows(main, "当前版本") && shows(main, "1.0"));
		String[] rows = { "网站公告", "常见问题", "帮助中心", "意见反馈", "关于我们" };
		// Both arrays match by index: row i must open screens[i], whose title bar shows the same
		// text as the row.
		Class<?>[] screens = { NewsAct.class, HelpCenterAct.class, HelpAct.class, BackAct.class, AboutAct.class };
		for (int i = 0; i < rows.length; i++) {
			tapRow(main, rows[i]);
			Activity screen = next(main, screens[i].asSubclass(Activity.class));
			assertEquals(rows[i], ((TextView) screen.findViewById(R.id.actionbar_tv_title)).getText().toString());
		}
		// 客服电话: confirming the dialog hands the number to the dialler
		tapRow(main, "客服电话");
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(texts(dialog.getWindow().getDecorView()).contains("拨打客服电话 400-000-0000 ？"));
		// Confirming the dialog is what starts the dial intent checked next.
		ensure();
		Intent dial = shadowOf(main).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:400-000-0000", dial.getDataString());
		// the version check finds no update: nothing opens
		tapRow(main, "当前版本");
		// No new screen and the same latest dialog show that the version row raised nothing.
		assertNull(shadowOf(main).getNextStartedActivity());
		assertSame(dialog, ShadowDialog.getLatestDialog());
		// While logged out the list has no log-out row.
		assertFalse(tapRow(main, "退出登录"));
	}

	@Test
	public void logOutOnlyWhileLoggedIn() {
		loginNewUser();
		LockManager.getInstance().setPassword("1236");
		MainTabAct main = moreTab();
		assertTrue(tapRow(main, "退出登录"));
		assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("确定退出当前账号吗？"));
		ensure();
		assertNull(SharedInfo.getInstance().getUserInfoBean());
		assertFalse(LockManager.getInstance().hasPassword());
		assertFalse(MyApplication.getInstance().isLand);
		// After logging out the row is gone and the account tab asks for a login again.
		assertFalse(tapRow(main, "退出登录"));
		click(main.findViewById(R.id.main_ll_account));
		assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("请先登录"));
	}
}
