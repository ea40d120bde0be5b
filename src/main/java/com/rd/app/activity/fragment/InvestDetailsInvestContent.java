package com.rd.app.activity.fragment;

import android.app.Dialog;
import android.os.Bundle;

import com.google.gson.Gson;
import com.rd.app.bean.r.RInvestContentBean;
import com.rd.app.bean.s.SInvestList;
import com.rd.app.net.EasyRequest;
import com.rd.app.net.NetUtils;
import com.rd.qqw.gen.viewholder.Frag_invest_details_invest;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fragment that requests one page of the account/repayPlan.html list, ten rows per page, and keeps
 * the parsed response in mData.
 */
public class InvestDetailsInvestContent extends BasicFragment<Frag_invest_details_invest>{
	private Dialog dialog;
	private List<RInvestContentBean> mData=new ArrayList<RInvestContentBean>();
	/**
	 * Never changed in this class, so every reply clears mData and mData holds only the latest
	 * response bean.
	 */
	private int page=1;
	@Override
	public void onActivityCreated(Bundle arg0) {
		super.onActivityCreated(arg0);
		// One request on creation; nothing in this fragment asks for a later page.
		requestHttp(page);
	}
	/**
	 * 请求投资列表
	 */
	private void requestHttp(int requestPage){
		//请求类
		SInvestList requestBean=new SInvestList();
		requestBean.setPage(requestPage);
		requestBean.setPagesize(10);
		// The request carries the page passed in as requestPage, while the page checks inside the
		// callback read the page field.
		NetUtils.send("account/repayPlan.html", requestBean, new EasyRequest(getActivity()){
			@Override
			protected void onData(JSONObject data) throws JSONException {
				Gson gson=new Gson();
				// The whole response is one bean.
				RInvestContentBean bean=gson.fromJson(data.toString(), RInvestContentBean.class);
				// The views are filled from the bean alone, before mData is touched.
				initView(bean);
				// A response whose "page" field is 1 starts the list over; optInt gives 0 when the
				// field is absent, so the list is then kept.
				if(data.optInt("page")==1){
					mData.clear();
				}
				if(page==1){
					mData.clear();
				}
				mData.add(bean);
			}
		});
	}
	/**
	 * 初始化界面
	 */
	private void initView(RInvestContentBean bean) {
		// Text fields are set as they come; the interest and capital values go through
		// String.valueOf, with no formatting.
		getViewHolder().invest_status_tv.setText(bean.getStatus());
		getViewHolder().invest_earnings_tv.setText(String.valueOf(bean.getInterest()));
		getViewHolder().invest_sum_tv.setText(String.valueOf(bean.getCapital()));
		getViewHolder().invest_time_tv.setText(bean.getAddtime());
		getViewHolder().payment_method_tv.setText(bean.getStyle());
		getViewHolder().order_reference_tv.setText(bean.getProject_no());
	}

}
