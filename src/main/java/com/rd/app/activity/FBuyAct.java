package com.rd.app.activity;

import com.rd.app.activity.fragment.FBuyFrag;

/**
 * 流转标投资
 */
public class FBuyAct extends BasicFragmentActivity<FBuyFrag> {

}
