/*
 * Row holder for item_more that, unlike the other holders here, also fills itself. setData copies
 * a VItemBean into the icon, title, bottom edge, top edge and right hint, in that order. setTop
 * and setBottom each switch their own set of pad and line views. getRId is not final here.
 */
package com.rd.qqw.gen.viewholder;

import android.view.View;
import android.widget.TextView;

import com.rd.app.bean.VItemBean;
import com.rd.app.custom.MyApplication;
import com.rd.framework.annotation.ViewInject;
import com.rd.framework.viewholder.AbstractViewHolder;
import com.rd.qqw.R;

public class Item_more extends AbstractViewHolder{

	@ViewInject(rid = R.id.moreitem_tv_title)
	public TextView moreitem_tv_title;   

	@ViewInject(rid = R.id.moreitem_tv_hint)
	public TextView moreitem_tv_hint;   

	@ViewInject(rid = R.id.moreitem_topad)
	public View moreitem_topad;   

	@ViewInject(rid = R.id.moreitem_topline)
	public View moreitem_topline;   

	@ViewInject(rid = R.id.moreitem_bomline)
	public View moreitem_bomline;   

	@ViewInject(rid = R.id.moreitem_bompad)
	public View moreitem_bompad;   

	@ViewInject(rid = R.id.moreitem_bompadline)
	public View moreitem_bompadline;   

	
	@Override
	public int getRId() {
		return R.layout.item_more;
	}
	
	/**
	 * Each getter on bean is called without a null check, so bean must not be null.
	 */
	public void setData(VItemBean bean){
		setTextDraw(bean.getDrawImageId());
		setTitle(bean.getTitle());
		setBottom(bean.isBottom());
		setTop(bean.isTop());
		setRightText(bean.getRightText(), bean.isArrow());
	}
	
	/**
	 * 设置标题图标
	 */
	public void setTextDraw(int drawId){
		// A drawId of -1 means no icon, but the old drawable is not cleared, so a reused holder
		// keeps the icon it was last given.
		if(drawId!=-1)
		moreitem_tv_title.setCompoundDrawablesWithIntrinsicBounds(MyApplication.getInstance().getResources().getDrawable(drawId), null, null, null);
	};
	/**
	 * 设置标题
	 */
	public void setTitle(String title){
		moreitem_tv_title.setText(title);
	}
	
	/**
	 * 设置是否显示线
	 */
	public void setTop(boolean isTop){
		if(isTop){
			moreitem_topad.setVisibility(View.VISIBLE);
			moreitem_topline.setVisibility(View.VISIBLE);
		}else{
			moreitem_topad.setVisibility(View.GONE);
			moreitem_topline.setVisibility(View.GONE);
		}
	}
	/**
	 * 设置是否显示线
	 */
	public void setBottom(boolean isBottom){
		// A bottom row shows its bottom line and pad and hides the padded divider; any other row
		// shows only that divider.
		if(isBottom){
			moreitem_bomline.setVisibility(View.VISIBLE);
			moreitem_bompad.setVisibility(View.VISIBLE);
			moreitem_bompadline.setVisibility(View.GONE);
		}else{
			moreitem_bomline.setVisibility(View.GONE);
			moreitem_bompad.setVisibility(View.GONE);
			moreitem_bompadline.setVisibility(View.VISIBLE);
		}
	}
	/**
	 * 设置标右提示文本
	 */
	public void setRightText(String hint,boolean isArrow){
		// With a null hint nothing changes, neither the text nor the arrow, so earlier values
		// stay.
		if(hint!=null){
			moreitem_tv_hint.setText(hint);
			// isArrow draws the right arrow. When false, all compound drawables on the hint are
			// removed.
			if(isArrow){
				moreitem_tv_hint.setCompoundDrawablesWithIntrinsicBounds(null, null, MyApplication.getInstance().getResources().getDrawable(R.drawable.arrow_right), null);
			}else{
				moreitem_tv_hint.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
			}
		}
	}
}
