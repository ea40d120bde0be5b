package com.rd.app.activity;

import com.rd.app.activity.fragment.InvestExperienceFrag;

/**
 * 选择体验金
 */
public class InvestExperienceAct extends BasicFragmentActivity<InvestExperienceFrag> {

}
