/*
 * Tests the province, city and district wheels opened from adding a bank card, by dragging each
 * wheel and checking the result intent and the text the caller shows. The second test changes the
 * shared InitProvinceDatas singleton's arrays and puts the province arrays back in a finally
 * block.
 */
package com.rd.app.activity.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;

import com.rd.app.activity.AddBankAct;
import com.rd.app.activity.ChooseCityAct;
import com.rd.app.utils.InitProvinceDatas;
import com.rd.qqw.gen.viewholder.Frag_add_bank_card;
import com.rd.qqw.gen.viewholder.Frag_choose_city;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The city wheels, opened from adding a bank card, hand the picked place back to that screen. */
public class ChooseCityFragTest extends AccountHost {

	/** A finger drags the wheel up by the given number of rows. */
	private static void spin(View wheel, int rows) {
		// A row is 40dp in pixels; the drag starts 5 rows down and moves up by rows plus a fifth.
		// At density 2 a row is 80px, so a spin of 2 drags from 400 to 400 - 2.2 × 80 = 224.
		float row = 40 * wheel.getResources().getDisplayMetrics().density;
		float y = 5 * row;
		drag(wheel, y, y - (rows + 0.2f) * row);
	}

	@Test
	public void theWheelsPickAProvinceCityAndDistrictForTheCaller() {
		loginNewUser();
		AddBankAct add = launch(AddBankAct.class);
		Frag_add_bank_card bank = add.getFragment().getViewHolder();
		click(bank.add_bank_rl_bank_areas);

		ChooseCityAct choose = next(add, ChooseCityAct.class);
		Frag_choose_city wheels = choose.getFragment().getViewHolder();
		// From the first entries, these spins of 2, 1 and 1 rows give the province, city and
		// district asserted below.
		spin(wheels.id_province, 2);
		spin(wheels.id_city, 1);
		spin(wheels.id_district, 1);
		click(wheels.id_confirm);

		assertTrue(choose.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(choose).getResultCode());
		assertEquals("440000", shadowOf(choose).getResultIntent().getStringExtra("pcode"));
		assertEquals("440300", shadowOf(choose).getResultIntent().getStringExtra("ccode"));
		// Going back hands the result to the card screen, which writes the three names joined by
		// commas.
		back(choose, add);
		assertEquals("广东省,深圳市,南山区", bank.add_bank_tv_bank_areas.getText().toString());
	}

	/** A province with no cities, first or picked later, gives the province alone and no city code. */
	@Test
	public void aProvinceWithNoCitiesGivesTheProvinceAlone() {
		loginNewUser();
		AddBankAct add = launch(AddBankAct.class);
		InitProvinceDatas init = InitProvinceDatas.getInstance();
		String[] names = init.mProvinceDatas, codes = init.mProvinceCodes;
		// Empty city and code lists make this province one with no cities.
		init.mCitisDatasMap.put("台湾省", new String[0]);
		init.mCityCodesMap.put("台湾省", new String[0]);
		try {
			// The inserted province is placed second (reached by a spin of 1) and then first
			// (shown as soon as the wheels open).
			for (int at = 1; at >= 0; at--) {
				List<String> n = new ArrayList<String>(Arrays.asList(names)), c = new ArrayList<String>(Arrays.asList(codes));
				n.add(at, "台湾省");
				c.add(at, "710000");
				init.mProvinceDatas = n.toArray(new String[0]);
				init.mProvinceCodes = c.toArray(new String[0]);
				click(((Frag_add_bank_card) add.getFragment().getViewHolder()).add_bank_rl_bank_areas);
				ChooseCityAct choose = next(add, ChooseCityAct.class);
				Frag_choose_city wheels = choose.getFragment().getViewHolder();
				if (at == 1) {
					spin(wheels.id_province, 1);
				}
				// With no cities, both lower wheels are hidden.
				assertEquals(View.GONE, wheels.id_city.getVisibility());
				assertEquals(View.GONE, wheels.id_district.getVisibility());
				click(wheels.id_confirm);
				assertEquals("台湾省", shadowOf(choose).getResultIntent().getStringExtra("address"));
				assertEquals("710000", shadowOf(choose).getResultIntent().getStringExtra("pcode"));
				// The city code is an empty string and not absent.
				assertEquals("", shadowOf(choose).getResultIntent().getStringExtra("ccode"));
			}
		} finally {
			// The province arrays are restored even if an assertion fails, since other tests read
			// the same singleton.
			init.mProvinceDatas = names;
			init.mProvinceCodes = codes;
		}
	}
}
