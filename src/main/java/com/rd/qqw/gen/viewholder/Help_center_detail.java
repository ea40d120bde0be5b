/*
 * Binds the help_center_detail layout returned by the final getRId. It carries the include_ and
 * actionbar_ bar views common to many holders here, followed by a TextView label and an ImageView
 * for the detail content. Fields are public and annotated with their view ids. The class only
 * holds these references, leaving the text and image to its caller.
 */
package com.rd.qqw.gen.viewholder;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rd.framework.annotation.ViewInject;
import com.rd.framework.viewholder.AbstractViewHolder;
import com.rd.qqw.R;

public class Help_center_detail extends AbstractViewHolder{

	
	@ViewInject(rid = R.id.include_ll_top)
	public LinearLayout include_ll_top;   
	
	@ViewInject(rid = R.id.include_iv_left)
	public ImageView include_iv_left;   

	@ViewInject(rid = R.id.include_iv_btn)
	public ImageView include_iv_btn;   

	@ViewInject(rid = R.id.include_iv_right)
	public ImageView include_iv_right;   

	@ViewInject(rid = R.id.include_rl_bar)
	public RelativeLayout include_rl_bar;   

	@ViewInject(rid = R.id.include_ll_record)
	public LinearLayout include_ll_record;   

	@ViewInject(rid = R.id.include_tv_tab1)
	public TextView include_tv_tab1;   

	@ViewInject(rid = R.id.include_tv_tab2)
	public TextView include_tv_tab2;   

	@ViewInject(rid = R.id.include_tv_cancel)
	public TextView include_tv_cancel;   

	

	@ViewInject(rid = R.id.actionbar_tv_title)
	public TextView actionbar_tv_title;   

	@ViewInject(rid = R.id.actionbar_tv_right)
	public TextView actionbar_tv_right;   

	@ViewInject(rid = R.id.actionbar_ll_right)
	public LinearLayout actionbar_ll_right;   

	@ViewInject(rid = R.id.actionbar_ll_left)
	public LinearLayout actionbar_ll_left;   

	/**
	 * Only this field and the next are specific to the help detail screen; the earlier ones share
	 * their ids with the bars of the other holders.
	 */
	@ViewInject(rid = R.id.help_center_detail_label)
	public TextView help_center_detail_label;   

	@ViewInject(rid = R.id.help_center_detail_iv)
	public ImageView help_center_detail_iv;   

	
	@Override
	public final int getRId() {
		return R.layout.help_center_detail;
	}
}
