package com.rd.app.activity;

import com.rd.app.activity.fragment.AutoInvestUpdateFrag;

/**
 * 自动投标设置修改
 */
public class AutoInvestUpdateAct extends BasicFragmentActivity<AutoInvestUpdateFrag> {

}
