// Stand-in for the B4A runtime class anywheresoftware.b4a.keywords.LayoutBuilder (layout loading and the designer scripts' scaling), written from the project's callers.
package anywheresoftware.b4a.keywords;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Modifier;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.ConcreteViewWrapper;
import anywheresoftware.b4a.objects.EditTextWrapper;
import anywheresoftware.b4a.objects.HorizontalScrollViewWrapper;
import anywheresoftware.b4a.objects.ImageViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ScrollViewWrapper;
import anywheresoftware.b4a.objects.ViewWrapper;
import anywheresoftware.b4a.objects.WebViewWrapper;
import anywheresoftware.b4a.objects.collections.Map;

/**
 * Loads the layout files (assets "<layout lower case>.json", sizes in dip on a 320 x 480 screen),
 * runs their designer scripts and offers the scripts' auto scale.
 */
public class LayoutBuilder {
	private static double scaleRate;
	/** Size in dip of the screen the layout is loaded on (for scaleAll). */
	private static float screenWidthDip = 320, screenHeightDip = 480;

	/** A view of the layout, as the designer scripts see it. */
	public static class ViewWrapperAndAnchor {
		public ViewWrapper<?> vw;

		public ViewWrapperAndAnchor(ViewWrapper<?> vw) {
			this.vw = vw;
		}
	}

	public static void setScaleRate(double rate) {
		scaleRate = rate;
	}

	/** Scales every view's place and size by 1 + rate * ((w + h) / (320 + 480) - 1), w and h the screen's dip size. */
	public static void scaleAll(LinkedHashMap<String, ViewWrapperAndAnchor> views) {
		double f = 1 + scaleRate * ((screenWidthDip + screenHeightDip) / (320.0 + 480.0) - 1);
		for (ViewWrapperAndAnchor a : views.values()) {
			ViewWrapper<?> v = a.vw;
			v.setLeft((int) (v.getLeft() * f));
			v.setTop((int) (v.getTop() * f));
			v.setWidth((int) (v.getWidth() * f));
			v.setHeight((int) (v.getHeight() * f));
		}
	}

	/**
	 * Creates the layout's views inside parent, runs designerscripts.LS_<layout>.LS_general, sets
	 * the fields "_<view name>" of ba.activity's class to wrappers of the new views, and raises the
	 * views' events (named after them) on ba.
	 */
	public static void loadLayout(String layout, BA ba, ViewWrapper<? extends ViewGroup> parent) throws Exception {
		String name = layout.toLowerCase(Locale.US);
		JSONArray list = new JSONObject(Common.File.ReadString(Common.File.getDirAssets(), name + ".json")).getJSONArray("views");
		float density = Common.density();
		int parentWidth = parent.getWidth(), parentHeight = parent.getHeight();
		LinkedHashMap<String, ViewWrapperAndAnchor> views = new LinkedHashMap<String, ViewWrapperAndAnchor>();
		LinkedHashMap<String, Object> bound = new LinkedHashMap<String, Object>();
		LinkedHashMap<String, ViewGroup> containers = new LinkedHashMap<String, ViewGroup>();
		for (int i = 0; i < list.length(); i++) {
			JSONObject o = list.getJSONObject(i);
			String viewName = o.getString("name");
			String key = viewName.toLowerCase(BA.cul);
			String parentName = o.optString("parent", "").toLowerCase(BA.cul);
			ViewGroup group = parentName.length() == 0 ? parent.getObject() : containers.get(parentName);
			if (group == null)
				throw new IllegalArgumentException("layout " + name + ": unknown parent " + parentName + " of " + viewName);
			BALayout.LayoutParams lp = new BALayout.LayoutParams(dip(o, "left", density), dip(o, "top", density),
					dip(o, "width", density), dip(o, "height", density));
			ViewWrapper<?> vw;
			Object custom = null;
			String type = o.getString("type");
			if (type.indexOf('.') < 0) {
				vw = newWrapper(type);
				vw.Initialize(ba, viewName);
				group.addView(vw.getObject(), lp);
				applyText(vw, o);
			} else {
				custom = Class.forName(type).getDeclaredConstructor().newInstance();
				vw = createCustom((Common.DesignerCustomView) custom, ba, viewName, group, lp, o);
			}
			View v = vw.getObject();
			if (vw instanceof ScrollViewWrapper) {
				((ScrollViewWrapper) vw).getPanel().setHeight(lp.height);
				containers.put(key, ((ScrollViewWrapper) vw).getPanel().getObject());
			} else if (vw instanceof HorizontalScrollViewWrapper) {
				((HorizontalScrollViewWrapper) vw).getPanel().setWidth(lp.width);
				containers.put(key, ((HorizontalScrollViewWrapper) vw).getPanel().getObject());
			} else if (vw instanceof PanelWrapper) {
				containers.put(key, (ViewGroup) v);
			}
			if (o.has("color"))
				v.setBackgroundColor(android.graphics.Color.parseColor(o.getString("color")));
			if (o.has("image"))
				((ImageView) v).setImageBitmap(Common.LoadBitmap(Common.File.getDirAssets(), o.getString("image")).getObject());
			vw.setVisible(o.optBoolean("visible", true));
			views.put(key, new ViewWrapperAndAnchor(vw));
			bound.put(key, custom != null ? custom : v);
		}
		runScript(name, views, parentWidth, parentHeight, density);
		bindFields(ba.activity, bound);
	}

	private static ViewWrapper<?> newWrapper(String type) {
		if (type.equals("Panel"))
			return new PanelWrapper();
		if (type.equals("Label"))
			return new LabelWrapper();
		if (type.equals("Button"))
			return new LabelWrapper() {
				@Override
				protected TextView newView(Context context) {
					return new Button(context);
				}
			};
		if (type.equals("ImageView"))
			return new ImageViewWrapper();
		if (type.equals("EditText"))
			return new EditTextWrapper();
		if (type.equals("ScrollView"))
			return new ScrollViewWrapper();
		if (type.equals("HorizontalScrollView"))
			return new HorizontalScrollViewWrapper();
		if (type.equals("WebView"))
			return new WebViewWrapper();
		throw new IllegalArgumentException("unknown view type " + type);
	}

	/**
	 * A designer custom view gets a base panel at its place, a label with the text properties and
	 * the "props". Returns what now occupies the place.
	 */
	private static ViewWrapper<?> createCustom(Common.DesignerCustomView custom, BA ba, String viewName, ViewGroup group,
			BALayout.LayoutParams lp, JSONObject o) throws Exception {
		PanelWrapper base = new PanelWrapper();
		base.Initialize(ba, "");
		group.addView(base.getObject(), lp);
		int index = group.indexOfChild(base.getObject());
		LabelWrapper lw = new LabelWrapper();
		lw.Initialize(ba, "");
		applyText(lw, o);
		Map props = new Map();
		props.Initialize();
		JSONObject p = o.optJSONObject("props");
		if (p != null)
			for (Iterator<String> it = p.keys(); it.hasNext();) {
				String k = it.next();
				props.Put(k, p.get(k));
			}
		custom._initialize(ba, null, viewName);
		custom.DesignerCreateView(base, lw, props);
		ConcreteViewWrapper placed = new ConcreteViewWrapper();
		placed.setObject(group.getChildAt(index));
		return placed;
	}

	private static int dip(JSONObject o, String key, float density) {
		return (int) Math.round(o.optDouble(key, 0) * density);
	}

	private static void applyText(ViewWrapper<?> vw, JSONObject o) throws Exception {
		if (!(vw.getObject() instanceof TextView))
			return;
		TextView t = (TextView) vw.getObject();
		if (o.has("text"))
			t.setText(o.getString("text"));
		if (o.has("textColor"))
			t.setTextColor(android.graphics.Color.parseColor(o.getString("textColor")));
		if (o.has("textSize"))
			t.setTextSize((float) o.getDouble("textSize"));
		if (o.has("gravity"))
			t.setGravity(gravity(o.getString("gravity")));
		if (o.has("hint"))
			t.setHint(o.getString("hint"));
		if (o.has("typeface"))
			t.setTypeface(Common.Typeface.LoadFromAssets(o.getString("typeface")));
	}

	/** "CENTER", "LEFT|CENTER_VERTICAL": android.view.Gravity names joined by |. */
	private static int gravity(String s) throws Exception {
		int g = 0;
		for (String part : s.split("\\|"))
			g |= android.view.Gravity.class.getField(part.trim()).getInt(null);
		return g;
	}

	private static void runScript(String layout, LinkedHashMap<String, ViewWrapperAndAnchor> views, int width, int height,
			float density) throws Exception {
		Class<?> script = Class.forName(BA.packageName + ".designerscripts.LS_" + layout.replaceAll("[^a-z0-9_]", "_"));
		android.util.DisplayMetrics dm = BA.applicationContext.getResources().getDisplayMetrics();
		screenWidthDip = dm.widthPixels / dm.density;
		screenHeightDip = dm.heightPixels / dm.density;
		try {
			script.getMethod("LS_general", LinkedHashMap.class, int.class, int.class, float.class)
					.invoke(null, views, width, height, density);
		} catch (InvocationTargetException e) {
			Throwable c = e.getCause();
			throw c instanceof Exception ? (Exception) c : new RuntimeException(c);
		}
	}

	/**
	 * Sets each field "_<name>" of the activity: to a new wrapper of the field's type around the
	 * view, or to the custom view object when the field has its type. Other fields are left alone.
	 */
	private static void bindFields(Object activity, LinkedHashMap<String, Object> bound) throws Exception {
		for (java.util.Map.Entry<String, Object> e : bound.entrySet()) {
			Field f;
			try {
				f = activity.getClass().getField("_" + e.getKey());
			} catch (NoSuchFieldException ex) {
				continue;
			}
			Class<?> type = f.getType();
			Object value = e.getValue();
			if (value instanceof View) {
				if (!ViewWrapper.class.isAssignableFrom(type))
					continue;
				value = AbsObjectWrapper.ConvertToWrapper((AbsObjectWrapper<?>) type.getDeclaredConstructor().newInstance(), value);
			} else if (!type.isInstance(value)) {
				continue;
			}
			f.set(Modifier.isStatic(f.getModifiers()) ? null : activity, value);
		}
	}
}
