/*
 * Holds typed references to the views of the frag_my_record screen: the shared header, an extra
 * title bar, a TabIndicator and a ViewPager. Each @ViewInject rid names the view a field should
 * point at, and getRId names the layout holding those ids. No field is assigned here, so all stay
 * null until other code fills them.
 */
package com.rd.qqw.gen.viewholder;

import android.support.v4.view.ViewPager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rd.app.customview.TabIndicator;
import com.rd.framework.annotation.ViewInject;
import com.rd.framework.viewholder.AbstractViewHolder;
import com.rd.qqw.R;

//GEN:VHBEGIN
public class Frag_my_record extends AbstractViewHolder {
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
    * A second RelativeLayout bar next to include_rl_bar; both are kept as separate fields, so
    * callers can show or hide either one without touching the other.
    */
   @ViewInject(rid=R.id.title_bar_rl)
   public  RelativeLayout   title_bar_rl;
   /**
    * The same R.id.indicator constant is used by Frag_product_list, where it names the indicator
    * in a different layout.
    */
   @ViewInject(rid=R.id.indicator)
   public  TabIndicator   indicator;
   @ViewInject(rid=R.id.bottom_viewpager)
   public  ViewPager   bottom_viewpager;

    /**
     * Final, so the ids above are always looked up against frag_my_record.
     */
    @Override
    public final int getRId() {
        return R.layout.frag_my_record;
    }
}
//GEN:VHEND
