/*
 * Shows a fixed layout and only sets its header title when created.
 */
package com.rd.app.activity.fragment;

import android.os.Bundle;

import com.rd.qqw.gen.viewholder.Frag_security_guarantee;

/**
 * 投资安全：静态说明页
 */
public class SecurityFrag extends BasicFragment<Frag_security_guarantee> {

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		setHeader(true, "安全保障", null);
	}
}
