/*
 * Tests the site notices opened from the more tab and the notice detail screen. served asks the
 * backend for a page of notices in a category the way the app does. The tests compare the list
 * rows and the detail title, time and web content with those answers. They also check paging: a
 * pull-up adds page two and a pull-down reloads page one.
 */
package com.rd.app.activity.fragment;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ListView;

import com.rd.app.activity.NewsAct;
import com.rd.app.activity.NoticeContentAct;
import com.rd.qqw.gen.viewholder.Frag_news;
import com.rd.qqw.gen.viewholder.Frag_notice_content;
import com.rd.qqw.gen.viewholder.Item_notice;

import org.json.JSONArray;
import org.junit.Test;

import java.text.SimpleDateFormat;
import java.util.Date;

public class NewsFragTest extends ProductHost {

	/** The notices the stand-in lists on a page, as it answers the app. */
	static JSONArray served(String nid, int page) {
		// The notices sit inside res_data in the backend's answer.
		return call("extra/noticeList.html", "nid", nid, "page", String.valueOf(page)).optJSONObject("res_data").optJSONArray("notice_list");
	}

	@Test
	public void noticeOpensWithTitleDateAndContent() throws Exception {
		NewsAct news = MoreFragTest.openFromMore("网站公告", NewsAct.class);
		ListView list = ((Frag_news) holder(news)).pl_nodivider_listview.getRefreshableView();
		JSONArray notices = served("xmgg", 1);
		// The list's count includes a header row, hence the minus one.
		waitUntil(() -> list.getCount() - 1 == notices.length());
		for (int i = 0; i < notices.length(); i++) {
			// Notice i is at list position i + 1, after the header.
			assertEquals(notices.getJSONObject(i).getString("title"), ((com.rd.app.bean.r.RNewsBean) list.getItemAtPosition(i + 1)).getTitle());
		}
		// Position 1 is the first notice, so its detail is expected next.
		View row = tapItem(list, 1);
		assertEquals(notices.getJSONObject(0).getString("title"), ((Item_notice) row.getTag()).notice_tv_title.getText().toString());
		NoticeContentAct detail = next(news, NoticeContentAct.class);
		Frag_notice_content h = holder(detail);
		waitUntil(() -> h.noticecontent_tv_title.length() > 0);
		assertTrue(shows(detail, "公告详情"));
		assertEquals(notices.getJSONObject(0).getString("title"), h.noticecontent_tv_title.getText().toString());
		// add_time is in seconds and is multiplied by 1000 for Date.
		String date = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(notices.getJSONObject(0).getLong("add_time") * 1000L));
		assertEquals(View.VISIBLE, h.noticecontent_tv_addtime.getVisibility());
		assertEquals(date, h.noticecontent_tv_addtime.getText().toString());
		String content = call("extra/noticeDetail.html", "id", notices.getJSONObject(0).getString("id")).optJSONObject("res_data").getString("content");
		// The detail's content must be what the web view was loaded with.
		assertEquals(content, shadowOf(h.noticecontent_web).getLastLoadDataWithBaseURL().data);
	}

	@Test
	public void pullUpAppendsTheNextPagePullDownReloadsTheFirst() {
		// Ten more notices make sure a second page exists, which is checked before the screen
		// opens.
		for (int i = 0; i < 10; i++) {
			backend.notice("xmgg", "分页公告" + i, "第" + i + "条");
		}
		int second = served("xmgg", 2).length();
		assertTrue(second > 0);
		NewsAct news = MoreFragTest.openFromMore("网站公告", NewsAct.class);
		library.PullToRefreshListView pl = ((Frag_news) holder(news)).pl_nodivider_listview;
		ListView list = pl.getRefreshableView();
		// The first page holds ten notices.
		waitUntil(() -> list.getCount() - 1 == 10);
		refresh(pl, false);
		assertEquals(10 + second, list.getCount() - 1);
		refresh(pl, true);
		// A pull-down drops the appended page and goes back to the first ten.
		assertEquals(10, list.getCount() - 1);
	}
}
