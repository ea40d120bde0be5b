package com.rd.app.activity;

import com.rd.app.activity.fragment.OpenPayAccountFrag;

/**
 * 开通资金托管账户
 */
public class OpenAccountAct extends BasicFragmentActivity<OpenPayAccountFrag> {

}
