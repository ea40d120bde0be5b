package com.rd.app.lock;

import com.rd.app.activity.BasicFragmentActivity;

/**
 * 手势密码设置
 */
public class LockSetupActivity extends BasicFragmentActivity<LockSetupFrag> {

}
