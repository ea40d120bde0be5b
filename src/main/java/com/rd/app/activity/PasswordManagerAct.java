package com.rd.app.activity;

import com.rd.app.activity.fragment.PasswordManagerFrag;

/**
 * Screen behaviour comes entirely from the generic base with this fragment.
 */
public class PasswordManagerAct extends BasicFragmentActivity<PasswordManagerFrag> {

}
