/*
 * Shows the user's bank cards, one row each, with the bank name, the bank's icon drawn to its
 * left, and the masked card number. Rows reuse their holder through the view tag. getCount reports
 * 0 when the list is null, though getItem and getView index the list directly.
 */
package com.rd.act.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.rd.app.bean.BankCardBean;
import com.rd.app.utils.AppTools;
import com.rd.framework.reflection.ReflectUtils;
import com.rd.qqw.R;
import com.rd.qqw.gen.viewholder.Item_bank_card;

import java.util.List;

public class BankCardAdapter extends BaseAdapter {
    private List<BankCardBean> list;
    private Context context;
    private LayoutInflater m_inflater;

    public BankCardAdapter(Context context, List<BankCardBean> list) {
        this.context = context;
        this.list = list;
        m_inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the list view asks for no rows and never reaches
        // getView.
        return (list == null) ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
    	Item_bank_card holder;
        if (convertView == null) {
        	holder = ReflectUtils.injectViewHolder(Item_bank_card.class, LayoutInflater.from(context), null);
            convertView = holder.getRootView();
            convertView.setTag(holder);
        } else
            holder = (Item_bank_card) convertView.getTag();
        
        BankCardBean bankCardBean = list.get(position);
        // The resource name comes from the bank id, so bank_id 5 gives bank_ic_5. It is resolved
        // through the context's resources on every bind.
        Drawable rightDrawable = context.getResources().getDrawable(AppTools.getResId("bank_ic_" + bankCardBean.getBank_id(), R.drawable.class));
        holder.bank_name.setCompoundDrawablesWithIntrinsicBounds(rightDrawable, null, null, null);//给tv添加 左drawable
        holder.bank_name.setText(bankCardBean.getBank_name());
        // Reads the same element from the list again to show its masked number.
        holder.bank_no.setText(list.get(position).getHide_bank_no());
        return convertView;
    }

    private void req_openFastPayment() {
	}

}
