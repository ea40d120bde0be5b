package com.rd.framework.reflection;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

/**
 * Wraps an object so that its fields (private and inherited ones too) can be read and written,
 * and its public methods called, by name.
 */
public class RefObject {

	/**
	 * Null for a wrapper made by wrap; otherwise the name of the field whose value this wraps.
	 */
	private final String name;
	/**
	 * Null only for a value read from a null field; then get, set and call throw a RefException
	 * naming the field, and contains returns false.
	 */
	private final Object target;

	private RefObject(String name, Object target) {
		this.name = name;
		this.target = target;
	}

	/**
	 * Rejecting null here means the outermost wrapper always has a target.
	 */
	public static RefObject wrap(Object target) throws RefException {
		if (target == null) {
			throw new RefException("cannot wrap null");
		}
		return new RefObject(null, target);
	}

	/** The name of the field this value was read from, null for a wrapped object. */
	public String getName() {
		return name;
	}

	public Object unwrap() {
		return target;
	}

	public boolean contains(String field) {
		return findField(field) != null;
	}

	/**
	 * The result wraps the field's current value, which may be null, under the field's name.
	 */
	public RefObject get(String field) throws RefException {
		Field f = field(field);
		try {
			return new RefObject(field, f.get(target));
		} catch (IllegalAccessException e) {
			throw new RefException(field, e);
		}
	}

	/**
	 * The value must fit the field's type; a mismatch, or null for a primitive field, surfaces as
	 * RefException.
	 */
	public void set(String field, Object value) throws RefException {
		Field f = field(field);
		try {
			// Field.set unboxes, so an Integer fills an int field.
			f.set(target, value);
		} catch (Exception e) {
			throw new RefException(field, e);
		}
	}

	/**
	 * Calls the public method of that name whose parameters accept the arguments, a wrapper such
	 * as Integer also matching its primitive.
	 */
	public Object call(String method, Object... args) throws RefException {
		if (target == null) {
			throw new RefException("cannot call " + method + " on null field " + name);
		}
		// getMethods returns public methods, inherited ones included, in no fixed order, so when
		// two overloads both accept the arguments either may run.
		for (Method m : target.getClass().getMethods()) {
			if (m.getName().equals(method) && accepts(m.getParameterTypes(), args)) {
				try {
					return m.invoke(target, args);
				} catch (InvocationTargetException e) {
					// The cause is passed on, so the called method's own exception is reported
					// rather than the reflection wrapper.
					throw new RefException(method, e.getCause());
				} catch (IllegalAccessException e) {
					throw new RefException(method, e);
				}
			}
		}
		throw new RefException("no method " + method + " in " + target.getClass().getName());
	}

	/** Every instance field of the object's class and its superclasses. */
	public List<RefObject> getAll() throws RefException {
		List<RefObject> all = new ArrayList<RefObject>();
		// Subclass fields come first, then each superclass's in turn; a field hidden by a subclass
		// appears once per declaring class.
		for (Class<?> c = target.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
			for (Field f : c.getDeclaredFields()) {
				// Synthetic fields, such as an inner class's reference to its outer instance, are
				// left out.
				if (Modifier.isStatic(f.getModifiers()) || f.isSynthetic()) {
					continue;
				}
				try {
					f.setAccessible(true);
					all.add(new RefObject(f.getName(), f.get(target)));
				} catch (Exception e) {
					throw new RefException(f.getName(), e);
				}
			}
		}
		return all;
	}

	private Field field(String field) throws RefException {
		if (target == null) {
			throw new RefException("cannot read " + field + " of null field " + name);
		}
		Field f = findField(field);
		if (f == null) {
			throw new RefException("no field " + field + " in " + target.getClass().getName());
		}
		return f;
	}

	/**
	 * The nearest declaring class wins, so a subclass field hides a superclass field of the same
	 * name.
	 */
	private Field findField(String field) {
		if (target == null) {
			return null;
		}
		for (Class<?> c = target.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
			try {
				Field f = c.getDeclaredField(field);
				f.setAccessible(true);
				return f;
			} catch (NoSuchFieldException e) {
				// look in the superclass
			}
		}
		return null;
	}

	/**
	 * Arity must match exactly, so a varargs method only matches when its trailing arguments are
	 * passed as one array.
	 */
	private static boolean accepts(Class<?>[] types, Object[] args) {
		if (types.length != args.length) {
			return false;
		}
		for (int i = 0; i < types.length; i++) {
			// Null fits any reference parameter but no primitive one.
			if (args[i] == null) {
				if (types[i].isPrimitive()) {
					return false;
				}
			} else if (!box(types[i]).isInstance(args[i])) {
				return false;
			}
		}
		return true;
	}

	private static Class<?> box(Class<?> type) {
		if (!type.isPrimitive()) {
			return type;
		}
		if (type == int.class) {
			return Integer.class;
		} else if (type == long.class) {
			return Long.class;
		} else if (type == boolean.class) {
			return Boolean.class;
		} else if (type == float.class) {
			return Float.class;
		} else if (type == double.class) {
			return Double.class;
		} else if (type == short.class) {
			return Short.class;
		} else if (type == byte.class) {
			return Byte.class;
		}
		// Parameters cannot be void, so the only primitive left here is char.
		return Character.class;
	}
}
