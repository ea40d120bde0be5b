/*
 * Fills the shared record row layout with RMyCollectionRecordBean entries: borrow name, a period
 * string, the summed amount and the repayment time. It keeps the context so it can resolve string
 * resources for each row. Inflation and holder reuse use the view-tag pattern.
 */
package com.rd.act.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.rd.app.bean.r.RMyCollectionRecordBean;
import com.rd.app.utils.MathUtils;
import com.rd.framework.reflection.ReflectUtils;
import com.rd.qqw.R;
import com.rd.qqw.gen.viewholder.Record_listview_item;

import java.util.List;

public class MyCollectionRecordAdapter extends BaseAdapter {

    private List<RMyCollectionRecordBean> mData;
    private LayoutInflater inflater;
    private Context context;
    public MyCollectionRecordAdapter(Context context,List<RMyCollectionRecordBean> list){
        inflater = LayoutInflater.from(context);
        this.context = context;
        mData = list;
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public RMyCollectionRecordBean getItem(int position) {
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
            // Inflates a new row only when no recycled view is passed in, and stores the holder in
            // the tag for later reuse.
            viewHolder = ReflectUtils.injectViewHolder(Record_listview_item.class, inflater, null);
            view = viewHolder.getRootView();
            view.setTag(viewHolder);
        }else{
            viewHolder = (Record_listview_item) view.getTag();
        }
        RMyCollectionRecordBean record = getItem(position);
        viewHolder.invest_name_tv.setText(record.getBorrow_name());
        // R.string.period is a format string that takes two arguments, filled from getPeriod1 and
        // getPeriod2.
        viewHolder.invest_time_tv.setText(context.getString(R.string.period,record.getPeriod1(),record.getPeriod2()));

        // Capital and interest are added before formatting, so the row shows their total, e.g.
        // 1000.0 + 12.5 passes 1012.5 to MathUtils.getNumberString.
        double money = record.getCapital() + record.getInterest();
        viewHolder.invest_money_tv.setText(MathUtils.getNumberString(money));

        // The status column of the shared layout is reused here to hold the repayment time text.
        viewHolder.invest_status_tv.setText(record.getRepayment_time());

        return view;
    }
}
