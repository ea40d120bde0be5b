/*
 * Stand-in for afinal (net.tsz.afinal), a library no registry serves: only the members the app
 * calls.
 */
package net.tsz.afinal.http;

/**
 * Result of a FinalHttp request, on the main thread: exactly one of onSuccess and onFailure.
 */
public abstract class AjaxCallBack<T> {

	public void onSuccess(T t) {
	}

	public void onFailure(Throwable t, int errorNo, String strMsg) {
	}
}
