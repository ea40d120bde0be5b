/*
 * Shows investment records in the shared record row: borrow name, start time, money and a status
 * label mapped from an integer code. Rows are inflated through ReflectUtils.injectViewHolder and
 * reused through the holder kept in each view's tag. Each row's label comes from that record's own
 * getStatus value.
 */
package com.rd.act.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.rd.app.bean.r.RMyInvestRecordBean;
import com.rd.framework.reflection.ReflectUtils;
import com.rd.qqw.gen.viewholder.Record_listview_item;

import java.util.List;

public class MyInvestRecordAdapter extends BaseAdapter {

    private List<RMyInvestRecordBean> mData;
    private LayoutInflater inflater;
    private Context context;
    private int status;
    public MyInvestRecordAdapter(Context context,List<RMyInvestRecordBean> list,int status){
        inflater = LayoutInflater.from(context);
        this.context = context;
        mData = list;
        this.status = status;
    }
    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public RMyInvestRecordBean getItem(int position) {
        return mData.get(position);
    }
    @Override
    public long getItemId(int position) {
        return position;
    }
    @Override
    public View getView(int position, View view, ViewGroup parent) {
        Record_listview_item viewHolder;
        // A new row is inflated only when the list view offers no recycled one. Otherwise the tag
        // holder is reused, so its fields must all be reassigned below.
        if(view == null) {
            viewHolder = ReflectUtils.injectViewHolder(Record_listview_item.class, inflater, null);
            view = viewHolder.getRootView();
            view.setTag(viewHolder);
        }else{
            viewHolder = (Record_listview_item) view.getTag();
        }
        RMyInvestRecordBean record = getItem(position);
        viewHolder.invest_name_tv.setText(record.getBorrow_name());
        viewHolder.invest_time_tv.setText(record.getStart_time());
        // String.valueOf renders the money with Java's default number-to-text conversion, with no
        // amount formatting applied.
        viewHolder.invest_money_tv.setText(String.valueOf(record.getMoney()));
        // Codes 0, 1 and 2 select the bidding, success and failure labels; any other code sets no
        // status text.
        switch (record.getStatus()){
            case 0:
                viewHolder.invest_status_tv.setText("投标中");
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
