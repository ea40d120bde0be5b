/*
 * Records a new unlock pattern in two draws on a LockPatternView and saves it only when both draws
 * match. The step field drives updateView, which redraws the hint, the "again" link, the nine-dot
 * preview and the pattern view for the current stage, while onPatternDetected moves step forward
 * from the view's callbacks. choosePattern holds the first draw and is shared by the preview, the
 * comparison and the save. On a match the pattern goes to LockManager and the activity is popped
 * with a confirm extra; on a mismatch the user stays at the comparison stage and may redraw.
 */
package com.rd.app.lock;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rd.app.activity.fragment.BasicFragment;
import com.rd.app.lock.LockPatternView.Cell;
import com.rd.app.lock.LockPatternView.DisplayMode;
import com.rd.app.utils.AppTools;
import com.rd.framework.activity.ActivityUtils;
import com.rd.qqw.R;
import com.rd.qqw.gen.viewholder.Frag_lock_setup;

import java.util.ArrayList;
import java.util.List;

/**
 * 设置密码
 */
public class LockSetupFrag extends BasicFragment<Frag_lock_setup> implements LockPatternView.OnPatternListener, OnClickListener {
    private LockPatternView lockPatternView;
    private static final int TIME = 1000;    //延迟时间
    private TextView tv_hint, tv_again;
    //step 1设置密码， 2再次设置密码， 3确认两次密码是否一致
    private static final int STEP_1 = 1;
    private static final int STEP_2 = 2;
    private static final int STEP_3 = 3;
    private int step;
    /**
     * True only when the second draw equals choosePattern; it is sent back as the result extra on
     * success.
     */
    private boolean confirm = false;
    private Handler mHandler = new Handler();
    /**
     * The nine preview dots, indexed row * 3 + column and filled by smallView.
     */
    private ImageView[] pointers = new ImageView[9];
    private LinearLayout ll_small;
    /**
     * The first accepted draw; while it is empty, onPatternDetected treats the next valid draw as
     * a first draw.
     */
    private List<LockPatternView.Cell> choosePattern = new ArrayList<LockPatternView.Cell>();
    private static final int COLOR_TEXT_NORMAL = 0x9900A8FF;
    private static final String CONFIRM = "confirm";
    private static final int COLOR_TITLE_BAR = 0x00023362;

    /**
     * smallView runs before initView because initView calls updateView, whose changeSmall walks
     * pointers; in the reverse order the array would still hold nulls.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        smallView();
        initView();
    }

    private void initView() {
        String type = getActivity().getIntent().getStringExtra("type");
        viewHolder.include_rl_bar.setBackgroundColor(COLOR_TITLE_BAR);
        // Only an intent extra "type" equal to "set" passes false as setHeader's first argument; a
        // missing extra takes the else branch.
        if ("set".equals(type)) {
            setHeader(false, getString(R.string.safe_setup), null);
        } else {
            setHeader(true, getString(R.string.safe_setup), null);
        }

        tv_hint = getViewHolder().lock_setup_hint;
        tv_again = getViewHolder().lock_setup_again;
        tv_again.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                step = STEP_1;
                updateView();
            }
        });
        lockPatternView = getViewHolder().lock_setup_pattern;
        lockPatternView.setOnPatternListener(this);
        //点设置密码
        step = STEP_1;
        updateView();
    }

    private void updateView() {
        switch (step) {
            case STEP_1:
                // Clearing choosePattern here makes the next accepted draw count as a first draw
                // again.
                choosePattern.clear();
                confirm = false;
                tv_hint.setText(R.string.lockpattern_recording_incorrect_start);
                tv_hint.setTextColor(COLOR_TEXT_NORMAL);
                tv_again.setVisibility(View.INVISIBLE);
                changeSmall(); //清除小view
                lockPatternView.clearPattern();
                lockPatternView.enableInput();
                break;
            case STEP_2:
                tv_hint.setText(R.string.lockpattern_recording_incorrect_again);
                tv_hint.setTextColor(COLOR_TEXT_NORMAL);
                tv_again.setVisibility(View.VISIBLE);
                // In stage two choosePattern holds the first draw, so this lights its dots on the
                // preview rather than leaving every dot plain.
                changeSmall(); //清除小view
                lockPatternView.clearPattern();
                lockPatternView.enableInput();
                break;
            case STEP_3:
                // On success the pattern string from LockPatternView.patternToString is saved
                // through LockManager, and the activity is closed with an intent carrying confirm
                // = true.
                if (confirm) {
                    LockManager.getInstance().setNewFresh(false);
                    LockManager.getInstance().setPassword(LockPatternView.patternToString(choosePattern));
                    LockManager.getInstance().reset();
                    AppTools.toast("设置成功");
                    Intent intent = new Intent();
                    intent.putExtra(CONFIRM, confirm);
                    ActivityUtils.pop(getActivity(), intent);
                } else {
                    tv_hint.setText(R.string.lockpattern_recording_incorrect_again_wrong);
                    tv_hint.setTextColor(Color.RED);
                    lockPatternView.setDisplayMode(DisplayMode.Wrong);
                    // step stays STEP_3 and choosePattern is kept, so after the one-second delay
                    // the next draw is compared with the same first draw again.
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            lockPatternView.clearPattern();
                            lockPatternView.enableInput();
                        }
                    }, TIME);
                }
                break;
        }
    }


    private void smallView() {
        ll_small = getViewHolder().lock_setup_small;
        for (int i = 0; i < 3; i++) {
            LinearLayout layout = new LinearLayout(getActivity());
            layout.setOrientation(LinearLayout.HORIZONTAL);
            for (int j = 0; j < 3; j++) {
                ImageView pointer = new ImageView(getActivity());
                pointer.setScaleType(ScaleType.CENTER);
                pointer.setPadding(4, 4, 4, 4);
                pointer.setImageDrawable(getResources().getDrawable(R.drawable.lock_small_default));
                layout.addView(pointer);
                pointers[i * 3 + j] = pointer;
            }
            ll_small.addView(layout);
        }
    }

    /**
     * 改变Small view
     */
    private void changeSmall() {
        // Resets all nine dots first so that dots from an earlier pattern do not stay lit, then
        // lights each cell of choosePattern; for example, row 2, column 1 lights pointers[7].
        for (ImageView pointer : pointers) {
            pointer.setImageDrawable(getResources().getDrawable(R.drawable.lock_small_default));
        }
        for (Cell cell : choosePattern) {
            pointers[cell.getRow() * 3 + cell.getColumn()].setImageDrawable(getResources().getDrawable(R.drawable.lock_small_bule));
        }
    }

    @Override
    public void onPatternStart() {

    }

    @Override
    public void onPatternCleared() {

    }

    @Override
    public void onPatternCellAdded(List<Cell> pattern) {
    }

    @Override
    public void onPatternDetected(List<Cell> pattern) {
        // The four-cell minimum is checked only in stage one; a short later draw falls through to
        // the comparison, where it cannot equal the stored pattern of four or more cells.
        if (pattern.size() < 4 && step == STEP_1) {
            tv_hint.setText(getResources().getString(R.string.lockpattern_recording_incorrect_too_short));
            tv_hint.setTextColor(Color.RED);
            lockPatternView.setDisplayMode(DisplayMode.Wrong);
            lockPatternView.clearPattern();
        } else if (choosePattern.size() == 0) {  //判断是否首次进入
            // Copied so that the stored first draw does not change with the list the view passed
            // in.
            choosePattern = new ArrayList<Cell>(pattern);
            step = STEP_2;
            updateView();
        } else {
            // List.equals needs the same length and the same cells in the same order, so the same
            // dots traced in reverse count as a mismatch.
            if (choosePattern.equals(pattern)) {
                confirm = true;
            } else {
                confirm = false;
            }
            step = STEP_3;
            updateView();
        }
    }

    @Override
    public void onClick(View v) {

    }

}
