/*
 * Holds the views of the back_money_record layout, binding back_money_tv, back_per_tv and
 * back_time_tv by id when ReflectUtils builds it.
 */
package com.rd.qqw.gen.viewholder;

import android.widget.TextView;

import com.rd.framework.annotation.ViewInject;
import com.rd.framework.viewholder.AbstractViewHolder;
import com.rd.qqw.R;

//GEN:VHBEGIN
public class Back_money_record extends AbstractViewHolder {
   @ViewInject(rid=R.id.back_money_tv)
   public  TextView   back_money_tv;
   @ViewInject(rid=R.id.back_per_tv)
   public  TextView   back_per_tv;
   @ViewInject(rid=R.id.back_time_tv)
   public  TextView   back_time_tv;

    @Override
    public final int getRId() {
        // getRId is final, so no subclass can change the layout the ids are looked up in.
        return R.layout.back_money_record;
    }
}
//GEN:VHEND
