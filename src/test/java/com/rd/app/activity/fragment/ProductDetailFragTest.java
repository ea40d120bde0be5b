/*
 * Tests the loan detail screen against what the backend lists. detail() finds a listed loan by
 * name, launches ProductDetailAct with that loan's id and uuid, and waits until the header shows
 * the name. The first three tests start from detail(); the last launches the screen directly. Each
 * test then taps parts of the screen and checks the texts shown or which screen starts.
 */
package com.rd.app.activity.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.rd.app.activity.AccountSafeAct;
import com.rd.app.activity.BuyAct;
import com.rd.app.activity.InvestRecordAct;
import com.rd.app.activity.KnowProjectAct;
import com.rd.app.activity.LoginAct;
import com.rd.app.activity.ProductDetailAct;
import com.rd.app.activity.SecurityAct;
import com.rd.qqw.R;
import com.rd.qqw.gen.viewholder.Borrow_info;
import com.rd.qqw.gen.viewholder.Frag_product_list;
import com.rd.qqw.gen.viewholder.Product_detail;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

public class ProductDetailFragTest extends ProductHost {

	/** The detail of the listed loan of that name, as a row of the list opens it. */
	static ProductDetailAct detail(String name) {
		// Asks for up to 500 items of page 1 and throws an AssertionError if no name matches, so
		// the loan must already be listed before this call.
		JSONObject p = item("invest/investList.html", "invest_list", "name", name);
		// optInt and optLong give 0 for a missing field, so an item without a uuid opens with uuid
		// 0.
		ProductDetailAct act = launch(ProductDetailAct.class,
				new Intent().putExtra("id", p.optInt("id")).putExtra("uuid", p.optLong("uuid")));
		// Waiting on the header name, not only on the launch, makes sure the detail reply is bound
		// before any check reads the holder.
		waitUntil(() -> name.equals(((Product_detail) holder(act)).header_view.getProductNameTv().getText().toString()));
		return act;
	}

	@Test
	public void detailShowsTheLoanAndLeadsToProjectRecordsAndSafety() {
		// The total of 20000 shows in the header as "2.0 万元", which is 20000 counted in units of
		// ten thousand.
		backend.addProduct("详情产品", 20000);
		ProductDetailAct act = detail("详情产品");
		Product_detail h = holder(act);
		// Rate 10, term 3 and minimum 100 are not passed to addProduct, so they come from the
		// backend. The remaining amount equals the total.
		assertEquals(Arrays.asList("详情产品", "10", "%", "预期年化收益率", "0%", "项目期限", "3", "个月", "起投金额", "100", "元",
				"项目总额", "2.0", "万元", "剩余可投", "2.0", "万元"), texts(h.header_view));
		assertEquals("每月还息到期还本", h.repay_way_tv.getText().toString());

		click(h.know_project_item);
		KnowProjectAct know = next(act, KnowProjectAct.class);
		Frag_product_list tabs = holder(know);
		assertEquals(Arrays.asList("项目描述", "借款资料"), texts(tabs.indicator));
		// The description is loaded as HTML through loadDataWithBaseURL, so the check reads the
		// last data Robolectric recorded for that WebView.
		assertTrue(shadowOf(page(know, BorrowDescriptionTabContent.class).getViewHolder().content_web)
				.getLastLoadDataWithBaseURL().data.contains("<h4>详情产品</h4>"));
		Borrow_info materials = page(know, BorrowInfoTab.class).getViewHolder();
		// The materials tab fills its image container asynchronously, so the count is awaited
		// rather than read at once.
		waitUntil(() -> materials.image_container.getChildCount() == 2);

		click(h.invest_record_item);
		assertTrue(shows(next(act, InvestRecordAct.class), "投资记录"));
		click(h.invest_safe_item);
		assertTrue(shows(next(act, SecurityAct.class), "安全保障"));
	}

	@Test
	public void calculatorComputesEarningsFromRateTermAndRepaymentStyle() {
		// Each case holds a loan name the backend lists without it being added here, the term the
		// dialog should show, and the earnings expected for 10000 typed in.
		String[][] cases = { { "稳盈宝6月期", "6个月", "308.47" }, { "短期周转30天", "30天", "70.83" }, { "定向盈03期", "3个月", "275.00" } };
		for (String[] c : cases) {
			// A new detail screen is launched for each case, so getLatestDialog returns that
			// screen's calculator.
			click(((Product_detail) holder(detail(c[0]))).calculator_iv);
			Dialog calc = ShadowDialog.getLatestDialog();
			assertEquals(c[1], ((TextView) calc.findViewById(R.id.dialog_tv_time)).getText().toString());
			type((EditText) calc.findViewById(R.id.dialog_et_money), "10000");
			// The earnings text is read right after typing, with no confirm tap.
			assertEquals(c[2], ((TextView) calc.findViewById(R.id.dialog_tv_earn)).getText().toString());
		}
	}

	@Test
	public void buyingLeadsToLoginThenAccountSafetyThenTheBuyScreen() {
		backend.addProduct("购买产品", 20000);
		ProductDetailAct act = detail("购买产品");
		Product_detail h = holder(act);
		// With no user logged in, tapping invest starts LoginAct; started() consumes that intent,
		// so later checks see only newer starts.
		click(h.invest_btn);
		ensure();
		started(act, LoginAct.class);

		loginNewUser();
		click(h.invest_btn);
		// The hint dialog must be showing before ensure() is called for the logged-in user who has
		// no real name yet.
		waitUntil(() -> ShadowDialog.getLatestDialog().isShowing() && ShadowDialog.getLatestDialog().findViewById(R.id.dialog_tv_hint) != null);
		ensure();
		started(act, AccountSafeAct.class);

		realName(token());
		// After the real name is set on the backend, the test waits until the button is clickable
		// again before tapping it.
		waitUntil(() -> h.invest_btn.isClickable());
		click(h.invest_btn);
		Intent buy = started(act, BuyAct.class);
		// BuyAct gets the rate and term as string extras, matching the header's 10 and 3.
		assertEquals("10", buy.getStringExtra("apr"));
		assertEquals("3", buy.getStringExtra("time"));
	}

	@Test
	public void tapsWithoutTheLoadedDetailOpenNothing() {
		realNamedUser();
		// Only an id is passed, with no uuid, and the detail reply is awaited through its "产品不存在"
		// toast.
		ProductDetailAct act = launch(ProductDetailAct.class, new Intent().putExtra("id", 999999));
		waitUntil(() -> "产品不存在".equals(toast()));
		Product_detail h = holder(act);
		click(h.invest_btn);
		// Waiting until the button is clickable lets the handling of the first tap finish before
		// the other taps.
		waitUntil(() -> h.invest_btn.isClickable());
		click(h.calculator_iv);
		click(h.know_project_item);
		// None of the three taps may have started a screen.
		assertNull(shadowOf(act).peekNextStartedActivity());
	}
}
