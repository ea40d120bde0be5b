package com.rd.app.activity;

import com.rd.app.activity.fragment.BackFrag;

/**
 * 意见反馈
 */
public class BackAct extends BasicFragmentActivity<BackFrag> {

}
