/*
 * Screen that hosts GuidePageFrag through BasicFragmentActivity, with no code of its own.
 */
package com.rd.app.activity;

import com.rd.app.activity.fragment.GuidePageFrag;

public class GuidePageAct extends BasicFragmentActivity<GuidePageFrag>{

}
