/*
 * Holds one cantransfer_list_item row: five TextViews bound by id when ReflectUtils inflates the
 * layout. They stay null until then, because the constructor sets nothing.
 */
package com.rd.qqw.gen.viewholder;

import android.widget.TextView;

import com.rd.framework.annotation.ViewInject;
import com.rd.framework.viewholder.AbstractViewHolder;
import com.rd.qqw.R;

//GEN:VHBEGIN
public class Cantransfer_list_item extends AbstractViewHolder {
   @ViewInject(rid=R.id.product_name)
   public  TextView   product_name;
   @ViewInject(rid=R.id.apr)
   public  TextView   apr;
   @ViewInject(rid=R.id.remain_days)
   public  TextView   remain_days;
   @ViewInject(rid=R.id.can_tranfer_money)
   public  TextView   can_tranfer_money;
   @ViewInject(rid=R.id.transfer_tv)
   public  TextView   transfer_tv;

    @Override
    public final int getRId() {
        return R.layout.cantransfer_list_item;
    }
}
//GEN:VHEND
