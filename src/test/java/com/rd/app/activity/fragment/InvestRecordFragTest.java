package com.rd.app.activity.fragment;

import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.ListView;

import com.rd.app.activity.InvestRecordAct;
import com.rd.app.activity.ProductDetailAct;
import com.rd.qqw.gen.viewholder.Frag_invest_record;
import com.rd.qqw.gen.viewholder.Product_detail;

import org.junit.Test;

public class InvestRecordFragTest extends InvestorHost {

	private static int rows(ListView list) {
		return list.getAdapter() == null ? 0 : list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
	}

	@Test
	public void listsAProductsInvestmentsPageByPage() {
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
		ListView list = h.invest_listview.getRefreshableView();
		waitUntil(() -> rows(list) == 10);
		assertTrue(shows(records, phone.substring(0, 3) + "****" + phone.substring(7)));
		assertTrue(shows(records, "100.00") && shows(records, "手动投标"));

		list.setSelection(9);
		settle();
		pull(h.invest_listview, false);
		waitUntil(() -> rows(list) == 11);
	}
}
