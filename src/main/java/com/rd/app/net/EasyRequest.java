package com.rd.app.net;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.rd.app.custom.MyApplication;
import com.rd.app.custom.SharedInfo;
import com.rd.app.utils.AppTools;
import com.rd.core.view.self.popup.GetDialog;
import com.rd.framework.activity.ActivityUtils;
import com.rd.qqw.R;

import library.PullToRefreshBase;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads the server envelope {"res_code":..,"res_msg":..,"res_data":{..}}: code 1 hands res_data to
 * onData; -1 (token missing or expired) clears the user as NetUtils.relogin does; any other code
 * toasts res_msg. However the request ends, the loading dialog is dismissed, the pull view's
 * refresh is ended and the status view is clickable again.
 */
public abstract class EasyRequest extends RequestCallBack<String> {

    /**
     * res_code values; any other value, including a missing res_code (optInt gives 0), takes the
     * toast branch.
     */
    private static final int CODE_OK = 1;
    private static final int CODE_TOKEN = -1;

    private final Activity activity;
    private final PullToRefreshBase<? extends View> ptrView;
    /** The screen to open on an error whose res_data names it ({"act":"AddBankAct"}). */
    private final Class<?> cls;
    private final View status;
    private final boolean showDialog;
    private final RefreshListener refresh;
    /**
     * Created only in onStart, when showDialog is set and the activity is live, so end() checks it
     * for null.
     */
    private Dialog loadingDialog;
    private Dialog retryDialog;

    /**
     * No activity, pull view, status view or retry, and no dialog.
     */
    public EasyRequest() {
        // showDialog is false here, so onStart never needs an activity.
        this(null, null, null, null, false, null, null);
    }

    public EasyRequest(Activity activity) {
        // The one-argument form shows the loading dialog.
        this(activity, null, null, null, true, null, null);
    }

    public EasyRequest(Activity activity, boolean showDialog) {
        this(activity, null, null, null, showDialog, null, null);
    }

    public EasyRequest(Activity activity, PullToRefreshBase<? extends View> ptrView) {
        this(activity, ptrView, null, null, true, null, null);
    }

    public EasyRequest(Activity activity, View status) {
        this(activity, null, null, status, true, null, null);
    }

    public EasyRequest(Activity activity, boolean showDialog, Class<?> cls) {
        this(activity, null, cls, null, showDialog, null, null);
    }

    /**
     * dialogMsg is not shown: every caller passes null, so the loading dialog keeps its default text.
     */
    public EasyRequest(Activity activity, PullToRefreshBase<? extends View> ptrView, Class<?> cls, View status,
                       boolean showDialog, String dialogMsg, RefreshListener refresh) {
        this.activity = activity;
        this.ptrView = ptrView;
        this.cls = cls;
        this.status = status;
        this.showDialog = showDialog;
        this.refresh = refresh;
    }

    protected abstract void onData(JSONObject data) throws JSONException;

    @Override
    public void onStart() {
        if (showDialog && activity != null && !activity.isFinishing()) {
            loadingDialog = new Dialog(activity, R.style.CustomProgressDialog);
            loadingDialog.setContentView(R.layout.loading_dialog);
            loadingDialog.show();
        }
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        // end() runs before parsing, so the dialog and the pull refresh end even when the body is
        // not JSON.
        end();
        try {
            JSONObject json = new JSONObject(responseInfo.result);
            int code = json.optInt("res_code");
            JSONObject data = json.optJSONObject("res_data");
            if (code == CODE_OK) {
                // A missing or non-object res_data reaches onData as an empty object, so onData
                // never sees null.
                onData(data == null ? new JSONObject() : data);
            } else if (code == CODE_TOKEN) {
                relogin();
            } else {
                AppTools.toast(json.optString("res_msg"));
                // Opens cls only when res_data's "act" equals its simple name, e.g. cls AddBankAct
                // with {"act":"AddBankAct"}.
                if (cls != null && activity != null && data != null && cls.getSimpleName().equals(data.optString("act"))) {
                    ActivityUtils.push(activity, cls);
                }
            }
        } catch (JSONException e) {
            // The body is not JSON, or onData could not read res_data.
            e.printStackTrace();
            AppTools.toast(MyApplication.getInstance().getString(R.string.app_jsonerr));
        }
    }

    @Override
    public void onFailure(HttpException error, String msg) {
        end();
        // The retry dialog needs both a retry hook and a live activity; without either, the
        // failure is only toasted.
        if (refresh != null && activity != null && !activity.isFinishing()) {
            retryDialog = new GetDialog().getHintDialog(activity, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The hint dialog's OK button does not dismiss it, so it is dismissed here
                    // before the request repeats.
                    retryDialog.dismiss();
                    refresh.refreshListener();
                }
            }, activity.getString(R.string.app_neterr), true);
            retryDialog.show();
        } else {
            AppTools.toast(MyApplication.getInstance().getString(R.string.net_err));
        }
    }

    /**
     * The request has ended: dismiss the dialog, end the pull refresh, free the status view.
     */
    private void end() {
        // isShowing guards the case where the dialog is already gone, e.g. closed with back.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        if (ptrView != null) {
            ptrView.onRefreshComplete();
        }
        if (status != null) {
            status.setClickable(true);
        }
    }

    /**
     * As NetUtils.relogin: clears the stored user (when a base activity exists) and says so.
     */
    private void relogin() {
        AppTools.toast("Token已过期, 请重新登录");
        Activity base = ActivityUtils.getBaseActivity();
        // With no base activity registered, the stored user is kept and only the toast is shown.
        if (base != null) {
            SharedInfo.getInstance().setUserInfoBean(null);
        }
    }
}
