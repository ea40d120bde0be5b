package com.rd.app.activity;

import com.rd.app.activity.fragment.AddBankFrag;

/**
 * 添加银行卡
 */
public class AddBankAct extends BasicFragmentActivity<AddBankFrag> {

}
