/*
 * Shows a scrolling news list fed page by page from a Retrofit-based HTTP client. In category mode
 * (_searchact "0") a four-item image slider and a slide-up side menu are added. The upper part is
 * activity plumbing: onCreate waits for the first sized layout, then afterFirstLayout builds the
 * activity context and raises globals, activity_create and activity_resume, while key, menu, pause
 * and resume callbacks forward into events and hooks on the shared processBA. The lower part holds
 * the event subs: activity_create configures the client and sends requests tagged through
 * _retrofit.Sender, and _rtf_onnext routes each answer by that tag to a builder that parses the
 * JSON "news" array into views. Static fields such as _start, _t and _bloadpermissiont carry
 * paging and layout state between requests, and the instance fields hold the views that each
 * layout load points at.
 */
package com.renvarel.taghrib;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.ViewWrapper;
import anywheresoftware.b4a.samples.httputils2.httputils2service;

import com.maximussoft.msmaterialdrawer.MSProfile;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class act_list_news extends Activity implements B4AActivity{
	/**
	 * The instance that all static subs below act on. onCreate and onResume set it, and onPause
	 * clears it, so the subs reach views through it and expect an instance to be current.
	 */
	public static act_list_news mostCurrent;
	/**
	 * Set once WaitForLayout has seen a sized layout. onCreate clears it, so each new instance
	 * waits again.
	 */
	static boolean afterFirstLayout;
	/**
	 * True until the first activity_create of the process has been raised. It is passed as the
	 * FirstTime argument and cleared right after in afterFirstLayout.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Process-wide event dispatcher. The first onCreate creates it and later instances reuse it;
	 * every callback below forwards events and hooks through it.
	 */
	public static BA processBA;
    BA activityBA;
    ActivityWrapper _activity;
    ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = true;
	public static final boolean includeTitle = false;
    /**
     * Weak handle to an instance that paused without finishing. The next onCreate finishes it if
     * it is still alive and is not the new instance, and onDestroy clears it.
     */
    public static WeakReference<Activity> previousOne;

    @Override
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mostCurrent = this;
		// The first instance in the process builds the shared BA and records the display density.
		// Later instances skip this and instead close a stale paused instance.
		if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "com.renvarel.taghrib", "com.renvarel.taghrib.act_list_news");
			processBA.loadHtSubs(this.getClass());
	        float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
	        BALayout.setDeviceScale(deviceScale);
		}
		else if (previousOne != null) {
			Activity previous = previousOne.get();
			if (previous != null && previous != this) {
                BA.LogInfo("Killing previous instance (act_list_news).");
				previous.finish();
			}
		}
        // Events stay paused until afterFirstLayout has raised create and resume, so no sub runs
        // before the views exist.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
        // The window feature is requested before setContentView, as Android requires; with
        // FLAG_FULLSCREEN this matches the fullScreen and includeTitle constants.
        getWindow().requestFeature(android.view.Window.FEATURE_NO_TITLE);
        getWindow().setFlags(android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN,
                android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Drops the link to the previous activity context until afterFirstLayout registers the new
        // one.
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
        WaitForLayout waitForLayout = new WaitForLayout();
        // Polling for the first layout only starts here when startFromActivity returns true.
        if (ServiceHelper.StarterHelper.startFromActivity(processBA, waitForLayout, true))
		    BA.handler.postDelayed(waitForLayout, 5);
	}
	/**
	 * Polls every 5 ms until the root layout has a width. It then copies the measured width and
	 * height into the layout params and runs afterFirstLayout once. It stops early if the flag is
	 * already set or no instance is current.
	 */
	static class WaitForLayout implements Runnable {
		public void run() {
			if (afterFirstLayout)
				return;
			if (mostCurrent == null)
				return;
			// the layout has no size yet, try again shortly
			if (mostCurrent.layout.getWidth() == 0) {
				BA.handler.postDelayed(this, 5);
				return;
			}
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	/**
	 * Builds the per-activity BA and the Activity wrapper, then raises in order: globals (process,
	 * then activity), activity_create with isFirst, and activity_resume. mostCurrent is checked
	 * again after activity_create, so resume is only raised on an instance that is still current.
	 */
	private void afterFirstLayout() {
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "com.renvarel.taghrib", "com.renvarel.taghrib.act_list_news");
        processBA.sharedProcessBA.activityBA = new WeakReference<BA>(activityBA);
        // View ids restart from 0 for each new activity context.
        ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        Msgbox.isDismissing = false;
        // In shell mode a SHELL event is raised on the first run, then a CREATE event carrying the
        // contexts, and the wrapper is rebound.
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "com.renvarel.taghrib.act_list_news", processBA, activityBA, _activity, Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
		}
        // Both globals steps run before activity_create, which uses objects that _globals creates,
        // such as _builder, _retrofit and _scroll1.
        initializeProcessGlobals();
        initializeGlobals();

        BA.LogInfo("** Activity (act_list_news) Create, isFirst = " + isFirst + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		// Cleared after the event, so only the first activity_create in the process sees true.
		isFirst = false;
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (act_list_news) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // On API 11 and up the options menu is invalidated through reflection, so items added
        // during activity_create can appear; any failure is only printed.
        if (Build.VERSION.SDK_INT >= 11) {
			try {
				Activity.class.getMethod("invalidateOptionsMenu").invoke(this, (Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

	}
	/**
	 * Creates the list on the first call. Items keep their insertion order and duplicates are
	 * kept; onCreateOptionsMenu turns each one into a real menu item.
	 */
	public void addMenuItem(B4AMenuItem item) {
		if (menuItems == null)
			menuItems = new ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
        try {
            // The action bar home button is enabled only if an activity_actionbarhomeclick sub
            // exists. Reflection is used, and any exception is printed and ignored.
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                    getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A hook returning true takes over the menu. Otherwise, returning false with no items
        // means no menu is shown.
        if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
            return true;
		if (menuItems == null)
			return false;
		for (B4AMenuItem bmi : menuItems) {
			MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);
            if (Build.VERSION.SDK_INT >= 11) {
				try {
                    // On API 11 and up, items flagged addToBar get setShowAsAction through
                    // reflection; failures are printed and the item stays in the menu.
                    if (bmi.addToBar) {
				        MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// Each click raises the item's eventName in lower case plus "_click"; for example, an
			// event name "Refresh" raises "refresh_click".
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}

		return true;
	}
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the home button becomes an event; every other id gets the default handling.
        if (item.getItemId() == android.R.id.home) {
            processBA.raiseEvent(null, "activity_actionbarhomeclick");
            return true;
        }
        else
            return super.onOptionsItemSelected(item);
    }
    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        // The hook's result is ignored and true is returned, so the menu is always shown.
        processBA.runHook("onprepareoptionsmenu", this, new Object[] {menu});
        return true;

    }
    protected void onStart() {
        super.onStart();
        processBA.runHook("onstart", this, null);
    }
    protected void onStop() {
        super.onStop();
        processBA.runHook("onstop", this, null);
    }
    public void onWindowFocusChanged(boolean hasFocus) {
       super.onWindowFocusChanged(hasFocus);
       // The event is raised only when an activity_windowfocuschanged sub exists.
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
	/**
	 * Passes the item title as the event sender and always reports the click as handled.
	 */
	private class B4AMenuItemsClickListener implements android.view.MenuItem.OnMenuItemClickListener {
		private final String eventName;
		public B4AMenuItemsClickListener(String eventName) {
			this.eventName = eventName;
		}
		public boolean onMenuItemClick(MenuItem item) {
			processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
			return true;
		}
	}
    public static Class<?> getObject() {
		return act_list_news.class;
	}
    /**
     * Both caches are filled on the first key event, so subExists runs once per instance for each
     * event.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A hook returning true consumes the key before any sub sees it.
        if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
			// on API 18+ the back key is handled after the current event finishes
			if (keyCode == KeyEvent.KEYCODE_BACK && Build.VERSION.SDK_INT >= 18) {
				// The back key is reported as consumed at once, and the sub's answer is acted on
				// when the posted HandleKeyDelayed runs.
				HandleKeyDelayed hk = new HandleKeyDelayed();
				hk.kc = keyCode;
				BA.handler.post(hk);
				return true;
			}
			else {
				// Other keys are handled at once; if the sub does not consume the key, the default
				// handling follows.
				boolean res = new HandleKeyDelayed().runDirectly(keyCode);
				if (res)
					return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}
    /**
     * runDirectly raises activity_keypress and reads its Boolean. Null or true counts as consumed.
     * False on the back key finishes the activity; false on any other key lets the default run.
     * Example: _activity_keypress always returns False, so back finishes the activity and other
     * keys fall through.
     */
    private class HandleKeyDelayed implements Runnable {
        int kc;
        public void run() {
            runDirectly(kc);
        }
        public boolean runDirectly(int keyCode) {
            Boolean res = (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
            if (res == null || res == true) {
                return true;
            }
            else if (keyCode == KeyEvent.KEYCODE_BACK) {
				finish();
				return true;
			}
            return false;
        }

    }
    @Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (processBA.runHook("onkeyup", this, new Object[] {keyCode, event}))
            return true;
		if (onKeyUpSubExist == null)
			onKeyUpSubExist = processBA.subExists("activity_keyup");
		if (onKeyUpSubExist) {
			// A null or true answer from activity_keyup consumes the key; false falls back to the
			// default handling.
			Boolean res = (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
			if (res == null || res == true)
				return true;
		}
		return super.onKeyUp(keyCode, event);
	}
	@Override
	public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
		// Stores the new intent, so later getIntent calls return it rather than the launching one.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    @Override
	public void onPause() {
		super.onPause();
        // Returns early if create never completed or another instance has become current, so a
        // stale instance cannot raise pause in place of the live one.
        if (_activity == null)
            return;
        if (this != mostCurrent)
			return;
		Msgbox.dismiss(true);
        // isFinishing is passed as UserClosed: true when the activity is closing, false when it
        // only goes to the background.
        BA.LogInfo("** Activity (act_list_news) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());
        processBA.setActivityPaused(true);
        // After a pause no instance is current until onResume or onCreate sets one.
        mostCurrent = null;
        // Only an instance that stays alive is remembered, so the next onCreate can finish it.
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}

	@Override
	public void onDestroy() {
        super.onDestroy();
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}
    @Override
	public void onResume() {
		super.onResume();
        mostCurrent = this;
        Msgbox.isDismissing = false;
        // activityBA is still null on the first resume, and afterFirstLayout raises that
        // activity_resume itself. A ResumeMessage is posted only for later resumes.
        if (activityBA != null) {
            ResumeMessage rm = new ResumeMessage(mostCurrent);
            BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
    /**
     * Holds the instance weakly. When run, it raises activity_resume only if that same instance is
     * still current, checking both before and after events are unpaused.
     */
    private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		public void run() {
            act_list_news current = mostCurrent;
			if (current == null || current != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (act_list_news) Resume **");
            if (current != mostCurrent)
                return;
		    processBA.raiseEvent(current._activity, "activity_resume", (Object[])null);
		}
    }
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	      android.content.Intent data) {
		// The result goes to processBA first, then to the hook, which receives only the request
		// and result codes.
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
	/**
	 * Raises "globals", which runs _globals to create this instance's view wrappers and reset the
	 * paging state.
	 */
	private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
    public void onRequestPermissionsResult(int requestCode,
        String permissions[], int[] grantResults) {
        // One activity_permissionresult is raised per permission, with granted true when its code
        // is 0, the value of PackageManager.PERMISSION_GRANTED.
        for (int i = 0;i < permissions.length;i++) {
            Object[] o = new Object[] {permissions[i], grantResults[i] == 0};
            processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
        }

    }

/**
 * Ticks every 50 ms while a slider drag settles; _scrolltimer_tick disables it after snapping.
 */
public static anywheresoftware.b4a.objects.Timer _scrolltimer = null;
/**
 * Time in ms of the last slider scroll event. After a snap it is set 100 ms ahead, which debounces
 * the snap.
 */
public static long _lastscrolltime = 0L;
public static anywheresoftware.b4a.objects.Timer _tback = null;
/**
 * Path given to every Post in this file, for list, slider and menu requests alike.
 */
public static String _currentnews = "";
/**
 * Search word sent as "sw" with each page request; _icon_back_click clears it.
 */
public static String _sword = "";
/**
 * "0" selects category mode with slider and side menu. Any other value is search mode, where only
 * the list loads and the page offset is not shifted.
 */
public static String _searchact = "";
public static anywheresoftware.b4a.objects.Timer _slidertimer = null;
public static int _backpage = 0;
/**
 * Gate for list pages: _refresh sends only while it is true and clears it, and any response or
 * error sets it true again.
 */
public static boolean _bloadpermissiont = false;
/**
 * Running bottom of the news list in pixels. It starts at 5 dip, and each row adds its height plus
 * 3 dip.
 */
public static int _t = 0;
public static int _top_menu = 0;
/**
 * Extra top offset for list rows. In category mode it equals the slider height, so rows start
 * below the slider.
 */
public static int _isheightnew = 0;
/**
 * Width of one slide, equal to the slider view's width. Scroll positions that are multiples of it
 * mark slide edges.
 */
public static int _itemsize = 0;
/**
 * Slider height, 32%y in category mode.
 */
public static int _ihheight = 0;
/**
 * _start is the local paging cursor and _limit the page size.
 */
public static int _start = 0;
public static int _limit = 0;
/**
 * "last_update" values from the latest list response (fields) and from the menu or slider
 * responses (categories). _last_update_fields is sent back as last_update with each page request.
 */
public static String _last_update_categories = "";
public static String _last_update_fields = "";
public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * Loading spinner and its overlay panel, shown by _showloading and hidden by _hideloading.
 */
public de.donmanfred.AVLoadingIndicatorViewWrapper _li = null;
public anywheresoftware.b4a.objects.PanelWrapper _pload = null;
/**
 * _builder holds the base URL and options; _retrofit, built from it, sends every Post.
 */
public aghajari.retrofit.Builder _builder = null;
public aghajari.retrofit.Retrofit _retrofit = null;
public anywheresoftware.b4a.objects.collections.JSONParser _jp = null;
/**
 * Holds the news list. Its inner panel height grows as rows are added, and _scroll1_scrollchanged
 * compares against it to detect the end.
 */
public anywheresoftware.b4a.objects.ScrollViewWrapper _scroll1 = null;
/**
 * These row views are reused: each load of the mpanel layout leaves them pointing at the newest
 * row, so they are valid only while that row is built.
 */
public anywheresoftware.b4a.objects.LabelWrapper _lbl_title = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnl_root = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbl_date = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _img = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnl_img = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbl_logo = null;
public anywheresoftware.b4a.objects.HorizontalScrollViewWrapper _horizontalscrollview1 = null;
public flm.b4a.animationplus.AnimationPlusWrapper _a1 = null;
/**
 * The four slide indicators recoloured by _horizontalscrollview1_scrollchanged.
 */
public anywheresoftware.b4a.objects.LabelWrapper _silder1 = null;
public anywheresoftware.b4a.objects.LabelWrapper _silder2 = null;
public anywheresoftware.b4a.objects.LabelWrapper _silder3 = null;
public anywheresoftware.b4a.objects.LabelWrapper _silder4 = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _img_header = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbl_silder_tilte = null;
public com.glide.Hitex_Glide _glide = null;
/**
 * Bitmap shown in place of any image that fails to load.
 */
public anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _error = null;
/**
 * Re-initialized for each row or slide, so it always refers to the last image view created.
 */
public com.glide.Hitex_ImageView _hitex_item1 = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnl_silder = null;
public wrap.pack.Wrap_dial _niftydialog = null;
public anywheresoftware.b4a.objects.EditTextWrapper _txtsearch = null;
/**
 * Toggled by _pnl_share_click and hidden on any list scroll.
 */
public anywheresoftware.b4a.objects.PanelWrapper _menupanel = null;
public anywheresoftware.b4a.objects.LabelWrapper _icon_back = null;
public anywheresoftware.b4a.objects.LabelWrapper _down_menu = null;
/**
 * Side menu panel moved by the am1 and am2 animations; _scrollmenu holds its rows.
 */
public anywheresoftware.b4a.objects.PanelWrapper _pnl_menu_right = null;
public anywheresoftware.b4a.objects.ScrollViewWrapper _scrollmenu = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbl_item_menu = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbl_favs = null;
/**
 * Other modules. The click subs set fields on _act_news_post and _actfavorite before starting
 * them, _functions shortens titles, and _main supplies the API URL and language.
 */
public httputils2service _httputils2service = null;
public com.renvarel.taghrib.main _main = null;
public com.renvarel.taghrib.home _home = null;
public com.renvarel.taghrib.reporte_images _reporte_images = null;
public com.renvarel.taghrib.act_news_post _act_news_post = null;
public com.renvarel.taghrib.videos _videos = null;
public com.renvarel.taghrib.act_list_products _act_list_products = null;
public com.renvarel.taghrib.gallery _gallery = null;
public com.renvarel.taghrib.act_list_pioneers _act_list_pioneers = null;
public com.renvarel.taghrib.functions _functions = null;
public com.renvarel.taghrib.imagedownloader _imagedownloader = null;
public com.renvarel.taghrib.loadpage _loadpage = null;
public com.renvarel.taghrib.firebasemessaging _firebasemessaging = null;
public com.renvarel.taghrib.actfavorite _actfavorite = null;

/**
 * Finds the app's main class by package name and calls its static initializeProcessGlobals through
 * reflection. Any failure, such as a missing class or method, is rethrown unchecked and ends
 * afterFirstLayout.
 */
public static void initializeProcessGlobals() {
    try {
        Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, (Object[]) null);
    } catch (Exception e) {
        throw new RuntimeException(e);
    }
}
/**
 * Builds the screen and starts loading. The first page request goes out through _refresh before
 * the category layout is loaded. In category mode the slider (Rsend_4) and side menu (Rsend_2)
 * requests follow, each tagged by setting _retrofit.Sender just before its Post.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
mostCurrent._activity.LoadLayout("lyt_first",mostCurrent.activityBA);
mostCurrent._pnl_menu_right.BringToFront();
// _tback is set to 2000 ms here but not enabled.
_tback.Initialize(processBA,"tback",(long) (2000));
_toolbaraniftydialog();
// _scrolltimer is process-wide, so it is initialized only on the first create of the process.
if (_firsttime) { 
_scrolltimer.Initialize(processBA,"scrollTimer",(long) (50));};
mostCurrent._builder.Initialize(processBA);
// Requests go to main's _urlapi, then _lang, then a slash, with the path from each Post appended.
mostCurrent._builder.baseUrl(mostCurrent._main._urlapi+mostCurrent._main._lang+"/");
// Response caching and cookies are both turned off for this client.
mostCurrent._builder.addCache(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._builder.addCookie(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._retrofit.Initialize(processBA,mostCurrent._builder);
mostCurrent._lbl_logo.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.Application.getLabelName()));
_refresh();
if ((_searchact).equals(BA.NumberToString(0))) { 
_limit = (int) (15);
mostCurrent._scroll1.getPanel().LoadLayout("lyt_category",mostCurrent.activityBA);
// The slider panel sits 5 dip above the 32%y line. On an 800 px tall activity at density 2, that
// is 256 − 10 = 246 px.
mostCurrent._pnl_silder.setTop((int) (anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (32),mostCurrent.activityBA)-anywheresoftware.b4a.keywords.Common.DipToCurrent(5)));
_ihheight = (int) (anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (32),mostCurrent.activityBA));
mostCurrent._horizontalscrollview1.setHeight(_ihheight);
// Rows built later start below the slider, because _isheightnew now equals its height.
_isheightnew = _ihheight;
_disablescroolbarh(mostCurrent._horizontalscrollview1);
_refreshsilderhome();
// This request posts an empty map. _rtf_onnext passes the answer to _rtf_ws3, which fills the side
// menu.
mostCurrent._retrofit.Sender /*String*/ = "Rsend_2";
mostCurrent._retrofit.Post("rtf",_currentnews,(java.util.Map)(anywheresoftware.b4a.keywords.Common.createMap(new Object[0]).getObject()));
 };
return "";
}
/**
 * Always False, so with HandleKeyDelayed the back key finishes the activity and other keys get the
 * default handling.
 */
public static boolean  _activity_keypress(int _keycode) throws Exception{
return anywheresoftware.b4a.keywords.Common.False;
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
public static String  _activity_resume() throws Exception{
return "";
}
/**
 * Puts the side menu at top 0 so it stays open after the translate ends, and sets _down_menu's
 * text to one fixed character.
 */
public static String  _am1_animationend() throws Exception{
mostCurrent._pnl_menu_right.setTop((int) (0));
mostCurrent._down_menu.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.Chr((int) (0xe313))));
return "";
}
/**
 * Parks the side menu 100%y down. _menu_open_click later uses that top as the distance to move up.
 */
public static String  _am2_animationend() throws Exception{
mostCurrent._pnl_menu_right.setTop((int) (anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA)));
return "";
}
/**
 * Calls setHorizontalScrollBarEnabled(false) through reflection. The boolean goes in as the string
 * form of False, with the type name "java.lang.boolean".
 */
public static String  _disablescroolbarh(anywheresoftware.b4a.objects.HorizontalScrollViewWrapper _sw) throws Exception{
anywheresoftware.b4a.agraham.reflection.Reflection _r = null;
_r = new anywheresoftware.b4a.agraham.reflection.Reflection();
_r.Target = (Object)(_sw.getObject());
_r.RunMethod2("setHorizontalScrollBarEnabled",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.False),"java.lang.boolean");
return "";
}
/**
 * Slides the side menu down by 100%y over 500 ms and disables it and its button until
 * _menu_open_click enables them again; _am2_animationend then sets the real top.
 */
public static String  _down_menu_click() throws Exception{
flm.b4a.animationplus.AnimationPlusWrapper _am2 = null;
_am2 = new flm.b4a.animationplus.AnimationPlusWrapper();
_am2.InitializeTranslate(mostCurrent.activityBA,"am2",(float) (0),(float) (0),(float) (0),(float) (anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA)));
_am2.setDuration((long) (500));
_am2.Start((android.view.View)(mostCurrent._pnl_menu_right.getObject()));
mostCurrent._pnl_menu_right.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._down_menu.setEnabled(anywheresoftware.b4a.keywords.Common.False);
_backpage = (int) (0);
return "";
}
/**
 * Runs for each new instance through the "globals" event, before activity_create. It creates fresh
 * wrappers, resets paging to _start 0 and _limit 15 with _t and _top_menu at 5 dip, reopens the
 * request gate and loads oops.jpg as the error image. As a result, a recreated activity starts the
 * list from the first page.
 */
public static String  _globals() throws Exception{
mostCurrent._li = new de.donmanfred.AVLoadingIndicatorViewWrapper();
mostCurrent._pload = new anywheresoftware.b4a.objects.PanelWrapper();
_backpage = (int) (0);
_bloadpermissiont = anywheresoftware.b4a.keywords.Common.True;
mostCurrent._builder = new aghajari.retrofit.Builder();
mostCurrent._retrofit = new aghajari.retrofit.Retrofit();
mostCurrent._jp = new anywheresoftware.b4a.objects.collections.JSONParser();
mostCurrent._scroll1 = new anywheresoftware.b4a.objects.ScrollViewWrapper();
mostCurrent._lbl_title = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._pnl_root = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._lbl_date = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._img = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._pnl_img = new anywheresoftware.b4a.objects.PanelWrapper();
_t = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5));
_top_menu = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5));
_isheightnew = (int) (0);
mostCurrent._lbl_logo = new anywheresoftware.b4a.objects.LabelWrapper();
_itemsize = (int) (0);
mostCurrent._horizontalscrollview1 = new anywheresoftware.b4a.objects.HorizontalScrollViewWrapper();
mostCurrent._a1 = new flm.b4a.animationplus.AnimationPlusWrapper();
mostCurrent._silder1 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._silder2 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._silder3 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._silder4 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._img_header = new anywheresoftware.b4a.objects.ImageViewWrapper();
_ihheight = (int) (0);
mostCurrent._lbl_silder_tilte = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._glide = new com.glide.Hitex_Glide();
mostCurrent._error = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
mostCurrent._error = anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"oops.jpg");
mostCurrent._hitex_item1 = new com.glide.Hitex_ImageView();
mostCurrent._pnl_silder = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._niftydialog = new wrap.pack.Wrap_dial();
mostCurrent._txtsearch = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._menupanel = new anywheresoftware.b4a.objects.PanelWrapper();
_start = (int) (0);
_limit = (int) (15);
mostCurrent._icon_back = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._down_menu = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._pnl_menu_right = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._scrollmenu = new anywheresoftware.b4a.objects.ScrollViewWrapper();
mostCurrent._lbl_item_menu = new anywheresoftware.b4a.objects.LabelWrapper();
// Both timestamps start as the current date string, formatted with the current date format.
mostCurrent._last_update_categories = anywheresoftware.b4a.keywords.Common.DateTime.Date(anywheresoftware.b4a.keywords.Common.DateTime.getNow());
mostCurrent._last_update_fields = anywheresoftware.b4a.keywords.Common.DateTime.Date(anywheresoftware.b4a.keywords.Common.DateTime.getNow());
mostCurrent._lbl_favs = new anywheresoftware.b4a.objects.LabelWrapper();
return "";
}
/**
 * Slide tap. The sender is the transparent panel that _rtf_ws4 tagged with the item id. The id
 * goes to act_news_post._idofitem, with _is_notify False, before the post screen starts.
 */
public static String  _hclick_click() throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _s = null;
_s = new anywheresoftware.b4a.objects.PanelWrapper();
_s.setObject((android.view.ViewGroup)(anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA)));
mostCurrent._act_news_post._idofitem /*int*/ = (int) (BA.ObjectToNumber(_s.getTag()));
mostCurrent._act_news_post._is_notify /*boolean*/ = anywheresoftware.b4a.keywords.Common.False;
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._act_news_post.getObject()));
return "";
}
public static String  _hideloading() throws Exception{
mostCurrent._pload.setVisible(anywheresoftware.b4a.keywords.Common.False);
return "";
}
/**
 * Works only in category mode. It highlights one of four indicators by exact position: 0 lights
 * _silder1, _itemsize lights 2, twice _itemsize lights 3, and anything beyond lights 4; positions
 * in between keep the old colours. Example with _itemsize 1080: 2160 lights 3, 2500 lights 4, and
 * 500 changes nothing.
 */
public static String  _horizontalscrollview1_scrollchanged(int _position) throws Exception{
if ((_searchact).equals(BA.NumberToString(0))) { 
if (mostCurrent._horizontalscrollview1.getScrollPosition()==0) { 
mostCurrent._silder1.setColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (22),(int) (187),(int) (197)));
mostCurrent._silder2.setColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (1),(int) (118),(int) (125)));
mostCurrent._silder3.setColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (1),(int) (118),(int) (125)));
mostCurrent._silder4.setColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (1),(int) (118),(int) (125)));
 }else if(mostCurrent._horizontalscrollview1.getScrollPosition()==_itemsize) {
mostCurrent._silder2.setColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (22),(int) (187),(int) (197)));
mostCurrent._silder1.setColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (1),(int) (118),(int) (125)));
mostCurrent._silder3.setColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (1),(int) (118),(int) (125)));
mostCurrent._silder4.setColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (1),(int) (118),(int) (125)));
 }else if(mostCurrent._horizontalscrollview1.getScrollPosition()==_itemsize*2) {
mostCurrent._silder3.setColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (22),(int) (187),(int) (197)));
mostCurrent._silder1.setColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (1),(int) (118),(int) (125)));
mostCurrent._silder2.setColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (1),(int) (118),(int) (125)));
mostCurrent._silder4.setColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (1),(int) (118),(int) (125)));
 }else if(mostCurrent._horizontalscrollview1.getScrollPosition()>_itemsize*2) {
mostCurrent._silder4.setColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (22),(int) (187),(int) (197)));
mostCurrent._silder2.setColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (1),(int) (118),(int) (125)));
mostCurrent._silder3.setColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (1),(int) (118),(int) (125)));
mostCurrent._silder1.setColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (1),(int) (118),(int) (125)));
 };
// While _lastscrolltime is still in the future after a snap, scroll events caused by the snap
// itself neither restart the timer nor move the timestamp.
if (_lastscrolltime<=anywheresoftware.b4a.keywords.Common.DateTime.getNow()) { 
if (_scrolltimer.getEnabled()==anywheresoftware.b4a.keywords.Common.False) { 
_scrolltimer.setEnabled(anywheresoftware.b4a.keywords.Common.True);};
_lastscrolltime = anywheresoftware.b4a.keywords.Common.DateTime.getNow();
 };
 };
return "";
}
/**
 * _sword is process-wide, so clearing it keeps it out of later page requests.
 */
public static String  _icon_back_click() throws Exception{
_sword = "";
mostCurrent._activity.Finish();
return "";
}
/**
 * Opens the favourites screen with only the news flag set.
 */
public static String  _lbl_favs_click() throws Exception{
mostCurrent._actfavorite._isproducts /*boolean*/ = anywheresoftware.b4a.keywords.Common.False;
mostCurrent._actfavorite._ispioneers /*boolean*/ = anywheresoftware.b4a.keywords.Common.False;
mostCurrent._actfavorite._isnews /*boolean*/ = anywheresoftware.b4a.keywords.Common.True;
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._actfavorite.getObject()));
return "";
}
/**
 * Same as _hclick_click, but the sender is the slide's title label, which _rtf_ws4 tagged with the
 * id.
 */
public static String  _lbl_silder_tilte_click() throws Exception{
anywheresoftware.b4a.objects.LabelWrapper _s = null;
_s = new anywheresoftware.b4a.objects.LabelWrapper();
_s.setObject((android.widget.TextView)(anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA)));
mostCurrent._act_news_post._idofitem /*int*/ = (int) (BA.ObjectToNumber(_s.getTag()));
mostCurrent._act_news_post._is_notify /*boolean*/ = anywheresoftware.b4a.keywords.Common.False;
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._act_news_post.getObject()));
return "";
}
/**
 * Row title tap. _rtf_ws1 tags _lbl_title with the item id, and that id opens the post screen.
 */
public static String  _lbl_title_click() throws Exception{
anywheresoftware.b4a.objects.LabelWrapper _v = null;
_v = new anywheresoftware.b4a.objects.LabelWrapper();
_v.setObject((android.widget.TextView)(anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA)));
mostCurrent._act_news_post._idofitem /*int*/ = (int) (BA.ObjectToNumber(_v.getTag()));
mostCurrent._act_news_post._is_notify /*boolean*/ = anywheresoftware.b4a.keywords.Common.False;
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._act_news_post.getObject()));
return "";
}
/**
 * Slides the right menu up into view with the "am1" animation. _am1_animationend then parks it at
 * the top. The panel and its close button are enabled again after _down_menu_click disabled them.
 */
public static String  _menu_open_click() throws Exception{
flm.b4a.animationplus.AnimationPlusWrapper _am1 = null;
_am1 = new flm.b4a.animationplus.AnimationPlusWrapper();
// The distance is minus the current top, so a panel parked at 800 px moves up 800 px to reach 0.
_am1.InitializeTranslate(mostCurrent.activityBA,"am1",(float) (0),(float) (0),(float) (0),(float) (-mostCurrent._pnl_menu_right.getTop()));
_am1.setDuration((long) (500));
_am1.Start((android.view.View)(mostCurrent._pnl_menu_right.getObject()));
mostCurrent._pnl_menu_right.setEnabled(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._down_menu.setEnabled(anywheresoftware.b4a.keywords.Common.True);
return "";
}
public static String  _msa_profilechanged(MSProfile _profile) throws Exception{
return "";
}
public static String  _msa_profileclicked(MSProfile _profile) throws Exception{
return "";
}
public static String  _niftydialog_click1() throws Exception{
mostCurrent._niftydialog.dismiss();
return "";
}
/**
 * Clears the search text before dismissing; _niftydialog_click1 only dismisses.
 */
public static String  _niftydialog_click2() throws Exception{
mostCurrent._txtsearch.setText(BA.ObjectToCharSequence(""));
mostCurrent._niftydialog.dismiss();
return "";
}
/**
 * Tap on a list row. Rows from _rtf_ws1 use the event name "pclick" and carry the item id as their
 * tag.
 */
public static String  _pclick_click() throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _s = null;
_s = new anywheresoftware.b4a.objects.PanelWrapper();
_s.setObject((android.view.ViewGroup)(anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA)));
mostCurrent._act_news_post._idofitem /*int*/ = (int) (BA.ObjectToNumber(_s.getTag()));
mostCurrent._act_news_post._is_notify /*boolean*/ = anywheresoftware.b4a.keywords.Common.False;
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._act_news_post.getObject()));
return "";
}
/**
 * Toggles the share panel; _scroll1_scrollchanged hides it again on any scroll.
 */
public static String  _pnl_share_click() throws Exception{
if (mostCurrent._menupanel.getVisible()==anywheresoftware.b4a.keywords.Common.False) { 
mostCurrent._menupanel.setVisible(anywheresoftware.b4a.keywords.Common.True);
 }else {
mostCurrent._menupanel.setVisible(anywheresoftware.b4a.keywords.Common.False);
 };
return "";
}
/**
 * Sets process-wide defaults: empty path and search word, category mode, and new timer objects.
 * The timers are initialized later, in _activity_create and _refreshsilderhome.
 */
public static String  _process_globals() throws Exception{
_currentnews = "";
_sword = "";
_searchact = BA.NumberToString(0);
_slidertimer = new anywheresoftware.b4a.objects.Timer();
_scrolltimer = new anywheresoftware.b4a.objects.Timer();
_tback = new anywheresoftware.b4a.objects.Timer();
_lastscrolltime = 0L;
return "";
}
/**
 * Sends one page request tagged Rsend_1, carrying start, limit, sw and last_update. It is called
 * from _activity_create, from _refreshhome and whenever the list is scrolled to its end. The
 * spinner is shown before the gate is checked.
 */
public static String  _refresh() throws Exception{
anywheresoftware.b4a.objects.collections.Map _mp = null;
_showloading();
// only one page request at a time; rtf_onnext or rtf_onerror allows the next one
if (_bloadpermissiont) { 
_bloadpermissiont = anywheresoftware.b4a.keywords.Common.False;
_mp = new anywheresoftware.b4a.objects.collections.Map();
_mp.Initialize();
// In category mode the server offset is 4 ahead of the local cursor: the slider request reads items
// 0 to 3 from the same path, so the list starts after them. Example with _limit 15: the first call
// sends start 4 and moves _start to 15, and the second sends start 19 and moves _start to 30.
// Search mode loads no slider, so it sends _start itself: 0, then 15, and so on.
if ((_searchact).equals(BA.NumberToString(0))) { 
_mp.Put((Object)("start"),(Object)(_start+4));
}else {
_mp.Put((Object)("start"),(Object)(_start));
};
_mp.Put((Object)("limit"),(Object)(_limit));
_mp.Put((Object)("sw"),(Object)(_sword));
_mp.Put((Object)("last_update"),(Object)(mostCurrent._last_update_fields));
mostCurrent._retrofit.Sender /*String*/ = "Rsend_1";
mostCurrent._retrofit.Post("rtf",_currentnews,(java.util.Map)(_mp.getObject()));
// The cursor advances at send time, so the next call asks for the following page; for example,
// _start goes from 0 to 15.
_start = (int) (_start+_limit);
 };
return "";
}
/**
 * Clears every list row, shrinks the list panel to 3 dip, resets _t, _start and _limit, and puts
 * the app label back on the logo before requesting again.
 */
public static String  _refreshhome() throws Exception{
// This restarts paging from zero. _bloadpermissiont is left as it is, so no request goes out while
// an earlier one is still awaiting its answer.
mostCurrent._scroll1.getPanel().RemoveAllViews();
_t = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5));
mostCurrent._scroll1.getPanel().setHeight(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (3)));
_start = (int) (0);
_limit = (int) (15);
mostCurrent._lbl_logo.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.Application.getLabelName()));
_refresh();
// Rows built from now on start 5 dip lower instead of below the slider.
_isheightnew = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5));
return "";
}
/**
 * Asks for items 0 to 3, sent as the strings "0" and "4" and tagged Rsend_4, then starts the 7 s
 * auto-advance timer. The slider panel is sized to four widths: a 1080 px wide view gives a 4320
 * px panel. This request neither checks nor closes the gate.
 */
public static String  _refreshsilderhome() throws Exception{
anywheresoftware.b4a.objects.collections.Map _mp = null;
_mp = new anywheresoftware.b4a.objects.collections.Map();
_mp.Initialize();
_mp.Put((Object)("start"),(Object)("0"));
_mp.Put((Object)("limit"),(Object)("4"));
mostCurrent._retrofit.Sender /*String*/ = "Rsend_4";
mostCurrent._retrofit.Post("rtf",_currentnews,(java.util.Map)(_mp.getObject()));
_slidertimer.Initialize(processBA,"SliderTimer",(long) ((7000)));
_slidertimer.setEnabled(anywheresoftware.b4a.keywords.Common.True);
_itemsize = (int) ((mostCurrent._horizontalscrollview1.getWidth())/(double)(1));
mostCurrent._horizontalscrollview1.getPanel().setWidth(_itemsize*4);
return "";
}
/**
 * A toast is shown for every failed request, whatever its sender. Only Rsend_2 failures get a
 * second, coloured log line. A failed page (Rsend_1) moves _start back, so the next request asks
 * for the same page. As in rtf_onnext, the spinner hides and the gate reopens for any sender.
 */
public static String  _rtf_onerror(String _error,int _errorcode) throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("03407873",_error,0);
if ((anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA)).equals("Rsend_1")) { 
// Rolls the cursor back by one page: after a failed request that moved _start from 15 to 30, it
// returns to 15.
_start = (int) (_start-_limit);
 }else if((anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA)).equals("Rsend_2")) { 
anywheresoftware.b4a.keywords.Common.LogImpl("03407876",_error,anywheresoftware.b4a.keywords.Common.Colors.Magenta);
 };
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("No internet connection"),anywheresoftware.b4a.keywords.Common.False);
_hideloading();
_bloadpermissiont = anywheresoftware.b4a.keywords.Common.True;
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
return "";
}
/**
 * Routes each answer by the Sender tag: list pages and Rsend_search go to _rtf_ws1, Rsend_2 to the
 * side menu builder _rtf_ws3, Rsend_3 to _rtf_ws2 and Rsend_4 to the slider builder _rtf_ws4.
 */
public static String  _rtf_onnext(aghajari.retrofit.Amir_ResponseBody _res) throws Exception{
if ((anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA)).equals("Rsend_1")) { 
_rtf_ws1(_res.getString());
 }else if((anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA)).equals("Rsend_2")) { 
_rtf_ws3(_res.getString());
 }else if((anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA)).equals("Rsend_3")) { 
_rtf_ws2(_res.getString());
 }else if((anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA)).equals("Rsend_4")) { 
_rtf_ws4(_res.getString());
 }else if((anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA)).equals("Rsend_search")) { 
_rtf_ws1(_res.getString());
 };
_hideloading();
_bloadpermissiont = anywheresoftware.b4a.keywords.Common.True;
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
return "";
}
/**
 * Builds list rows from a page response. The whole response is skipped when its text contains
 * "error". Otherwise it stores last_update, then adds one 90 dip row per "news" entry at _t +
 * _isheightnew. The title is shortened to 80 through _functions, the date is blanked, and
 * "photo_thumb" loads into a new image view in the row's image panel, with loading.gif as
 * placeholder and _error as fallback.
 */
public static String  _rtf_ws1(String _s) throws Exception{
anywheresoftware.b4a.objects.collections.Map _mmm = null;
anywheresoftware.b4a.objects.collections.Map _m = null;
anywheresoftware.b4a.objects.collections.List _l = null;
int _i = 0;
anywheresoftware.b4a.objects.PanelWrapper _p = null;
if (_s.indexOf("error")==-1) { 
mostCurrent._jp.Initialize(_s);
_mmm = new anywheresoftware.b4a.objects.collections.Map();
_mmm = mostCurrent._jp.NextObject();
_m = new anywheresoftware.b4a.objects.collections.Map();
_l = new anywheresoftware.b4a.objects.collections.List();
_l.setObject((java.util.List)(_mmm.Get((Object)("news"))));
mostCurrent._last_update_fields = BA.ObjectToString(_mmm.Get((Object)("last_update")));
{
final int step19 = 1;
// _i runs from 0 to size − 1, so an empty "news" list adds nothing.
final int limit19 = (int) (_l.getSize()-1);
_i = (int) (0) ;
for (;(step19 > 0 && _i <= limit19) || (step19 < 0 && _i >= limit19) ;_i = ((int)(0 + _i + step19))  ) {
_m.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_l.Get(_i)));
_p = new anywheresoftware.b4a.objects.PanelWrapper();
_p.Initialize(mostCurrent.activityBA,"pclick");
mostCurrent._scroll1.getPanel().AddView((android.view.View)(_p.getObject()),(int) (0),_t+_isheightnew,anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (90)));
_p.LoadLayout("mpanel",mostCurrent.activityBA);
_p.setTag(_m.Get((Object)("id")));
mostCurrent._lbl_title.setTag(_m.Get((Object)("id")));
mostCurrent._lbl_title.setText(BA.ObjectToCharSequence(mostCurrent._functions._shortentext(mostCurrent.activityBA,BA.ObjectToString(_m.Get((Object)("title"))),(int) (80))));
mostCurrent._lbl_date.setText(BA.ObjectToCharSequence(""));
// _t grows by the row's root height plus 3 dip. At density 2 with a 180 px root: 10, then 196,
// then 382.
_t = (int) (_t+mostCurrent._pnl_root.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (3)));
_p.setHeight(_t);
// The list panel is kept 5%y taller than the running bottom.
mostCurrent._scroll1.getPanel().setHeight((int) (_t+anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (5),mostCurrent.activityBA)));
mostCurrent._hitex_item1.Initialize(processBA,"Hitex_item1");
mostCurrent._hitex_item1.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.FILL,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_HORIZONTAL));
mostCurrent._pnl_img.AddView((android.view.View)(mostCurrent._hitex_item1.getObject()),(int) (0),(int) (0),mostCurrent._img.getWidth(),mostCurrent._img.getHeight());
mostCurrent._glide.Load2(mostCurrent.activityBA,BA.ObjectToString(_m.Get((Object)("photo_thumb")))).Apply(mostCurrent._glide.getRequestOptions().Error(mostCurrent._error)).PlaceholderGif(processBA,anywheresoftware.b4a.keywords.Common.File.Combine(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"loading.gif")).Into((anywheresoftware.b4a.objects.ImageViewWrapper)(AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ImageViewWrapper(), (android.widget.ImageView)(mostCurrent._hitex_item1.getObject()))));
 }
};
 };
return "";
}
/**
 * Builds list rows like _rtf_ws1, with two differences. Each row's root panel is first shrunk to
 * end at the title's bottom edge, so _t grows by that edge plus 3 dip. The row panel's own height
 * is not set.
 */
public static String  _rtf_ws2(String _s) throws Exception{
anywheresoftware.b4a.objects.collections.Map _mmm = null;
anywheresoftware.b4a.objects.collections.Map _m = null;
anywheresoftware.b4a.objects.collections.List _l = null;
int _i = 0;
anywheresoftware.b4a.objects.PanelWrapper _p = null;
if (_s.indexOf("error")==-1) { 
mostCurrent._jp.Initialize(_s);
_mmm = new anywheresoftware.b4a.objects.collections.Map();
_mmm = mostCurrent._jp.NextObject();
_m = new anywheresoftware.b4a.objects.collections.Map();
_l = new anywheresoftware.b4a.objects.collections.List();
_l.setObject((java.util.List)(_mmm.Get((Object)("news"))));
mostCurrent._last_update_fields = BA.ObjectToString(_mmm.Get((Object)("last_update")));
{
final int step9 = 1;
final int limit9 = (int) (_l.getSize()-1);
_i = (int) (0) ;
for (;(step9 > 0 && _i <= limit9) || (step9 < 0 && _i >= limit9) ;_i = ((int)(0 + _i + step9))  ) {
_m.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_l.Get(_i)));
_p = new anywheresoftware.b4a.objects.PanelWrapper();
_p.Initialize(mostCurrent.activityBA,"pclick");
mostCurrent._scroll1.getPanel().AddView((android.view.View)(_p.getObject()),(int) (0),_t+_isheightnew,anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (90)));
_p.LoadLayout("mpanel",mostCurrent.activityBA);
_p.setTag(_m.Get((Object)("id")));
mostCurrent._lbl_title.setTag(_m.Get((Object)("id")));
mostCurrent._lbl_title.setText(BA.ObjectToCharSequence(mostCurrent._functions._shortentext(mostCurrent.activityBA,BA.ObjectToString(_m.Get((Object)("title"))),(int) (80))));
mostCurrent._lbl_date.setText(BA.ObjectToCharSequence(""));
mostCurrent._pnl_root.setHeight((int) (mostCurrent._lbl_title.getTop()+mostCurrent._lbl_title.getHeight()));
_t = (int) (_t+mostCurrent._pnl_root.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (3)));
mostCurrent._scroll1.getPanel().setHeight((int) (_t+anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (5),mostCurrent.activityBA)));
mostCurrent._hitex_item1.Initialize(processBA,"Hitex_item1");
mostCurrent._hitex_item1.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.FILL,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_HORIZONTAL));
mostCurrent._pnl_img.AddView((android.view.View)(mostCurrent._hitex_item1.getObject()),(int) (0),(int) (0),mostCurrent._img.getWidth(),mostCurrent._img.getHeight());
mostCurrent._glide.Load2(mostCurrent.activityBA,BA.ObjectToString(_m.Get((Object)("photo_thumb")))).Apply(mostCurrent._glide.getRequestOptions().Error(mostCurrent._error)).PlaceholderGif(processBA,anywheresoftware.b4a.keywords.Common.File.Combine(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"loading.gif")).Into((anywheresoftware.b4a.objects.ImageViewWrapper)(AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ImageViewWrapper(), (android.widget.ImageView)(mostCurrent._hitex_item1.getObject()))));
 }
};
 };
return "";
}
/**
 * Fills the side menu from the response, skipped when it contains "error". It uses its own parser,
 * stores _last_update_categories and, for each entry, adds a menu_item row with event pclick_menu,
 * tagged with the id and showing the full title.
 */
public static String  _rtf_ws3(String _s) throws Exception{
anywheresoftware.b4a.objects.collections.JSONParser _jp = null;
anywheresoftware.b4a.objects.collections.Map _mmm = null;
anywheresoftware.b4a.objects.collections.List _l = null;
anywheresoftware.b4a.objects.collections.Map _m = null;
anywheresoftware.b4a.objects.PanelWrapper _p = null;
int _i = 0;
if (_s.indexOf("error")==-1) { 
_jp = new anywheresoftware.b4a.objects.collections.JSONParser();
_jp.Initialize(_s);
_mmm = new anywheresoftware.b4a.objects.collections.Map();
_mmm = _jp.NextObject();
_l = new anywheresoftware.b4a.objects.collections.List();
_l.setObject((java.util.List)(_mmm.Get((Object)("news"))));
mostCurrent._last_update_categories = BA.ObjectToString(_mmm.Get((Object)("last_update")));
_m = new anywheresoftware.b4a.objects.collections.Map();
_p = new anywheresoftware.b4a.objects.PanelWrapper();
{
final int step7 = 1;
final int limit7 = (int) (_l.getSize()-1);
_i = (int) (0) ;
for (;(step7 > 0 && _i <= limit7) || (step7 < 0 && _i >= limit7) ;_i = ((int)(0 + _i + step7))  ) {
_m.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_l.Get(_i)));
// Initialize creates a new view on each pass, so reusing one wrapper still adds one row per entry.
_p.Initialize(mostCurrent.activityBA,"pclick_menu");
mostCurrent._scrollmenu.getPanel().AddView((android.view.View)(_p.getObject()),(int) (0),_top_menu,anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (90)));
_p.LoadLayout("menu_item",mostCurrent.activityBA);
_p.setTag(_m.Get((Object)("id")));
mostCurrent._lbl_item_menu.setText(BA.ObjectToCharSequence(_m.Get((Object)("title"))));
// _top_menu is the running bottom of the side menu, which starts at 5 dip in _globals. As in the
// list builders, a response that holds "error" adds no rows.
_top_menu = (int) (_top_menu+mostCurrent._lbl_item_menu.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (3)));
_p.setHeight(_top_menu);
mostCurrent._scrollmenu.getPanel().setHeight((int) (_top_menu+anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (5),mostCurrent.activityBA)));
 }
};
 };
return "";
}
/**
 * Builds the slides, skipped when the response contains "error". Each entry gets four views at x =
 * _itemsize × i: a transparent hclick panel, img_header, an image view loaded from photo_url, and
 * a title label over the bottom 60 dip. For example, with _itemsize 1080 the third entry starts at
 * x 2160.
 */
public static String  _rtf_ws4(String _s) throws Exception{
anywheresoftware.b4a.objects.collections.Map _mmm = null;
anywheresoftware.b4a.objects.collections.Map _m = null;
anywheresoftware.b4a.objects.collections.List _l = null;
int _i = 0;
anywheresoftware.b4a.objects.PanelWrapper _p = null;
if (_s.indexOf("error")==-1) { 
mostCurrent._jp.Initialize(_s);
_mmm = new anywheresoftware.b4a.objects.collections.Map();
_mmm = mostCurrent._jp.NextObject();
_m = new anywheresoftware.b4a.objects.collections.Map();
_l = new anywheresoftware.b4a.objects.collections.List();
_l.setObject((java.util.List)(_mmm.Get((Object)("news"))));
mostCurrent._last_update_categories = BA.ObjectToString(_mmm.Get((Object)("last_update")));
{
final int step13 = 1;
final int limit13 = (int) (_l.getSize()-1);
_i = (int) (0) ;
for (;(step13 > 0 && _i <= limit13) || (step13 < 0 && _i >= limit13) ;_i = ((int)(0 + _i + step13))  ) {
_m.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_l.Get(_i)));
_p = new anywheresoftware.b4a.objects.PanelWrapper();
_p.Initialize(mostCurrent.activityBA,"hclick");
_p.setTag(_m.Get((Object)("id")));
_p.setColor(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (0),(int) (0),(int) (0),(int) (0)));
mostCurrent._horizontalscrollview1.getPanel().AddView((android.view.View)(_p.getObject()),_itemsize*_i,(int) (0),_itemsize,_ihheight);
mostCurrent._img_header.Initialize(mostCurrent.activityBA,"img_header");
mostCurrent._horizontalscrollview1.getPanel().AddView((android.view.View)(mostCurrent._img_header.getObject()),_itemsize*_i,(int) (0),_itemsize,anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (32),mostCurrent.activityBA));
mostCurrent._img_header.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.FILL,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_HORIZONTAL));
mostCurrent._img_header.setTag(_m.Get((Object)("id")));
mostCurrent._hitex_item1.Initialize(processBA,"Hitex_item1");
mostCurrent._horizontalscrollview1.getPanel().AddView((android.view.View)(mostCurrent._hitex_item1.getObject()),_itemsize*_i,(int) (0),_itemsize,anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (32),mostCurrent.activityBA));
mostCurrent._hitex_item1.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.FILL,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_HORIZONTAL));
// The parameter _s is reused for the photo URL once parsing is done.
_s = BA.ObjectToString(_m.Get((Object)("photo_url")));
mostCurrent._glide.Load2(mostCurrent.activityBA,_s).Apply(mostCurrent._glide.getRequestOptions().Error(mostCurrent._error)).PlaceholderGif(processBA,anywheresoftware.b4a.keywords.Common.File.Combine(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"loading.gif")).Into((anywheresoftware.b4a.objects.ImageViewWrapper)(AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ImageViewWrapper(), (android.widget.ImageView)(mostCurrent._hitex_item1.getObject()))));
mostCurrent._lbl_silder_tilte.Initialize(mostCurrent.activityBA,"lbl_silder_tilte");
// The title label's top is _ihheight − 60 dip. With _ihheight 256 at density 2, it spans 136 to
// 256 px.
mostCurrent._horizontalscrollview1.getPanel().AddView((android.view.View)(mostCurrent._lbl_silder_tilte.getObject()),_itemsize*_i,(int) (_ihheight-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (60))),_itemsize,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (60)));
mostCurrent._lbl_silder_tilte.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
mostCurrent._lbl_silder_tilte.setTextSize((float) (15));
mostCurrent._lbl_silder_tilte.setPadding(new int[]{anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))});
mostCurrent._lbl_silder_tilte.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_HORIZONTAL));
mostCurrent._lbl_silder_tilte.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.LoadFromAssets("al-jazeera-arabic-bold.ttf"));
mostCurrent._lbl_silder_tilte.setColor(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (100),(int) (0),(int) (0),(int) (0)));
mostCurrent._lbl_silder_tilte.setText(BA.ObjectToCharSequence(mostCurrent._functions._shortentext(mostCurrent.activityBA,BA.ObjectToString(_m.Get((Object)("title"))),(int) (80))));
mostCurrent._lbl_silder_tilte.setTag(_m.Get((Object)("id")));
 }
};
 };
return "";
}
/**
 * The next page is requested when the visible height plus the position reaches the list panel
 * height; for example, view 1200, panel 3000 and position 1800 trigger it. While a request is out,
 * repeated calls are stopped by the gate in _refresh.
 */
public static String  _scroll1_scrollchanged(int _position) throws Exception{
if (mostCurrent._scroll1.getHeight()+_position>=mostCurrent._scroll1.getPanel().getHeight()) { 
_refresh();
 };
mostCurrent._menupanel.setVisible(anywheresoftware.b4a.keywords.Common.False);
return "";
}
/**
 * Acts only once 100 ms pass with no scroll event, then stops the timer and snaps. With _itemsize
 * 1080, position 1500 rounds 1.39 to 1 and snaps to 1080, while 1700 rounds 1.57 to 2 and snaps to
 * 2160.
 */
public static String  _scrolltimer_tick() throws Exception{
int _scrollposition = 0;
if (_lastscrolltime+100<anywheresoftware.b4a.keywords.Common.DateTime.getNow()) { 
_scrolltimer.setEnabled(anywheresoftware.b4a.keywords.Common.False);
_scrollposition = mostCurrent._horizontalscrollview1.getScrollPosition();
// Setting the time 100 ms ahead keeps the snap's own scroll events from restarting the timer.
_lastscrolltime = anywheresoftware.b4a.keywords.Common.DateTime.getNow()+100;
// snap the slider to the nearest item
mostCurrent._horizontalscrollview1.setScrollPosition((int) (anywheresoftware.b4a.keywords.Common.Round(_scrollposition/(double)_itemsize)*_itemsize));
 };
return "";
}
/**
 * Shows the loading overlay on top of everything, with indicator style 4 in the app's teal.
 */
public static String  _showloading() throws Exception{
mostCurrent._pload.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._pload.BringToFront();
mostCurrent._li.setIndicatorId(4);
mostCurrent._li.setIndicatorColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (1),(int) (118),(int) (125)));
return "";
}
/**
 * Every 7 s, in category mode, advances the slider by one item, capped at the panel width. When
 * the view's right edge reaches the panel's end, it jumps back to 0 and plays a 300 ms translate
 * animation on the slider.
 */
public static String  _slidertimer_tick() throws Exception{
if ((_searchact).equals(BA.NumberToString(0))) { 
mostCurrent._horizontalscrollview1.setScrollPosition((int) (anywheresoftware.b4a.keywords.Common.Min(mostCurrent._horizontalscrollview1.getPanel().getWidth(),mostCurrent._horizontalscrollview1.getScrollPosition()+_itemsize)));
if ((mostCurrent._horizontalscrollview1.getWidth()+mostCurrent._horizontalscrollview1.getScrollPosition())>=mostCurrent._horizontalscrollview1.getPanel().getWidth()) { 
mostCurrent._horizontalscrollview1.setScrollPosition((int) (0));
mostCurrent._a1.InitializeTranslate(mostCurrent.activityBA,"a1",(float) (anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA)),(float) (0),(float) (0),(float) (0));
mostCurrent._a1.setDuration((long) (300));
mostCurrent._a1.Start((android.view.View)(mostCurrent._horizontalscrollview1.getObject()));
 };
 };
return "";
}
/**
 * Disables itself on its first tick, so it fires once per enable.
 */
public static String  _tback_tick() throws Exception{
_tback.setEnabled(anywheresoftware.b4a.keywords.Common.False);
return "";
}
/**
 * Sets up the search field with event name txtsearch: a font from assets, white single-line text
 * and a light grey hint. It is called from _activity_create.
 */
public static String  _toolbaraniftydialog() throws Exception{
mostCurrent._txtsearch.Initialize(mostCurrent.activityBA,"txtsearch");
mostCurrent._txtsearch.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.LoadFromAssets("al-jazeera-arabic-bold.ttf"));
mostCurrent._txtsearch.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
mostCurrent._txtsearch.setHint("عبارة البحث ...");
mostCurrent._txtsearch.setHintColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (208),(int) (208),(int) (208)));
mostCurrent._txtsearch.setSingleLine(anywheresoftware.b4a.keywords.Common.True);
return "";
}
}
