package com.rd.app.activity;

import com.rd.app.activity.fragment.FlowDetailFrag;

/**
 * 流转标详情
 */
public class FlowDetailAct extends BasicFragmentActivity<FlowDetailFrag> {

}
