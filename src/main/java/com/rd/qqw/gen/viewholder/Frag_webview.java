/*
 * Binds the frag_webview layout, whose id the final getRId returns, exposing the shared include_
 * and actionbar_ bar views plus one WebView. Each public field is annotated with the id of its
 * view. The class adds no behaviour, so loading pages, settings and back navigation on web_view
 * are left to the code holding this object.
 */
package com.rd.qqw.gen.viewholder;

import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rd.framework.annotation.ViewInject;
import com.rd.framework.viewholder.AbstractViewHolder;
import com.rd.qqw.R;

public class Frag_webview extends AbstractViewHolder{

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
	 * The WebView is the only view particular to this layout; the earlier fields repeat the bar
	 * ids used by the sibling holders.
	 */
	@ViewInject(rid = R.id.web_view)
	public WebView web_view;   

	
	@Override
	public final int getRId() {
		return R.layout.frag_webview;
	}
}
