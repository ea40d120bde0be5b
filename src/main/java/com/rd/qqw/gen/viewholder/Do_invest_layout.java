/*
 * Binds the widgets of one screen to public fields. Each field carries a ViewInject annotation
 * whose rid names one widget id, and getRId reports R.layout.do_invest_layout as the layout those
 * ids go with. The class has no logic and no state other than these fields. They are public and
 * non-final, so callers read and write them directly. They hold null until something assigns them,
 * so any code that reads a field must run after that assignment.
 */
package com.rd.qqw.gen.viewholder;

import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rd.framework.annotation.ViewInject;
import com.rd.framework.viewholder.AbstractViewHolder;
import com.rd.qqw.R;

//GEN:VHBEGIN
public class Do_invest_layout extends AbstractViewHolder {
   /**
    * The first thirteen fields, up to actionbar_tv_right, repeat with the same names, types and
    * rid values in every holder of this package. Code written against those names therefore works
    * unchanged on any of these screens.
    */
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
    * invest_min, invest_remain and available_balance are plain TextView, typed for display rather
    * than input.
    */
   @ViewInject(rid=R.id.invest_min)
   public  TextView   invest_min;
   @ViewInject(rid=R.id.invest_remain)
   public  TextView   invest_remain;
   @ViewInject(rid=R.id.available_balance)
   public  TextView   available_balance;
   /**
    * input_amount_edit is the only EditText here. Because EditText extends TextView, callers can
    * use both TextView and EditText methods on it without a cast.
    */
   @ViewInject(rid=R.id.input_amount_edit)
   public  EditText   input_amount_edit;
   /**
    * The red packet, experience and up rate groups share one shape: a RelativeLayout item, a
    * TextView label, an ImageView arrow, a LinearLayout amount item and a TextView amount. A
    * change made to one group can usually be mirrored in the other two.
    */
   @ViewInject(rid=R.id.red_packet_item)
   public  RelativeLayout   red_packet_item;
   @ViewInject(rid=R.id.red_packet_label)
   public  TextView   red_packet_label;
   @ViewInject(rid=R.id.red_packet_arrow)
   public  ImageView   red_packet_arrow;
   @ViewInject(rid=R.id.red_packet_amount_item)
   public  LinearLayout   red_packet_amount_item;
   @ViewInject(rid=R.id.red_packet_amount_tv)
   public  TextView   red_packet_amount_tv;
   @ViewInject(rid=R.id.experience_item)
   public  RelativeLayout   experience_item;
   @ViewInject(rid=R.id.experience_label)
   public  TextView   experience_label;
   @ViewInject(rid=R.id.experience_arrow)
   public  ImageView   experience_arrow;
   @ViewInject(rid=R.id.experience_amount_item)
   public  LinearLayout   experience_amount_item;
   @ViewInject(rid=R.id.experience_amount_tv)
   public  TextView   experience_amount_tv;
   @ViewInject(rid=R.id.up_rate_item)
   public  RelativeLayout   up_rate_item;
   @ViewInject(rid=R.id.up_rate_label)
   public  TextView   up_rate_label;
   @ViewInject(rid=R.id.up_rate_arrow)
   public  ImageView   up_rate_arrow;
   @ViewInject(rid=R.id.up_rate_amount_item)
   public  LinearLayout   up_rate_amount_item;
   @ViewInject(rid=R.id.up_rate_amount_tv)
   public  TextView   up_rate_amount_tv;
   /**
    * bond_discount_item is a RelativeLayout with no label, arrow or amount fields of its own,
    * unlike the three groups above.
    */
   @ViewInject(rid=R.id.bond_discount_item)
   public  RelativeLayout   bond_discount_item;
   @ViewInject(rid=R.id.bond_discount_money)
   public  TextView   bond_discount_money;
   @ViewInject(rid=R.id.earning_money)
   public  TextView   earning_money;
   @ViewInject(rid=R.id.pay_actual)
   public  TextView   pay_actual;
   /**
    * pay_commit_btn is the only Button field in this holder.
    */
   @ViewInject(rid=R.id.pay_commit_btn)
   public  Button   pay_commit_btn;

    /**
     * getRId is final, so no subclass can report a layout other than R.layout.do_invest_layout.
     * Renaming that layout means changing this return value as well.
     */
    @Override
    public final int getRId() {
        return R.layout.do_invest_layout;
    }
}
//GEN:VHEND
