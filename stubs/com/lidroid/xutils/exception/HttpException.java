/*
 * Stand-in for xUtils 2.x (com.lidroid.xutils), a library no registry serves: only the members the
 * app calls.
 */
package com.lidroid.xutils.exception;

/**
 * Why a request failed: an I/O error or an HTTP status of 300 or more.
 */
public class HttpException extends Exception {

	private static final long serialVersionUID = 1L;

	public HttpException(String msg) {
		super(msg);
	}

	public HttpException(Throwable cause) {
		super(cause);
	}
}
