package com.rd.app.activity;

import com.rd.app.activity.fragment.NewsFrag;

/**
 * 公告
 */
public class NewsAct extends BasicFragmentActivity<NewsFrag> {

}
