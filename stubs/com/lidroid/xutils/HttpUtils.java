/*
 * Stand-in for xUtils 2.x (com.lidroid.xutils), a library no registry serves: only the members the
 * app calls. The HTTP work is done by Apache httpclient 4.5 / httpmime.
 */
package com.lidroid.xutils;

import android.os.Handler;
import android.os.Looper;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.HttpHandler;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import org.apache.http.HttpEntity;
import org.apache.http.client.config.RequestConfig;
import org.apache.http.client.methods.CloseableHttpResponse;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.utils.URLEncodedUtils;
import org.apache.http.config.RegistryBuilder;
import org.apache.http.conn.socket.ConnectionSocketFactory;
import org.apache.http.conn.socket.PlainConnectionSocketFactory;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.impl.client.HttpClients;
import org.apache.http.impl.conn.PoolingHttpClientConnectionManager;
import org.apache.http.util.EntityUtils;

import java.io.IOException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * Sends requests on worker threads and calls back on the main thread. Query-string parameters go
 * in the URL (UTF-8, in the order added); body parameters make the body (RequestParams.getEntity).
 */
public class HttpUtils {

	private static final int TIMEOUT = 15000;

	private final ExecutorService executor = Executors.newCachedThreadPool(new ThreadFactory() {
		@Override
		public Thread newThread(Runnable r) {
			Thread t = new Thread(r, "HttpUtils");
			t.setDaemon(true);
			return t;
		}
	});
	private final Handler mainHandler = new Handler(Looper.getMainLooper());
	private final CloseableHttpClient client = HttpClients.custom()
			.setConnectionManager(connectionManager())
			.setDefaultRequestConfig(RequestConfig.custom().setConnectTimeout(TIMEOUT).setSocketTimeout(TIMEOUT).build())
			.build();

	/**
	 * Plain http only: Android's own org.apache.http.conn.ssl classes come first on the class path
	 * and break httpclient's SSL socket factory, so https is not registered.
	 */
	static PoolingHttpClientConnectionManager connectionManager() {
		PoolingHttpClientConnectionManager manager = new PoolingHttpClientConnectionManager(RegistryBuilder
				.<ConnectionSocketFactory>create().register("http", PlainConnectionSocketFactory.getSocketFactory()).build());
		manager.setDefaultMaxPerRoute(20);
		return manager;
	}

	public <T> HttpHandler<T> send(HttpRequest.HttpMethod method, String url, RequestParams params, final RequestCallBack<T> callBack) {
		String query = URLEncodedUtils.format(params.getQueryStringParams(), "UTF-8");
		// The method argument is ignored and every request is a POST, whereas xUtils sends the
		// verb it is given.
		final HttpPost request = new HttpPost(query.length() == 0 ? url : url + (url.contains("?") ? "&" : "?") + query);
		HttpEntity entity = params.getEntity();
		if (entity != null) {
			request.setEntity(entity);
		}
		callBack.onStart();
		executor.execute(new Runnable() {
			@Override
			public void run() {
				try {
					CloseableHttpResponse response = client.execute(request);
					try {
						int status = response.getStatusLine().getStatusCode();
						String body = response.getEntity() == null ? "" : EntityUtils.toString(response.getEntity(), "UTF-8");
						if (status < 300) {
							success(callBack, body);
						} else {
							failure(callBack, new HttpException("HTTP " + status), body);
						}
					} finally {
						response.close();
					}
				} catch (IOException e) {
					failure(callBack, new HttpException(e), e.getMessage());
				}
			}
		});
		return new HttpHandler<T>();
	}

	@SuppressWarnings("unchecked")
	private <T> void success(final RequestCallBack<T> callBack, final String body) {
		mainHandler.post(new Runnable() {
			@Override
			public void run() {
				callBack.onSuccess(new ResponseInfo<T>((T) body));
			}
		});
	}

	private <T> void failure(final RequestCallBack<T> callBack, final HttpException error, final String msg) {
		mainHandler.post(new Runnable() {
			@Override
			public void run() {
				callBack.onFailure(error, msg);
			}
		});
	}
}
