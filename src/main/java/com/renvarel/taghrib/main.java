/*
 * Drives the splash activity: it loads the splash layout, sets _lang to "ar" or "fa" from two
 * buttons and then starts home. It also holds app-wide static settings such as the API root,
 * language, database name and API path names. Its lifecycle scaffolding matches home's: processBA
 * is created once, WaitForLayout polls until the layout is measured, and afterFirstLayout raises
 * activity_create and activity_resume. initializeProcessGlobals runs each listed module's process
 * globals once per process. activity_resume turns a notification extra into an opened news post.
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


import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class main extends Activity implements B4AActivity{
	/**
	 * Current instance for the static handlers; onPause sets it to null, onCreate and onResume set
	 * it again.
	 */
	public static main mostCurrent;
	static boolean afterFirstLayout;
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Created by the first onCreate in the process and shared by every later main instance.
	 */
	public static BA processBA;
    BA activityBA;
    ActivityWrapper _activity;
    ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = true;
	public static final boolean includeTitle = false;
    /**
     * Set in onPause when the activity is not finishing and cleared in onDestroy; onCreate
     * finishes the referenced instance if it is another one.
     */
    public static WeakReference<Activity> previousOne;

    @Override
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mostCurrent = this;
		if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "com.renvarel.taghrib", "com.renvarel.taghrib.main");
			processBA.loadHtSubs(this.getClass());
	        float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
	        BALayout.setDeviceScale(deviceScale);
		}
		else if (previousOne != null) {
			Activity previous = previousOne.get();
			if (previous != null && previous != this) {
                BA.LogInfo("Killing previous instance (main).");
				previous.finish();
			}
		}
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
        // Window features must be requested before setContentView, which is why this precedes the
        // layout.
        getWindow().requestFeature(android.view.Window.FEATURE_NO_TITLE);
        getWindow().setFlags(android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN,
                android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN);
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
        WaitForLayout waitForLayout = new WaitForLayout();
        // The first layout check runs 5 ms later when startFromActivity returns true.
        if (ServiceHelper.StarterHelper.startFromActivity(processBA, waitForLayout, true))
		    BA.handler.postDelayed(waitForLayout, 5);
	}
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
			// The first measured pixel size is copied into the layout params.
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	/**
	 * Process globals must be set before activity_create, whose first-time branch uses
	 * _offlineimagesfolderpath and firebasemessaging's state.
	 */
	private void afterFirstLayout() {
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "com.renvarel.taghrib", "com.renvarel.taghrib.main");
        processBA.sharedProcessBA.activityBA = new WeakReference<BA>(activityBA);
        ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        Msgbox.isDismissing = false;
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "com.renvarel.taghrib.main", processBA, activityBA, _activity, Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
		}
        initializeProcessGlobals();
        initializeGlobals();

        BA.LogInfo("** Activity (main) Create, isFirst = " + isFirst + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// Resume is raised here only if this instance is still current after activity_create.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (main) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // Rebuilds the options menu on API 11+, calling invalidateOptionsMenu through reflection.
        if (Build.VERSION.SDK_INT >= 11) {
			try {
				Activity.class.getMethod("invalidateOptionsMenu").invoke(this, (Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

	}
	public void addMenuItem(B4AMenuItem item) {
		if (menuItems == null)
			menuItems = new ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
        try {
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                    getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A hook returning true takes over; with no items added, false shows no menu.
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
                    if (bmi.addToBar) {
				        MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// Click events are named from the lowercased event name plus "_click".
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}

		return true;
	}
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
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
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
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
		return main.class;
	}
    /**
     * Lazily cached subExists results, looked up once per instance.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		// main defines _activity_keypress, so this branch is taken and keys are routed to it.
		if (onKeySubExist) {
			// on API 18+ the back key is handled after the current event finishes
			if (keyCode == KeyEvent.KEYCODE_BACK && Build.VERSION.SDK_INT >= 18) {
				HandleKeyDelayed hk = new HandleKeyDelayed();
				hk.kc = keyCode;
				// On API 18+ the back key is consumed now and handled from the handler queue.
				BA.handler.post(hk);
				return true;
			}
			else {
				boolean res = new HandleKeyDelayed().runDirectly(keyCode);
				if (res)
					return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}
    private class HandleKeyDelayed implements Runnable {
        int kc;
        public void run() {
            runDirectly(kc);
        }
        /**
         * main's _activity_keypress returns false, so the back key finishes the activity and other
         * keys fall back to super.onKeyDown; a null or true result would consume the key.
         */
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
			Boolean res = (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
			if (res == null || res == true)
				return true;
		}
		return super.onKeyUp(keyCode, event);
	}
	@Override
	public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
		// setIntent replaces the intent that getIntent returns, so a notification delivered to a
		// running main becomes the current intent.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    @Override
	public void onPause() {
		super.onPause();
        // No pause event before the first layout, since _activity is still null.
        if (_activity == null)
            return;
        if (this != mostCurrent)
			return;
		Msgbox.dismiss(true);
        BA.LogInfo("** Activity (main) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());
        processBA.setActivityPaused(true);
        mostCurrent = null;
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
        // Before the first layout, afterFirstLayout raises activity_resume itself; after it, a
        // ResumeMessage does so from the handler queue.
        if (activityBA != null) {
            ResumeMessage rm = new ResumeMessage(mostCurrent);
            BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
    /**
     * Raises activity_resume later, and only if the instance it was posted for is still current.
     */
    private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		public void run() {
            main current = mostCurrent;
			if (current == null || current != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (main) Resume **");
            if (current != mostCurrent)
                return;
		    processBA.raiseEvent(current._activity, "activity_resume", (Object[])null);
		}
    }
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	      android.content.Intent data) {
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
	private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
    public void onRequestPermissionsResult(int requestCode,
        String permissions[], int[] grantResults) {
        for (int i = 0;i < permissions.length;i++) {
            // A grantResults value of 0 is PERMISSION_GRANTED; one event is raised per permission.
            Object[] o = new Object[] {permissions[i], grantResults[i] == 0};
            processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
        }

    }

/**
 * These static settings are filled by _process_globals; _lang changes later through the language
 * buttons and notification tags.
 */
public static String _urlapi = "";
public static String _lang = "";
public static String _dbname = "";
public static String _newscontentapi = "";
public static String _productcontentapi = "";
public static String _pioneercontentapi = "";
public static String _typeimagescategory = "";
public static String _typeimagesgroup = "";
public static String _typeimages = "";
public static String _reportimagesgroup = "";
public static String _imagesgroup = "";
public static String _offlineimagesfolderpath = "";
public static String _loading_msg = "";
public static int _notif_number = 0;
public anywheresoftware.b4a.keywords.Common __c = null;
public httputils2service _httputils2service = null;
public com.renvarel.taghrib.home _home = null;
public com.renvarel.taghrib.act_list_news _act_list_news = null;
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
 * Every activity and service calls this (through reflection) before it runs. The process globals
 * of all modules are set once per process.
 */
public static void initializeProcessGlobals() {
    // The flag is set before the calls, so any second call does nothing, even after one of them
    // threw. main's own globals run first, so its settings exist before the other modules set
    // theirs up.
    if (main.processGlobalsRun == false) {
        main.processGlobalsRun = true;
        try {
            main._process_globals();
            act_list_news._process_globals();
            reporte_images._process_globals();
            act_news_post._process_globals();
            act_list_products._process_globals();
            gallery._process_globals();
            act_list_pioneers._process_globals();
            functions._process_globals();
            imagedownloader._process_globals();
            firebasemessaging._process_globals();
            actfavorite._process_globals();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
public static String  _activity_create(boolean _firsttime) throws Exception{
// The splash layout loads on every create; folder creation and topic subscription happen only when
// FirstTime is true.
mostCurrent._activity.LoadLayout("splash",mostCurrent.activityBA);
if (_firsttime) { 
// gallery and reporte_images save pictures into this folder, so it must exist
mostCurrent._functions._create_offline_folder(mostCurrent.activityBA,_offlineimagesfolderpath.replace("/",""));
// _fm is created in firebasemessaging's process globals; subscribing only needs that object
mostCurrent._firebasemessaging._subscribetotopics();
 };
return "";
}
public static boolean  _activity_keypress(int _keycode) throws Exception{
// Returning false makes the back key finish this activity through HandleKeyDelayed.runDirectly.
return anywheresoftware.b4a.keywords.Common.False;
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
/**
 * A notification opens this activity with the extra "Notification_Tag": "0" for a general message,
 * "id#lang" for a news item. The extra is emptied once handled, so a later resume does not open the
 * post again.
 */
public static String  _activity_resume() throws Exception{
anywheresoftware.b4a.objects.IntentWrapper _in = null;
String _tag = "";
String[] _parts = null;
_in = new anywheresoftware.b4a.objects.IntentWrapper();
_in = mostCurrent._activity.GetStartingIntent();
if (_in.HasExtra("Notification_Tag")) { 
_tag = BA.ObjectToString(_in.GetExtra("Notification_Tag"));
// The extra is overwritten, not removed: HasExtra stays true, but an empty tag has no "#" and
// opens nothing.
_in.PutExtra("Notification_Tag",(Object)(""));
// Example: tag "57#fa" splits into "57" and "fa", so _lang becomes "fa", _idofitem becomes 57, and
// act_news_post opens as a notified news item. A tag without "#", such as "0", only clears the
// extra.
if (_tag.indexOf("#")>-1) { 
_parts = anywheresoftware.b4a.keywords.Common.Regex.Split("#",_tag);
// _lang changes only when a part follows the "#".
if (_parts.length>1) { 
_lang = _parts[1];};
// BA.ObjectToNumber yields a double, which is truncated to int.
mostCurrent._act_news_post._idofitem /*int*/ = (int) (BA.ObjectToNumber(_parts[0]));
mostCurrent._act_news_post._isnews /*boolean*/ = anywheresoftware.b4a.keywords.Common.True;
mostCurrent._act_news_post._isproducts /*boolean*/ = anywheresoftware.b4a.keywords.Common.False;
mostCurrent._act_news_post._ispioneers /*boolean*/ = anywheresoftware.b4a.keywords.Common.False;
mostCurrent._act_news_post._isfavorite /*boolean*/ = anywheresoftware.b4a.keywords.Common.False;
mostCurrent._act_news_post._is_notify /*boolean*/ = anywheresoftware.b4a.keywords.Common.True;
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._act_news_post.getObject()));
 };
 };
return "";
}
public static String  _ar_btn_click() throws Exception{
// _lang must be set before home starts, since home's _activity_create picks its layout from it.
_lang = "ar";
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._home.getObject()));
return "";
}
public static String  _fa_btn_click() throws Exception{
_lang = "fa";
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._home.getObject()));
return "";
}
public static String  _globals() throws Exception{
return "";
}
/**
 * The API root comes from the asset urlapi.txt (one line ending in "/"). Every request goes to
 * _urlapi + _lang + "/" + path.
 */
public static String  _process_globals() throws Exception{
// Read from the APK assets and trimmed, so a trailing newline in urlapi.txt is dropped. Example: a
// root ending in "api/" with _lang "fa" and path "news_content" gives "...api/fa/news_content".
_urlapi = anywheresoftware.b4a.keywords.Common.File.ReadString(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"urlapi.txt").trim();
// Default language until a button or notification tag changes it.
_lang = "ar";
_dbname = "taghrib.db";
_newscontentapi = "news_content";
_productcontentapi = "product_content";
_pioneercontentapi = "pioneer_content";
_typeimagescategory = "gallery_categories";
_typeimagesgroup = "gallery_groups";
_typeimages = "gallery_images";
_reportimagesgroup = "reports";
_imagesgroup = "report_images";
// Stored with a leading slash; _activity_create strips it before creating the folder.
_offlineimagesfolderpath = "/Taghrib";
_loading_msg = "جار التحميل ...";
_notif_number = (int) (0);
return "";
}
}
