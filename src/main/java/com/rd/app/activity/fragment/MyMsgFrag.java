/*
 * Manages the message list: pages of RMsgBean come from API_MSG_LIST into the shared list, and a
 * delete mode reveals a footer for acting on selected messages. The header's right button toggles
 * that mode through setDelMode, which also clears the selection held by the adapter. The footer
 * actions go through setting, which posts to API_READ_MSG and, on success, leaves delete mode and
 * reloads page 1. A data-set observer keeps the selected-count label in step with every adapter
 * refresh.
 */
package com.rd.app.activity.fragment;

import android.app.Dialog;
import android.database.DataSetObserver;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;

import com.google.gson.Gson;
import com.rd.act.adapter.MyMsgAdapter;
import com.rd.app.bean.r.RMsgBean;
import com.rd.app.bean.s.SCanTransferBean;
import com.rd.app.bean.s.STokenBean;
import com.rd.app.net.EasyRequest;
import com.rd.app.net.NetUtils;
import com.rd.app.utils.AppUtils;
import com.rd.qqw.R;
import com.rd.qqw.gen.viewholder.Frag_my_msg;

import java.util.ArrayList;
import java.util.List;

import library.PullToRefreshBase;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的消息：分页列表，删除模式下可把选中的消息标为已读或删除，或把全部标为已读
 */
public class MyMsgFrag extends BasicFragment<Frag_my_msg> {

	private MyMsgAdapter adapter;
	private List<RMsgBean> list = new ArrayList<RMsgBean>();
	private int page = 1;
	private Dialog dialog;

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		setHeader(true, getString(R.string.my_msg_manager_title), getString(R.string.msg_delete), new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Reads the mode from the adapter, so the button flips whatever state is current.
				setDelMode(!adapter.isDel());
			}
		});
		adapter = new MyMsgAdapter(getActivity(), list);
		// 选中的条数随列表刷新
		adapter.registerDataSetObserver(new DataSetObserver() {
			@Override
			public void onChanged() {
				// Runs on every notifyDataSetChanged, including the one in setDelMode, so the
				// count shows 0 right after the selection is cleared.
				viewHolder.msg_select_text.setText(getString(R.string.msg_select_text, adapter.getHasSelected().size()));
			}
		});
		viewHolder.msg_list.setMode(PullToRefreshBase.Mode.BOTH);
		viewHolder.msg_list.setAdapter(adapter);
		viewHolder.msg_list.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
				page = 1;
				httpMsg(page);
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				page++;
				httpMsg(page);
			}
		});
		viewHolder.msg_refresh.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Marks only the selected messages as read; this does nothing when none are
				// selected.
				setting("read", false);
			}
		});
		viewHolder.msg_read_all.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// all is true, so ids is sent empty and the selection is ignored.
				setting("read", true);
			}
		});
		viewHolder.msg_button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// No confirmation dialog is shown when nothing is selected.
				if (adapter.getHasSelected().isEmpty()) {
					return;
				}
				dialog = dia.getHintDialog(getActivity(), new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						dialog.dismiss();
						setting("del", false);
					}
				}, getString(R.string.msg_delete_confirm), true);
				dialog.show();
			}
		});
		// Starts outside delete mode: the footer is hidden and the header shows the delete label.
		setDelMode(false);
		httpMsg(page);
	}

	private void setDelMode(boolean isDel) {
		adapter.setDel(isDel);
		// Cleared both on entering and on leaving, so a new mode never starts with old choices.
		adapter.getHasSelected().clear();
		viewHolder.msg_footer.setVisibility(isDel ? View.VISIBLE : View.GONE);
		viewHolder.actionbar_tv_right.setText(isDel ? getString(R.string.dialog_btn_cancel) : getString(R.string.msg_delete));
		adapter.notifyDataSetChanged();
	}

	private void httpMsg(final int page) {
		SCanTransferBean bean = new SCanTransferBean();
		bean.setPage(page);
		NetUtils.send(AppUtils.API_MSG_LIST, bean, new EasyRequest(getActivity(), viewHolder.msg_list) {

			@Override
			protected void onData(JSONObject data) throws JSONException {
				JSONArray array = data.getJSONArray("message_list");
				// Page 1 replaces the list; any later page appends to it.
				if (page == 1) {
					list.clear();
				}
				Gson gson = new Gson();
				for (int i = 0; i < array.length(); i++) {
					list.add(gson.fromJson(array.getString(i), RMsgBean.class));
				}
				adapter.notifyDataSetChanged();
			}
		});
	}

	/**
	 * 把选中的(all时为全部)消息标为已读(read)或删除(del)，完成后退出删除模式并重新加载第一页
	 */
	private void setting(String type, boolean all) {
		if (!all && adapter.getHasSelected().isEmpty()) {
			return;
		}
		SMsgSettingBean bean = new SMsgSettingBean();
		// Joins the selected keys with commas, e.g. keys 12 and 15 give "12,15" in keySet order.
		bean.setIds(all ? "" : TextUtils.join(",", adapter.getHasSelected().keySet()));
		bean.setType(type);
		NetUtils.send(AppUtils.API_READ_MSG, bean, new EasyRequest(getActivity()) {

			@Override
			protected void onData(JSONObject data) throws JSONException {
				setDelMode(false);
				// Resets the field too, so a following pull-up asks for page 2.
				page = 1;
				httpMsg(page);
			}
		});
	}

	/**
	 * extra/messageSetting.html的请求：ids逗号分隔(空为全部)，type为read或del
	 */
	private static class SMsgSettingBean extends STokenBean {
		private String ids;
		private String type;

		public String getIds() {
			return ids;
		}

		public void setIds(String ids) {
			this.ids = ids;
		}

		public String getType() {
			return type;
		}

		public void setType(String type) {
			this.type = type;
		}
	}
}
