/*
 * Base fragment for screens with a generated view holder. onCreate creates the dialog helper and
 * starts a one-second repeating task. That task calls update() only between onResume and onPause,
 * and onDestroy stops it. Objects pass through fragment arguments as Gson JSON strings. The action
 * bar is set up by reflection on fixed view-holder field names.
 */
package com.rd.app.activity.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import com.google.gson.Gson;
import com.rd.core.view.self.popup.GetDialog;
import com.rd.framework.activity.ActivityUtils;
import com.rd.framework.fragment.AbstractFragment;
import com.rd.framework.reflection.RefException;
import com.rd.framework.reflection.RefObject;
import com.rd.framework.viewholder.IViewHolder;

public class BasicFragment<T extends IViewHolder> extends AbstractFragment<T> implements Runnable {

    /**
     * Created in onCreate; subclasses use it to build dialogs, so it is null before onCreate runs.
     */
    public GetDialog dia;
    /** 单位毫秒 */
    private final long updateDelayMillis = 1000;
    /**
     * True only between onResume and onPause; run() checks it before calling update().
     */
    private boolean updateStatus = false;
    /**
     * Posts this fragment's run() back to itself every updateDelayMillis; removed in onDestroy.
     */
    private Handler updateHandler;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        dia = new GetDialog();

        // The loop is started only when no handler exists yet, so a repeated onCreate on one
        // instance cannot start a second loop.
        if (null == updateHandler) {
            updateHandler = new Handler();
            updateHandler.postDelayed(this, updateDelayMillis);
        }
    }

    /*********************************************** 切换-传递参数 **********************************************/
    public void addArguments(Object object) {
        // The key is the simple class name, so storing two objects of one class keeps only the
        // last, and getArguments(Class) finds it by the same name.
        String name = object.getClass().getSimpleName();
        addArguments(name, object);
    }

    public void addArguments(String key, Object extra) {

        try {
            // Reuses any existing bundle so keys added earlier are kept alongside the new one.
            Bundle bundle = this.getArguments();
            if (null == bundle) {
                bundle = new Bundle();
            }

            // Object-->String
            String json = new Gson().toJson(extra);
            bundle.putString(key, json);
            this.setArguments(bundle);
        } catch (Exception e) {
            // Failures are only printed; the caller gets no sign the argument was not stored.
            e.printStackTrace();
        }
    }

    /**
     * Returns null when there is no bundle, no value under key, or the JSON cannot be parsed into
     * classOfT.
     */
    public <K> K getArguments(String key, Class<K> classOfT) {

        try {
            Bundle bundle = this.getArguments();
            if (bundle != null) {
                // String-->Object
                String json = bundle.getString(key);
                if (null != json) {
                    return new Gson().fromJson(json, classOfT);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Counterpart of addArguments(Object): looks up the value under classOfT's simple name,
     * returning null in the same cases as above.
     */
    public <K> K getArguments(Class<K> classOfT) {

        try {
            Bundle bundle = this.getArguments();
            if (bundle != null) {
                String name = classOfT.getSimpleName();
                // String-->Object
                String json = bundle.getString(name);
                if (null != json) {
                    return new Gson().fromJson(json, classOfT);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    /*********************************************** 定时刷新 **********************************************/
    @Override
    public void onPause() {

        super.onPause();
        updateStatus = false;
    }

    @Override
    public void onResume() {

        super.onResume();
        updateStatus = true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (null != updateHandler) {
            // run() reposts itself on every tick, so removing the pending callback here is what
            // ends the loop.
            updateHandler.removeCallbacks(this);// 停止定时任务
        }
    }

    // 定时执行
    @Override
    public final void run() {

        if (updateStatus) {
            update();
        }

        if (null != updateHandler) {
            updateHandler.postDelayed(this, updateDelayMillis);
        }
    }

    /**
     * Empty hook called about once per second while the fragment is resumed.
     */
    public void update() {
    }

    public void setHeader(boolean isLeftShow, String titleName, View.OnClickListener rightListener) {
        // Passes "" so any right-hand text is cleared and no image is set.
        setHeader(isLeftShow, titleName, "", null, rightListener);
    }

    public void setHeader(boolean isLeftShow, String titleName, int imageResource,
                          View.OnClickListener rightListener) {

        // Passes null text, so the right-hand text is left as it was.
        setHeader(isLeftShow, titleName, null, imageResource, rightListener);
    }

    public void setHeader(boolean isLeftShow, String titleName, String text, View.OnClickListener rightListener) {

        setHeader(isLeftShow, titleName, text, null, rightListener);
    }

    public void setHeader(boolean isLeftShow, String titleName, String text, Integer imageResource,
                          View.OnClickListener rightListener) {

        // The view holder must declare include_iv_left, actionbar_tv_title, actionbar_ll_right,
        // actionbar_tv_right and include_iv_right; if any lookup or call throws, the rest of the
        // setup is skipped and the exception is printed.
        @SuppressWarnings("unchecked")
        T viewHolder = (T) this.getViewHolder();

        RefObject viewObject;
        try {
            viewObject = RefObject.wrap(viewHolder);

            RefObject actionbar_iv_left = viewObject.get("include_iv_left");
            RefObject actionbar_tv_title = viewObject.get("actionbar_tv_title");
            RefObject actionbar_ll_right = viewObject.get("actionbar_ll_right");
            RefObject actionbar_tv_right = viewObject.get("actionbar_tv_right");
            RefObject actionbar_iv_right = viewObject.get("include_iv_right");

            // The back action is attached even when the icon is hidden.
            actionbar_iv_left.call("setOnClickListener", new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    ActivityUtils.pop(getActivity());
                }
            });

            if (isLeftShow) {
                actionbar_iv_left.call("setVisibility", View.VISIBLE);
            } else {
                // INVISIBLE rather than GONE, so the icon keeps its space in the layout.
                actionbar_iv_left.call("setVisibility", View.INVISIBLE);
            }

            actionbar_tv_title.call("setText", titleName);

            // null leaves the previous right-hand text in place; "" clears it.
            if (null != text) {
                actionbar_tv_right.call("setText", text);
            }
            // The image is only ever made visible here, never hidden, so an image from an earlier
            // call stays shown.
            if (null != imageResource) {

                actionbar_iv_right.call("setImageResource", imageResource);

                actionbar_iv_right.call("setVisibility", View.VISIBLE);
            }

            // The right-hand area is clickable and visible only when a listener is given; null
            // hides it.
            if (null != rightListener) {
                actionbar_ll_right.call("setOnClickListener", rightListener);
                actionbar_ll_right.call("setVisibility", View.VISIBLE);
            } else {
                actionbar_ll_right.call("setVisibility", View.INVISIBLE);
            }

        } catch (RefException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
