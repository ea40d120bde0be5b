/*
 * Screen that hosts HelpCenterDetailFrag through BasicFragmentActivity, with no code of its own.
 */
package com.rd.app.activity;

import com.rd.app.activity.fragment.HelpCenterDetailFrag;

public class HelpCenterDetailAct extends BasicFragmentActivity<HelpCenterDetailFrag>{

}
