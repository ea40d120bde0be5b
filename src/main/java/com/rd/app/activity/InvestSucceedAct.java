package com.rd.app.activity;

import com.rd.app.activity.fragment.InvestSucceedFrag;

/**
 * 投资成功
 */
public class InvestSucceedAct extends BasicFragmentActivity<InvestSucceedFrag> {

}
