package com.renvarel.taghrib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

import taghrib.server.StandInServer;

/**
 * Runs the app as the system would under Robolectric: a fresh process state per test, the
 * stand-in server in-process, and the activities that the app starts built from their intents.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public abstract class AppTestBase {
	static final Class<?>[] MODULES = {main.class, home.class, act_list_news.class, act_list_products.class,
			act_list_pioneers.class, act_news_post.class, actfavorite.class, gallery.class, reporte_images.class,
			firebasemessaging.class, imagedownloader.class};
	static StandInServer server;

	/** Forgets what an earlier test left in the modules' statics, as a new process would. */
	@Before
	public void newProcess() throws Exception {
		for (Class<?> c : MODULES)
			for (String name : new String[] {"processBA", "mostCurrent", "previousOne", "isFirst", "afterFirstLayout", "processGlobalsRun"}) {
				try {
					Field f = c.getDeclaredField(name);
					f.setAccessible(true);
					f.set(null, f.getType() == boolean.class ? name.equals("isFirst") : null);
				} catch (NoSuchFieldException e) {
					// not every module has every field
				}
			}
		if (server == null)
			server = StandInServer.start(0);
		anywheresoftware.b4a.BA.applicationContext = org.robolectric.RuntimeEnvironment.getApplication();
		main.initializeProcessGlobals();
		main._urlapi = server.apiRoot();
	}

	/** Lets answers still on their way reach this test's screens rather than the next test's. */
	@After
	public void settle() {
		idle(300);
	}

	@AfterClass
	public static void stopServer() {
		if (server != null)
			server.stop();
		server = null;
	}

	/** Runs the main looper for ms milliseconds of app time, letting background threads answer. */
	static void idle(long ms) {
		for (long t = 0; t < ms; t += 50) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
			try {
				Thread.sleep(5);
			} catch (InterruptedException e) {
				throw new RuntimeException(e);
			}
		}
	}

	/** Runs the looper until cond holds (for at most 10 s of real time). */
	static void waitFor(BooleanSupplier cond) {
		long end = System.currentTimeMillis() + 10000;
		while (!cond.getAsBoolean()) {
			if (System.currentTimeMillis() > end)
				throw new AssertionError("timed out");
			idle(50);
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new RuntimeException(e);
			}
		}
	}

	static <T extends Activity> T launch(Class<T> cls) {
		return launch(cls, new Intent(org.robolectric.RuntimeEnvironment.getApplication(), cls));
	}

	static <T extends Activity> T launch(Class<T> cls, Intent intent) {
		T a = Robolectric.buildActivity(cls, intent).setup().get();
		idle(100);
		return a;
	}

	/** The activity that from started last, created from its intent as the system would. */
	static <T extends Activity> T next(Activity from, Class<T> expected) {
		Intent i = shadowOf(from).getNextStartedActivity();
		assertNotNull("no activity was started", i);
		assertEquals(expected.getName(), i.getComponent().getClassName());
		return launch(expected, i);
	}

	static View root(Activity a) {
		return a.getWindow().getDecorView();
	}

	/** The shown view whose text is text. */
	static View find(View v, String text) {
		if (v.getVisibility() != View.VISIBLE)
			return null;
		if (v instanceof TextView && text.equals(((TextView) v).getText().toString()))
			return v;
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				View r = find(((ViewGroup) v).getChildAt(i), text);
				if (r != null)
					return r;
			}
		return null;
	}

	static View tap(Activity a, String text) {
		View v = find(root(a), text);
		assertNotNull("no view shows " + text, v);
		v.performClick();
		idle(100);
		return v;
	}

	/** A finger tap at window point (x, y): it reaches whichever view takes it. */
	static void touchAt(Activity a, float x, float y) {
		long t = SystemClock.uptimeMillis();
		root(a).dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
		root(a).dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
		idle(200);
	}

	/** A finger tap on the middle of v. */
	static void touch(Activity a, View v) {
		int[] xy = new int[2];
		v.getLocationInWindow(xy);
		touchAt(a, xy[0] + v.getWidth() / 2f, xy[1] + v.getHeight() / 2f);
	}

	static List<View> children(ViewGroup g) {
		List<View> out = new ArrayList<View>();
		for (int i = 0; i < g.getChildCount(); i++)
			out.add(g.getChildAt(i));
		return out;
	}

	/** The texts of the shown views, in layout order. */
	static List<String> texts(View v) {
		List<String> out = new ArrayList<String>();
		collect(v, out);
		return out;
	}

	private static void collect(View v, List<String> out) {
		if (v.getVisibility() != View.VISIBLE)
			return;
		if (v instanceof TextView && ((TextView) v).getText().length() > 0)
			out.add(((TextView) v).getText().toString());
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
				collect(((ViewGroup) v).getChildAt(i), out);
	}
}
