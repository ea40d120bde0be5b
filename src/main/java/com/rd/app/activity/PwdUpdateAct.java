package com.rd.app.activity;

import com.rd.app.activity.fragment.PwdUpdateFrag;

/**
 * 修改密码
 */
public class PwdUpdateAct extends BasicFragmentActivity<PwdUpdateFrag> {

}
