package com.rd.app.activity;

import com.rd.app.activity.fragment.RechargeFrag;

/**
 * 充值
 */
public class RechargeAct extends BasicFragmentActivity<RechargeFrag> {

}
