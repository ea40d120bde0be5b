/*
 * Holds the view references for the return-schedule tab of an investment detail screen: four
 * summary text fields and a ListView for the repayment rows. The @ViewInject ids belong to the
 * layout returned by getRId.
 */
package com.rd.qqw.gen.viewholder;

import android.widget.ListView;
import android.widget.TextView;

import com.rd.framework.annotation.ViewInject;
import com.rd.framework.viewholder.AbstractViewHolder;
import com.rd.qqw.R;

//GEN:VHBEGIN
public class Frag_invest_details_return extends AbstractViewHolder {
   @ViewInject(rid=R.id.return_money_tv)
   public  TextView   return_money_tv;
   @ViewInject(rid=R.id.already_return_tv)
   public  TextView   already_return_tv;
   @ViewInject(rid=R.id.total_period_tv)
   public  TextView   total_period_tv;
   @ViewInject(rid=R.id.return_time_tv)
   public  TextView   return_time_tv;
   /**
    * An adapter must be set on this list before it shows the repayment rows.
    */
   @ViewInject(rid=R.id.return_money_lv)
   public  ListView   return_money_lv;

    @Override
    public final int getRId() {
        return R.layout.frag_invest_details_return;
    }
}
//GEN:VHEND
