/*
 * Binds one product's data to a product card and wires its buy button. The card's views come from
 * @ViewInject fields in the layout given by getRId. setData reads the name, rate, lowest amount,
 * term and scale from an RProductBean and builds the labels from string resources. It gets those
 * strings through the application instance rather than a passed-in Context. Call setData and
 * setOnClickListener only after the fields are assigned, since both dereference them.
 */
package com.rd.qqw.gen.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rd.app.bean.r.RProductBean;
import com.rd.app.custom.MyApplication;
import com.rd.framework.annotation.ViewInject;
import com.rd.framework.viewholder.AbstractViewHolder;
import com.rd.qqw.R;

//GEN:VHBEGIN
public class Frag_home_invest extends AbstractViewHolder {
   @ViewInject(rid=R.id.home_product_tv_name)
   public  TextView   home_product_tv_name;
   @ViewInject(rid=R.id.hoem_product_tv_per)
   public  TextView   hoem_product_tv_per;
   @ViewInject(rid=R.id.hoem_product_tv_left)
   public  TextView   hoem_product_tv_left;
   @ViewInject(rid=R.id.hoem_product_tv_center)
   public  TextView   hoem_product_tv_center;
   @ViewInject(rid=R.id.home_product_tv_right)
   public  TextView   home_product_tv_right;
   @ViewInject(rid=R.id.home_ll_content)
   public  LinearLayout   home_ll_content;
   @ViewInject(rid=R.id.home_product_btn_buy)
   public  Button   home_product_btn_buy;

    @Override
    public final int getRId() {
        return R.layout.frag_home_invest;
    }
    /**
     * The data must be non-null and the fields already set, or the first setText throws a
     * NullPointerException.
     */
    public void setData(RProductBean data) {
    	// Resource strings come from the application singleton, so this needs no Activity.
    	Context c = MyApplication.getInstance();
        home_product_tv_name.setText(data.getName());
        hoem_product_tv_per.setText(data.getApr());
        hoem_product_tv_left.setText(data.getLowest_account()
                + c.getString(R.string.home_invest_lowest));
        String strCenter = c.getString(R.string.home_invest_limit)
                + data.getTime_limit();
        // The literal goes first, so a null is_day does not throw and falls to the month branch;
        // for example, a time limit of 3 with is_day "1" becomes the limit label, then 3, then the
        // day label.
        if ("1".equals(data.getIs_day())) {
            strCenter += c.getString(R.string.app_day);
        } else {
            strCenter += c.getString(R.string.app_month);
        }
		hoem_product_tv_center.setText(strCenter);
		// Builds the text from three parts: the scales label, the scales value, then the per
		// label.
		home_product_tv_right.setText(c.getString(R.string.home_invest_scales)
				+ data.getScales() + c.getString(R.string.home_invest_per));
	}
    /**
     * Only the buy button gets the listener; the rest of the card stays unclickable through this
     * method.
     */
    public void setOnClickListener(View.OnClickListener clickListener){
		home_product_btn_buy.setOnClickListener(clickListener);
	}
}
//GEN:VHEND
