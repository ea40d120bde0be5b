/*
 * Holds the view references for the invest-purchase screen: the shared header and action bar
 * fields, then an amount input, a gains readout, a red-envelope row, the available balance, the
 * amount remaining to invest, the lowest and highest amount limits, and a confirm button. Each
 * field carries a @ViewInject id from the layout returned by getRId. None is assigned in this
 * class, so each stays null until set from outside.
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
public class Frag_invest_buy extends AbstractViewHolder {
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
    * The amount entered here is what the gains and limit fields below are about.
    */
   @ViewInject(rid=R.id.input_amount_edit)
   public  EditText   input_amount_edit;
   @ViewInject(rid=R.id.gains)
   public  TextView   gains;
   /**
    * A RelativeLayout, so a tap on the whole row can be handled with one listener.
    */
   @ViewInject(rid=R.id.red_envelope)
   public  RelativeLayout   red_envelope;
   @ViewInject(rid=R.id.available_balance)
   public  TextView   available_balance;
   @ViewInject(rid=R.id.remain_to_invest)
   public  TextView   remain_to_invest;
   @ViewInject(rid=R.id.lowest_most_money)
   public  TextView   lowest_most_money;
   @ViewInject(rid=R.id.confirm_invest)
   public  Button   confirm_invest;

    /**
     * Final, so the field ids stay paired with this one layout.
     */
    @Override
    public final int getRId() {
        return R.layout.frag_invest_buy;
    }
}
//GEN:VHEND
