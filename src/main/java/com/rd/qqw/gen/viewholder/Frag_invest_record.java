/*
 * Holds the view references for the investment-record screen: the shared header and action bar
 * fields, a pull-to-refresh list, and four text fields for type, amount, time and project. Each
 * field carries a @ViewInject id from the layout returned by getRId. The four text fields follow
 * the list in declaration order, so they likely act as the list's column header. The fields are
 * never assigned here, so they stay null until set from outside.
 */
package com.rd.qqw.gen.viewholder;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rd.framework.annotation.ViewInject;
import com.rd.framework.viewholder.AbstractViewHolder;
import com.rd.qqw.R;

import library.PullToRefreshListView;

//GEN:VHBEGIN
public class Frag_invest_record extends AbstractViewHolder {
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
    * PullToRefreshListView comes from the imported library package, so the view with this id must
    * be that type.
    */
   @ViewInject(rid=R.id.invest_listview)
   public  PullToRefreshListView   invest_listview;
   @ViewInject(rid=R.id.invest_type_tv)
   public  TextView   invest_type_tv;
   @ViewInject(rid=R.id.invest_amount_tv)
   public  TextView   invest_amount_tv;
   /**
    * The id invest_time_tv is also used in Frag_invest_details_invest; both use the same resource
    * id, but each class resolves it within its own layout.
    */
   @ViewInject(rid=R.id.invest_time_tv)
   public  TextView   invest_time_tv;
   @ViewInject(rid=R.id.invest_project_tv)
   public  TextView   invest_project_tv;

    /**
     * Final, so subclasses keep this layout id.
     */
    @Override
    public final int getRId() {
        return R.layout.frag_invest_record;
    }
}
//GEN:VHEND
