/*
 * Shows withdrawal records, one row each. A row holds the amount with a leading minus, the status
 * text, the add time split into date and time parts, and the fee with the yuan unit. The first row
 * hides its top connector line.
 */
package com.rd.act.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.rd.app.bean.r.RCashRecordBean;
import com.rd.framework.reflection.ReflectUtils;
import com.rd.qqw.R;
import com.rd.qqw.gen.viewholder.Cash_list_item;

import java.util.List;

public class CashRecordAdapter extends BaseAdapter {

    private List<RCashRecordBean> list;
    private Context context;

    public CashRecordAdapter(Context context, List<RCashRecordBean> list) {
        this.list = list;
        this.context = context;
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public RCashRecordBean getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Cash_list_item viewHolder;
        if (convertView == null) {
            viewHolder = ReflectUtils.injectViewHolder(Cash_list_item.class, LayoutInflater.from(context), null);
            convertView = viewHolder.getRootView();
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (Cash_list_item) convertView.getTag();
        }

        // INVISIBLE keeps the line's space so the first row stays aligned. The else branch resets
        // the line because a recycled first-row view may be shown further down.
        if (position == 0) {
            viewHolder.top_line.setVisibility(View.INVISIBLE);
        } else {
            viewHolder.top_line.setVisibility(View.VISIBLE);
        }

        RCashRecordBean record = getItem(position);
        // The amount gets a minus prefix, so 200.0 shows as "-200.0".
        viewHolder.listitem_tv_money.setText("-" + String.valueOf(record.getMoney()));
        viewHolder.cash_status.setText(record.getStatus());

        // The add time must contain a space. The text before the first space goes to the first
        // time label and the next part to the second. With no space, date[1] throws
        // ArrayIndexOutOfBoundsException.
        String[] date = record.getAddtime().split(" ");
        viewHolder.listitem_tv_time1.setText(date[0]);
        viewHolder.listitem_tv_time2.setText(date[1]);
        viewHolder.fee.setText(record.getFee() + context.getString(R.string.unit_yuan));
        return convertView;
    }
}
