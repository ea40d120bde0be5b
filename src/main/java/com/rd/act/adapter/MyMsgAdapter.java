/*
 * Lists messages with a title, HTML-rendered content, a time and an unread dot, and supports a
 * delete mode in which tapping a row toggles its selection. The selection is held in hasSelected,
 * keyed by the string form of each message id, and isDel decides whether checkboxes appear. setDel
 * and getHasSelected expose that state, and after each toggle notifyDataSetChanged redraws the
 * checkboxes from the map. Every bind attaches a fresh click listener bound to the current
 * position.
 */
package com.rd.act.adapter;

import android.support.v4.app.FragmentActivity;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.rd.app.activity.MyMsgAct;
import com.rd.app.activity.fragment.MyMsgFrag;
import com.rd.app.bean.r.RMsgBean;
import com.rd.app.utils.AppTools;
import com.rd.framework.reflection.ReflectUtils;
import com.rd.qqw.gen.viewholder.Item_my_msg;

import java.util.HashMap;
import java.util.List;

public class MyMsgAdapter extends BaseAdapter{
	private FragmentActivity context;
	private List<RMsgBean> list;
	private MyMsgFrag frag;
	
	private MyMsgAct act; 
	
	public MyMsgAdapter(FragmentActivity context,List<RMsgBean> list) {
		this.list = list;
		this.context = context;
		// The context is cast to MyMsgAct, so passing any other FragmentActivity throws
		// ClassCastException here.
		act = (MyMsgAct)context;
	}
	
	@Override
	public int getCount() {
		
		// A null list counts as empty, so the list view shows no rows instead of failing.
		return list == null? 0:list.size();
	}

	@Override
	public RMsgBean getItem(int idx) {
		
		return list.get(idx);
	}

	@Override
	public long getItemId(int indx) {
		
		return indx;
	}
	
	private boolean isDel = false;
	
	public boolean isDel() {
		return isDel;
	}
	public void setDel(boolean isDel) {
		this.isDel = isDel;
	}
	/**
	 * getHasSelected returns this live map, not a copy, so changes made through it change which
	 * boxes render as checked.
	 */
	private HashMap<String, RMsgBean> hasSelected = new HashMap<String, RMsgBean>();
	public HashMap<String, RMsgBean> getHasSelected() {
		return hasSelected;
	}
	
	@Override
	public View getView(final int position, View v, ViewGroup con) {
		Item_my_msg viewHolder;
				if (v == null) {
					viewHolder = ReflectUtils.injectViewHolder(Item_my_msg.class, LayoutInflater.from(context), null);
					v = viewHolder.getRootView();
					v.setTag(viewHolder);
				} else {
					viewHolder = (Item_my_msg) v.getTag();
				}
		RMsgBean bean = list.get(position);
		viewHolder.msg_tv_title.setText(bean.getTitle());
		
		viewHolder.msg_tv_content.setText(Html.fromHtml(bean.getContent()));
		// addtime is already in milliseconds, so it is not scaled.
		viewHolder.msg_tv_time.setText(AppTools.timestampTotime(bean.getAddtime(), "yyyy-MM-dd HH:mm"));
		
		// Status 0 shows the red dot; any other status hides it.
		if (bean.getStatus() == 0) {
			viewHolder.msg_iv_red.setVisibility(View.VISIBLE);
		} else {
			viewHolder.msg_iv_red.setVisibility(View.GONE);
		}
		
		if (isDel) {
			viewHolder.msg_iv_check.setVisibility(View.VISIBLE);
			// The checkbox state is recomputed from hasSelected on each bind, so a recycled row
			// does not keep another message's check.
			viewHolder.msg_iv_check.setChecked(hasSelected.containsKey(String.valueOf(bean.getId())));
		}else{
			viewHolder.msg_iv_check.setVisibility(View.GONE);
		}
		 
		// A new listener is created on each bind so it captures this final position. When delete
		// mode is off, a tap does nothing here.
		v.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if (isDel) {
					RMsgBean tbean = list.get(position);
					// selected items are keyed by the string form of the id
					String key = String.valueOf(tbean.getId());
					if (hasSelected.containsKey(key)) {
						hasSelected.remove(key);
					} else {
						hasSelected.put(key, tbean);
					}
					// Redraws the list so the toggled checkbox matches the updated map.
					notifyDataSetChanged();
				} 
			}
		});
		
		return v;
	}
	
}
