package com.rd.app.activity.fragment;

import android.content.Context;
import android.os.Bundle;

import com.rd.act.adapter.MoreAdapter;
import com.rd.app.bean.VItemBean;
import com.rd.qqw.R;
import com.rd.qqw.gen.viewholder.Frag_pwd_manager;

import java.util.ArrayList;
import java.util.List;

/**
 * Settings list with the three password-change entries.
 */
public class PwdManagerFrag extends BasicFragment<Frag_pwd_manager> {

	private MoreAdapter adapter;
	private List<VItemBean> list = new ArrayList<VItemBean>();
	private Context context;

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		setHeader(true, getString(R.string.bottom_tv_more), null);
		init();
	}

	@Override
	public void onStart() {
		super.onStart();
	}

	/**
	 * setData must run first because the adapter is built over the filled list.
	 */
	private void init() {
		setData();
		adapter = new MoreAdapter(list);
		viewHolder.pwd_manager_lv.setAdapter(adapter);
	}

	private void setData() {
		// The trailing flags differ only by row position: first row true/false, last row
		// false/true, middle both false. The list is kept with the fragment, so it is emptied
		// first when the view is created again.
		list.clear();
		list.add(new VItemBean(getString(R.string.pwd_manager_tv_update_login_pwd), null, null, true, false));
		list.add(new VItemBean(getString(R.string.pwd_manager_tv_update_pay_pwd), null, null, false, false));
		list.add(new VItemBean(getString(R.string.pwd_manager_tv_update_gesture_pwd), null, null, false, true));
	}


}
