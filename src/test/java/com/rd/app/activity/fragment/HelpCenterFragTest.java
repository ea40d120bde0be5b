/*
 * Walks the help screens reached from the More tab: the built-in topics list, each topic's
 * questions and each answer, all from string arrays, and then the FAQ list loaded from the server.
 * Each level is checked by the next screen it opens and by what that screen shows.
 */
package com.rd.app.activity.fragment;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ListView;

import com.rd.app.activity.HelpAct;
import com.rd.app.activity.HelpCenterAct;
import com.rd.app.activity.HelpCenterDetailAct;
import com.rd.app.activity.NoticeContentAct;
import com.rd.app.bean.VItemBean;
import com.rd.qqw.R;
import com.rd.qqw.gen.viewholder.Frag_help_center;
import com.rd.qqw.gen.viewholder.Frag_news;
import com.rd.qqw.gen.viewholder.Frag_notice_content;
import com.rd.qqw.gen.viewholder.Help_center_detail;

import org.json.JSONArray;
import org.junit.Test;

public class HelpCenterFragTest extends AccountHost {

	@Test
	public void eachQuestionOfEachTopicOpensItsOwnAnswer() {
		HelpCenterAct topics = MoreFragTest.openFromMore("常见问题", HelpCenterAct.class);
		String[] names = topics.getResources().getStringArray(R.array.help_center);
		// The first level has one row per topic name.
		ListView list = ((Frag_help_center) holder(topics)).listview;
		assertEquals(names.length, list.getCount());
		// The four question and answer arrays are indexed by topic, so this assumes at most four
		// topics.
		int[] questions = { R.array.help_center_0, R.array.help_center_1, R.array.help_center_2, R.array.help_center_3 };
		int[] answers = { R.array.help_center_detail_0, R.array.help_center_detail_1, R.array.help_center_detail_2, R.array.help_center_detail_3 };
		for (int t = 0; t < names.length; t++) {
			assertTrue(shows(topics, names[t]));
			tapItem(list, t);
			HelpCenterAct level2 = next(topics, HelpCenterAct.class);
			String[] q = topics.getResources().getStringArray(questions[t]);
			String[] a = topics.getResources().getStringArray(answers[t]);
			ListView qs = ((Frag_help_center) holder(level2)).listview;
			assertEquals(q.length, qs.getCount());
			for (int i = 0; i < q.length; i++) {
				// The rows' items are the question strings themselves.
				assertEquals(q[i], qs.getItemAtPosition(i));
				tapItem(qs, i);
				HelpCenterDetailAct detail = next(level2, HelpCenterDetailAct.class);
				Help_center_detail h = holder(detail);
				assertEquals(a[i], h.help_center_detail_label.getText().toString());
				// only the first question of the last topic shows the limits image
				boolean image = t == 3 && i == 0;
				assertEquals(image, h.help_center_detail_iv.getDrawable() != null
						&& shadowOf(h.help_center_detail_iv.getDrawable()).getCreatedFromResId() == R.drawable.help_center_30);
			}
		}
	}

	@Test
	public void faqFromTheServerOpensInQuestionMode() throws Exception {
		HelpAct help = MoreFragTest.openFromMore("帮助中心", HelpAct.class);
		ListView list = ((Frag_news) holder(help)).pl_nodivider_listview.getRefreshableView();
		JSONArray faq = NewsFragTest.served("question", 1);
		// The list has one more row than the FAQ, at position 0, which is why the items are read
		// at i + 1.
		waitUntil(() -> list.getCount() - 1 == faq.length());
		for (int i = 0; i < faq.length(); i++) {
			assertEquals(faq.getJSONObject(i).getString("title"), ((VItemBean) list.getItemAtPosition(i + 1)).getTitle());
		}
		tapItem(list, 1);
		NoticeContentAct answer = next(help, NoticeContentAct.class);
		assertEquals("question", answer.getIntent().getStringExtra("nid"));
		Frag_notice_content h = holder(answer);
		waitUntil(() -> h.noticecontent_tv_title.length() > 0);
		assertTrue(shows(answer, "帮助中心"));
		assertEquals(faq.getJSONObject(0).getString("title"), h.noticecontent_tv_title.getText().toString());
		// In question mode the add time is hidden.
		assertEquals(View.GONE, h.noticecontent_tv_addtime.getVisibility());
		String content = call("extra/noticeDetail.html", "id", faq.getJSONObject(0).getString("id")).optJSONObject("res_data").getString("content");
		// The answer's content goes to the web view unchanged, through loadDataWithBaseURL.
		assertEquals(content, shadowOf(h.noticecontent_web).getLastLoadDataWithBaseURL().data);
	}
}
