package com.rd.app.activity;

import com.rd.app.activity.fragment.TradeRecordDetailFrag;

/**
 * 交易记录
 */
public class TradeRecordDetailAct extends BasicFragmentActivity<TradeRecordDetailFrag> {

}
