/*
 * Shows one notice or help entry whose id and nid come from the host activity's intent. An nid of
 * "notice" selects the news-detail title and shows the add time. Any other value, null included,
 * selects the help title and hides the time. The detail is fetched once, and setData fills in the
 * title, the time and the HTML body.
 */
package com.rd.app.activity.fragment;

import android.os.Bundle;
import android.view.View;

import com.rd.app.bean.r.RNoticeBean;
import com.rd.app.bean.s.SNoticeBean;
import com.rd.app.net.NetUtils;
import com.rd.app.net.QuickRequest;
import com.rd.app.utils.AppTools;
import com.rd.qqw.R;
import com.rd.qqw.gen.viewholder.Frag_notice_content;

public class NoticeContentFrag extends BasicFragment<Frag_notice_content> {

	private boolean isNotice = true;

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		String id = getActivity().getIntent().getStringExtra("id");
		String nid = getActivity().getIntent().getStringExtra("nid");
		if ("notice".equals(nid)) {
			isNotice = true;
			setHeader(true, getString(R.string.more_news_detail), null);
		} else {
			isNotice = false;
			setHeader(true, getString(R.string.more_help), null);
		}
		httpNoticeDetail(id, nid);
	}

	// 公告详情
	private void httpNoticeDetail(String id, String nid) {
		SNoticeBean sBean = new SNoticeBean();
		sBean.setId(id);
		sBean.setNid(nid);

		NetUtils.send("extra/noticeDetail.html", sBean, RNoticeBean.class,
				new QuickRequest<RNoticeBean>() {

					@Override
					protected void onDataBean(RNoticeBean bean) {
						setData(bean);
					}
				});
	}

	protected void setData(RNoticeBean vo) {
		getViewHolder().noticecontent_tv_title.setText(vo.getTitle());
		if (isNotice) {
			getViewHolder().noticecontent_tv_addtime.setVisibility(View.VISIBLE);
			// The add time is multiplied by 1000L before it is formatted with the time_type1
			// pattern.
			getViewHolder().noticecontent_tv_addtime.setText(AppTools
					.timestampTotime(vo.getAdd_time() * 1000L,
							getString(R.string.time_type1)));
		} else {
			getViewHolder().noticecontent_tv_addtime.setVisibility(View.GONE);
		}
		// The content is rendered as HTML with a null base URL and no history URL.
		getViewHolder().noticecontent_web.loadDataWithBaseURL(null,
				vo.getContent(), "text/html", "utf-8", null);
	}
}
