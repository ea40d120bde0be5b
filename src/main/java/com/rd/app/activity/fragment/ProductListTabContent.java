/*
 * Shows a paged list of investment items, ten per request, fetched from invest/investList.html and
 * parsed with Gson into RInvestBean objects. Every response is merged into mData, the list the
 * adapter was built on, followed by notifyDataSetChanged. Resuming and pulling down reload page 1,
 * and pulling up asks for the next page. Tapping a row opens the product detail when
 * MyApplication's isLand flag is set, and otherwise shows a dialog that leads to login.
 */
package com.rd.app.activity.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.google.gson.Gson;
import com.lidroid.xutils.exception.HttpException;
import com.rd.act.adapter.ProductListAdapter;
import com.rd.app.activity.LoginAct;
import com.rd.app.activity.ProductDetailAct;
import com.rd.app.bean.r.RInvestBean;
import com.rd.app.bean.s.SInvestList;
import com.rd.app.custom.MyApplication;
import com.rd.app.net.EasyRequest;
import com.rd.app.net.NetUtils;
import com.rd.core.view.self.popup.GetDialog;
import com.rd.framework.activity.ActivityUtils;
import com.rd.qqw.R;
import com.rd.qqw.gen.viewholder.Include_pull_listview;

import java.util.ArrayList;
import java.util.List;

import library.PullToRefreshBase;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ProductListTabContent extends BasicFragment<Include_pull_listview>{

	private ProductListAdapter mAdapter;
	/**
	 * mData is changed in place and never reassigned, since the adapter is created on this list
	 * and is only told to refresh after each change.
	 */
	private List<RInvestBean> mData = new ArrayList<RInvestBean>();
	private Dialog dialog;
	
	/**
	 * The last page requested; it starts at 1 and returns to 1 on resume or pull-down.
	 */
	private int page = 1;

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		initView();
	}

	
	@Override
	public void onResume() {
		super.onResume();
		page=1;
		requestHttp(page);
		// Scrolls to the top straight away, before the page 1 response arrives and replaces the
		// rows.
		getViewHolder().pl_listview.getRefreshableView().setSelection(0);
	}


	private void requestHttp(final int httppage) {
		
		SInvestList requestBean =new SInvestList();
		requestBean.setPage(httppage);
		requestBean.setPagesize(10);
		NetUtils.send("invest/investList.html",requestBean,new EasyRequest(getActivity(),getViewHolder().pl_listview){
			@Override
			protected void onData(JSONObject data) throws JSONException {
				JSONArray array=data.getJSONArray("invest_list");
				Gson gson =new Gson();
				RInvestBean bean;
				List<RInvestBean> list= new ArrayList<RInvestBean>();
				// The list is cleared only when the response reports page 1. For example, after a
				// pull-down the page 1 reply replaces all rows, while a page 2 reply after a
				// pull-up is added below the first ten.
				if(data.optInt("page")==1){
					mData.clear();
				}
				for(int i=0;i<array.length();i++){
					bean = gson.fromJson(array.get(i).toString(), RInvestBean.class);
					list.add(bean);
				}
				mData.addAll(list);

				mAdapter.notifyDataSetChanged();
			}

			@Override
			public void onFailure(HttpException error, String msg) {
				super.onFailure(error, msg);
				// This checks the field, not httppage. If a pull-up to page 3 fails, page drops
				// back to 2, so the next pull-up asks for 3 again; a failed page 1 leaves it at 1.
				if(page>1){
					page--;
				}
			}
		});
	}

	private void initView() {
		mAdapter = new ProductListAdapter(getActivity(), mData);
		getViewHolder().pl_listview.setAdapter(mAdapter);
		getViewHolder().pl_listview.setMode(PullToRefreshBase.Mode.BOTH);
		getViewHolder().pl_listview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
				page=1;
				requestHttp(page);
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				// page is incremented before the request and rolled back if it fails.
				page++;
				requestHttp(page);
			}
		});
		getViewHolder().pl_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				if (MyApplication.getInstance().isLand) {
					Intent intent = new Intent();
					// position is offset by the pull-to-refresh header row
					intent.putExtra("id", mData.get(position - 1).getId());
					intent.putExtra("uuid", mData.get(position - 1).getUuid());
					ActivityUtils.push(getActivity(),
							ProductDetailAct.class, intent);
				} else {
					// The dialog is kept in a field so its own button listener can dismiss it
					// after starting the login screen.
					dialog = new GetDialog().getHintDialog(getActivity(), new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							ActivityUtils.push(getActivity(),
									LoginAct.class);
							dialog.dismiss();
						}
					}, getString(R.string.login_frist1), true);
					dialog.show();
				}
			}
		});

	}
}
