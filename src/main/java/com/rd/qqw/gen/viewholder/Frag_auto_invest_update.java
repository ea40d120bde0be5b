/*
 * Binds the widgets of R.layout.frag_auto_invest_update to public fields, each tied to one rid
 * through ViewInject, and getRId reports that layout. After the shared header fields come a status
 * image, three setting groups for money, time and apr, three CheckBox fields and a commit Button.
 * Each group has an ImageView down arrow, a RelativeLayout row with a TextView, and one or two
 * LinearLayout blocks that hold its inputs. The fields stay null until something assigns them.
 */
package com.rd.qqw.gen.viewholder;

import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rd.framework.annotation.ViewInject;
import com.rd.framework.viewholder.AbstractViewHolder;
import com.rd.qqw.R;

//GEN:VHBEGIN
public class Frag_auto_invest_update extends AbstractViewHolder {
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
    * auto_invest_iv_status_right and auto_invest_ll_update come before the setting groups.
    */
   @ViewInject(rid=R.id.auto_invest_iv_status_right)
   public  ImageView   auto_invest_iv_status_right;
   @ViewInject(rid=R.id.auto_invest_ll_update)
   public  LinearLayout   auto_invest_ll_update;
   /**
    * auto_invest_tv_use_money is a TextView outside the money group fields that follow it.
    */
   @ViewInject(rid=R.id.auto_invest_tv_use_money)
   public  TextView   auto_invest_tv_use_money;
   /**
    * The money group has the most parts: auto_invest_ll_money_two wraps a single EditText, and
    * auto_invest_ll_money_thrid wraps a min and a max EditText.
    */
   @ViewInject(rid=R.id.auto_invest_iv_money_down)
   public  ImageView   auto_invest_iv_money_down;
   @ViewInject(rid=R.id.auto_invest_rl_money_one)
   public  RelativeLayout   auto_invest_rl_money_one;
   @ViewInject(rid=R.id.auto_invest_tv_money)
   public  TextView   auto_invest_tv_money;
   @ViewInject(rid=R.id.auto_invest_ll_money_two)
   public  LinearLayout   auto_invest_ll_money_two;
   @ViewInject(rid=R.id.auto_invest_et_money)
   public  EditText   auto_invest_et_money;
   @ViewInject(rid=R.id.auto_invest_ll_money_thrid)
   public  LinearLayout   auto_invest_ll_money_thrid;
   /**
    * auto_invest_et_money_min and auto_invest_et_money_max are a separate pair of inputs from
    * auto_invest_et_money.
    */
   @ViewInject(rid=R.id.auto_invest_et_money_min)
   public  EditText   auto_invest_et_money_min;
   @ViewInject(rid=R.id.auto_invest_et_money_max)
   public  EditText   auto_invest_et_money_max;
   /**
    * The time group has the same arrow, row and TextView shape as the money group, with one
    * LinearLayout block.
    */
   @ViewInject(rid=R.id.auto_invest_iv_time_down)
   public  ImageView   auto_invest_iv_time_down;
   @ViewInject(rid=R.id.auto_invest_rl_time_one)
   public  RelativeLayout   auto_invest_rl_time_one;
   @ViewInject(rid=R.id.auto_invest_tv_time)
   public  TextView   auto_invest_tv_time;
   @ViewInject(rid=R.id.auto_invest_ll_time_two)
   public  LinearLayout   auto_invest_ll_time_two;
   /**
    * auto_invest_tv_time_min and auto_invest_tv_time_max are TextView, not EditText as in the
    * money group. Code that reads them gets no EditText methods without a cast.
    */
   @ViewInject(rid=R.id.auto_invest_tv_time_min)
   public  TextView   auto_invest_tv_time_min;
   @ViewInject(rid=R.id.auto_invest_tv_time_max)
   public  TextView   auto_invest_tv_time_max;
   /**
    * The apr group matches the time group's shape, but its one input, auto_invest_et_apr, is an
    * EditText.
    */
   @ViewInject(rid=R.id.auto_invest_iv_apr_down)
   public  ImageView   auto_invest_iv_apr_down;
   @ViewInject(rid=R.id.auto_invest_rl_apr_one)
   public  RelativeLayout   auto_invest_rl_apr_one;
   @ViewInject(rid=R.id.auto_invest_tv_apr)
   public  TextView   auto_invest_tv_apr;
   @ViewInject(rid=R.id.auto_invest_ll_apr_two)
   public  LinearLayout   auto_invest_ll_apr_two;
   @ViewInject(rid=R.id.auto_invest_et_apr)
   public  EditText   auto_invest_et_apr;
   /**
    * auto_invest_cb_one, auto_invest_cb_two and auto_invest_cb_third are the only CheckBox fields.
    * They are typed CheckBox, so their checked state can be read without a cast.
    */
   @ViewInject(rid=R.id.auto_invest_cb_one)
   public  CheckBox   auto_invest_cb_one;
   @ViewInject(rid=R.id.auto_invest_cb_two)
   public  CheckBox   auto_invest_cb_two;
   @ViewInject(rid=R.id.auto_invest_cb_third)
   public  CheckBox   auto_invest_cb_third;
   /**
    * auto_invest_btn_commit is the only Button field here.
    */
   @ViewInject(rid=R.id.auto_invest_btn_commit)
   public  Button   auto_invest_btn_commit;

    /**
     * getRId is final and returns R.layout.frag_auto_invest_update.
     */
    @Override
    public final int getRId() {
        return R.layout.frag_auto_invest_update;
    }
}
//GEN:VHEND
