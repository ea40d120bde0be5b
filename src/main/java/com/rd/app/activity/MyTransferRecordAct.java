package com.rd.app.activity;

import com.rd.app.activity.fragment.MyTransferRecordFrag;

/**
 * 我要转让
 */
public class MyTransferRecordAct extends BasicFragmentActivity<MyTransferRecordFrag> {

}
