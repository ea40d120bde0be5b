/*
 * Holds typed references to the views of the frag_my_msg screen: the shared title header, a
 * pull-to-refresh message list, and a footer row with a label and three buttons. Each field's
 * @ViewInject rid names its view and getRId names the layout. The class assigns nothing itself, so
 * every field is null until other code fills it from those annotations.
 */
package com.rd.qqw.gen.viewholder;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rd.framework.annotation.ViewInject;
import com.rd.framework.viewholder.AbstractViewHolder;
import com.rd.qqw.R;

import library.PullToRefreshListView;

//GEN:VHBEGIN
public class Frag_my_msg extends AbstractViewHolder {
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
    * The type comes from the separate library package, not android.widget, so the view behind
    * R.id.msg_list has to be a PullToRefreshListView for this field's type to fit it.
    */
   @ViewInject(rid=R.id.msg_list)
   public  PullToRefreshListView   msg_list;
   @ViewInject(rid=R.id.msg_footer)
   public  LinearLayout   msg_footer;
   @ViewInject(rid=R.id.msg_select_text)
   public  TextView   msg_select_text;
   /**
    * Each button is its own field, and this class attaches no listeners, so reading all,
    * refreshing and the third button get their behaviour from whatever code uses the holder.
    */
   @ViewInject(rid=R.id.msg_read_all)
   public  Button   msg_read_all;
   @ViewInject(rid=R.id.msg_refresh)
   public  Button   msg_refresh;
   @ViewInject(rid=R.id.msg_button)
   public  Button   msg_button;

    @Override
    public final int getRId() {
        return R.layout.frag_my_msg;
    }
}
//GEN:VHEND
