package com.rd.app.activity;

import com.rd.app.activity.fragment.SecurityFrag;

/**
 * 投资安全
 */
public class SecurityAct extends BasicFragmentActivity<SecurityFrag> {

}
