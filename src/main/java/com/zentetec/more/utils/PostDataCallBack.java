/*
 * Relays afinal HTTP results to a Handler. Success posts what 1 with the reply object, and failure
 * posts what -1 with the error text. Both carry the request id in arg1 so one handler can tell
 * requests apart.
 */
package com.zentetec.more.utils;

import android.os.Handler;
import android.os.Message;

import net.tsz.afinal.http.AjaxCallBack;

/**
 * 异步提交回调：成功 what 1、失败 what -1，arg1 为请求标识，obj 为返回内容
 */
public class PostDataCallBack extends AjaxCallBack<Object> {
	private int what;
	private Handler handler;

	public PostDataCallBack(int what, Handler handler) {
		this.what = what;
		this.handler = handler;
	}

	@Override
	public void onSuccess(Object t) {
		handler.sendMessage(handler.obtainMessage(1, what, 0, t));
	}

	@Override
	public void onFailure(Throwable t, int errorNo, String strMsg) {
		handler.sendMessage(handler.obtainMessage(-1, what, 0, strMsg));
	}
}
