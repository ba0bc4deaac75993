// Stand-in for the B4A runtime class anywheresoftware.b4a.BA, written from the project's callers.
package anywheresoftware.b4a;

import android.app.Activity;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.Locale;

/**
 * The link between a module (activity or service class with static subs named "_sub") and the
 * Android objects it runs with. A process BA exists once per module; an activity BA exists per
 * activity instance and raises into the same subs.
 */
public class BA {
	public static Handler handler;
	public static Context applicationContext;
	public static Locale cul = Locale.US;
	public static String packageName;

	public Context context;
	public Activity activity;
	public Service service;
	public BA processBA;
	public SharedProcessBA sharedProcessBA;
	public HashMap<String, Method> htSubs;
	/** The activity's root layout (activity BAs only). */
	public BALayout vg;

	/** The sender of the event whose sub is running, shared by every BA of the process. */
	private static Object sender;

	/** State shared by a module's process BA and its activity BAs. */
	public static class SharedProcessBA {
		public WeakReference<BA> activityBA;
		private boolean paused = true;
		private boolean activityModule;
	}

	public BA(Context ctx, BALayout layout, BA processBA, String pkg, String moduleClass) {
		context = ctx;
		this.processBA = processBA;
		if (processBA == null) {
			applicationContext = ctx.getApplicationContext();
			if (handler == null || handler.getLooper() != Looper.getMainLooper())
				handler = new Handler(Looper.getMainLooper());
			packageName = pkg;
			sharedProcessBA = new SharedProcessBA();
			htSubs = new HashMap<String, Method>();
		} else {
			sharedProcessBA = processBA.sharedProcessBA;
			htSubs = processBA.htSubs;
			vg = layout;
			if (ctx instanceof Activity)
				activity = (Activity) ctx;
		}
	}

	/** Indexes the module's static subs: "name" -> method "_name". */
	public void loadHtSubs(Class<?> moduleClass) {
		sharedProcessBA.activityModule = Activity.class.isAssignableFrom(moduleClass);
		for (Method m : moduleClass.getDeclaredMethods()) {
			if (Modifier.isStatic(m.getModifiers()) && m.getName().startsWith("_")) {
				m.setAccessible(true);
				htSubs.put(m.getName().substring(1).toLowerCase(cul), m);
			}
		}
	}

	public boolean subExists(String sub) {
		return htSubs.containsKey(sub.toLowerCase(cul));
	}

	public Object raiseEvent(Object sender, String event, Object... params) {
		return raiseEvent2(sender, false, event, false, params);
	}

	public Object raiseEventFromUI(Object sender, String event, Object... params) {
		return raiseEvent2(sender, false, event, false, params);
	}

	/** Calls the sub and returns its (boxed) result; events of a paused activity are dropped unless evenIfPaused. */
	public Object raiseEvent2(Object sender, boolean evenIfPaused, String event, boolean throwErrorIfMissingSub, Object... params) {
		if (!evenIfPaused && sharedProcessBA.paused && sharedProcessBA.activityModule) {
			LogInfo("ignoring event (activity paused): " + event);
			return null;
		}
		Method m = htSubs.get(event.toLowerCase(cul));
		if (m == null)
			return null;
		Object previous = BA.sender;
		BA.sender = sender;
		try {
			return m.invoke(null, params == null ? new Object[0] : params);
		} catch (InvocationTargetException e) {
			Throwable c = e.getCause();
			if (c instanceof RuntimeException)
				throw (RuntimeException) c;
			if (c instanceof Error)
				throw (Error) c;
			throw new RuntimeException(c);
		} catch (IllegalAccessException | IllegalArgumentException e) {
			throw new RuntimeException("cannot call sub " + event + ": " + e, e);
		} finally {
			BA.sender = previous;
		}
	}

	/** Raises the event later on the main thread (work done on other threads ends here). */
	public Object raiseEventFromDifferentThread(final Object sender, Object container, int taskId, final String event,
			boolean throwErrorIfMissingSub, final Object[] params) {
		handler.post(new Runnable() {
			public void run() {
				raiseEvent2(sender, false, event, false, params);
			}
		});
		return null;
	}

	/** The live activity BA: this one for an activity BA, else the module's current one (may be null). */
	public BA getActivityBA() {
		if (activity != null)
			return this;
		WeakReference<BA> w = sharedProcessBA.activityBA;
		return w == null ? null : w.get();
	}

	/** The sender of the running event (read by Common.Sender). */
	public static Object currentSender() {
		return sender;
	}

	public boolean runHook(String hook, Object target, Object[] args) {
		return false;
	}

	public void setActivityPaused(boolean paused) {
		sharedProcessBA.paused = paused;
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
	}

	public static void LogInfo(String msg) {
		Log.i("B4A", msg);
	}

	public static boolean isShellModeRuntimeCheck(BA ba) {
		return false;
	}

	public static String NumberToString(int n) {
		return String.valueOf(n);
	}

	/** Integral values print without ".0". */
	public static String NumberToString(double d) {
		if (d == Math.rint(d) && Math.abs(d) < 1e15)
			return String.valueOf((long) d);
		return String.valueOf(d);
	}

	public static CharSequence ObjectToCharSequence(Object o) {
		return o instanceof CharSequence ? (CharSequence) o : ObjectToString(o);
	}

	public static String ObjectToString(Object o) {
		if (o instanceof Double || o instanceof Float)
			return NumberToString(((Number) o).doubleValue());
		return String.valueOf(o);
	}

	public static double ObjectToNumber(Object o) {
		if (o instanceof Number)
			return ((Number) o).doubleValue();
		return Double.parseDouble(String.valueOf(o).trim());
	}

	/** Index of the first value equal to test (numbers compare by value), or -1. */
	public static int switchObjectToInt(Object test, Object... values) {
		for (int i = 0; i < values.length; i++) {
			Object v = values[i];
			if (test instanceof Number && v instanceof Number
					? ((Number) test).doubleValue() == ((Number) v).doubleValue()
					: test == null ? v == null : test.equals(v))
				return i;
		}
		return -1;
	}

	/** "[field=value, ...]" over the public instance fields of an app "Type" object. */
	public static String TypeToString(Object o, boolean b) {
		StringBuilder sb = new StringBuilder("[");
		for (Field f : o.getClass().getFields()) {
			if (Modifier.isStatic(f.getModifiers()))
				continue;
			if (sb.length() > 1)
				sb.append(", ");
			try {
				sb.append(f.getName()).append('=').append(ObjectToString(f.get(o)));
			} catch (IllegalAccessException e) {
				sb.append(f.getName()).append("=?");
			}
		}
		return sb.append(']').toString();
	}

	public static <T extends Enum<T>> T getEnumFromString(Class<T> cls, String name) {
		return Enum.valueOf(cls, name);
	}

	/** A sub that waits (Sleep) is compiled into one of these; resume re-enters it. */
	public abstract static class ResumableSub {
		public int state;

		public abstract void resume(BA ba, Object[] result) throws Exception;
	}

	public @interface Author {
		String value();
	}

	public @interface ShortName {
		String value();
	}

	public @interface Version {
		float value();
	}

	public @interface ActivityObject {
	}

	public @interface Hide {
	}

	public @interface RaisesSynchronousEvents {
	}
}
