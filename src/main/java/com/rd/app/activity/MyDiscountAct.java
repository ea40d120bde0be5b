package com.rd.app.activity;

import com.rd.app.activity.fragment.MyDiscountFrag;

/**
 * 我的优惠
 */
public class MyDiscountAct extends BasicFragmentActivity<MyDiscountFrag> {

}
