/*
 * Lazily builds one pooled Apache HttpClient and hands the same instance to every caller, so all
 * requests share its cookie store and connections. Timeouts are 15 s to connect, 30 s of socket
 * inactivity, and 15 s waiting for a pooled connection.
 */
package com.zentetec.more.basil;

import org.apache.http.client.HttpClient;
import org.apache.http.client.config.RequestConfig;
import org.apache.http.config.Registry;
import org.apache.http.config.RegistryBuilder;
import org.apache.http.conn.socket.ConnectionSocketFactory;
import org.apache.http.conn.socket.PlainConnectionSocketFactory;
import org.apache.http.impl.client.HttpClients;
import org.apache.http.impl.conn.PoolingHttpClientConnectionManager;

/**
 * 共享的 HttpClient：保持会话 cookie(验证码图片与提交须同一会话)，可并发请求，超时抛出 IOException。
 * 只注册 http(不加载与 android 自带同名的 SSL 类)
 */
public class BaseHttpClient {
	private static HttpClient httpClient;

	/**
	 * synchronized so two threads calling it first at the same time cannot each build a client.
	 */
	public static synchronized HttpClient getHttpClient() {
		if (httpClient == null) {
			Registry<ConnectionSocketFactory> registry = RegistryBuilder.<ConnectionSocketFactory> create()
					.register("http", PlainConnectionSocketFactory.getSocketFactory()).build();
			PoolingHttpClientConnectionManager manager = new PoolingHttpClientConnectionManager(registry);
			// Up to 20 concurrent connections to the same host.
			manager.setDefaultMaxPerRoute(20);
			RequestConfig config = RequestConfig.custom().setConnectTimeout(15 * 1000)
					.setSocketTimeout(30 * 1000).setConnectionRequestTimeout(15 * 1000).build();
			httpClient = HttpClients.custom().setConnectionManager(manager)
					.setDefaultRequestConfig(config).build();
		}
		return httpClient;
	}
}
