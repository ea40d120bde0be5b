/*
 * Renders product entries with name, rate, term, minimum amount and sale progress. A trailing
 * badge on the name is chosen from the category and the isDXB flag. Colours and progress switch
 * between a sold-out style and an active style based on scales. Drawables, colours and strings are
 * read from the stored context on each bind.
 */
package com.rd.act.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.rd.app.bean.r.RInvestBean;
import com.rd.framework.reflection.ReflectUtils;
import com.rd.qqw.R;
import com.rd.qqw.gen.viewholder.Product_list_item;

import java.util.List;

public class ProductListAdapter extends BaseAdapter{
    private List<RInvestBean> list;
    private Context mContext;
    public ProductListAdapter(Context context,List<RInvestBean> list){
        this.list = list;
        mContext = context;
    }
    @Override
    public int getCount() {
        // The list must be non-null, because size() is called on it without a guard.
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
    public View getView(int position, View view, ViewGroup parent) {
        Product_list_item viewHolder;
        if(view == null) {
            viewHolder = ReflectUtils.injectViewHolder(Product_list_item.class, LayoutInflater.from(mContext), null);
            view = viewHolder.getRootView();
            view.setTag(viewHolder);
        }else{
            viewHolder = (Product_list_item) view.getTag();
        }

        RInvestBean product = list.get(position);

        viewHolder.productitem_tv_name.setText(product.getName());
        // Category 0 shows the new-product badge. Otherwise an isDXB value of "1" shows the order
        // badge, and anything else clears the drawables, so a recycled row never keeps an old
        // badge. equals is called on the getIsDXB result, so a null value there throws.
        if(product.getCategory() == 0){
            Drawable newImgDw = mContext.getResources().getDrawable(R.drawable.list_type_new);
            viewHolder.productitem_tv_name.setCompoundDrawablesWithIntrinsicBounds(null, null, newImgDw, null);
        }else {
            if(product.getIsDXB().equals("1")){
                Drawable orderImgDw = mContext.getResources().getDrawable(R.drawable.list_type_order);
                viewHolder.productitem_tv_name.setCompoundDrawablesWithIntrinsicBounds(null, null, orderImgDw, null);
            }else {
                viewHolder.productitem_tv_name.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            }
        }
        viewHolder.productitem_tv_apr.setText(String.valueOf(product.getApr()));
        viewHolder.productitem_tv_limit.setText(product.getTime_limit());
        // "1".equals(...) tolerates null: null or any value other than "1" falls through to the
        // month unit.
        if("1".equals(product.getIs_day())){
            viewHolder.productitem_tv_limittype.setText(mContext.getString(R.string.app_day));
        }else{
            viewHolder.productitem_tv_limittype.setText(mContext.getString(R.string.app_month));
        }
        // The lowest amount is truncated toward zero by the int cast, e.g. 100.9 shows as "100".
        viewHolder.productitem_tv_minmoney.setText("" + (int)(product.getLowest_account()));

        // Only exactly 100 counts as sold out; 99.99 takes the active branch. Both branches set
        // all three colours, so a recycled row never keeps the other style.
        if(product.getScales()==100d){
            //已满标
            viewHolder.productitem_progress.setProgress(0);
            viewHolder.productitem_tv_progress.setTextColor(mContext.getResources().getColor(R.color.app_tv_black3));
            viewHolder.productitem_tv_progress.setText(mContext.getString(R.string.sell_finish));
            viewHolder.productitem_tv_apr.setTextColor(mContext.getResources().getColor(R.color.app_tv_black3));
            viewHolder.apr_percent_tv.setTextColor(mContext.getResources().getColor(R.color.app_tv_black3));
        }else{
            viewHolder.productitem_progress.setProgress((int)(product.getScales()));
            // The cast truncates, so 45.7 shows "45%" and sets the progress bar to 45.
            viewHolder.productitem_tv_progress.setText((int)(product.getScales()) + "%");
            viewHolder.productitem_tv_progress.setTextColor(mContext.getResources().getColor(R.color.app_tv_organge));
            viewHolder.productitem_tv_apr.setTextColor(mContext.getResources().getColor(R.color.app_tv_organge));
            viewHolder.apr_percent_tv.setTextColor(mContext.getResources().getColor(R.color.app_tv_organge));
        }
        return view;
    }
}
