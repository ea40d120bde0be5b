/*
 * Holds typed references to the views of the frag_recharge screen: the shared title header, an
 * amount EditText with a clear icon, and a recharge button. Each @ViewInject rid names a field's
 * view and getRId names the layout, and the fields stay null until other code fills them.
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
public class Frag_recharge extends AbstractViewHolder {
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
    * The amount arrives as EditText text; this class does no parsing or checking, so empty or
    * non-numeric input has to be handled by the caller.
    */
   @ViewInject(rid=R.id.recharge_et_money)
   public  EditText   recharge_et_money;
   @ViewInject(rid=R.id.recharge_iv_clear_money)
   public  ImageView   recharge_iv_clear_money;
   /**
    * No listener is attached here, so the button does nothing until the holder's user gives it
    * one.
    */
   @ViewInject(rid=R.id.recharge_btn_recharge)
   public  Button   recharge_btn_recharge;

    /**
     * Final, so the recharge ids always resolve against frag_recharge.
     */
    @Override
    public final int getRId() {
        return R.layout.frag_recharge;
    }
}
//GEN:VHEND
