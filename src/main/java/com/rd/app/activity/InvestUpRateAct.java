package com.rd.app.activity;

import com.rd.app.activity.fragment.InvestUpRateFrag;

/**
 * 选择加息券
 */
public class InvestUpRateAct extends BasicFragmentActivity<InvestUpRateFrag> {

}
