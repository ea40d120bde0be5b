package com.rd.app.activity;

import com.rd.app.activity.fragment.KnowProjectFrag;

/**
 * 了解项目
 */
public class KnowProjectAct extends BasicFragmentActivity<KnowProjectFrag> {

}
