package com.rd.app.activity;

import com.rd.app.activity.fragment.HelpCenterFrag;

/**
 * 帮助中心
 */
public class HelpCenterAct extends BasicFragmentActivity<HelpCenterFrag> {

}
