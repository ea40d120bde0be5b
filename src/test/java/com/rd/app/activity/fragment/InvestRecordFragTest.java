/*
 * Tests the investment records of a product as the screens show them. The first test makes eleven
 * investments of 100 by a new user and opens the record list from the product's detail screen. It
 * checks that a first load shows ten rows, that one more load adds the eleventh, and that pulling
 * up at the end starts no refresh. The second test hosts InvestRecordTab in a bare screen and
 * checks that it shows both of its investments.
 */
package com.rd.app.activity.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;

import com.rd.app.activity.BasicFragmentActivity;
import com.rd.app.activity.InvestRecordAct;
import com.rd.app.activity.ProductDetailAct;
import com.rd.qqw.gen.viewholder.Frag_invest_record;
import com.rd.qqw.gen.viewholder.Include_pull_listview;
import com.rd.qqw.gen.viewholder.Product_detail;

import org.junit.Test;

public class InvestRecordFragTest extends ProductHost {

	@Test
	public void listsAProductsInvestmentsPageByPageUpToTheLast() {
		// The phone is kept so that its masked form can be checked on the record rows.
		String phone = loginNewUser();
		int product = backend.addProduct("记录分页标", 100000);
		fund(token(), 1100);
		for (int i = 0; i < 11; i++) {
			invest(token(), product, 100);
		}
		ProductDetailAct detail = launch(ProductDetailAct.class, new Intent().putExtra("id", product).putExtra("uuid", 20160800L + product));
		click(((Product_detail) holder(detail)).invest_record_item);
		InvestRecordAct records = next(detail, InvestRecordAct.class);
		Frag_invest_record h = holder(records);
		// Eleven investments were made, so a first page of ten leaves one for the next load.
		waitUntil(() -> rows(h.invest_listview).size() == 10);
		// The phone shows masked: with an 11-digit number such as 13812345678, the first three
		// digits and the last four stay, giving 138****5678.
		assertTrue(shows(records, phone.substring(0, 3) + "****" + phone.substring(7)));
		assertTrue(shows(records, "100.00") && shows(records, "手动投标"));

		// The load with false brings in the next page, which holds only the eleventh investment.
		refresh(h.invest_listview, false);
		assertEquals(11, rows(h.invest_listview).size());
		ListView list = h.invest_listview.getRefreshableView();// the last page is in: pulling up at the end loads no more
		list.setSelection(list.getCount() - 1);
		// Idling lets the list lay out at its last row, so the scroll check below sees the real
		// end.
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(list.canScrollVertically(1));
		pull(h.invest_listview, false);
		assertFalse(h.invest_listview.isRefreshing());
	}

	/** A one-line screen holding InvestRecordTab, which no screen of the app holds yet. */
	public static class InvestRecordTabAct extends BasicFragmentActivity<InvestRecordTab> {
	}

	/** The tab of a product's investments shows their first page. */
	@Test
	public void tabListsTheFirstPage() {
		loginNewUser();
		int product = backend.addProduct("记录标签标", 100000);
		fund(token(), 300);
		invest(token(), product, 100);
		invest(token(), product, 200);
		// Only the product id is passed here, unlike the detail screen, which also gets a uuid.
		InvestRecordTabAct tab = launch(InvestRecordTabAct.class, new Intent().putExtra("id", product));
		Include_pull_listview h = holder(tab);
		waitUntil(() -> rows(h.pl_listview).size() == 2);
		assertTrue(shows(tab, "100.00") && shows(tab, "200.00"));
	}
}
