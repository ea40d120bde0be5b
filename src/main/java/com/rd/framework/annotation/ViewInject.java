package com.rd.framework.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a view holder field that ReflectUtils fills with the view whose id rid names.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface ViewInject {
	/**
	 * A view id, e.g. R.id.dia_tv_title; RUNTIME retention lets reflection read it.
	 */
	int rid();
}
