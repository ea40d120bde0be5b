/*
 * Extends EasyRequest so that the JSON data handed to onData is parsed by Gson into a bean of
 * receiveBeanClass and passed to the subclass's onDataBean. Every constructor chains to the
 * five-argument one, which forwards to EasyRequest with nulls in its third and sixth positions.
 * NetUtils's class-taking send sets both the bean class and an IOnDataListener before it sends.
 */
package com.rd.app.net;

import android.app.Activity;
import android.view.View;

import com.google.gson.Gson;

import library.PullToRefreshBase;

import org.json.JSONObject;

public abstract class QuickRequest<T> extends EasyRequest {
    /**
     * onData parses into this class, so it has to be set before a response arrives.
     */
    private Class<T> receiveBeanClass;
    private IOnDataListener onDataListener;

    public interface IOnDataListener {
        void onData(Object bean);
    }

    public Class<?> getReceiveBeanClass() {
        return receiveBeanClass;
    }

    public void setReceiveBeanClass(Class<T> receiveBeanClass) {
        this.receiveBeanClass = receiveBeanClass;
    }

    public IOnDataListener getOnDataListener() {
        return onDataListener;
    }

    public void setOnDataListener(IOnDataListener onDataListener) {
        this.onDataListener = onDataListener;
    }

    public QuickRequest(Activity mActivity, PullToRefreshBase<? extends View> ptrView, View status, boolean showDialog, RefreshListener refresh) {
        super(mActivity, ptrView, null, status, showDialog, null, refresh);
    }

    public QuickRequest(Activity mActivity, boolean showDialog) {
        this(mActivity, null, null, showDialog, null);
    }

    public QuickRequest(Activity mActivity, View status) {
        this(mActivity, null, status, true, null);
    }

    public QuickRequest(Activity mActivity, boolean showDialog, RefreshListener refresh) {
        this(mActivity, null, null, showDialog, refresh);
    }

    public QuickRequest(Activity mActivity, PullToRefreshBase<? extends View> ptrView) {
        this(mActivity, ptrView, null, true, null);
    }

    public QuickRequest(Activity mActivity, PullToRefreshBase<? extends View> ptrView, RefreshListener refresh) {
        this(mActivity, ptrView, null, true, refresh);
    }

    public QuickRequest(Activity mActivity) {
        this(mActivity, null, null, true, null);
    }

    public QuickRequest(Activity mActivity, RefreshListener refresh) {
        this(mActivity, null, null, true, refresh);
    }

    /**
     * No activity, no pull-to-refresh view, no status view and no dialog.
     */
    public QuickRequest() {
        this(null, null, null, false, null);
    }

    /**
     * 将json解析为bean并回调
     */
    @Override
    protected final void onData(JSONObject jData) {
        // The listener sees the bean before onDataBean does; the method is final so that
        // subclasses cannot skip the parse or the listener call.
        Gson gson = new Gson();
        T bean = gson.fromJson(jData.toString(), receiveBeanClass);
        if (onDataListener != null) {
            onDataListener.onData(bean);
        }
        onDataBean(bean);
    }

    protected String toGsonString(JSONObject jData) {
        return jData.toString();
    }

    protected abstract void onDataBean(T bean);
}
