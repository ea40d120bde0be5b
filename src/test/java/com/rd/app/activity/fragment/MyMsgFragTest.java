/*
 * Tests the message list and the unread count on the account tab. openMessages adds a message for
 * a new user and builds MainTabAct through a controller kept in tabs. It keeps the unread counter
 * view, waits until the counter shows every message the backend holds, and then opens the message
 * screen. held reads the backend's list to compare titles, times, read status and ids with the
 * rows. After marking messages read, the tests finish the message screen and pause and resume the
 * tabs so that the counter reloads.
 */
package com.rd.app.activity.fragment;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.rd.app.activity.MainTabAct;
import com.rd.app.activity.MyMsgAct;
import com.rd.app.bean.r.RMsgBean;
import com.rd.qqw.R;
import com.rd.qqw.gen.viewholder.Frag_my_msg;
import com.rd.qqw.gen.viewholder.Item_my_msg;

import org.json.JSONArray;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

public class MyMsgFragTest extends AccountHost {

	/** The user's messages as the stand-in holds them, newest first. */
	private static JSONArray held() {
		// Only the first page is read, which is enough for the few messages these tests make.
		return ask(token(), "extra/messageList.html", "page", "1").optJSONArray("message_list");
	}

	/**
	 * The controller is kept so that a test can pause and resume the main screen once it has
	 * finished the messages.
	 */
	private ActivityController<MainTabAct> tabs;
	private TextView unread;

	/**
	 * A fresh user with one message more than a new user has, the account tab once it shows them all
	 * unread, and the messages opened from its icon once they are in.
	 */
	private MyMsgAct openMessages() {
		String phone = loginNewUser();
		backend.message(phone, "活动通知", "周末加息活动开始了");
		tabs = Robolectric.buildActivity(MainTabAct.class).setup();
		MainTabAct main = tabs.get();
		click(main.findViewById(R.id.main_ll_account));
		unread = (TextView) main.findViewById(R.id.account_tv_num);
		// All of a new user's messages are unread, so the counter should equal the number the
		// backend holds.
		int n = held().length();
		waitUntil(() -> String.valueOf(n).equals(unread.getText().toString()) && unread.getVisibility() == View.VISIBLE);
		click(main.findViewById(R.id.account_iv_msg));
		MyMsgAct msgs = next(main, MyMsgAct.class);
		ListView list = ((Frag_my_msg) holder(msgs)).msg_list.getRefreshableView();
		// The list counts a header row, hence the minus one.
		waitUntil(() -> list.getCount() - 1 == n);
		return msgs;
	}

	/** The row of the message at that index (the list's header row sits above it). */
	private static View row(ListView list, int index) {
		// Message i sits at position i + 1 because of the header. It is scrolled into view, then
		// its child index is made relative to the first visible position.
		list.setSelection(index + 1);
		shadowOf(Looper.getMainLooper()).idle();
		return list.getChildAt(index + 1 - list.getFirstVisiblePosition());
	}

	@Test
	public void markingSelectedReadDropsTheUnreadCountOnTheAccountTab() throws Exception {
		MyMsgAct msgs = openMessages();
		Frag_my_msg h = holder(msgs);
		ListView list = h.msg_list.getRefreshableView();
		JSONArray held = held();
		int n = held.length();
		for (int i = 0; i < n; i++) {
			Item_my_msg item = (Item_my_msg) row(list, i).getTag();
			assertEquals(held.getJSONObject(i).getString("title"), item.msg_tv_title.getText().toString());
			// addtime is passed to the format as it is, so it is taken as milliseconds here.
			assertEquals(new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm").format(held.getJSONObject(i).getLong("addtime")),
					item.msg_tv_time.getText().toString());
			assertEquals(View.VISIBLE, item.msg_iv_red.getVisibility());
		}
		// The right action enters edit mode: the footer shows and the action reads "取消".
		click(h.actionbar_ll_right);
		assertEquals(View.VISIBLE, h.msg_footer.getVisibility());
		assertEquals("取消", h.actionbar_tv_right.getText().toString());
		click(row(list, 0));
		assertEquals("已选择1条", h.msg_select_text.getText().toString());
		click(h.msg_refresh);
		// Position 1 holds the first message, the one that was selected.
		waitUntil(() -> h.msg_footer.getVisibility() == View.GONE && ((RMsgBean) list.getItemAtPosition(1)).getStatus() == 1);
		for (int i = 0; i < n; i++) {
			// Only the first message is read at the backend, and only its red dot is hidden.
			assertEquals(i == 0 ? 1 : 0, held().getJSONObject(i).getInt("status"));
			assertEquals(i == 0 ? View.GONE : View.VISIBLE, ((Item_my_msg) row(list, i).getTag()).msg_iv_red.getVisibility());
		}
		msgs.finish();
		tabs.pause().resume();
		// The counter drops by exactly the one message marked read.
		waitUntil(() -> String.valueOf(n - 1).equals(unread.getText().toString()));
	}

	@Test
	public void readAllMarksEveryOneReadAndTheAccountTabShowsNoUnread() throws Exception {
		MyMsgAct msgs = openMessages();
		Frag_my_msg h = holder(msgs);
		ListView list = h.msg_list.getRefreshableView();
		int n = held().length();
		click(h.actionbar_ll_right);
		click(h.msg_read_all);
		// Position n is the last message, so this waits until the whole list reloads read.
		waitUntil(() -> h.msg_footer.getVisibility() == View.GONE && ((RMsgBean) list.getItemAtPosition(n)).getStatus() == 1);
		for (int i = 0; i < n; i++) {
			assertEquals(1, held().getJSONObject(i).getInt("status"));
			assertEquals(View.GONE, ((Item_my_msg) row(list, i).getTag()).msg_iv_red.getVisibility());
		}
		msgs.finish();
		tabs.pause().resume();
		// With nothing unread the counter is hidden, not shown as zero.
		waitUntil(() -> unread.getVisibility() == View.GONE);
	}

	@Test
	public void deletingRemovesOnlyTheSelectedOnes() throws Exception {
		String phone = loginNewUser();
		backend.message(phone, "活动通知", "周末加息活动开始了");
		backend.message(phone, "系统维护", "今晚系统维护");
		MyMsgAct msgs = launch(MyMsgAct.class);
		Frag_my_msg h = holder(msgs);
		ListView list = h.msg_list.getRefreshableView();
		// 3 is the new user's one message plus the two added above.
		waitUntil(() -> list.getCount() - 1 == 3);
		// outside delete mode a tap opens nothing and selects nothing
		click(row(list, 0));
		assertNull(shadowOf(msgs).getNextStartedActivity());
		click(h.actionbar_ll_right);
		assertEquals("已选择0条", h.msg_select_text.getText().toString());
		// Deleting with nothing selected must raise no dialog.
		android.app.Dialog before = ShadowDialog.getLatestDialog();
		click(h.msg_button);
		assertSame(before, ShadowDialog.getLatestDialog());
		click(row(list, 0));
		click(row(list, 1));
		// A second tap on the same row unselects it, which leaves only the first row selected.
		click(row(list, 1));
		assertEquals("已选择1条", h.msg_select_text.getText().toString());
		// The id of the first held message, which is the selected row, is expected gone after the
		// delete.
		int gone = held().getJSONObject(0).getInt("id");
		click(h.msg_button);
		assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("确定删除选中的消息？"));
		ensure();
		waitUntil(() -> list.getCount() - 1 == 2 && h.msg_footer.getVisibility() == View.GONE);
		JSONArray held = held();
		assertEquals(2, held.length());
		for (int i = 0; i < 2; i++) {
			assertNotEquals(gone, held.getJSONObject(i).getInt("id"));
			assertEquals(held.getJSONObject(i).getString("title"), ((Item_my_msg) row(list, i).getTag()).msg_tv_title.getText().toString());
		}
		// Leaving edit mode turns the right action back to "删除".
		assertEquals("删除", h.actionbar_tv_right.getText().toString());
	}
}
