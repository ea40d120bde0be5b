package com.rd.app.activity;

import com.rd.app.activity.fragment.NoticeContentFrag;

/**
 * 公告详情
 */
public class NoticeContentAct extends BasicFragmentActivity<NoticeContentFrag> {

}
