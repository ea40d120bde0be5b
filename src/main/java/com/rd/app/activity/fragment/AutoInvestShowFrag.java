/*
 * Runs the auto-invest detail screen: it loads no data and only sets a header whose right-hand
 * update button opens AutoInvestUpdateAct.
 */
package com.rd.app.activity.fragment;

import android.os.Bundle;
import android.view.View;

import com.rd.app.activity.AutoInvestUpdateAct;
import com.rd.framework.activity.ActivityUtils;
import com.rd.qqw.R;
import com.rd.qqw.gen.viewholder.Frag_auto_invest_show;

/**
 *	自动投标--基本信息
 * 
 */
public class AutoInvestShowFrag extends BasicFragment<Frag_auto_invest_show> {
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		viewHolder.actionbar_tv_title.setText(R.string.auto_invest_title);
		bindEvent();
	}
	
	private void bindEvent(){
		setHeader(true,getString(R.string.auto_invest_title),
				getString(R.string.auto_invest_tv_update), new View.OnClickListener() {
					@Override
					public void onClick(View arg0) {
						ActivityUtils.push(getActivity(), AutoInvestUpdateAct.class);
					}
				});
	}
}
