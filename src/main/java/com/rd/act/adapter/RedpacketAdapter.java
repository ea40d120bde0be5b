/*
 * Lists red packets with the amount plus a currency unit, the name and the expiry time, in one of
 * two modes chosen by from. Mode 0 paints the card background by status and hides the checkbox.
 * Any other value shows a checkbox that reflects each bean's choose flag, over the normal
 * red-packet background.
 */
package com.rd.act.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.rd.app.bean.r.RRedpacketBean;
import com.rd.app.utils.AppTools;
import com.rd.framework.reflection.ReflectUtils;
import com.rd.qqw.R;
import com.rd.qqw.gen.viewholder.Item_redpacket;

import java.util.List;

public class RedpacketAdapter extends BaseAdapter {

    private List<RRedpacketBean> list;
    private Context context;
    /**
     * Only 0 is checked in getView; every other value behaves as selection mode.
     */
    private int from = 0;//0 红包  1选择红包
    public RedpacketAdapter(Context context,List<RRedpacketBean> list,int from){
        this.from = from;
        this.list = list;
        this.context = context;
    }
    @Override
    public int getCount() {
        return list == null ? 0:list.size();
    }

    @Override
    public RRedpacketBean getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        Item_redpacket viewHolder;
        if(view == null){
            viewHolder = ReflectUtils.injectViewHolder(Item_redpacket.class,LayoutInflater.from(context), null);
            view = viewHolder.getRootView();
            view.setTag(viewHolder);
        }else {
            viewHolder = (Item_redpacket) view.getTag();
        }
        RRedpacketBean bean = list.get(position);
        // The amount goes through AppTools.scienceTurnNum before the unit resource string is
        // appended.
        viewHolder.redpacket_tv_amount.setText(AppTools.scienceTurnNum(bean.getAmount())+context.getString(R.string.unit_yuan));
        viewHolder.redpacket_tv_title.setText(bean.getName());
        // The expiry time is in seconds. longValue() * 1000L gives milliseconds, and the long
        // literal keeps the product in long arithmetic. getExpired_time returns an object, so a
        // null value throws on longValue. The expiration suffix resource is appended after the
        // formatted time.
        viewHolder.redpacket_tv_time.setText(AppTools.timestampTotime(bean.getExpired_time().longValue() * 1000L, "yyyy-MM-dd HH:mm:ss") + context.getString(R.string.expiration_end));
        if(from == 0){
            //status:-1过期    0未使用  1已使用   2无效
            if(bean.getStatus() == -1){
                // Statuses outside -1 to 2 match no branch and leave the background as it was.
                viewHolder.redpacket_all.setBackgroundResource(R.drawable.overdue);
            }else if(bean.getStatus() == 0){
                viewHolder.redpacket_all.setBackgroundResource(R.drawable.red_packet);
            }else if(bean.getStatus() == 1){
                viewHolder.redpacket_all.setBackgroundResource(R.drawable.used);
            }else if(bean.getStatus() == 2){
                viewHolder.redpacket_all.setBackgroundResource(R.drawable.invalid);
            }
            viewHolder.redpacket_ck_select.setVisibility(View.GONE);
        }else{
            //选择红包
            viewHolder.redpacket_ck_select.setChecked(bean.getChoose() == 0 ? false : true);
            viewHolder.redpacket_all.setBackgroundResource(R.drawable.red_packet);
            viewHolder.redpacket_ck_select.setVisibility(View.VISIBLE);
        }
        return view;
    }
}
