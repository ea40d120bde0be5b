/*
 * Binds the widgets of R.layout.frag_account_safe to public fields through ViewInject rid values,
 * and getRId reports that layout. After the shared header fields come a head image, two TextView
 * fields, several RelativeLayout rows and one Button. The fields hold null until something assigns
 * them.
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

//GEN:VHBEGIN
public class Frag_account_safe extends AbstractViewHolder {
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
    * account_riv_head is declared as a plain ImageView. Callers only get ImageView methods on it
    * unless they cast.
    */
   @ViewInject(rid=R.id.account_riv_head)
   public  ImageView   account_riv_head;
   @ViewInject(rid=R.id.account_safe_tv_user_name)
   public  TextView   account_safe_tv_user_name;
   @ViewInject(rid=R.id.account_safe_tv_bind_phone)
   public  TextView   account_safe_tv_bind_phone;
   /**
    * The pay account, bind email and update pay pwd rows each pair a RelativeLayout with a
    * TextView, and the field names link the two.
    */
   @ViewInject(rid=R.id.account_safe_rl_pay_account)
   public  RelativeLayout   account_safe_rl_pay_account;
   @ViewInject(rid=R.id.account_safe_tv_pay_account)
   public  TextView   account_safe_tv_pay_account;
   @ViewInject(rid=R.id.account_safe_rl_bind_email)
   public  RelativeLayout   account_safe_rl_bind_email;
   @ViewInject(rid=R.id.account_safe_tv_bind_email)
   public  TextView   account_safe_tv_bind_email;
   @ViewInject(rid=R.id.account_safe_rl_update_pay_pwd)
   public  RelativeLayout   account_safe_rl_update_pay_pwd;
   @ViewInject(rid=R.id.account_safe_tv_pay)
   public  TextView   account_safe_tv_pay;
   /**
    * account_safe_rl_pwd_manager and account_safe_rl_auto_invest are RelativeLayout rows with no
    * TextView field paired to them.
    */
   @ViewInject(rid=R.id.account_safe_rl_pwd_manager)
   public  RelativeLayout   account_safe_rl_pwd_manager;
   @ViewInject(rid=R.id.account_safe_rl_auto_invest)
   public  RelativeLayout   account_safe_rl_auto_invest;
   /**
    * account_safe_btn_login_out is the only Button field here.
    */
   @ViewInject(rid=R.id.account_safe_btn_login_out)
   public  Button   account_safe_btn_login_out;

    /**
     * getRId is final and returns R.layout.frag_account_safe, so subclasses cannot change the
     * layout.
     */
    @Override
    public final int getRId() {
        return R.layout.frag_account_safe;
    }
}
//GEN:VHEND
