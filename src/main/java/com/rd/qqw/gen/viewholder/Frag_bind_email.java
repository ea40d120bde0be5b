/*
 * Holds typed references to the views of the bind-email screen layout: a shared header and action
 * bar, an email field and a code field, each with a clear icon, a get-code text view and a submit
 * button. Each public field carries a @ViewInject id, and getRId names the layout that those ids
 * belong to. Nothing in this class assigns the fields, so they stay null until something sets them
 * from those ids.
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
public class Frag_bind_email extends AbstractViewHolder {
   /**
    * The nine include_ fields and the four actionbar_ fields below use the same ids and types in
    * several of these holders, so code that works with the header can rely on those names across
    * screens.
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
    * From here on the fields are specific to this screen and sit below the shared header fields.
    */
   @ViewInject(rid=R.id.update_rl_email)
   public  RelativeLayout   update_rl_email;
   @ViewInject(rid=R.id.bind_iv_clear_email)
   public  ImageView   bind_iv_clear_email;
   @ViewInject(rid=R.id.bind_email_et)
   public  EditText   bind_email_et;
   @ViewInject(rid=R.id.bind_email_et_code)
   public  EditText   bind_email_et_code;
   @ViewInject(rid=R.id.bind_email_iv_clear_code)
   public  ImageView   bind_email_iv_clear_code;
   /**
    * Typed as TextView, not Button, so callers get TextView methods only and a click listener must
    * go through the View API.
    */
   @ViewInject(rid=R.id.bind_email_tv_get_code)
   public  TextView   bind_email_tv_get_code;
   @ViewInject(rid=R.id.bind_email_btn)
   public  Button   bind_email_btn;

    /**
     * Final, so a subclass cannot pair these field ids with a different layout.
     */
    @Override
    public final int getRId() {
        return R.layout.frag_bind_email;
    }
}
//GEN:VHEND
