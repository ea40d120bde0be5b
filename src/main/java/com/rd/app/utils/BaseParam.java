package com.rd.app.utils;

/**
 * Shared names.
 */
public class BaseParam {

	/** Tag of the home fragment in MainTabAct. */
	public static final String FRAGMENT_NAME = "HomeFrag";
}
