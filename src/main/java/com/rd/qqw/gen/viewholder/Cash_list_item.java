/*
 * Holds a cash_list_item row with six TextViews, top_line among them, each set by ReflectUtils
 * from its id. getRId names the layout, which is inflated before any field is bound.
 */
package com.rd.qqw.gen.viewholder;

import android.widget.TextView;

import com.rd.framework.annotation.ViewInject;
import com.rd.framework.viewholder.AbstractViewHolder;
import com.rd.qqw.R;

//GEN:VHBEGIN
public class Cash_list_item extends AbstractViewHolder {
   @ViewInject(rid=R.id.top_line)
   public  TextView   top_line;
   @ViewInject(rid=R.id.listitem_tv_money)
   public  TextView   listitem_tv_money;
   @ViewInject(rid=R.id.cash_status)
   public  TextView   cash_status;
   @ViewInject(rid=R.id.listitem_tv_time1)
   public  TextView   listitem_tv_time1;
   @ViewInject(rid=R.id.listitem_tv_time2)
   public  TextView   listitem_tv_time2;
   @ViewInject(rid=R.id.fee)
   public  TextView   fee;

    @Override
    public final int getRId() {
        return R.layout.cash_list_item;
    }
}
//GEN:VHEND
