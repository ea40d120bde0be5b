/*
 * Builds the more menu: a fixed set of VItemBean rows, each with its own click action, shown
 * through a MoreAdapter that shares this fragment's list instance. onActivityCreated creates the
 * adapter once. setData runs on every onResume and after logout; it clears and refills the same
 * list, then notifies the adapter. Row actions open other screens through ActivityUtils.push, ask
 * for confirmation through a hint dialog kept in the shared dialog field, or start the Umeng
 * update check.
 */
package com.rd.app.activity.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.rd.act.adapter.MoreAdapter;
import com.rd.app.activity.AboutAct;
import com.rd.app.activity.BackAct;
import com.rd.app.activity.HelpAct;
import com.rd.app.activity.HelpCenterAct;
import com.rd.app.activity.NewsAct;
import com.rd.app.bean.VItemBean;
import com.rd.app.custom.MyApplication;
import com.rd.app.custom.SharedInfo;
import com.rd.app.lock.LockManager;
import com.rd.app.utils.AppTools;
import com.rd.framework.activity.ActivityUtils;
import com.rd.qqw.R;
import com.rd.qqw.gen.viewholder.Frag_more;
import com.umeng.update.UmengUpdateAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 更多
 */
public class MoreFrag extends BasicFragment<Frag_more> {

	private MoreAdapter adapter;
	/**
	 * This is the same instance handed to the adapter, so it must be edited in place, never
	 * replaced, or the adapter would keep showing the old rows.
	 */
	private List<VItemBean> list = new ArrayList<VItemBean>();
	private Dialog dialog;

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		setHeader(false, getString(R.string.bottom_tv_more), null);
		// onActivityCreated runs before onResume, so the adapter exists by the time setData
		// notifies it.
		adapter = new MoreAdapter(list);
		viewHolder.listview.setAdapter(adapter);
	}

	/**
	 * 登录状态可能在别的界面改变，每次回到前台重建列表
	 */
	@Override
	public void onResume() {
		super.onResume();
		setData();
	}

	private void setData() {
		// Cleared first so that repeated resumes do not append duplicate rows.
		list.clear();
		list.add(new VItemBean(getString(R.string.more_news), "", new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ActivityUtils.push(getActivity(), NewsAct.class);
			}
		}, true, false));
		list.add(new VItemBean(getString(R.string.common_questions), "", new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// 一级目录
				Intent intent = new Intent();
				intent.putExtra("array", getResources().getStringArray(R.array.help_center));
				intent.putExtra("type", 0);
				ActivityUtils.push(getActivity(), HelpCenterAct.class, intent);
			}
		}, false, false));
		list.add(new VItemBean(getString(R.string.more_help), "", new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ActivityUtils.push(getActivity(), HelpAct.class);
			}
		}, false, false));
		list.add(new VItemBean(getString(R.string.more_yjfk), "", new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ActivityUtils.push(getActivity(), BackAct.class);
			}
		}, false, false));
		list.add(new VItemBean(getString(R.string.more_us), "", new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ActivityUtils.push(getActivity(), AboutAct.class);
			}
		}, false, false));
		list.add(new VItemBean(getString(R.string.more_kffw), getString(R.string.kf_phone), new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// 客服电话，确认后交给拨号界面
				dialog = dia.getHintDialog(getActivity(), new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// Reads the field at click time, after the assignment above has run, so it
						// dismisses this dialog; the logout dialog shares the same field.
						dialog.dismiss();
						// ACTION_DIAL only opens the dialer with the number filled in; the user
						// still places the call.
						startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + getString(R.string.kf_phone))));
					}
				}, getString(R.string.kf_phone_dia, getString(R.string.kf_phone)), true);
				dialog.show();
			}
		}, false, false));
		VItemBean version = new VItemBean(getString(R.string.more_version), AppTools.getVersion(), new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				UmengUpdateAgent.update(getActivity());
			}
		}, false, true);
		version.setArrow(false);
		list.add(version);
		// 退出登录只在已登录时显示
		if (MyApplication.getInstance().isLand) {
			VItemBean logout = new VItemBean(getString(R.string.more_btn_log_out), "", new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					dialog = dia.getHintDialog(getActivity(), new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							// Clears the lock password and stored user info before rebuilding. The
							// logout row drops out only if isLand has become false by then.
							LockManager.getInstance().setPassword(null);
							SharedInfo.getInstance().setUserInfoBean(null);
							dialog.dismiss();
							setData();
						}
					}, getString(R.string.other_dialog_exit), true);
					dialog.show();
				}
			}, true, true);
			logout.setArrow(false);
			list.add(logout);
		}
		adapter.notifyDataSetChanged();
	}
}
