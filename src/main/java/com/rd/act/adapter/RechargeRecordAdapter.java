/*
 * Shows recharge records as rows with a plus-signed amount, a status string, and the add time
 * split into two text fields. The first row hides its top connector line. Holder reuse follows the
 * view-tag pattern.
 */
package com.rd.act.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.rd.app.bean.r.RRechargeRecord;
import com.rd.app.utils.AppTools;
import com.rd.framework.reflection.ReflectUtils;
import com.rd.qqw.gen.viewholder.Recharge_list_item;

import java.util.List;

public class RechargeRecordAdapter extends BaseAdapter {

    private List<RRechargeRecord> list;
    private Context context;
    public RechargeRecordAdapter(Context context,List<RRechargeRecord> list){
        this.list = list;
        this.context = context;
    }
    @Override
    public int getCount() {
        // A null list counts as empty and yields zero rows.
        return list == null? 0:list.size();
    }

    @Override
    public RRechargeRecord getItem(int idx) {

        return list.get(idx);
    }

    @Override
    public long getItemId(int indx) {

        return indx;
    }

    @Override
    public View getView(int position, View v, ViewGroup con) {
        Recharge_list_item viewHolder;
        if (v == null) {
            viewHolder = ReflectUtils.injectViewHolder(Recharge_list_item.class, LayoutInflater.from(context), null);
            v = viewHolder.getRootView();
            v.setTag(viewHolder);
        } else {
            viewHolder = (Recharge_list_item) v.getTag();
        }
        // Visibility is set in both branches because a row recycled from position 0 may be reused
        // at another position.
        if(position == 0){
            viewHolder.top_line.setVisibility(View.INVISIBLE);
        }else {
            viewHolder.top_line.setVisibility(View.VISIBLE);
        }
        RRechargeRecord record = getItem(position);
        // getMoney is parsed with Double.valueOf, so a non-numeric string throws
        // NumberFormatException. The value then goes through AppTools.scienceTurnNum and gets a
        // "+" prefix.
        viewHolder.listitem_tv_money.setText("+"+ AppTools.scienceTurnNum(Double.valueOf(record.getMoney())));
        viewHolder.recharge_status.setText(record.getStatus());
        // The text before the first space goes to the first field and the next piece to the
        // second. If addtime has no space, reading index 1 throws ArrayIndexOutOfBoundsException.
        String addtime[] = record.getAddtime().split(" ");
        viewHolder.listitem_tv_time1.setText(addtime[0]);
        viewHolder.listitem_tv_time2.setText(addtime[1]);
        return v;
    }
}
