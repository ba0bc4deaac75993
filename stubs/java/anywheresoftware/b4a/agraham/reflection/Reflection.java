// Stand-in for the B4A library class anywheresoftware.b4a.agraham.reflection.Reflection, written from the project's callers.
package anywheresoftware.b4a.agraham.reflection;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import anywheresoftware.b4a.BA;

/**
 * Java reflection on Target. Type names are class names, except "java.lang.int", "java.lang.boolean"
 * and "java.lang.float", which mean the primitive types.
 */
public class Reflection {
	public Object Target;

	public Object RunMethod(String method) throws Exception {
		return call(method, new Object[0], new Class<?>[0]);
	}

	/** One argument given as text, converted to typeName. */
	public Object RunMethod2(String method, String arg, String typeName) throws Exception {
		Class<?> t = type(typeName);
		return call(method, new Object[] { fromText(arg, t) }, new Class<?>[] { t });
	}

	public Object RunMethod3(String method, String arg1, String type1, String arg2, String type2) throws Exception {
		Class<?> t1 = type(type1), t2 = type(type2);
		return call(method, new Object[] { fromText(arg1, t1), fromText(arg2, t2) }, new Class<?>[] { t1, t2 });
	}

	public Object RunMethod4(String method, Object[] args, String[] typeNames) throws Exception {
		return call(method, args, types(typeNames));
	}

	public Object GetStaticField(String className, String field) throws Exception {
		return Class.forName(className).getField(field).get(null);
	}

	/** The current activity, found through the (process) BA's live activity BA. */
	public Object GetActivity(BA ba) {
		BA a = ba.getActivityBA();
		return a == null ? null : a.activity;
	}

	public Object CreateObject2(String className, Object[] args, String[] typeNames) throws Exception {
		try {
			return Class.forName(className).getConstructor(types(typeNames)).newInstance(args);
		} catch (InvocationTargetException e) {
			throw unwrap(e);
		}
	}

	public Object RunStaticMethod(String className, String method, Object[] args, String[] typeNames) throws Exception {
		try {
			return Class.forName(className).getMethod(method, types(typeNames)).invoke(null, args);
		} catch (InvocationTargetException e) {
			throw unwrap(e);
		}
	}

	private Object call(String name, Object[] args, Class<?>[] types) throws Exception {
		Method m = null;
		for (Class<?> c = Target.getClass(); m == null && c != null; c = c.getSuperclass()) {
			try {
				m = c.getDeclaredMethod(name, types);
			} catch (NoSuchMethodException e) {
				// look in the superclass
			}
		}
		if (m == null)
			m = Target.getClass().getMethod(name, types); // interface default methods, or the error
		try {
			m.setAccessible(true);
		} catch (RuntimeException e) {
			// a public method of a closed module stays callable as it is
		}
		try {
			return m.invoke(Target, args);
		} catch (InvocationTargetException e) {
			throw unwrap(e);
		}
	}

	private static Exception unwrap(InvocationTargetException e) {
		return e.getCause() instanceof Exception ? (Exception) e.getCause() : e;
	}

	private static Class<?>[] types(String[] names) throws ClassNotFoundException {
		Class<?>[] r = new Class<?>[names.length];
		for (int i = 0; i < names.length; i++)
			r[i] = type(names[i]);
		return r;
	}

	private static Class<?> type(String name) throws ClassNotFoundException {
		if (name.equals("java.lang.int")) return int.class;
		if (name.equals("java.lang.boolean")) return boolean.class;
		if (name.equals("java.lang.float")) return float.class;
		return Class.forName(name);
	}

	private static Object fromText(String s, Class<?> t) {
		if (t == int.class) return (int) Double.parseDouble(s);
		if (t == float.class) return Float.parseFloat(s);
		if (t == boolean.class) return Boolean.parseBoolean(s);
		return s;
	}
}
