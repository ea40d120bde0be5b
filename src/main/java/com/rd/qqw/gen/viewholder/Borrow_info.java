/*
 * Holds the borrow_info layout with one bound view, the LinearLayout image_container; if the
 * layout lacks that id, the field stays null.
 */
package com.rd.qqw.gen.viewholder;

import android.widget.LinearLayout;

import com.rd.framework.annotation.ViewInject;
import com.rd.framework.viewholder.AbstractViewHolder;
import com.rd.qqw.R;

//GEN:VHBEGIN
public class Borrow_info extends AbstractViewHolder {
   @ViewInject(rid=R.id.image_container)
   public  LinearLayout   image_container;

    @Override
    public final int getRId() {
        return R.layout.borrow_info;
    }
}
//GEN:VHEND
