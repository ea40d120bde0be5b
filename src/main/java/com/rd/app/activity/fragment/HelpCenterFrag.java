/*
 * Drives a two-level help menu in which the same fragment serves both levels, chosen by the "type"
 * int extra. At level 0 it lists the titles passed in the "array" extra; tapping row 0 to 3 opens
 * HelpCenterAct again with that category's question array, the row index as "position" and type 1.
 * At level 1 it lists those questions and maps a tap on question i to answer i of the matching
 * detail array, which it sends to HelpCenterDetailAct.
 */
package com.rd.app.activity.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.rd.act.adapter.HelpCenterAdapter;
import com.rd.app.activity.HelpCenterAct;
import com.rd.app.activity.HelpCenterDetailAct;
import com.rd.framework.activity.ActivityUtils;
import com.rd.qqw.R;
import com.rd.qqw.gen.viewholder.Frag_help_center;

/**
 *  帮助中心Fragment
 */
public class HelpCenterFrag extends BasicFragment<Frag_help_center>
{
    private HelpCenterAdapter mAdapter;
    private String[] mData;
    private int type;
    private String[] mDetails;
    /**
     * Category index read from the intent at level 1; the level-0 listener uses its own parameter
     * of the same name instead of this field.
     */
    private int position;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setHeader(true, getString(R.string.common_questions), null);

        initView();
        bindEvent();

    }

    /**
     * 绑定控件
     */
    private void initView()
    {
        Intent intent = getActivity().getIntent();
        mData = intent.getStringArrayExtra("array");
        // A missing extra defaults to 0, so the list is treated as the top level.
        type = intent.getIntExtra("type", 0);

        mAdapter = new HelpCenterAdapter(getActivity(), mData);
        viewHolder.listview.setAdapter(mAdapter);

    }

    private void bindEvent()
    {
        //一级目录列表
        if (type == 0){
            viewHolder.listview.setOnItemClickListener(new AdapterView.OnItemClickListener()
            {
                @Override
                public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3)
                {
                    // Only rows 0 to 3 are handled, and the cases differ only in which question
                    // array they send; any other row does nothing.
                    switch (position)
                    {
                        case 0:
                            String[] array_0 = getResources().getStringArray(R.array.help_center_0);
                            Intent intent_0 = new Intent();
                            intent_0.putExtra("array", array_0);
                            // Sent as an int, which matches the getIntExtra read in the level-1
                            // branch.
                            intent_0.putExtra("position", position);
                            intent_0.putExtra("type", 1);
                            ActivityUtils.push(getActivity(), HelpCenterAct.class, intent_0);

                            break;
                        case 1:
                            String[] array_1 = getResources().getStringArray(R.array.help_center_1);
                            Intent intent_1 = new Intent();
                            intent_1.putExtra("array", array_1);
                            intent_1.putExtra("position", position);
                            intent_1.putExtra("type", 1);
                            ActivityUtils.push(getActivity(), HelpCenterAct.class, intent_1);
                            break;
                        case 2:
                            String[] array_2 = getResources().getStringArray(R.array.help_center_2);
                            Intent intent_2 = new Intent();
                            intent_2.putExtra("array", array_2);
                            intent_2.putExtra("position", position);
                            intent_2.putExtra("type", 1);
                            ActivityUtils.push(getActivity(), HelpCenterAct.class, intent_2);
                            break;
                        case 3:
                            String[] array_3 = getResources().getStringArray(R.array.help_center_3);
                            Intent intent_3 = new Intent();
                            intent_3.putExtra("array", array_3);
                            intent_3.putExtra("position", position);
                            intent_3.putExtra("type", 1);
                            ActivityUtils.push(getActivity(), HelpCenterAct.class, intent_3);
                            break;
                    }

                }

            });
        }
        //FAQ
        else {
            //接收数组下标0,1,2,3
            position = getActivity().getIntent().getIntExtra("position", 0);

            // Each detail array must keep the same order and length as the question array of its
            // category, because a tap on question index i reads mDetails[i].
            switch (position)
            {
                case 0:
                    mDetails = getResources().getStringArray(R.array.help_center_detail_0);

                    break;
                case 1:
                    mDetails = getResources().getStringArray(R.array.help_center_detail_1);
                    break;
                case 2:
                    mDetails = getResources().getStringArray(R.array.help_center_detail_2);
                    break;
                case 3:
                    mDetails = getResources().getStringArray(R.array.help_center_detail_3);
                    break;
            }

            viewHolder.listview.setOnItemClickListener(new AdapterView.OnItemClickListener()
            {
                @Override
                public void onItemClick(AdapterView<?> arg0, View arg1, int index, long arg3)
                {
                    Intent intent = new Intent();
                    intent.putExtra("content", mDetails[index]);

                    // Example: category 3, question 0 adds "30", which makes the detail screen
                    // show its extra image.
                    if (position == 3 && index == 0) {
                        intent.putExtra("position", "30");
                    }
                    ActivityUtils.push(getActivity(), HelpCenterDetailAct.class, intent);

                }

            });
        }

    }
}
