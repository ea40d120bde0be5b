/*
 * Binds investment records to reusable list rows, one bean per position, showing the investor
 * name, a formatted time, an amount and a bid-type label. Each row is inflated once, and its
 * holder is stored in the view's tag so that recycled rows skip inflation. The constructor's from
 * value decides which amount field each row shows.
 */
package com.rd.act.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.rd.app.bean.r.RInvestRecordBean;
import com.rd.app.utils.AppTools;
import com.rd.framework.reflection.ReflectUtils;
import com.rd.qqw.gen.viewholder.Record_listview_item;

import java.util.List;

public class InvestRecordAdapter  extends BaseAdapter {
    private List<RInvestRecordBean> mData;
    private LayoutInflater inflater;
    /**
     * A value of 0 shows getMoney; any other value shows getTender_money.
     */
    private int from;
    public InvestRecordAdapter(Context context,List<RInvestRecordBean> list,int from){
        inflater = LayoutInflater.from(context);
        mData = list;
        this.from = from;
    }
    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public RInvestRecordBean getItem(int position) {
        return mData.get(position);
    }
    @Override
    public long getItemId(int position) {
        return position;
    }
    @Override
    public View getView(int position, View view, ViewGroup parent) {
        Record_listview_item viewHolder;
        // A null view means there is no recycled row to reuse. Otherwise the holder saved in its
        // tag is taken back, so the tag must always be set when a row is created.
        if(view == null) {
            viewHolder = ReflectUtils.injectViewHolder(Record_listview_item.class, inflater, null);
            view = viewHolder.getRootView();
            view.setTag(viewHolder);
        }else{
            viewHolder = (Record_listview_item) view.getTag();
        }
        RInvestRecordBean record = getItem(position);

        viewHolder.invest_name_tv.setText(record.getUsername());
        // getAddtime is a seconds string, and multiplying by 1000 gives milliseconds, e.g.
        // "1500000000" becomes 1500000000000. A non-numeric string makes parseLong throw
        // NumberFormatException.
        String time = AppTools.timestampTotime(Long.parseLong(record.getAddtime()) * 1000,"yyyy-MM-dd HH:mm:ss");
        viewHolder.invest_time_tv.setText(time);
        if(from == 0){
            viewHolder.invest_money_tv.setText(record.getMoney());
        }else{
            viewHolder.invest_money_tv.setText(record.getTender_money());
        }
        // Only type 1 gets the automatic-bid label; every other type, including 0, gets the manual
        // one.
        if (record.getType() == 1) {
            viewHolder.invest_status_tv.setText("自动投标");
        } else {
            viewHolder.invest_status_tv.setText("手动投标");
        }
        return view;
    }
}
