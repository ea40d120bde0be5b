/*
 * Shows a single help answer: the "content" string extra from the host activity's intent fills the
 * label, and the extra image is shown only when the "position" extra equals "30".
 */
package com.rd.app.activity.fragment;

import android.content.Intent;
import android.os.Bundle;

import com.rd.qqw.R;
import com.rd.qqw.gen.viewholder.Help_center_detail;

/**
 *  帮助中心详情Fragment
 */
public class HelpCenterDetailFrag extends BasicFragment<Help_center_detail>
{
    private String content;
    private String position;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setHeader(true, getString(R.string.common_questions), null);

        //接收数据
        Intent intent = getActivity().getIntent();
        content = intent.getStringExtra("content");
        position = intent.getStringExtra("position");

        viewHolder.help_center_detail_label.setText(content);
        // HelpCenterFrag sends "30" only for the first question of its fourth category (index 3).
        if (position != null && "30".equals(position)) {
            viewHolder.help_center_detail_iv.setImageResource(R.drawable.help_center_30);
        }
    }
}
