package com.rd.app.activity;

import com.rd.app.activity.fragment.ChooseCityFrag;

/**
 * 选择城市
 */
public class ChooseCityAct extends BasicFragmentActivity<ChooseCityFrag> {

}
