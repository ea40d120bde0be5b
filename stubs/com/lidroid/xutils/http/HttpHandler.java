/*
 * Stand-in for xUtils 2.x (com.lidroid.xutils), a library no registry serves: only the members the
 * app calls.
 */
package com.lidroid.xutils.http;

/**
 * The handle HttpUtils.send returns for a request under way; the app only keeps it.
 */
public class HttpHandler<T> {
}
