package com.rd.app.activity;

import com.rd.app.activity.fragment.HelpFrag;

/**
 * 帮助
 */
public class HelpAct extends BasicFragmentActivity<HelpFrag> {

}
