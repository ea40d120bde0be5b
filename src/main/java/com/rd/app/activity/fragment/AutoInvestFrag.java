/*
 * Runs the auto-invest landing screen: it sets the title and wires two taps, with the right status
 * icon opening AutoInvestUpdateAct to edit settings and the parameters row opening
 * AutoInvestShowAct to view them.
 */
package com.rd.app.activity.fragment;

import android.os.Bundle;
import android.view.View;

import com.rd.app.activity.AutoInvestShowAct;
import com.rd.app.activity.AutoInvestUpdateAct;
import com.rd.framework.activity.ActivityUtils;
import com.rd.qqw.R;
import com.rd.qqw.gen.viewholder.Frag_auto_invest;

/**
 *	自动投标--首页
 * 
 */
public class AutoInvestFrag extends BasicFragment<Frag_auto_invest> {
	
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		viewHolder.actionbar_tv_title.setText(R.string.auto_invest_title);
		// The title is set on the view and again through setHeader, which gets an empty right-hand
		// text and no listener.
		setHeader(true, getString(R.string.auto_invest_title), "", null);
		bindEvent();
	}
	
	private void bindEvent(){
		
		viewHolder.iv_status_right.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				ActivityUtils.push(getActivity(), AutoInvestUpdateAct.class);
				
			}
		});
		viewHolder.auto_invest_ll_param.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				ActivityUtils.push(getActivity(), AutoInvestShowAct.class);
			}
		});
	}
	
}
