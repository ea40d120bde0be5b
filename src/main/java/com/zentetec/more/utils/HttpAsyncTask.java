/*
 * Runs one form POST on a background thread through HttpClientUtil.postData and hands the response
 * text to a Handler as a Message. Callers build it with a Handler and an int type, may set
 * handlerParams, then call execute(action, map or null, client).
 */
package com.zentetec.more.utils;

import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import java.util.Map;

import org.apache.http.client.HttpClient;

/**
 * Posts in the background via postData with a caller-supplied HttpClient and reports the outcome
 * to the Handler on the UI thread.
 */
public class HttpAsyncTask extends AsyncTask<Object, Object, String> {
	private String handlerParams;
	private int type;
	private Handler handler;

	public int getType() {
		return type;
	}

	@Override
	protected String doInBackground(Object... params) {
		// params must be an action String, a Map or null, and an HttpClient; a missing or wrongly
		// typed entry throws before any request is made.
		return HttpClientUtil.postData((String) params[0], params[1] == null ? null: (Map) params[1], (HttpClient) params[2]);
	}

	@Override
	protected void onPostExecute(String result) {
		super.onPostExecute(result);
		Message message = new Message();
		// what is -1 for null, blank or the text "null", and 1 otherwise; a "TIMEOUT" result still
		// gives 1, so receivers must check obj.
		message.what = StringUtil.isEmpty(result) ? -1 : 1;
		message.arg1 = type;
		message.obj = result;
		if (!StringUtil.isEmpty(handlerParams)) {
			Bundle bundle = new Bundle();
			bundle.putString("handlerparams", handlerParams);
			message.setData(bundle);
		}
		handler.sendMessage(message);
	}

	public void setHandlerParams(String handlerParams) {
		this.handlerParams = handlerParams;
	}

	public void setType(int type) {
		this.type = type;
	}

	public HttpAsyncTask(Handler handler, int type) {
		super();
		this.handler = handler;
		this.type = type;
	}

}
