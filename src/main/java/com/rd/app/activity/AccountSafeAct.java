package com.rd.app.activity;

import com.rd.app.activity.fragment.AccountSafeFrag;

/**
 * 账户安全
 */
public class AccountSafeAct extends BasicFragmentActivity<AccountSafeFrag> {

}
