package com.rd.app.activity;

import com.rd.app.activity.fragment.ChooseBankFrag;

/**
 * 选择银行
 */
public class ChooseBankAct extends BasicFragmentActivity<ChooseBankFrag> {

}
