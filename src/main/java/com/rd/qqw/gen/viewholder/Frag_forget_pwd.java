/*
 * Holds the view references for the forgotten-password screen. Its fields fall into two groups: a
 * first step with phone, code, a get-code button and next, and a second step with a new password,
 * an eye toggle and confirm. A LinearLayout contains each step, which lets the caller show one
 * step at a time. All fields carry @ViewInject ids from the layout returned by getRId and stay
 * null until set from outside.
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
public class Frag_forget_pwd extends AbstractViewHolder {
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
    * This container and forget_pwd_ll_two each hold the fields listed under them, so toggling
    * their visibility switches between the two steps.
    */
   @ViewInject(rid=R.id.forget_pwd_ll_one)
   public  LinearLayout   forget_pwd_ll_one;
   @ViewInject(rid=R.id.forget_pwd_iv_clear_phone)
   public  ImageView   forget_pwd_iv_clear_phone;
   @ViewInject(rid=R.id.forget_pwd_et_phone)
   public  EditText   forget_pwd_et_phone;
   @ViewInject(rid=R.id.forget_pwd_et_code)
   public  EditText   forget_pwd_et_code;
   @ViewInject(rid=R.id.forget_pwd_iv_clear_code)
   public  ImageView   forget_pwd_iv_clear_code;
   /**
    * Declared as Button despite the tv prefix, so the view with this id must be a Button or a
    * subclass of it.
    */
   @ViewInject(rid=R.id.forget_pwd_tv_get_code)
   public  Button   forget_pwd_tv_get_code;
   @ViewInject(rid=R.id.forget_pwd_btn_next)
   public  Button   forget_pwd_btn_next;
   @ViewInject(rid=R.id.forget_pwd_ll_two)
   public  LinearLayout   forget_pwd_ll_two;
   @ViewInject(rid=R.id.forget_pwd_et_pwd)
   public  EditText   forget_pwd_et_pwd;
   @ViewInject(rid=R.id.forget_pwd_iv_clear_pwd)
   public  ImageView   forget_pwd_iv_clear_pwd;
   /**
    * This eye icon sits next to the password field and its clear icon, and is separate from the
    * confirm button below.
    */
   @ViewInject(rid=R.id.forget_pwd_iv_eye)
   public  ImageView   forget_pwd_iv_eye;
   @ViewInject(rid=R.id.forget_pwd_btn_confirm)
   public  Button   forget_pwd_btn_confirm;

    @Override
    public final int getRId() {
        return R.layout.frag_forget_pwd;
    }
}
//GEN:VHEND
