package com.rd.app.activity;

import com.rd.app.activity.fragment.MyMsgFrag;

/**
 * 我的消息
 */
public class MyMsgAct extends BasicFragmentActivity<MyMsgFrag> {

}
