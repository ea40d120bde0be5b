/*
 * Runs the home screen: an auto-turning banner and a card for the newest product. Both are loaded
 * from the server when the fragment is created and loaded again on pull-to-refresh. The index
 * response is kept in bean, which the buy button reads later, so a tap before the first response
 * does nothing. The banner height is derived from the screen width; turning starts in onResume and
 * stops in onPause.
 */
package com.rd.app.activity.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.google.gson.Gson;
import com.rd.app.activity.LoginAct;
import com.rd.app.activity.ProductDetailAct;
import com.rd.app.bean.r.RBannerBean;
import com.rd.app.bean.r.RProductBean;
import com.rd.app.bean.s.SBannerBean;
import com.rd.app.custom.MyApplication;
import com.rd.app.customview.three.convenientbanner.CBViewHolderCreator;
import com.rd.app.customview.three.convenientbanner.NetworkImageHolderView;
import com.rd.app.net.EasyRequest;
import com.rd.app.net.NetUtils;
import com.rd.core.view.self.popup.GetDialog;
import com.rd.framework.activity.ActivityUtils;
import com.rd.qqw.R;
import com.rd.qqw.gen.viewholder.Frag_home;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import library.PullToRefreshBase;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HomeFrag extends BasicFragment<Frag_home> {


    /**
     * Product from the latest index response; null until the first response arrives, then replaced
     * on each refresh.
     */
    RProductBean bean;
    /**
     * Held in a field so the dialog's own button listener can dismiss it.
     */
    private Dialog dialog;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setHeader(false, "首页", null);

        requestBanner();

        requestIndex();

        bindEvent();
        //动态设置imageView的翻转高度 取手机的宽 除以1.8 作为imageView的高
        WindowManager wm = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
        int mWinwidth = wm.getDefaultDisplay().getWidth();
        System.out.println("mWinwidth" + mWinwidth);
        // Height is width / 1.8, truncated to int: a 1080-pixel-wide screen gives a 600-pixel
        // banner. The width matches the parent.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) (mWinwidth / 1.8));

        getViewHolder().top_viewpager.setLayoutParams(params);

    }

    /**
     * 绑定事件
     */
    private void bindEvent() {
        getViewHolder().home_product_btn_buy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // Without a loaded product the tap is ignored. When MyApplication's isLand flag is
                // set, the tap goes to the product detail with the product's id and uuid;
                // otherwise a hint dialog offers the login screen.
                if (bean != null) {
                    if (MyApplication.getInstance().isLand) {
                        Intent intent = new Intent();
                        intent.putExtra("id", bean.getId());
                        intent.putExtra("uuid", bean.getUuid());
                        ActivityUtils.push(getActivity(), ProductDetailAct.class, intent);

                    } else {
                        // Confirming the dialog opens LoginAct first and then dismisses the
                        // dialog.
                        dialog = new GetDialog().getHintDialog(getActivity(), new View.OnClickListener() {
                            @Override
                            public void onClick(View arg0) {
                                ActivityUtils.push(getActivity(), LoginAct.class);
                                dialog.dismiss();
                            }
                        }, getString(R.string.login_frist1), true);
                        dialog.show();
                    }

                }
            }
        });
        // A refresh repeats both requests; the index request is the one that is given the scroll
        // view.
        viewHolder.scrollView1.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ScrollView>() {

            @Override
            public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {

                requestIndex();
                requestBanner();
            }
        });

    }


    @Override
    public void onStart() {
        super.onStart();

    }

    @Override
    public void onResume() {
        // Pages turn every 3000 ms while the fragment is resumed.
        super.onResume();
        //开始翻转
        getViewHolder().top_viewpager.startTurning(3000L);


    }

    @Override
    public void onPause() {
        super.onPause();
        //停止翻转
        getViewHolder().top_viewpager.stopTurning();
    }

    /**
     * Banner data handed to the banner view; each banner response clears and refills this same
     * list.
     */
    private List<RBannerBean> networkImages = new ArrayList<RBannerBean>();


    /**
     * 请求banner
     */
    private void requestBanner() {
        SBannerBean sBean = new SBannerBean();
        sBean.setNid("app_banner");
        NetUtils.send("index/banner.html", sBean,
                new EasyRequest(getActivity()) {

                    @Override
                    protected void onData(JSONObject data) throws JSONException {

                        JSONArray array = data.getJSONArray("banner_list");
                        Gson json = new Gson();
                        // All entries are parsed into a local list first, so if parsing throws
                        // partway through, networkImages keeps its previous content.
                        List<RBannerBean> beans = new ArrayList<RBannerBean>();
                        RBannerBean bean = null;
                        for (int i = 0; i < array.length(); i++) {
                            bean = json.fromJson(array.getString(i).toString(), RBannerBean.class);
                            beans.add(bean);
                        }

                        // The pages are set again on every response, and the indicator drawables
                        // are given as unfocused first, then focused.
                        networkImages.clear();
                        networkImages.addAll(beans);
                        //网络加载
                        getViewHolder().top_viewpager.setPages(
                                new CBViewHolderCreator<NetworkImageHolderView>() {
                                    @Override
                                    public NetworkImageHolderView createHolder() {
                                        return new NetworkImageHolderView();
                                    }
                                }, networkImages)
                                .setPageIndicator(new int[]{R.drawable.ic_page_indicator, R.drawable.ic_page_indicator_focused});
                    }
                });

    }

    /**
     * 获取首页数据
     */
    private void requestIndex() {
        NetUtils.send("index/newestBorrow.html", new Object(),
                new EasyRequest(getActivity(), viewHolder.scrollView1) {

                    @Override
                    protected void onData(JSONObject data) throws JSONException {
                        Gson gson = new Gson();
                        // The whole response object maps onto RProductBean.
                        bean = gson.fromJson(data.toString(), RProductBean.class);

                        getViewHolder().home_product_tv_name.setText(bean.getName());
                        // The directional icon is added for a directional product and cleared
                        // otherwise, so a later refresh shows the current product's marker.
                        if ("1".equals(bean.getIs_directional())) {
                            Drawable drawable = getActivity().getResources().getDrawable(R.drawable.list_type_order);
                            getViewHolder().home_product_tv_name.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
                        } else {
                            getViewHolder().home_product_tv_name.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                        }
                        getViewHolder().home_product_tv_per.setText(bean.getApr());
                        getViewHolder().home_product_tv_left.setText(bean.getLowest_account() + getString(R.string.home_invest_lowest));
                        String limit = getString(R.string.home_invest_limit) + bean.getTime_limit();
                        // is_day 1 means the term is in days, and any other value means months: a
                        // time_limit of 3 with is_day 0 reads as the limit label, then 3, then the
                        // month unit.
                        if (bean.getIs_day() == 1) {
                            limit += getString(R.string.app_day);
                        } else {
                            limit += getString(R.string.app_month);
                        }
                        getViewHolder().home_product_tv_center.setText(limit);
                        // The remaining amount fills the format slot of the invest_remain string.
                        getViewHolder().invest_remain.setText(String.format(getString(R.string.invest_remain), bean.getAccount_wait()));
                    }
                });
    }

    /**
     * log目录
     */
    File getLogRoot() {
        Context context = MyApplication.getInstance();
        String path = "/Android/data/";
        if (context != null) {
            path += context.getPackageName();
        }
        path += "/log/";

        File dir = new File(getStorageDir(), path);
        synchronized (this) {
            if (!dir.exists()) {
                dir.mkdirs();
            }
        }

        return dir;
    }

    /**
     * 外存目录
     */
    private static File getStorageDir() {
        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED) ? Environment
                .getExternalStorageDirectory() : Environment.getDataDirectory();
    }

}
