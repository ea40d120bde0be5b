/*
 * Stand-in for afinal (net.tsz.afinal), a library no registry serves: only the members the app
 * calls. The HTTP work is done by Apache httpclient 4.5.
 */
package net.tsz.afinal;

import android.os.Handler;
import android.os.Looper;

import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

import org.apache.http.client.methods.CloseableHttpResponse;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.config.RegistryBuilder;
import org.apache.http.conn.socket.ConnectionSocketFactory;
import org.apache.http.conn.socket.PlainConnectionSocketFactory;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.impl.client.HttpClients;
import org.apache.http.impl.conn.BasicHttpClientConnectionManager;
import org.apache.http.util.EntityUtils;

import java.io.IOException;

/**
 * Asynchronous form POSTs: the request runs on a worker thread and the callback on the main thread.
 * The body (UTF-8 text) goes to onSuccess on a status below 300, otherwise onFailure gets the status.
 */
public class FinalHttp {

	private final Handler mainHandler = new Handler(Looper.getMainLooper());

	@SuppressWarnings({ "unchecked", "rawtypes" })
	public void post(String url, AjaxParams params, AjaxCallBack<? extends Object> callBack) {
		final AjaxCallBack cb = callBack;
		final HttpPost request = new HttpPost(url);
		request.setEntity(params.getEntity());
		// One new thread per request, where afinal runs requests on a shared pool.
		Thread worker = new Thread(new Runnable() {
			@Override
			public void run() {
				// Plain http only (see xUtils' HttpUtils stand-in: Android's SSL classes shadow httpclient's).
				CloseableHttpClient client = HttpClients.custom().setConnectionManager(new BasicHttpClientConnectionManager(
						RegistryBuilder.<ConnectionSocketFactory>create().register("http", PlainConnectionSocketFactory.getSocketFactory()).build()))
						.build();
				try {
					CloseableHttpResponse response = client.execute(request);
					final int status = response.getStatusLine().getStatusCode();
					final String body = response.getEntity() == null ? "" : EntityUtils.toString(response.getEntity(), "UTF-8");
					response.close();
					mainHandler.post(new Runnable() {
						@Override
						public void run() {
							if (status < 300) {
								cb.onSuccess(body);
							} else {
								cb.onFailure(new IOException("HTTP " + status), status, body);
							}
						}
					});
				} catch (final IOException e) {
					mainHandler.post(new Runnable() {
						@Override
						public void run() {
							cb.onFailure(e, 0, e.getMessage());
						}
					});
				} finally {
					try {
						client.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
		}, "FinalHttp");
		worker.setDaemon(true);
		worker.start();
	}
}
