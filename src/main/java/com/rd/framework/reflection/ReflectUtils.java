/*
 * injectViewHolder builds a holder with its no-argument constructor and inflates the layout id
 * that the holder reports. It then binds each ViewInject field, walking up the class chain, and
 * stores the root last. getGenericClass lets AbstractFragment find which holder class to build
 * from its subclass's type argument.
 */
package com.rd.framework.reflection;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.rd.framework.annotation.ViewInject;
import com.rd.framework.viewholder.IViewHolder;

import java.lang.reflect.Field;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Creates view holders: inflates the holder's layout and fills each ViewInject field with the view
 * of that id.
 */
public class ReflectUtils {

	public static <T extends IViewHolder> T injectViewHolder(Class<T> cls, LayoutInflater inflater, ViewGroup parent) {
		T holder;
		try {
			holder = cls.getDeclaredConstructor().newInstance();
		} catch (Exception e) {
			throw new IllegalStateException("cannot create " + cls.getName(), e);
		}
		// attachToRoot is false, so parent only supplies layout params and the caller decides
		// where the root goes.
		View root = inflater.inflate(holder.getRId(), parent, false);
		for (Class<?> c = cls; c != null && c != Object.class; c = c.getSuperclass()) {
			for (Field field : c.getDeclaredFields()) {
				ViewInject inject = field.getAnnotation(ViewInject.class);
				if (inject == null) {
					continue;
				}
				View view = root.findViewById(inject.rid());
				// An id missing from the layout leaves the field null without error; only a view
				// of the wrong type throws.
				if (view != null && !field.getType().isInstance(view)) {
					throw new IllegalStateException(cls.getSimpleName() + "." + field.getName() + " is "
							+ field.getType().getName() + " but its view is " + view.getClass().getName());
				}
				try {
					field.setAccessible(true);
					field.set(holder, view);
				} catch (IllegalAccessException e) {
					throw new IllegalStateException(e);
				}
			}
		}
		holder.setRootView(root);
		return holder;
	}

	/**
	 * The class given as the first type argument of the nearest parameterized superclass of cls,
	 * e.g. Frag_login for LoginFrag extends BasicFragment&lt;Frag_login&gt;.
	 */
	public static Class<?> getGenericClass(Class<?> cls) {
		for (Class<?> c = cls; c != null && c != Object.class; c = c.getSuperclass()) {
			Type type = c.getGenericSuperclass();
			if (type instanceof ParameterizedType) {
				// A type argument that is a variable such as T is skipped, and the search goes on
				// to the next superclass.
				Type arg = ((ParameterizedType) type).getActualTypeArguments()[0];
				if (arg instanceof Class) {
					return (Class<?>) arg;
				}
			}
		}
		throw new IllegalStateException(cls.getName() + " names no type argument");
	}
}
