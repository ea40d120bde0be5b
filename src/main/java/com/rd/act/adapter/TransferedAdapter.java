/*
 * Fills the shared record row with transferred-bond entries, setting only the name and the time.
 * Holder reuse follows the view-tag pattern used by the other record adapters.
 */
package com.rd.act.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.rd.app.bean.r.RTransferedBean;
import com.rd.app.utils.AppTools;
import com.rd.framework.reflection.ReflectUtils;
import com.rd.qqw.gen.viewholder.Record_listview_item;

import java.util.List;

public class TransferedAdapter extends BaseAdapter {
    private List<RTransferedBean> mData;
    private LayoutInflater inflater;
    public TransferedAdapter(Context context,List<RTransferedBean> list){
        inflater = LayoutInflater.from(context);
        mData = list;
    }
    @Override
    public int getCount() {
        // mData must be non-null, because size() is called on it without a guard.
        return mData.size();
    }

    @Override
    public RTransferedBean getItem(int position) {
        return mData.get(position);
    }
    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        Record_listview_item viewHolder;
        if(view == null) {
            // Inflates a row only when no recycled view is given, and stores the holder in the
            // tag.
            viewHolder = ReflectUtils.injectViewHolder(Record_listview_item.class, inflater, null);
            view = viewHolder.getRootView();
            view.setTag(viewHolder);
        }else{
            viewHolder = (Record_listview_item) view.getTag();
        }
        RTransferedBean record = getItem(position);
        viewHolder.invest_name_tv.setText(record.getBond_name());
        // "0" marks a missing time and shows "--". Other values are seconds, multiplied by 1000
        // into milliseconds and formatted as a date only. Because equals is called on getAddtime,
        // a null value throws.
        if(record.getAddtime().equals("0")){
            viewHolder.invest_time_tv.setText("--");
        }else {
            String time  = AppTools.timestampTotime(Long.parseLong(record.getAddtime()) * 1000,"yyyy-MM-dd");
            viewHolder.invest_time_tv.setText(time);
        }
        return view;
    }
}
