// Stand-in for the B4A runtime class anywheresoftware.b4j.object.JavaObject, written from the project's callers.
package anywheresoftware.b4j.object;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import anywheresoftware.b4a.BA;

/** Reflective access to an object (the current activity) or to a class's static members. */
public class JavaObject {
	private Object target;
	private boolean isStatic;

	/** Targets the current activity, also when given a process BA (found through its live activity BA). */
	public JavaObject InitializeContext(BA ba) {
		BA a = ba.getActivityBA();
		target = a != null ? a.activity : ba.context;
		isStatic = false;
		return this;
	}

	public JavaObject InitializeStatic(String className) throws ClassNotFoundException {
		target = Class.forName(className);
		isStatic = true;
		return this;
	}

	private Class<?> type() {
		return isStatic ? (Class<?>) target : target.getClass();
	}

	/** Calls the method with this name whose parameters accept the arguments (null = no arguments). */
	public Object RunMethod(String name, Object[] args) throws Exception {
		if (args == null)
			args = new Object[0];
		for (Class<?> c = type(); c != null; c = c.getSuperclass())
			for (Method m : c.getDeclaredMethods())
				if (m.getName().equals(name) && accepts(m.getParameterTypes(), args)) {
					open(m);
					try {
						return m.invoke(isStatic ? null : target, args);
					} catch (InvocationTargetException e) {
						throw e.getCause() instanceof Exception ? (Exception) e.getCause() : e;
					}
				}
		throw new NoSuchMethodException(type().getName() + "." + name + " with " + args.length + " arguments");
	}

	public Object GetField(String name) throws Exception {
		for (Class<?> c = type(); c != null; c = c.getSuperclass()) {
			try {
				Field f = c.getDeclaredField(name);
				open(f);
				return f.get(isStatic ? null : target);
			} catch (NoSuchFieldException e) {
				// look in the superclass
			}
		}
		throw new NoSuchFieldException(name);
	}

	private static void open(java.lang.reflect.AccessibleObject o) {
		try {
			o.setAccessible(true);
		} catch (RuntimeException e) {
			// a public member of a closed module stays usable as it is
		}
	}

	private static boolean accepts(Class<?>[] params, Object[] args) {
		if (params.length != args.length)
			return false;
		for (int i = 0; i < params.length; i++)
			if (args[i] != null && !params[i].isInstance(args[i]))
				return false;
		return true;
	}
}
