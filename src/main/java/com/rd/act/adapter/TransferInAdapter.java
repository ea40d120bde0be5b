/*
 * Shows transfer-in records in the shared record row with bond name, start time, money and a label
 * for the status code. It is built like the other record adapters: the inflater is created from
 * the constructor's context, and each holder is kept in its view's tag.
 */
package com.rd.act.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.rd.app.bean.r.RTransferInBean;
import com.rd.framework.reflection.ReflectUtils;
import com.rd.qqw.gen.viewholder.Record_listview_item;

import java.util.List;

public class TransferInAdapter extends BaseAdapter {
    private List<RTransferInBean> mData;
    private LayoutInflater inflater;
    public TransferInAdapter(Context context,List<RTransferInBean> list){
        inflater = LayoutInflater.from(context);
        mData = list;
    }
    @Override
    public int getCount() {
        // mData must be non-null, because size() is called on it directly with no null check.
        return mData.size();
    }

    @Override
    public RTransferInBean getItem(int position) {
        return mData.get(position);
    }
    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        Record_listview_item viewHolder;
        if(view == null) {
            viewHolder = ReflectUtils.injectViewHolder(Record_listview_item.class, inflater, null);
            view = viewHolder.getRootView();
            view.setTag(viewHolder);
        }else{
            viewHolder = (Record_listview_item) view.getTag();
        }
        RTransferInBean record = getItem(position);
        viewHolder.invest_name_tv.setText(record.getBond_name());
        viewHolder.invest_time_tv.setText(record.getStart_time());
        // Concatenating with "" turns money into text using Java's default formatting.
        viewHolder.invest_money_tv.setText("" + record.getMoney());
        // Codes 0, 1 and 2 select the pending, success and failure labels; any other code sets no
        // status text.
        switch (record.getStatus()){
            case 0:
                viewHolder.invest_status_tv.setText("投标待处理");
                break;
            case 1:
                viewHolder.invest_status_tv.setText("成功");
                break;
            case 2:
                viewHolder.invest_status_tv.setText("失败");
                break;
        }
        return view;
    }
}
