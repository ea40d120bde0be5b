/*
 * Factory for banner pages: each createHolder call is expected to return a new Holder for one
 * page.
 */
package com.rd.app.customview.three.convenientbanner;

/**
 * 为每一页创建一个 Holder
 */
public interface CBViewHolderCreator<Holder> {
	Holder createHolder();
}
