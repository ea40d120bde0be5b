/*
 * Row holder for item_my_msg, exposing TextViews for title, time, content and app name, a CheckBox
 * named msg_iv_check and an ImageView named msg_iv_red. getRId is final, and the holder keeps only
 * these references.
 */
package com.rd.qqw.gen.viewholder;

import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.rd.framework.annotation.ViewInject;
import com.rd.framework.viewholder.AbstractViewHolder;
import com.rd.qqw.R;

public class Item_my_msg extends AbstractViewHolder{

	@ViewInject(rid = R.id.msg_tv_title)
	public TextView msg_tv_title;   

	@ViewInject(rid = R.id.msg_tv_time)
	public TextView msg_tv_time;   

	@ViewInject(rid = R.id.msg_tv_content)
	public TextView msg_tv_content;   

	@ViewInject(rid = R.id.msg_tv_appname)
	public TextView msg_tv_appname;   

	@ViewInject(rid = R.id.msg_iv_check)
	public CheckBox msg_iv_check;   

	@ViewInject(rid = R.id.msg_iv_red)
	public ImageView msg_iv_red;
	
	@Override
	public final int getRId() {
		return R.layout.item_my_msg;
	}
}
