/*
 * Pairs each widget of the R.layout.do_transfer screen with a public field through a ViewInject
 * rid, and getRId reports that layout. After the shared header fields come the transfer inputs, a
 * minus and a plus control, a price display and one Button. The fields stay null until assigned.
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
public class Do_transfer extends AbstractViewHolder {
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
    * debt_name_et, transfer_amount_et and transfer_discount_et are typed EditText, while
    * debt_old_price_tv and debt_price are plain TextView. Only the first three are typed for
    * input.
    */
   @ViewInject(rid=R.id.debt_name_et)
   public  EditText   debt_name_et;
   @ViewInject(rid=R.id.debt_old_price_tv)
   public  TextView   debt_old_price_tv;
   @ViewInject(rid=R.id.transfer_amount_et)
   public  EditText   transfer_amount_et;
   @ViewInject(rid=R.id.transfer_discount_et)
   public  EditText   transfer_discount_et;
   /**
    * minus_layout and plus_layout are LinearLayout, and minus_iv and plus_iv are ImageView. Each
    * layout is matched to its icon only by name.
    */
   @ViewInject(rid=R.id.minus_layout)
   public  LinearLayout   minus_layout;
   @ViewInject(rid=R.id.minus_iv)
   public  ImageView   minus_iv;
   @ViewInject(rid=R.id.plus_layout)
   public  LinearLayout   plus_layout;
   @ViewInject(rid=R.id.plus_iv)
   public  ImageView   plus_iv;
   @ViewInject(rid=R.id.debt_price)
   public  TextView   debt_price;
   /**
    * commit_to_transfer_btn is the only Button field here.
    */
   @ViewInject(rid=R.id.commit_to_transfer_btn)
   public  Button   commit_to_transfer_btn;

    /**
     * getRId is final and returns R.layout.do_transfer, so subclasses cannot swap the layout.
     */
    @Override
    public final int getRId() {
        return R.layout.do_transfer;
    }
}
//GEN:VHEND
