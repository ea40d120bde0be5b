/*
 * Checks the three tabs of the product list on the main screen against what the backend returns
 * for the same URLs. tab(i) launches MainTabAct once per test, opens the list tab, selects tab i
 * and returns its pull list once rows appear. page1(i) fetches the first ten names so the rows can
 * be compared. The act field carries the one screen across calls to tab() within a test.
 */
package com.rd.app.activity.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;

import com.rd.app.activity.BondDetailAct;
import com.rd.app.activity.FlowDetailAct;
import com.rd.app.activity.MainTabAct;
import com.rd.app.activity.ProductDetailAct;
import com.rd.qqw.R;
import com.rd.qqw.gen.viewholder.Include_pull_listview;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import library.PullToRefreshListView;

public class ProductListFragTest extends ProductHost {

	/**
	 * Index i of URLS, KEYS, NAMES and TABS must describe the same list; bonds name their items by
	 * bond_name.
	 */
	private static final String[] URLS = { "invest/investList.html", "invest/flowList.html", "bond/bondList.html" };
	private static final String[] KEYS = { "invest_list", "flow_list", "bond_list" };
	private static final String[] NAMES = { "name", "name", "bond_name" };
	private static final Class<?>[] TABS = { ProductListTabContent.class, ProductFlowListTabContent.class, BondListTab.class };

	private MainTabAct act;

	/** The list of tab i, once it shows rows. */
	@SuppressWarnings("unchecked")
	private PullToRefreshListView tab(int i) {
		// JUnit makes a new instance per test, so act is null only on the first call in each test.
		if (act == null) {
			act = launch(MainTabAct.class);
			click(act.findViewById(R.id.main_ll_list));
		}
		// Index 1 of the activity's fragments is cast to ProductListFrag; any other order fails
		// with a ClassCastException.
		ProductListFrag list = (ProductListFrag) act.getSupportFragmentManager().getFragments().get(1);
		click(list.getViewHolder().indicator.getChildAt(i));
		// Confirms that the indicator tap moved the pager to page i before that page's fragment is
		// looked up.
		assertEquals(i, list.getViewHolder().list_vp_list.getCurrentItem());
		for (Fragment page : list.getChildFragmentManager().getFragments()) {
			if (TABS[i].isInstance(page)) {
				PullToRefreshListView view = ((BasicFragment<Include_pull_listview>) page).getViewHolder().pl_listview;
				waitUntil(() -> rows(view).size() > 0);
				return view;
			}
		}
		throw new AssertionError("no page " + i);
	}

	/** The names the stand-in lists on page 1 of list i. */
	private static List<String> page1(int i) {
		// Uses a page size of 10, the same count per page that the pull-up test expects from the
		// list.
		JSONArray items = call(URLS[i], "page", "1", "pagesize", "10").optJSONObject("res_data").optJSONArray(KEYS[i]);
		List<String> names = new ArrayList<String>();
		for (int k = 0; k < items.length(); k++) {
			names.add(items.optJSONObject(k).optString(NAMES[i]));
		}
		return names;
	}

	private static List<String> names(PullToRefreshListView view) {
		List<String> names = new ArrayList<String>();
		for (List<String> row : rows(view)) {
			// The first text of a row is taken as the item's name.
			names.add(row.get(0));
		}
		return names;
	}

	@Test
	public void eachTabListsTheStandInsItemsAndOpensTheirDetail() {
		loginNewUser();
		PullToRefreshListView loans = tab(0);
		assertEquals(Arrays.asList("理财产品", "流转产品", "债权转让"), texts(((ProductListFrag) act.getSupportFragmentManager()
				.getFragments().get(1)).getViewHolder().indicator));
		assertEquals(page1(0), names(loans));
		// The assertions expect page1's first item at position 1, after one header view.
		tapItem(loans.getRefreshableView(), 1);
		JSONObject first = item(URLS[0], KEYS[0], "name", page1(0).get(0));
		assertEquals(first.optInt("id"), started(act, ProductDetailAct.class).getIntExtra("id", 0));

		PullToRefreshListView flows = tab(1);
		assertEquals(page1(1), names(flows));
		tapItem(flows.getRefreshableView(), 1);
		assertEquals(item(URLS[1], KEYS[1], "name", page1(1).get(0)).optLong("uuid"),
				started(act, FlowDetailAct.class).getLongExtra("uuid", 0));

		PullToRefreshListView bonds = tab(2);
		assertEquals(page1(2), names(bonds));
		tapItem(bonds.getRefreshableView(), 1);
		assertEquals(item(URLS[2], KEYS[2], "bond_name", page1(2).get(0)).optInt("id"),
				started(act, BondDetailAct.class).getIntExtra("id", 0));
	}

	@Test
	public void pullUpLoadsPageAfterPageUntilTheLastAndPullDownReloadsPage1() {
		// Six more products make the loan list longer than one page, which the check pages > 1
		// relies on.
		for (int k = 0; k < 6; k++) {
			backend.addProduct("分页产品" + k, 5000);
		}
		for (int i = 0; i < 3; i++) {
			PullToRefreshListView view = tab(i);
			int total = call(URLS[i], "page", "1").optJSONObject("res_data").optInt("total");
			// Ceiling division: a total of 23 gives (23 + 9) / 10 = 3 pages.
			int pages = (total + 9) / 10;
			for (int k = 1; k <= pages; k++) {
				refresh(view, false);
				// After k pull-ups, k + 1 pages are loaded, capped at total. With 23 items, k = 1
				// gives 20, then 23; the last pull adds nothing.
				assertEquals(Math.min(10 * (k + 1), total), rows(view).size());
			}
			if (i == 0) {
				assertTrue(pages > 1);
				// If that loan is not among the loaded rows, indexOf returns -1 and get throws.
				List<String> soldOut = rows(view).get(names(view).indexOf("安心盈12月期"));
				assertTrue(soldOut.toString(), soldOut.contains("已满标"));
			}
			// Pulling down must bring back exactly page 1 again.
			refresh(view, true);
			assertEquals(page1(i), names(view));
		}
	}
}
