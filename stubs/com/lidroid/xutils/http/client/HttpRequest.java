/*
 * Stand-in for xUtils 2.x (com.lidroid.xutils), a library no registry serves: only the members the
 * app calls.
 */
package com.lidroid.xutils.http.client;

public class HttpRequest {

	/** The HTTP verb of a request; the app sends POST only. */
	public enum HttpMethod {
		POST
	}
}
