/*
 * Checks the feedback screen opened from the More list: the remaining-character counter, that
 * submitted text reaches backend.feedback() and brings up a thank-you AppDialog whose button
 * closes the screen, and that an emptied field is refused without anything being sent.
 */
package com.rd.app.activity.fragment;

import static org.junit.Assert.*;

import android.app.Dialog;

import com.rd.app.activity.BackAct;
import com.rd.core.view.self.popup.AppDialog;
import com.rd.qqw.R;
import com.rd.qqw.gen.viewholder.Frag_back;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class BackFragTest extends AccountHost {

	@Test
	public void feedbackGoesToTheServerAndIsThanked() {
		BackAct back = MoreFragTest.openFromMore("意见反馈", BackAct.class);
		Frag_back h = holder(back);
		assertEquals("还可输入200字", h.back_tv_num.getText().toString());
		// The nanoTime suffix makes the text unique, so the last recorded feedback can only match
		// if this submission arrived.
		String text = "希望增加更多短期产品" + System.nanoTime();
		type(h.back_et_content, text);
		// The counter shows 200 minus the typed length; a 20-character text leaves 180.
		assertEquals("还可输入" + (200 - text.length()) + "字", h.back_tv_num.getText().toString());
		click(h.actionbar_ll_right);
		waitUntil(() -> ShadowDialog.getLatestDialog() instanceof AppDialog && ShadowDialog.getLatestDialog().isShowing());
		assertEquals(text, backend.feedback().get(backend.feedback().size() - 1));
		Dialog thanks = ShadowDialog.getLatestDialog();
		assertTrue(texts(thanks.getWindow().getDecorView()).containsAll(java.util.Arrays.asList("提交成功", "感谢您的宝贵意见", "我知道了")));
		click(thanks.findViewById(R.id.dia_tv_ensuere));
		assertFalse(thanks.isShowing());
		assertTrue(back.isFinishing());
	}

	@Test
	public void emptyFeedbackIsRefused() {
		BackAct back = MoreFragTest.openFromMore("意见反馈", BackAct.class);
		Frag_back h = holder(back);
		int before = backend.feedback().size();
		type(h.back_et_content, "abc");
		// Typing and then clearing leaves a field that was edited but is empty.
		type(h.back_et_content, "");
		click(h.actionbar_ll_right);
		settle();
		assertEquals("你尚未填写任何意见及建议", toast());
		// The stored feedback count is unchanged, so nothing was sent.
		assertEquals(before, backend.feedback().size());
		assertFalse(ShadowDialog.getLatestDialog() instanceof AppDialog);
		assertFalse(back.isFinishing());
	}
}
