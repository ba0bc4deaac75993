// Stand-in for the B4A runtime class anywheresoftware.b4a.keywords.Common (the language keywords), written from the project's callers.
package anywheresoftware.b4a.keywords;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;
import android.widget.Toast;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Locale;
import java.util.Random;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;

/** The keywords: all static, so they also work through the modules' always-null __c field. */
public class Common {
	public static final boolean True = true;
	public static final boolean False = false;
	public static final Object Null = null;
	/** The display density (set by BALayout.setDeviceScale). */
	public static float Density = 1f;

	public static final anywheresoftware.b4a.objects.streams.File File = new anywheresoftware.b4a.objects.streams.File();
	public static final anywheresoftware.b4a.keywords.DateTime DateTime = new anywheresoftware.b4a.keywords.DateTime();
	public static final anywheresoftware.b4a.keywords.Regex Regex = new anywheresoftware.b4a.keywords.Regex();
	public static final anywheresoftware.b4a.keywords.constants.KeyCodes KeyCodes = new anywheresoftware.b4a.keywords.constants.KeyCodes();
	public static final BitOps Bit = new BitOps();
	public static final ColorValues Colors = new ColorValues();
	public static final GravityValues Gravity = new GravityValues();
	public static final Fonts Typeface = new Fonts();
	public static final AppInfo Application = new AppInfo();

	private static ProgressDialog progressDialog;
	private static final Random random = new Random();

	/** Implemented by views that the layout loader creates as designer custom views. */
	public interface DesignerCustomView {
		void DesignerCreateView(PanelWrapper base, LabelWrapper lw, Map props);

		void _initialize(BA ba, Object o, String eventName);
	}

	public static class BitOps {
		public int Or(int a, int b) {
			return a | b;
		}
	}

	public static class ColorValues {
		public final int Magenta = 0xFFFF00FF, Red = 0xFFFF0000, Transparent = 0, White = 0xFFFFFFFF;

		public int ARGB(int a, int r, int g, int b) {
			return android.graphics.Color.argb(a, r, g, b);
		}

		public int RGB(int r, int g, int b) {
			return android.graphics.Color.rgb(r, g, b);
		}
	}

	public static class GravityValues {
		public final int CENTER = android.view.Gravity.CENTER, CENTER_HORIZONTAL = android.view.Gravity.CENTER_HORIZONTAL,
				CENTER_VERTICAL = android.view.Gravity.CENTER_VERTICAL, FILL = android.view.Gravity.FILL,
				LEFT = android.view.Gravity.LEFT, RIGHT = android.view.Gravity.RIGHT, TOP = android.view.Gravity.TOP;
	}

	public static class Fonts {
		public final android.graphics.Typeface DEFAULT_BOLD = android.graphics.Typeface.DEFAULT_BOLD;
		private final HashMap<String, android.graphics.Typeface> cache = new HashMap<String, android.graphics.Typeface>();

		/** A font file from the assets (lower-case name), loaded once. */
		public android.graphics.Typeface LoadFromAssets(String file) {
			String name = file.toLowerCase(Locale.US);
			android.graphics.Typeface t = cache.get(name);
			if (t == null) {
				t = android.graphics.Typeface.createFromAsset(BA.applicationContext.getAssets(), name);
				cache.put(name, t);
			}
			return t;
		}
	}

	public static class AppInfo {
		public String getLabelName() {
			Context c = BA.applicationContext;
			return String.valueOf(c.getPackageManager().getApplicationLabel(c.getApplicationInfo()));
		}
	}

	/** The display density: the app's, or the recorded one before any BA exists. */
	static float density() {
		return BA.applicationContext != null ? BA.applicationContext.getResources().getDisplayMetrics().density : Density;
	}

	public static List ArrayToList(Object[] array) {
		List l = new List();
		l.setObject(new ArrayList<Object>(Arrays.asList(array)));
		return l;
	}

	public static Map createMap(Object[] keyValues) {
		Map m = new Map();
		m.Initialize();
		for (int i = 0; i + 1 < keyValues.length; i += 2)
			m.Put(keyValues[i], keyValues[i + 1]);
		return m;
	}

	/**
	 * On a later message calls sub of component (a service class) with arg. A service that is not
	 * running yet (its processBA is null) is started, and the call waits for it (up to 10 s).
	 */
	public static void CallSubDelayed2(BA ba, final Object component, final String sub, final Object arg) {
		final Class<?> cls = (Class<?>) component;
		BA.handler.post(new Runnable() {
			int tries;

			public void run() {
				BA target;
				try {
					target = (BA) cls.getField("processBA").get(null);
				} catch (Exception e) {
					throw new RuntimeException("no processBA in " + cls.getName(), e);
				}
				if (target != null) {
					target.raiseEvent(null, sub, arg);
					return;
				}
				if (tries == 0)
					BA.applicationContext.startService(new Intent(BA.applicationContext, cls));
				if (++tries < 500)
					BA.handler.postDelayed(this, 20);
				else
					Log.w("B4A", "CallSubDelayed2: " + cls.getName() + " did not start; " + sub + " dropped");
			}
		});
	}

	public static char Chr(int code) {
		return (char) code;
	}

	public static int DipToCurrent(int dip) {
		return (int) (dip * density());
	}

	public static double Floor(double d) {
		return Math.floor(d);
	}

	/** Decodes a picture from the assets (dir "AssetsDir", lower-case name) or from a folder. */
	public static CanvasWrapper.BitmapWrapper LoadBitmap(String dir, String file) throws IOException {
		Bitmap b;
		if (File.getDirAssets().equals(dir)) {
			InputStream in = BA.applicationContext.getAssets().open(file.toLowerCase(Locale.US));
			try {
				b = BitmapFactory.decodeStream(in);
			} finally {
				in.close();
			}
		} else {
			b = BitmapFactory.decodeFile(new java.io.File(dir, file).getPath());
		}
		if (b == null)
			throw new IOException("cannot decode picture " + dir + "/" + file);
		CanvasWrapper.BitmapWrapper w = new CanvasWrapper.BitmapWrapper();
		w.setObject(b);
		return w;
	}

	public static void LogImpl(String id, String msg, int color) {
		Log.i("B4A", msg);
	}

	public static double Min(double a, double b) {
		return Math.min(a, b);
	}

	/** At least minInts integer digits, at most maxFracs fraction digits, grouped thousands. */
	public static String NumberFormat(double n, int minInts, int maxFracs) {
		java.text.NumberFormat f = java.text.NumberFormat.getInstance(Locale.US);
		f.setMinimumIntegerDigits(minInts);
		f.setMaximumFractionDigits(maxFracs);
		return f.format(n);
	}

	/** pct percent of the activity width, in px. */
	public static int PerXToCurrent(float pct, BA ba) {
		return (int) (pct / 100 * activitySize(ba, true));
	}

	/** pct percent of the activity height, in px. */
	public static int PerYToCurrent(float pct, BA ba) {
		return (int) (pct / 100 * activitySize(ba, false));
	}

	private static int activitySize(BA ba, boolean width) {
		BA a = ba.getActivityBA();
		if (a != null && a.vg != null && a.vg.getWidth() > 0)
			return width ? a.vg.getWidth() : a.vg.getHeight();
		android.util.DisplayMetrics dm = BA.applicationContext.getResources().getDisplayMetrics();
		return width ? dm.widthPixels : dm.heightPixels;
	}

	/** A modal progress dialog on the live activity; ProgressDialogHide closes it. */
	public static void ProgressDialogShow2(BA ba, CharSequence text, boolean cancelable) {
		ProgressDialogHide();
		BA a = ba.getActivityBA();
		if (a == null || a.activity.isFinishing())
			return;
		progressDialog = new ProgressDialog(a.activity);
		progressDialog.setMessage(text);
		progressDialog.setCancelable(cancelable);
		progressDialog.show();
	}

	public static void ProgressDialogHide() {
		if (progressDialog != null) {
			try {
				progressDialog.dismiss();
			} catch (RuntimeException e) {
				Log.w("B4A", "progress dialog: " + e);
			}
			progressDialog = null;
		}
	}

	/** A random int from min (included) to max (excluded). */
	public static int Rnd(int min, int max) {
		return max <= min ? min : min + random.nextInt(max - min);
	}

	public static long Round(double d) {
		return Math.round(d);
	}

	/** The sender of the event being handled (shared by the process and activity BAs). */
	public static Object Sender(BA ba) {
		return BA.currentSender();
	}

	/** Resumes rs on the main thread after ms milliseconds. */
	public static void Sleep(final BA ba, final BA.ResumableSub rs, int ms) {
		BA.handler.postDelayed(new Runnable() {
			public void run() {
				try {
					rs.resume(ba, null);
				} catch (Exception e) {
					Log.e("B4A", "resumable sub failed", e);
				}
			}
		}, ms);
	}

	/** Only the plain form ("" format) is used: the value's string. */
	public static String SmartStringFormatter(String format, Object value) {
		return BA.ObjectToString(value);
	}

	/** target is an activity class or an Intent; started from the live activity, else as a new task. */
	public static void StartActivity(BA ba, Object target) {
		BA a = ba.getActivityBA();
		Activity act = a == null ? null : a.activity;
		Context ctx = act != null && !act.isFinishing() ? act : BA.applicationContext;
		Intent i;
		if (target instanceof Class)
			i = new Intent(ctx, (Class<?>) target);
		else if (target instanceof Intent)
			i = (Intent) target;
		else
			throw new IllegalArgumentException("cannot start " + target);
		if (!(ctx instanceof Activity))
			i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		ctx.startActivity(i);
	}

	public static void ToastMessageShow(CharSequence text, boolean longDuration) {
		Toast.makeText(BA.applicationContext, text, longDuration ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
	}
}
