/*
 * Shows the amount just invested, taken from the launching activity's intent, and offers two ways
 * out. The header action opens a detail screen, and the continue button returns to the main tab
 * screen. bindEvent runs after setHeader, but the header listener only reads id and uuid when it
 * is clicked, so both fields are filled by then.
 */
package com.rd.app.activity.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.rd.app.activity.BondDetailAct;
import com.rd.app.activity.MainTabAct;
import com.rd.app.activity.ProductDetailAct;
import com.rd.app.custom.MyApplication;
import com.rd.framework.activity.ActivityUtils;
import com.rd.qqw.R;
import com.rd.qqw.gen.viewholder.Invest_succeed;

public class InvestSucceedFrag extends BasicFragment<Invest_succeed> {

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// The header action picks the detail screen by whether a "uuid" extra was supplied. With
		// one, it opens the product detail with id and the uuid parsed to a long. Without one, it
		// opens the bond detail with id only.
		setHeader(false, "投资", getString(R.string.complete),
				new View.OnClickListener() {
					@Override
					public void onClick(View arg0) {
						if(uuid != null){
							Intent intent = new Intent();
							intent.putExtra("id", id);
							intent.putExtra("uuid", Long.parseLong(uuid));
							ActivityUtils.push(getActivity(), ProductDetailAct.class,intent);
						}else{
							Intent intent = new Intent();
							intent.putExtra("id", id);
							ActivityUtils.push(getActivity(), BondDetailAct.class,intent);
						}
					}
				});
		bindEvent();
	}

	private String uuid;
	private int id;
	private double investAmount;
	private void bindEvent() {
		Intent intent = getActivity().getIntent();
		id = intent.getIntExtra("id", 0);
		uuid = intent.getStringExtra("uuid");
		// Missing extras fall back to 0 for id and amount, and to null for uuid.
		investAmount = intent.getDoubleExtra("invest_amount", 0);
		
		// Shown with a leading minus, so an amount of 500.0 reads "-500.0" and a missing extra
		// reads "-0.0".
		viewHolder.invest_amount.setText("-" + investAmount);
		viewHolder.continue_btn
				.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View arg0) {
						// The flag is set on the shared application instance before the main tab
						// screen is pushed.
						MyApplication.getInstance().isProduct = true;
						ActivityUtils.push(getActivity(), MainTabAct.class);
					}
				});
		viewHolder.look_detail_btn.setVisibility(View.GONE);
	}
}
