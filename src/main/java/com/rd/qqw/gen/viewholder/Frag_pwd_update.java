/*
 * Holds typed references to the views of the frag_pwd_update screen: the shared title header, old
 * and new password EditTexts each with a clear icon, an eye icon, a forgot-password link and a
 * confirm button. Each @ViewInject rid names a field's view and getRId names the layout. No field
 * is set here, so all stay null until other code fills them.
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
public class Frag_pwd_update extends AbstractViewHolder {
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
   @ViewInject(rid=R.id.update_rl_old_pwd)
   public  RelativeLayout   update_rl_old_pwd;
   /**
    * The old-password field pairs with update_iv_clear_old and the new one with
    * update_iv_clear_new only by name; the id prefixes differ (update_, pwd_update_, pay_), and
    * each field name must match its R id exactly.
    */
   @ViewInject(rid=R.id.pwd_update_et_old_pwd)
   public  EditText   pwd_update_et_old_pwd;
   @ViewInject(rid=R.id.update_iv_clear_old)
   public  ImageView   update_iv_clear_old;
   @ViewInject(rid=R.id.pwd_update_et_new_pwd)
   public  EditText   pwd_update_et_new_pwd;
   @ViewInject(rid=R.id.update_iv_clear_new)
   public  ImageView   update_iv_clear_new;
   /**
    * The eye icon is just an ImageView reference; showing or hiding password text is left to the
    * code that uses this holder.
    */
   @ViewInject(rid=R.id.pwd_update_iv_eye)
   public  ImageView   pwd_update_iv_eye;
   @ViewInject(rid=R.id.pay_tv_forget_pwd)
   public  TextView   pay_tv_forget_pwd;
   @ViewInject(rid=R.id.update_btn_confirm)
   public  Button   update_btn_confirm;

    /**
     * Final, so every id above is looked up in frag_pwd_update.
     */
    @Override
    public final int getRId() {
        return R.layout.frag_pwd_update;
    }
}
//GEN:VHEND
