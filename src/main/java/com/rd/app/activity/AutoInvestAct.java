package com.rd.app.activity;

import com.rd.app.activity.fragment.AutoInvestFrag;

/**
 * 自动投标
 */
public class AutoInvestAct extends BasicFragmentActivity<AutoInvestFrag> {

}
