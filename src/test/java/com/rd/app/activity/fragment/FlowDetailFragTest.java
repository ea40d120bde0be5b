/*
 * Opens a flow product's detail for a real-named user and compares its header texts with the
 * backend's flow detail, then follows the borrower, record and buy entries. A second test opens an
 * unknown product and checks that none of its taps starts anything.
 */
package com.rd.app.activity.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.rd.app.activity.FBuyAct;
import com.rd.app.activity.FlowDetailAct;
import com.rd.app.activity.InvestRecordAct;
import com.rd.app.activity.KnowProjectAct;
import com.rd.qqw.gen.viewholder.Product_detail;
import com.rd.qqw.gen.viewholder.User_info_layout;

import org.json.JSONObject;
import org.junit.Test;

import java.util.Arrays;

public class FlowDetailFragTest extends ProductHost {

	@Test
	public void flowDetailShowsItsCopiesAndLeadsToBorrowerRecordsAndBuying() {
		realNamedUser();
		JSONObject flow = item("invest/flowList.html", "flow_list", "name", "活期宝");
		FlowDetailAct act = launch(FlowDetailAct.class, new Intent().putExtra("uuid", flow.optLong("uuid")));
		Product_detail h = holder(act);
		waitUntil(() -> h.header_view.getProductNameTv().length() > 0);
		// Remaining copies are the total less those already sold.
		JSONObject d = call("invest/flowDetail.html", "uuid", flow.optString("uuid")).optJSONObject("res_data").optJSONObject("flow_detail");
		assertEquals(Arrays.asList("活期宝", "7.0", "%", "预期年化收益率", (int) d.optDouble("scales") + "%", "项目期限", "1", "个月",
				"每份金额", "100", "元", "项目总额", "10.0", "万元", "剩余可投", d.optInt("total_copies") - d.optInt("yes_copies") + "", "份"),
				texts(h.header_view));
		assertEquals("一次性还款", h.repay_way_tv.getText().toString());

		click(h.know_project_item);
		KnowProjectAct know = next(act, KnowProjectAct.class);
		User_info_layout borrower = page(know, FUserInfoTabContent.class).getViewHolder();
		waitUntil(() -> borrower.city.length() > 0);
		// The first two texts of the borrower page are skipped; the next seven are the borrower's
		// fields.
		assertEquals(Arrays.asList("高中", "已婚", "浙江省杭州市", "8k-10k", "5-8年", "有", "有"), texts(borrower.getRootView()).subList(2, 9));

		click(h.invest_record_item);
		assertTrue(shows(next(act, InvestRecordAct.class), "投资记录"));

		click(h.invest_btn);
		Intent buy = started(act, FBuyAct.class);
		// The buy screen is given the price per copy, 100.
		assertEquals(100, buy.getIntExtra("each_money", 0));
	}

	@Test
	public void tapsWithoutTheLoadedFlowOpenNothing() {
		realNamedUser();
		// No flow has this uuid, so the detail shows a not-found toast and keeps no flow.
		FlowDetailAct act = launch(FlowDetailAct.class, new Intent().putExtra("uuid", 999999L));
		waitUntil(() -> "产品不存在".equals(toast()));
		Product_detail h = holder(act);
		click(h.invest_btn);
		click(h.calculator_iv);
		click(h.invest_record_item);
		click(h.know_project_item);
		// None of the four taps starts a screen without a loaded flow.
		assertNull(shadowOf(act).peekNextStartedActivity());
	}
}
