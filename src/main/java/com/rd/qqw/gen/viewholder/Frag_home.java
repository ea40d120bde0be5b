/*
 * Holds the view references for the home screen: the shared header and action bar fields, a
 * pull-to-refresh scroll view, a ConvenientBanner and the text fields of a featured product card
 * with its buy area. Each field carries a @ViewInject id from the layout returned by getRId. The
 * product card fields resemble those of Frag_home_invest, but that class's setData cannot fill
 * them, because it writes to its own fields.
 */
package com.rd.qqw.gen.viewholder;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rd.app.customview.three.convenientbanner.ConvenientBanner;
import com.rd.framework.annotation.ViewInject;
import com.rd.framework.viewholder.AbstractViewHolder;
import com.rd.qqw.R;

import library.PullToRefreshScrollView;

//GEN:VHBEGIN
public class Frag_home extends AbstractViewHolder {
   @ViewInject(rid=R.id.include_tv_cancel)
   public  TextView   include_tv_cancel;
   @ViewInject(rid=R.id.include_tv_tab1)
   public  TextView   include_tv_tab1;
   @ViewInject(rid=R.id.include_iv_btn)
   public  ImageView   include_iv_btn;
   @ViewInject(rid=R.id.include_tv_tab2)
   public  TextView   include_tv_tab2;
   @ViewInject(rid=R.id.include_iv_right)
   public  ImageView   include_iv_right;
   @ViewInject(rid=R.id.include_ll_record)
   public  LinearLayout   include_ll_record;
   @ViewInject(rid=R.id.include_iv_left)
   public  ImageView   include_iv_left;
   @ViewInject(rid=R.id.include_rl_bar)
   public  RelativeLayout   include_rl_bar;
   @ViewInject(rid=R.id.include_ll_top)
   public  LinearLayout   include_ll_top;
   @ViewInject(rid=R.id.actionbar_ll_left)
   public  LinearLayout   actionbar_ll_left;
   @ViewInject(rid=R.id.actionbar_ll_right)
   public  LinearLayout   actionbar_ll_right;
   @ViewInject(rid=R.id.actionbar_tv_title)
   public  TextView   actionbar_tv_title;
   @ViewInject(rid=R.id.actionbar_tv_right)
   public  TextView   actionbar_tv_right;
   /**
    * PullToRefreshScrollView comes from the imported library package; the other fields are placed
    * inside this scroll view in the layout, according to their order here.
    */
   @ViewInject(rid=R.id.scrollView1)
   public  PullToRefreshScrollView   scrollView1;
   /**
    * ConvenientBanner is a view from the app's customview package, stored under the id
    * top_viewpager.
    */
   @ViewInject(rid=R.id.top_viewpager)
   public  ConvenientBanner   top_viewpager;
   @ViewInject(rid=R.id.home_product_tv_name)
   public  TextView   home_product_tv_name;
   @ViewInject(rid=R.id.home_product_tv_per)
   public  TextView   home_product_tv_per;
   @ViewInject(rid=R.id.home_product_tv_left)
   public  TextView   home_product_tv_left;
   @ViewInject(rid=R.id.home_product_tv_center)
   public  TextView   home_product_tv_center;
   @ViewInject(rid=R.id.home_ll_content)
   public  LinearLayout   home_ll_content;
   /**
    * Here the buy control is a LinearLayout, whereas Frag_home_invest declares a Button with the
    * same id name, so a click listener must be set on the View level.
    */
   @ViewInject(rid=R.id.home_product_btn_buy)
   public  LinearLayout   home_product_btn_buy;
   @ViewInject(rid=R.id.invest_remain)
   public  TextView   invest_remain;
   @ViewInject(rid=R.id.home_ll)
   public  LinearLayout   home_ll;

    @Override
    public final int getRId() {
        return R.layout.frag_home;
    }
}
//GEN:VHEND
