package com.rd.app.activity;

import com.rd.app.activity.fragment.BindEmailFrag;

/**
 * 绑定邮箱
 */
public class BindEmailAct extends BasicFragmentActivity<BindEmailFrag> {

}
