/*
 * Holds typed references to the views of the frag_open_payaccount screen: the shared title header,
 * two LinearLayout groups, a name and a card EditText each with a clear icon, and an open button.
 * Each @ViewInject rid names a field's view and getRId names the layout. No field is set here, so
 * all are null until other code fills them.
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
public class Frag_open_payaccount extends AbstractViewHolder {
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
    * Two groups, open_account_ll_one here and open_account_ll_two last, surround the form fields;
    * this class holds no logic, so switching between them is done by its caller.
    */
   @ViewInject(rid=R.id.open_account_ll_one)
   public  LinearLayout   open_account_ll_one;
   /**
    * Each EditText is followed by an ImageView paired with it only by name (et_name with
    * iv_clear_name, et_card with iv_clear_card); nothing here wires a clear icon to its field.
    */
   @ViewInject(rid=R.id.open_pay_account_et_name)
   public  EditText   open_pay_account_et_name;
   @ViewInject(rid=R.id.open_pay_account_iv_clear_name)
   public  ImageView   open_pay_account_iv_clear_name;
   @ViewInject(rid=R.id.open_pay_account_et_card)
   public  EditText   open_pay_account_et_card;
   @ViewInject(rid=R.id.open_pay_account_iv_clear_card)
   public  ImageView   open_pay_account_iv_clear_card;
   @ViewInject(rid=R.id.open_pay_account_btn_open)
   public  Button   open_pay_account_btn_open;
   @ViewInject(rid=R.id.open_account_ll_two)
   public  LinearLayout   open_account_ll_two;

    /**
     * Final, so the ids above always refer to frag_open_payaccount.
     */
    @Override
    public final int getRId() {
        return R.layout.frag_open_payaccount;
    }
}
//GEN:VHEND
