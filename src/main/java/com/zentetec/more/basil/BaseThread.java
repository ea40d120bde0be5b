/*
 * Posts params to one action on a background thread and hands the raw reply string to the handler.
 * setAction and setType must be called before start, since run reads them once.
 */
package com.zentetec.more.basil;

import android.os.Handler;
import android.os.Message;

import com.zentetec.more.utils.HttpClientUtil;
import com.zentetec.more.utils.StringUtil;

import java.util.Map;

import org.apache.http.client.HttpClient;

/**
 * 后台提交线程：结果以 what 1 成功、0 超时、-1 失败，arg1 为 type 发给 handler
 */
public class BaseThread extends Thread {
	private Handler handler;
	private Map params;
	private HttpClient client;
	private String action;
	private int type;

	public BaseThread(Handler handler, Map params, HttpClient client) {
		this.handler = handler;
		this.params = params;
		this.client = client;
	}

	@Override
	public void run() {
		String result = HttpClientUtil.postData(action, params, client);
		// The message targets this handler and is delivered on the handler's own thread.
		Message message = handler.obtainMessage();
		// The exact text TIMEOUT means a timeout; an empty reply means failure.
		if ("TIMEOUT".equals(result))
			message.what = 0;
		else if (StringUtil.isEmpty(result))
			message.what = -1;
		else
			message.what = 1;
		message.arg1 = type;
		// The raw string is sent even for failures, so handlers must check what first.
		message.obj = result;
		handler.sendMessage(message);
	}

	public void setAction(String action) {
		this.action = action;
	}

	public void setType(int type) {
		this.type = type;
	}
}
