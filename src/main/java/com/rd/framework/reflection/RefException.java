package com.rd.framework.reflection;

/**
 * Thrown when a field or method looked up by name is missing or cannot be used.
 */
public class RefException extends Exception {

	/**
	 * A fixed serialVersionUID, since Exception is Serializable.
	 */
	private static final long serialVersionUID = 1L;

	public RefException(String detailMessage) {
		super(detailMessage);
	}

	public RefException(String detailMessage, Throwable throwable) {
		super(detailMessage, throwable);
	}
}
