/*
 * Lists banks by name and icon. Each row's holder is inflated once, kept in the view tag and
 * refilled on recycle, and the icon resource is looked up by a name built from the bank id.
 */
package com.rd.act.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.rd.app.bean.BankBean;
import com.rd.app.custom.MyApplication;
import com.rd.app.utils.AppTools;
import com.rd.framework.reflection.ReflectUtils;
import com.rd.qqw.R;
import com.rd.qqw.gen.viewholder.Item_bank;

import java.util.List;

public class BankAdapter extends BaseAdapter {
    private List<BankBean> list;
    private Context context;

    public BankAdapter(Context context, List<BankBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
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
    	Item_bank holder;
        if (convertView == null) {
        	// Inflates with the application instance from MyApplication, not with the context
        	// given to the constructor, so the stored context plays no part in building rows.
        	holder = ReflectUtils.injectViewHolder(Item_bank.class, LayoutInflater.from(MyApplication.getInstance()), null);
            convertView =  holder.getRootView();
            convertView.setTag(holder);
        } else
            holder = (Item_bank) convertView.getTag();
        BankBean bank = list.get(position);
        holder.bankitem_tv_name.setText(bank.getName());
        // The drawable name is "bank_ic_" plus the id, so id 3 looks up bank_ic_3 among the
        // R.drawable fields through AppTools.getResId.
        holder.bankitem_iv_icon.setImageResource(AppTools.getResId("bank_ic_" + bank.getId(), R.drawable.class));
        return convertView;
    }

}
