/*
 * Builds a swipeable guide with one full-screen page for each drawable in loading. Each page
 * carries its own row of indicator dots, with the dot for that page highlighted. The pager
 * replaces the hosting activity's whole content view, so it is shown instead of the fragment's own
 * layout. Only a tap on the last page leaves the guide: it opens MainTabAct, stores the
 * first-launch bean with its flag set to false through SharedInfo, and finishes the activity.
 */
package com.rd.app.activity.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.rd.app.activity.MainTabAct;
import com.rd.app.bean.IsFirstBean;
import com.rd.app.custom.SharedInfo;
import com.rd.app.customview.three.HorizontalPager;
import com.rd.qqw.R;
import com.rd.qqw.gen.viewholder.Guide_page;

import java.util.ArrayList;
import java.util.List;

/**
 *  引导页Fragment
 */
public class GuidePageFrag extends BasicFragment<Guide_page>
{
    private ViewGroup group;
    private ImageView pointer;
    private ImageView[] pointers;
    /**
     * 要显示的资源ID集合
     */
    private List<Integer> images = new ArrayList<Integer>(); // 图片数据

    /**
     * LayoutInflater, 目的就是从xml文件(R文件中的)生成View对象
     */
    private LayoutInflater inflater;
    private View view;
    /**
     * One guide page is built per entry, in this order. The last entry becomes the page that
     * accepts the exit tap, and the array length also sets how many dots each page shows.
     */
    private int[] loading = new int[]
    { R.drawable.guide0, R.drawable.guide2 };
    /**
     * 屏幕变换监听器
     * 
     * 当屏幕发生变换时候调用(暂时无用)
     */
    private final HorizontalPager.OnScreenSwitchListener onScreenSwitchListener = new HorizontalPager.OnScreenSwitchListener()
    {
        @Override
        public void onScreenSwitched(int screen)
        {

        }

    };

    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);
        // 创建水平控件
        HorizontalPager realViewSwitcher = new HorizontalPager(getActivity().getApplicationContext());

        for (int i = 0; i < loading.length; i++)
        {
            inflater = LayoutInflater.from(getActivity());
            // Inflated with no parent, so the layout's root params are not applied; the view is
            // only attached when the pager adds it at the end of the iteration.
            view = inflater.inflate(R.layout.guide_page, null);
            view.setBackgroundResource(loading[i]);
            // With two drawables, only page index 1 gets the exit listener, and page 0 has its
            // listener set to null.
            if (i == loading.length - 1)
            {
                view.setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View arg0)
                    {
                        Intent intent = new Intent(getActivity(), MainTabAct.class);
                        startActivity(intent);
                        // The bean is read, changed and written back, so the first-launch flag is
                        // stored as false before the activity finishes.
                        IsFirstBean isFirstBean = SharedInfo.getInstance().getIsFirst();
                        isFirstBean.setFirst(false);
                        SharedInfo.getInstance().setIsFirst(isFirstBean);
                        getActivity().finish();

                    }
                });
            }
            else
            {
                view.setOnClickListener(null);
            }
            group = (ViewGroup) view.findViewById(R.id.index_tabiv);
            // A fresh array and fresh dot views are made per page, because an Android view can
            // have only one parent and dots cannot be shared between pages.
            pointers = new ImageView[loading.length];
            for (int loop = 0; loop < loading.length; loop++)
            {
                pointer = new ImageView(getActivity());

                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT);
                // Margins are in pixels, 50 on each side of every dot.
                params.setMargins(50, 0, 50, 0);
                pointer.setLayoutParams(params);
                pointers[loop] = pointer;
                // On page i, dot i gets the focused drawable and the rest get the plain one: on
                // page 0 of two, dot 0 is focused and dot 1 is plain.
                if (loop == i)
                {
                    pointers[loop].setBackgroundResource(R.drawable.ic_page_indicator_focused);
                }
                else
                {
                    pointers[loop].setBackgroundResource(R.drawable.ic_page_indicator);

                }
                group.addView(pointers[loop]);
            }
            realViewSwitcher.addView(view);
        }
        // Replaces the activity's entire content with the pager built above.
        getActivity().setContentView(realViewSwitcher);
        realViewSwitcher.setOnScreenSwitchListener(onScreenSwitchListener);
    }
}
