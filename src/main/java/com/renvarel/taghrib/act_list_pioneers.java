/*
 * Shows a scrolling list of "pioneers" entries fetched page by page from a web API, with a
 * slide-up category menu that reloads the list for one category. Android lifecycle and input
 * callbacks are forwarded into the BA event runtime, which calls the static underscore subs by
 * event name, such as activity_create, the click handlers and rtf_onnext. Once the first layout
 * pass reports a width, afterFirstLayout builds the activity BA, runs the globals subs and raises
 * activity_create, which sets up Retrofit and requests the first page and the category list.
 * Responses return through rtf_onnext or rtf_onerror, routed by the Sender tag set before each
 * Post. The static fields _start, _t, _isheightnew and _bloadpermissiont carry paging, row
 * position and the load gate between these subs.
 */
package com.renvarel.taghrib;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.objects.ActivityWrapper;

import java.lang.ref.WeakReference;

public class act_list_pioneers extends Activity implements B4AActivity{
	/**
	 * The instance being created or currently resumed. It is set in onCreate and onResume and
	 * cleared in onPause; the static subs reach every view through it, so they assume it is
	 * non-null while they run.
	 */
	public static act_list_pioneers mostCurrent;
	/**
	 * Becomes true once WaitForLayout has seen a non-zero width. Each onCreate resets it, so the
	 * wait runs again for the new layout.
	 */
	static boolean afterFirstLayout;
	/**
	 * Passed as the FirstTime argument of activity_create and cleared right after, so only the
	 * first creation in the process sees true.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Process-wide BA created by the first onCreate and reused by later instances; it dispatches
	 * events to the subs that loadHtSubs registered from this class.
	 */
	public static BA processBA;
	/**
	 * Per-instance BA bound to the root layout, created in afterFirstLayout. Until then it is
	 * null, and onResume checks this to skip posting a resume message.
	 */
	BA activityBA;
    ActivityWrapper _activity;
    /**
     * Filled lazily by addMenuItem; while it is null, onCreateOptionsMenu returns false and shows
     * no menu.
     */
    java.util.ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = true;
	public static final boolean includeTitle = false;
    /**
     * Weak reference to an instance that was paused without finishing. A later onCreate finishes
     * it if it is still alive and is not the new instance; onDestroy clears it.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * Cached result of the activity_keypress lookup; null means the lookup has not run yet.
     * onKeyUpSubExist works the same way for activity_keyup.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
	 
public static long _lastscrolltime = 0L;
public static anywheresoftware.b4a.objects.Timer _tback = null;
public static String _strcategories = "";
public static String _currentpioneers = "";
public static int _backpage = 0;
/**
 * Load gate. _refresh and _refreshcategory send only while it is true and clear it; rtf_onnext and
 * rtf_onerror set it again.
 */
public static boolean _bloadpermissiont = false;
/**
 * Category id sent by _refreshcategory, taken from the "id" entry of the tapped menu item's map.
 */
public static String _index = "";
/**
 * Running y position in the list panel where the next row is placed; _refreshhome and
 * _refreshhomecategory reset it to 5 dip.
 */
public static int _t = 0;
/**
 * Running y position in the category menu panel for the next menu row.
 */
public static int _top_menu = 0;
/**
 * Extra vertical offset added to the top of each list row.
 */
public static int _isheightnew = 0;
/**
 * Offset of the next page request, advanced by _limit on each send.
 */
public static int _start = 0;
public static int _limit = 0;
/**
 * Value sent as last_update with each page request. It starts as today's date and is replaced by
 * the last_update field of each parsed response.
 */
public static String _last_update_fields = "";
public anywheresoftware.b4a.keywords.Common __c = null;
public com.maximussoft.msmaterialdrawer.MSMaterialDrawer _md = null;
public com.maximussoft.msmaterialdrawer.MSMaterialDrawerBuilder _mdb = null;
public anywheresoftware.b4a.objects.drawable.BitmapDrawable _pdb1 = null;
public com.maximussoft.msmaterialdrawer.MSProfile _msp1 = null;
public de.donmanfred.AVLoadingIndicatorViewWrapper _li = null;
public anywheresoftware.b4a.objects.PanelWrapper _pload = null;
public anywheresoftware.b4a.objects.collections.Map _mp_menu = null;
public aghajari.retrofit.Builder _builder = null;
public aghajari.retrofit.Retrofit _retrofit = null;
public anywheresoftware.b4a.objects.collections.JSONParser _jp = null;
public anywheresoftware.b4a.objects.ScrollViewWrapper _scroll1 = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbl_title = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnl_root = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbl_date = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _img = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnl_img = null;
public anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _errorhix = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbl_logo = null;
public com.glide.Hitex_Glide _glide = null;
public anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _error = null;
public com.glide.Hitex_ImageView _hitex_item1 = null;
public wrap.pack.Wrap_dial _niftydialog = null;
public anywheresoftware.b4a.objects.EditTextWrapper _txtsearch = null;
public anywheresoftware.b4a.objects.PanelWrapper _menupanel = null;
public anywheresoftware.b4a.objects.LabelWrapper _icon_back = null;
public anywheresoftware.b4a.objects.LabelWrapper _down_menu = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnl_menu_right = null;
public anywheresoftware.b4a.objects.ScrollViewWrapper _scrollmenu = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbl_item_menu = null;
public anywheresoftware.b4a.samples.httputils2.httputils2service _httputils2service = null;
/**
 * References to other modules of the app; the click handlers write fields on act_news_post and
 * actfavorite before starting those activities.
 */
public com.renvarel.taghrib.main _main = null;
public com.renvarel.taghrib.home _home = null;
public com.renvarel.taghrib.act_list_news _act_list_news = null;
public com.renvarel.taghrib.reporte_images _reporte_images = null;
public com.renvarel.taghrib.act_news_post _act_news_post = null;
public com.renvarel.taghrib.videos _videos = null;
public com.renvarel.taghrib.act_list_products _act_list_products = null;
public com.renvarel.taghrib.gallery _gallery = null;
public com.renvarel.taghrib.functions _functions = null;
public com.renvarel.taghrib.imagedownloader _imagedownloader = null;
public com.renvarel.taghrib.loadpage _loadpage = null;
public com.renvarel.taghrib.firebasemessaging _firebasemessaging = null;
public com.renvarel.taghrib.actfavorite _actfavorite = null;

/**
 * Finds the main class by the application's package name and invokes its static
 * initializeProcessGlobals through reflection. Any reflection failure is rethrown as a
 * RuntimeException, so creation stops instead of continuing without process globals.
 */
public static void initializeProcessGlobals() {
             try {
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
    
       }
/**
 * Raises the "globals" event on processBA, which runs _globals to create fresh view wrappers and
 * reset per-screen state.
 */
private static void initializeGlobals() {
		 processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}

	@Override
public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mostCurrent = this;
		// The first creation in the process builds processBA and records the screen density for
		// dip conversions. Later creations instead finish any lingering earlier instance.
		if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "com.renvarel.taghrib", "com.renvarel.taghrib.act_list_pioneers");
			processBA.loadHtSubs(this.getClass());
			float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
			BALayout.setDeviceScale(deviceScale);
            
		}
		else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (act_list_pioneers).");
				p.finish();
			}
		}
        // The runtime is marked paused until afterFirstLayout clears the flag, after
        // activity_create has run.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
		// Window features must be requested before setContentView, which is why these calls come
		// first.
		if (!includeTitle) {
        	this.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        }
        if (fullScreen) {
        	getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,   
        			WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        // Drops the shared reference to the old activity BA; afterFirstLayout stores the new one.
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // WaitForLayout is polled only when the starter helper call returns true; the helper also
        // receives the runnable itself.
        if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromActivity(processBA, wl, true))
		    BA.handler.postDelayed(wl, 5);

	}
	/**
	 * Re-posts itself every 5 ms until the root layout has a width, then fixes the layout params
	 * at the measured size and calls afterFirstLayout. It returns quietly if that has already
	 * happened or there is no current instance.
	 */
	static class WaitForLayout implements Runnable {
		public void run() {
			if (afterFirstLayout)
				return;
			if (mostCurrent == null)
				return;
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
	 * Runs only for the current instance. It creates the activity BA and ActivityWrapper, runs
	 * process and activity globals, raises activity_create and then activity_resume, in that
	 * order.
	 */
	private void afterFirstLayout() {
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "com.renvarel.taghrib", "com.renvarel.taghrib.act_list_pioneers");
        
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        // Restarts the id counter used for views created by the wrappers for this new layout.
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // In shell mode, SHELL is raised only on the first creation, and CREATE passes the runtime
        // objects before the activity wrapper is set up again for the shell.
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "com.renvarel.taghrib.act_list_pioneers", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
        }
        // Both globals steps must come before activity_create, because _activity_create uses
        // _builder, _retrofit and _lbl_logo, which _globals creates.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (act_list_pioneers) Create, isFirst = " + isFirst + " **");
            processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// activity_create may finish this instance or let another one become current; in that case
		// the resume steps are skipped.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (act_list_pioneers) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // invalidateOptionsMenu is called by reflection so the menu is rebuilt from items added
        // during activity_create; any exception is printed and ignored.
        if (android.os.Build.VERSION.SDK_INT >= 11) {
			try {
				android.app.Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
                e.printStackTrace();
            }
		}
	}
	@Override
	public void addMenuItem(B4AMenuItem item) {
		if (menuItems == null)
			menuItems = new java.util.ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	@Override
	public boolean onCreateOptionsMenu(android.view.Menu menu) {
		super.onCreateOptionsMenu(menu);
        try {
            // The action bar home button is enabled only when an activity_actionbarhomeclick sub
            // exists. The call goes through reflection, and failures are printed and ignored.
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                    getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
            if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
                return true;
		if (menuItems == null)
			return false;
		for (B4AMenuItem bmi : menuItems) {
			android.view.MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);
            if (android.os.Build.VERSION.SDK_INT >= 11) {
				try {
                    if (bmi.addToBar) {
				        android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
                    }
				} catch (Exception e) {
                    e.printStackTrace();
                }
			}
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
		
		return true;
	}

	@Override
	 public boolean onOptionsItemSelected(android.view.MenuItem item) {
        if (item.getItemId() == 16908332) {
        	processBA.raiseEvent(null, "activity_actionbarhomeclick");
        	return true;
        }
        else
            return super.onOptionsItemSelected(item); 
        
	}
    @Override
	public boolean onPrepareOptionsMenu(android.view.Menu menu) {
		super.onPrepareOptionsMenu(menu);
	    processBA.runHook("onprepareoptionsmenu", this, new Object[] {menu});
		return true;
	}  
	@Override
	protected void onStart() {
		super.onStart();
		processBA.runHook("onstart", this, null);
	}
	@Override
	protected void onStop() {
		super.onStop();
		processBA.runHook("onstop", this, null);
	}
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		if (processBA.subExists("activity_windowfocuschanged"))
			processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
	}
	/**
	 * Gives other modules the class to pass to StartActivity, the same way this file passes
	 * act_news_post.getObject().
	 */
	public static Class<?> getObject() {
		return act_list_pioneers.class;
	}
	@Override
	public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
        if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
			// On newer Android versions the back key is handled after the current event completes
			if (keyCode == android.view.KeyEvent.KEYCODE_BACK && android.os.Build.VERSION.SDK_INT >= 18) {
				HandleKeyDelayed hk = new HandleKeyDelayed();
				hk.kc = keyCode;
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
	@Override
	public boolean onKeyUp(int keyCode, android.view.KeyEvent event) {
        if (processBA.runHook("onkeyup", this, new Object[] {keyCode, event}))
            return true;
		if (onKeyUpSubExist == null)
			onKeyUpSubExist = processBA.subExists("activity_keyup");
		if (onKeyUpSubExist) {
			Boolean res = (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
			// A null result or true consumes the key; only an explicit false lets the default key
			// handling run.
			if (res == null || res == true)
				return true;
		}
		return super.onKeyUp(keyCode, event);
	}
	/**
	 * Raises activity_keypress with the key code. A null or true result consumes the key; false
	 * with the back key finishes the activity. Here _activity_keypress always returns False, so a
	 * back press always finishes the screen.
	 */
	private class HandleKeyDelayed implements Runnable {
		int kc;
		public void run() {
			runDirectly(kc);
		}
		public boolean runDirectly(int keyCode) {
			Boolean res = (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
			if (res == null || res == true)
				return true;
			else if (keyCode == android.view.KeyEvent.KEYCODE_BACK) {
				finish();
				return true;
			}
			return false;
		}
	}
	/**
	 * Raises "<eventname>_click" on the UI path, with the item title as sender, and always reports
	 * the click as handled.
	 */
	private class B4AMenuItemsClickListener implements android.view.MenuItem.OnMenuItemClickListener {
		private final String eventName;
		public B4AMenuItemsClickListener(String eventName) {
			this.eventName = eventName;
		}
		public boolean onMenuItemClick(android.view.MenuItem item) {
			processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
			return true;
		}
	}
@Override
	public void onNewIntent(android.content.Intent intent) {
        super.onNewIntent(intent);
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    @Override 
	public void onPause() {
		super.onPause();
        if (_activity == null)
            return;
		if (this != mostCurrent)
			return;
		// Closes any open message box before the pause event is raised.
		anywheresoftware.b4a.Msgbox.dismiss(true);
        BA.LogInfo("** Activity (act_list_pioneers) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        processBA.setActivityPaused(true);
        mostCurrent = null;

        // Only an activity that is not finishing is remembered, so a later onCreate can finish it.
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}

	@Override
	public void onDestroy() {
        // Clears previousOne, so a destroyed instance is not finished a second time.
        super.onDestroy();
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}
    @Override 
	public void onResume() {
		super.onResume();
        mostCurrent = this;
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (activityBA != null) { 
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
    /**
     * Holds the activity weakly and raises activity_resume only if that same instance is still
     * current when the message runs; a pause in between makes it return.
     */
    private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		public void run() {
			act_list_pioneers mc = mostCurrent;
			if (mc == null || mc != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (act_list_pioneers) Resume **");
		    if (mc != mostCurrent)
		        return;
            processBA.raiseEvent(mc._activity, "activity_resume", (Object[])null);
		}
    }
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	      android.content.Intent data) {
        processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
    }

    @Override

	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    	    for(int i = 0;i < permissions.length;i++) {
    		    Object[] o = new Object[] {permissions[i], grantResults[i] == 0};
    		    processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
    	    }
      
    }

public static String  _activity_create(boolean _firsttime) throws Exception{
// Loads the "lyt_first" layout and shows the application label as the title.
mostCurrent._activity.LoadLayout("lyt_first",mostCurrent.activityBA);
mostCurrent._lbl_logo.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.Application.getLabelName()));
mostCurrent._builder.Initialize(processBA);
// Base URL is main._urlapi followed by main._lang and a slash; for example, "X/" and "en" give
// "X/en/".
mostCurrent._builder.baseUrl(mostCurrent._main._urlapi+mostCurrent._main._lang+"/");
mostCurrent._builder.addCache(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._builder.addCookie(anywheresoftware.b4a.keywords.Common.False);
// Retrofit is built from the builder, with cache and cookies turned off, before any request is
// made.
mostCurrent._retrofit.Initialize(processBA,mostCurrent._builder);
// Requests the first list page, tagged Rsend_1 inside _refresh.
_refresh();
// The Sender is set just before each Post, and the callbacks compare it against these tags. This
// empty-map request is tagged Rsend_2, so its response fills the category menu through _rtf_ws3.
mostCurrent._retrofit.Sender = "Rsend_2";
// _currentpioneers is the request path; _process_globals sets it to empty and nothing else in this
// file assigns it.
mostCurrent._retrofit.Post("rtf",_currentpioneers,(java.util.Map)(anywheresoftware.b4a.keywords.Common.createMap(new Object[] {}).getObject()));
return "";
}

/**
 * Returning False lets HandleKeyDelayed finish the activity on a back press.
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

public static String  _am1_animationend() throws Exception{
// After the slide-up animation ends, the panel's real top is set to 0 so it stays where the
// animation left it, and the toggle label is set to the glyph at code point 0xE313.
mostCurrent._pnl_menu_right.setTop((int) (0));
mostCurrent._down_menu.setText(BA.ObjectToCharSequence(""+anywheresoftware.b4a.keywords.Common.Chr((int) (0xe313))));
return "";
}

public static String  _am2_animationend() throws Exception{
// After the slide-down animation ends, the panel's top is moved to 100% of the screen height,
// placing it below the visible area.
mostCurrent._pnl_menu_right.setTop(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA));
return "";
}

/**
 * Uses reflection to call setHorizontalScrollBarEnabled(false) on the given horizontal scroll
 * view, passing the boolean as a string with its type name.
 */
public static String  _disablescroolbarh(anywheresoftware.b4a.objects.HorizontalScrollViewWrapper _sv) throws Exception{
anywheresoftware.b4a.agraham.reflection.Reflection _cc = null;
_cc = new anywheresoftware.b4a.agraham.reflection.Reflection();
_cc.Target = (Object)(_sv.getObject());
_cc.RunMethod2("setHorizontalScrollBarEnabled",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.False),"java.lang.boolean");
return "";
}

public static String  _down_menu_click() throws Exception{
flm.b4a.animationplus.AnimationPlusWrapper _an = null;
// Slide the category menu down out of view
_an = new flm.b4a.animationplus.AnimationPlusWrapper();
// Translates from no offset down by 100% of the screen height over 500 ms; _am2_animationend then
// moves the panel there for real.
_an.InitializeTranslate(mostCurrent.activityBA,"am2",(float) (0),(float) (0),(float) (0),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA));
_an.setDuration((long) (500));
_an.Start((android.view.View)(mostCurrent._pnl_menu_right.getObject()));
// The panel and its close button stay disabled until _menu_open_click enables them again.
mostCurrent._pnl_menu_right.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._down_menu.setEnabled(anywheresoftware.b4a.keywords.Common.False);
_backpage = (int) (0);
return "";
}

/**
 * Runs on each activity creation through initializeGlobals. It creates fresh wrappers for the
 * views and helpers, reopens the load gate, and resets paging to start 0 with a page size of 15.
 * Both row cursors start at 5 dip.
 */
public static String  _globals() throws Exception{
mostCurrent._md = new com.maximussoft.msmaterialdrawer.MSMaterialDrawer();
mostCurrent._mdb = new com.maximussoft.msmaterialdrawer.MSMaterialDrawerBuilder();
mostCurrent._pdb1 = new anywheresoftware.b4a.objects.drawable.BitmapDrawable();
mostCurrent._msp1 = new com.maximussoft.msmaterialdrawer.MSProfile();
mostCurrent._li = new de.donmanfred.AVLoadingIndicatorViewWrapper();
mostCurrent._pload = new anywheresoftware.b4a.objects.PanelWrapper();
_backpage = (int) (0);
_bloadpermissiont = anywheresoftware.b4a.keywords.Common.True;
mostCurrent._index = "";
mostCurrent._mp_menu = new anywheresoftware.b4a.objects.collections.Map();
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
mostCurrent._errorhix = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
// Both error bitmaps are loaded from the same "oops.jpg" asset; _error is the one passed to Glide
// as the failure image.
mostCurrent._errorhix = anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"oops.jpg");
mostCurrent._lbl_logo = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._glide = new com.glide.Hitex_Glide();
mostCurrent._error = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
mostCurrent._error = anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"oops.jpg");
mostCurrent._hitex_item1 = new com.glide.Hitex_ImageView();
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
// Until the first response replaces it, last_update is today's date formatted by DateTime.Date.
mostCurrent._last_update_fields = DateTime.Date(DateTime.getNow());
return "";
}

/**
 * The tapped panel's tag holds the item id, which becomes act_news_post._idofitem before that
 * screen starts. Unlike the other item handlers, this one does not change _is_notify.
 */
public static String  _hclick_click() throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _hparent = null;
_hparent = new anywheresoftware.b4a.objects.PanelWrapper();
_hparent.setObject((android.view.ViewGroup)(anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA)));
mostCurrent._act_news_post._idofitem /*int*/  = (int) (BA.ObjectToNumber(_hparent.getTag()));
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._act_news_post.getObject()));
return "";
}

/**
 * Hides the loading overlay that _showloading brought to the front.
 */
public static String  _hideloading() throws Exception{
mostCurrent._pload.setVisible(anywheresoftware.b4a.keywords.Common.False);
return "";
}

/**
 * Finishes this screen and goes back to the previous activity.
 */
public static String  _icon_back_click() throws Exception{
mostCurrent._activity.Finish();
return "";
}

/**
 * Sets the favorites screen's three flags so that only the pioneers one is true before it starts.
 */
public static String  _lbl_favs_click() throws Exception{
mostCurrent._actfavorite._isproducts /*boolean*/  = anywheresoftware.b4a.keywords.Common.False;
mostCurrent._actfavorite._ispioneers /*boolean*/  = anywheresoftware.b4a.keywords.Common.True;
mostCurrent._actfavorite._isnews /*boolean*/  = anywheresoftware.b4a.keywords.Common.False;
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._actfavorite.getObject()));
return "";
}

/**
 * The tapped label's tag holds the item id; the post screen is opened with _is_notify false.
 */
public static String  _lbl_silder_tilte_click() throws Exception{
anywheresoftware.b4a.objects.LabelWrapper _hparent = null;
_hparent = new anywheresoftware.b4a.objects.LabelWrapper();
_hparent.setObject((android.widget.TextView)(anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA)));
mostCurrent._act_news_post._idofitem /*int*/  = (int) (BA.ObjectToNumber(_hparent.getTag()));
mostCurrent._act_news_post._is_notify /*boolean*/  = anywheresoftware.b4a.keywords.Common.False;
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._act_news_post.getObject()));
return "";
}

/**
 * Same as the slider title handler. The list rows set lbl_title's tag to the row's id in _rtf_ws1
 * and _rtf_ws2.
 */
public static String  _lbl_title_click() throws Exception{
anywheresoftware.b4a.objects.LabelWrapper _hparent = null;
_hparent = new anywheresoftware.b4a.objects.LabelWrapper();
_hparent.setObject((android.widget.TextView)(anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA)));
mostCurrent._act_news_post._idofitem /*int*/  = (int) (BA.ObjectToNumber(_hparent.getTag()));
mostCurrent._act_news_post._is_notify /*boolean*/  = anywheresoftware.b4a.keywords.Common.False;
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._act_news_post.getObject()));
return "";
}

/**
 * Opens the material navigation drawer.
 */
public static String  _menutop_click() throws Exception{
mostCurrent._md.OpenDrawer();
return "";
}

/**
 * Slides the right menu up into view with the "am1" animation. _am1_animationend then parks it at
 * the top. The panel and its close button are enabled again after _down_menu_click disabled them.
 */
public static String  _menu_open_click() throws Exception{
flm.b4a.animationplus.AnimationPlusWrapper _am1 = null;
_am1 = new flm.b4a.animationplus.AnimationPlusWrapper();
// The translate distance is minus the panel's current top; for example, with the panel parked at
// 800 px it moves up by 800 px and ends at y = 0.
_am1.InitializeTranslate(mostCurrent.activityBA,"am1",(float) (0),(float) (0),(float) (0),(float) (-mostCurrent._pnl_menu_right.getTop()));
_am1.setDuration((long) (500));
_am1.Start((android.view.View)(mostCurrent._pnl_menu_right.getObject()));
mostCurrent._pnl_menu_right.setEnabled(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._down_menu.setEnabled(anywheresoftware.b4a.keywords.Common.True);
return "";
}
/**
 * Drawer profile events are accepted and ignored.
 */
public static String  _msa_profilechanged(com.maximussoft.msmaterialdrawer.MSProfile _profile) throws Exception{
return "";
}

public static String  _msa_profileclicked(com.maximussoft.msmaterialdrawer.MSProfile _profile) throws Exception{
return "";
}

/**
 * First dialog button only closes the dialog.
 */
public static String  _niftydialog_click1() throws Exception{
mostCurrent._niftydialog.dismiss();
return "";
}

/**
 * Second dialog button clears the search text before closing.
 */
public static String  _niftydialog_click2() throws Exception{
mostCurrent._txtsearch.setText(BA.ObjectToCharSequence(""));
mostCurrent._niftydialog.dismiss();
return "";
}

/**
 * Each list row panel is created with the "pclick" event prefix and tagged with its entry id, so a
 * tap opens that entry with _is_notify false.
 */
public static String  _pclick_click() throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _hparent = null;
_hparent = new anywheresoftware.b4a.objects.PanelWrapper();
_hparent.setObject((android.view.ViewGroup)(anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA)));
mostCurrent._act_news_post._idofitem /*int*/  = (int) (BA.ObjectToNumber(_hparent.getTag()));
mostCurrent._act_news_post._is_notify /*boolean*/  = anywheresoftware.b4a.keywords.Common.False;
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._act_news_post.getObject()));
return "";
}

/**
 * Menu rows are created with the "pclick_menu" prefix. A tap reloads the list for the chosen
 * category and then slides the menu away.
 */
public static String  _pclick_menu_click() throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _hparent = null;
_hparent = new anywheresoftware.b4a.objects.PanelWrapper();
_hparent.setObject((android.view.ViewGroup)(anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA)));
// The menu item's tag holds the category map
mostCurrent._mp_menu.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_hparent.getTag()));
// The category id is read from the map as a string and becomes the category_id sent by
// _refreshcategory.
mostCurrent._index = BA.ObjectToString(mostCurrent._mp_menu.Get((Object)("id")));
_refreshhomecategory();
_down_menu_click();
return "";
}

/**
 * Toggles the share panel; any scroll of the list also hides it.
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
 * Runs once per process. It resets the scroll time and category strings and creates the timer
 * object.
 */
public static String  _process_globals() throws Exception{
_lastscrolltime = 0L;
_tback = new anywheresoftware.b4a.objects.Timer();
_strcategories = "";
_currentpioneers = "";
return "";
}

/**
 * Sends one list page of _limit items starting at _start, together with the last_update value.
 */
public static String  _refresh() throws Exception{
anywheresoftware.b4a.objects.collections.Map _mp = null;
// Only one page request may be in flight at a time
if (_bloadpermissiont==anywheresoftware.b4a.keywords.Common.True) { 
_bloadpermissiont = anywheresoftware.b4a.keywords.Common.False;
_showloading();
_mp = new anywheresoftware.b4a.objects.collections.Map();
_mp.Initialize();
_mp.Put((Object)("start"),(Object)(_start));
_mp.Put((Object)("limit"),(Object)(_limit));
_mp.Put((Object)("last_update"),(Object)(mostCurrent._last_update_fields));
mostCurrent._retrofit.Sender = "Rsend_1";
mostCurrent._retrofit.Post("rtf",_currentpioneers,(java.util.Map)(_mp.getObject()));
// _start moves forward as soon as the request is sent; for example, with a limit of 15 the first
// call sends 0 and leaves 15. If an Rsend_1 request then fails, _rtf_onerror moves it back to 0.
_start = (int) (_start+_limit);
};
return "";
}

/**
 * Requests the list for one category, sending only category_id; the response is tagged Rsend_3 and
 * is drawn by _rtf_ws2.
 */
public static String  _refreshcategory() throws Exception{
anywheresoftware.b4a.objects.collections.Map _mp = null;
if (_bloadpermissiont==anywheresoftware.b4a.keywords.Common.True) { 
_bloadpermissiont = anywheresoftware.b4a.keywords.Common.False;
_showloading();
_mp = new anywheresoftware.b4a.objects.collections.Map();
_mp.Initialize();
_mp.Put((Object)("category_id"),(Object)(mostCurrent._index));
mostCurrent._retrofit.Sender = "Rsend_3";
mostCurrent._retrofit.Post("rtf",_currentpioneers,(java.util.Map)(_mp.getObject()));
_start = (int) (_start+_limit);
};
return "";
}

/**
 * Clears the list, resets the row cursor, panel height and paging, restores the app label as title
 * and requests page one. _isheightnew is set after the request is posted; rows are placed only
 * when the response handler runs.
 */
public static String  _refreshhome() throws Exception{
mostCurrent._scroll1.getPanel().RemoveAllViews();
_t = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5));
mostCurrent._scroll1.getPanel().setHeight(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (3)));
_start = (int) (0);
mostCurrent._lbl_logo.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.Application.getLabelName()));
_refresh();
_isheightnew = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5));
return "";
}

/**
 * Same reset as _refreshhome, but the title shows the chosen category's "title" entry and the
 * request goes through _refreshcategory.
 */
public static String  _refreshhomecategory() throws Exception{
mostCurrent._scroll1.getPanel().RemoveAllViews();
_t = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5));
mostCurrent._scroll1.getPanel().setHeight(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (3)));
_start = (int) (0);
mostCurrent._lbl_logo.setText(BA.ObjectToCharSequence(mostCurrent._mp_menu.Get((Object)("title"))));
_refreshcategory();
_isheightnew = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5));
return "";
}

public static String  _rtf_onerror(String _message,int _statuscode) throws Exception{
// The error message always goes to the log first.
anywheresoftware.b4a.keywords.Common.LogImpl("013565953",_message,0);
if (anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA).equals("Rsend_1") == false && anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA).equals("Rsend_2")) { 
anywheresoftware.b4a.keywords.Common.LogImpl("013565956",_message,anywheresoftware.b4a.keywords.Common.Colors.Magenta);
 };
// A failed page (Rsend_1) moves _start back, so the next request asks for the same page.
if ((anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA)).equals("Rsend_1")) { 
_start = (int) (_start-_limit);
 };
// Every failed request shows the same toast, hides the overlay and any progress dialog, and
// reopens the load gate.
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("No internet connection"),anywheresoftware.b4a.keywords.Common.False);
_hideloading();
_bloadpermissiont = anywheresoftware.b4a.keywords.Common.True;
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
return "";
}

/**
 * Rsend_1 responses are drawn by _rtf_ws1 as list rows, Rsend_2 by _rtf_ws3 as menu rows and
 * Rsend_3 by _rtf_ws2 as category list rows. Afterwards the overlay is hidden and the gate
 * reopened, whatever the tag.
 */
public static String  _rtf_onnext(aghajari.retrofit.Amir_ResponseBody _value) throws Exception{
// The sender tag tells which request this response answers
if ((anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA)).equals("Rsend_1")) { 
_rtf_ws1(_value.getString());
 }else if((anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA)).equals("Rsend_2")) { 
_rtf_ws3(_value.getString());
 }else if((anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA)).equals("Rsend_3")) { 
_rtf_ws2(_value.getString());
 };
_hideloading();
_bloadpermissiont = anywheresoftware.b4a.keywords.Common.True;
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
return "";
}

/**
 * Appends one row per entry in the response's "pioneers" array. Any body containing the text
 * "error" anywhere is skipped whole, and the gate is still reopened by the caller.
 */
public static String  _rtf_ws1(String _j) throws Exception{
anywheresoftware.b4a.objects.collections.Map _mp = null;
anywheresoftware.b4a.objects.collections.List _indexlist = null;
anywheresoftware.b4a.objects.collections.Map _indexmap = null;
anywheresoftware.b4a.objects.PanelWrapper _phot = null;
if (!_j.contains("error")) { 
mostCurrent._jp.Initialize(_j);
_mp = new anywheresoftware.b4a.objects.collections.Map();
_mp = mostCurrent._jp.NextObject();
_indexlist = new anywheresoftware.b4a.objects.collections.List();
_indexlist.setObject((java.util.List)(_mp.Get((Object)("pioneers"))));
// Stores the server's last_update so the next page request sends it back.
mostCurrent._last_update_fields = BA.ObjectToString(_mp.Get((Object)("last_update")));
{
final int step17 = 1;
// The loop runs from 0 to size - 1; an empty list gives -1, so no row is added.
final int limit17 = (int) (_indexlist.getSize()-1);
for (int _i = (int) (0) ; (step17 > 0 && _i <= limit17) || (step17 < 0 && _i >= limit17); _i = ((int)(0 + _i + step17)) ) {
_indexmap = new anywheresoftware.b4a.objects.collections.Map();
_indexmap.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_indexlist.Get(_i)));
_phot = new anywheresoftware.b4a.objects.PanelWrapper();
_phot.Initialize(mostCurrent.activityBA,"pclick");
// Each row is full width and 90 dip high, placed at _t plus _isheightnew.
mostCurrent._scroll1.getPanel().AddView((android.view.View)(_phot.getObject()),(int) (0),(int) (_t+_isheightnew),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (90)));
// Loading "mpanel" into the row rebinds lbl_title, lbl_date, pnl_root, pnl_img and img to this
// row's views, which is why the lines below can use those fields for the new row.
_phot.LoadLayout("mpanel",mostCurrent.activityBA);
_phot.setTag(_indexmap.Get((Object)("id")));
mostCurrent._lbl_title.setTag(_indexmap.Get((Object)("id")));
mostCurrent._lbl_title.setText(BA.ObjectToCharSequence(mostCurrent._functions._shortentext(mostCurrent.activityBA,BA.ObjectToString(_indexmap.Get((Object)("title"))),(int) (80))));
mostCurrent._lbl_date.setText(BA.ObjectToCharSequence(""));
// The cursor moves down by the row's root height plus 3 dip; for example, 5 dip plus a 90 dip root
// gives 98 dip for the next row.
_t = (int) (_t+mostCurrent._pnl_root.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (3)));
_phot.setHeight(_t);
// The scroll panel is kept 5% of the screen height taller than the last row, so scrolling can
// reach the end and trigger the next page.
mostCurrent._scroll1.getPanel().setHeight((int) (_t+anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (5),mostCurrent.activityBA)));
mostCurrent._hitex_item1.Initialize(processBA,"Hitex_item1");
mostCurrent._hitex_item1.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.FILL);
// A fresh image view is added into the row's image panel at the size of the layout's img view.
mostCurrent._pnl_img.AddView((android.view.View)(mostCurrent._hitex_item1.getObject()),(int) (0),(int) (0),mostCurrent._img.getWidth(),mostCurrent._img.getHeight());
// Glide loads the entry's photo_thumb URL, shows the loading.gif asset while waiting and the
// "oops" bitmap on failure.
mostCurrent._glide.Load2(mostCurrent.activityBA,BA.ObjectToString(_indexmap.Get((Object)("photo_thumb")))).Apply(mostCurrent._glide.getRequestOptions().Error(mostCurrent._error)).PlaceholderGif(processBA,anywheresoftware.b4a.keywords.Common.File.Combine(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"loading.gif")).Into((anywheresoftware.b4a.objects.ImageViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ImageViewWrapper(), (android.widget.ImageView)(mostCurrent._hitex_item1.getObject()))));
 }
};
}
return "";
}

/**
 * Draws category results with the same row layout as _rtf_ws1, but loads photo_url instead of the
 * thumbnail and halves the image height.
 */
public static String  _rtf_ws2(String _ws2) throws Exception{
anywheresoftware.b4a.objects.collections.Map _mp = null;
anywheresoftware.b4a.objects.collections.List _indexlist = null;
anywheresoftware.b4a.objects.collections.Map _indexmap = null;
anywheresoftware.b4a.objects.PanelWrapper _phot = null;
if (!_ws2.contains("error")) { 
mostCurrent._jp.Initialize(_ws2);
_mp = new anywheresoftware.b4a.objects.collections.Map();
_mp = mostCurrent._jp.NextObject();
_indexlist = new anywheresoftware.b4a.objects.collections.List();
_indexlist.setObject((java.util.List)(_mp.Get((Object)("pioneers"))));
mostCurrent._last_update_fields = BA.ObjectToString(_mp.Get((Object)("last_update")));
{
final int step14 = 1;
final int limit14 = (int) (_indexlist.getSize()-1);
for (int _i = (int) (0) ; (step14 > 0 && _i <= limit14) || (step14 < 0 && _i >= limit14); _i = ((int)(0 + _i + step14)) ) {
_indexmap = new anywheresoftware.b4a.objects.collections.Map();
_indexmap.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_indexlist.Get(_i)));
_phot = new anywheresoftware.b4a.objects.PanelWrapper();
_phot.Initialize(mostCurrent.activityBA,"pclick");
mostCurrent._scroll1.getPanel().AddView((android.view.View)(_phot.getObject()),(int) (0),(int) (_t+_isheightnew),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (90)));
_phot.LoadLayout("mpanel",mostCurrent.activityBA);
_phot.setTag(_indexmap.Get((Object)("id")));
mostCurrent._lbl_title.setTag(_indexmap.Get((Object)("id")));
mostCurrent._lbl_title.setText(BA.ObjectToCharSequence(mostCurrent._functions._shortentext(mostCurrent.activityBA,BA.ObjectToString(_indexmap.Get((Object)("title"))),(int) (80))));
mostCurrent._lbl_date.setText(BA.ObjectToCharSequence(""));
_t = (int) (_t+mostCurrent._pnl_root.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (3)));
_phot.setHeight(_t);
mostCurrent._scroll1.getPanel().setHeight((int) (_t+anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (5),mostCurrent.activityBA)));
mostCurrent._hitex_item1.Initialize(processBA,"Hitex_item1");
mostCurrent._hitex_item1.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.FILL);
mostCurrent._pnl_img.AddView((android.view.View)(mostCurrent._hitex_item1.getObject()),(int) (0),(int) (0),mostCurrent._img.getWidth(),mostCurrent._img.getHeight());
mostCurrent._glide.Load2(mostCurrent.activityBA,BA.ObjectToString(_indexmap.Get((Object)("photo_url")))).Apply(mostCurrent._glide.getRequestOptions().Error(mostCurrent._error)).PlaceholderGif(processBA,anywheresoftware.b4a.keywords.Common.File.Combine(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"loading.gif")).Into((anywheresoftware.b4a.objects.ImageViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ImageViewWrapper(), (android.widget.ImageView)(mostCurrent._hitex_item1.getObject()))));
// The height becomes the panel height minus half of it, truncated to int; for example, 81 px gives
// 81 - 40.5 = 40.5, stored as 40.
mostCurrent._hitex_item1.setHeight((int) (mostCurrent._pnl_img.getHeight()-mostCurrent._pnl_img.getHeight()/(double)2));
 }
};
}
return "";
}

/**
 * Builds one menu row per category with its own local parser, so the shared _jp used by the list
 * handlers is left alone.
 */
public static String  _rtf_ws3(String _ws3) throws Exception{
anywheresoftware.b4a.objects.collections.JSONParser _jp = null;
anywheresoftware.b4a.objects.collections.Map _mp = null;
anywheresoftware.b4a.objects.collections.List _indexlist = null;
anywheresoftware.b4a.objects.collections.Map _indexmap = null;
anywheresoftware.b4a.objects.PanelWrapper _phot = null;
int _i = 0;
if (!_ws3.contains("error")) { 
_jp = new anywheresoftware.b4a.objects.collections.JSONParser();
_jp.Initialize(_ws3);
_mp = new anywheresoftware.b4a.objects.collections.Map();
_mp = _jp.NextObject();
_indexlist = new anywheresoftware.b4a.objects.collections.List();
_indexlist.setObject((java.util.List)(_mp.Get((Object)("pioneers"))));
_indexmap = new anywheresoftware.b4a.objects.collections.Map();
// Build one menu entry per category
{
final int step7 = 1;
final int limit7 = (int) (_indexlist.getSize()-1);
for (_i = (int) (0) ; (step7 > 0 && _i <= limit7) || (step7 < 0 && _i >= limit7); _i = ((int)(0 + _i + step7)) ) {
_indexmap.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_indexlist.Get(_i)));
_phot = new anywheresoftware.b4a.objects.PanelWrapper();
// Menu rows use the "pclick_menu" event prefix, and each row's tag holds the whole category map.
_phot.Initialize(mostCurrent.activityBA,"pclick_menu");
mostCurrent._scrollmenu.getPanel().AddView((android.view.View)(_phot.getObject()),(int) (0),_top_menu,anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (90)));
_phot.LoadLayout("menu_item",mostCurrent.activityBA);
_phot.setTag(_indexmap.getObject());
mostCurrent._lbl_item_menu.setText(BA.ObjectToCharSequence(_indexmap.Get((Object)("title"))));
// _top_menu advances by the item label's height plus 3 dip. It is reset only in _globals, so each
// further response adds rows below the existing ones.
_top_menu = (int) (_top_menu+mostCurrent._lbl_item_menu.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (3)));
_phot.setHeight(_top_menu);
// The menu panel is kept 5% of the screen height taller than its last row.
mostCurrent._scrollmenu.getPanel().setHeight((int) (_top_menu+anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (5),mostCurrent.activityBA)));
 }
};
 };
return "";
}

public static String  _scroll1_scrollchanged(int _y) throws Exception{
// Load the next page once the list is scrolled to its end
if (mostCurrent._scroll1.getHeight()+_y>=mostCurrent._scroll1.getPanel().getHeight()) { 
_refresh();
 };
mostCurrent._menupanel.setVisible(anywheresoftware.b4a.keywords.Common.False);
return "";
}

public static String  _showloading() throws Exception{
// The overlay is brought to the front so it covers rows added after it, then its indicator style
// and teal color are set.
mostCurrent._pload.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._pload.BringToFront();
mostCurrent._li.setIndicatorId((int) (4));
mostCurrent._li.setIndicatorColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (1),(int) (118),(int) (125)));
return "";
}

public static String  _tback_tick() throws Exception{
// The timer disables itself on its first tick, so each start gives a single tick.
_tback.setEnabled(anywheresoftware.b4a.keywords.Common.False);
return "";
}

public static String  _toolbaraniftydialog() throws Exception{
// Creates the search box with the "txtsearch" event prefix, a bold font from the assets, white
// single-line text and a light grey hint.
mostCurrent._txtsearch.Initialize(mostCurrent.activityBA,"txtsearch");
mostCurrent._txtsearch.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.LoadFromAssets("al-jazeera-arabic-bold.ttf"));
mostCurrent._txtsearch.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
mostCurrent._txtsearch.setHint("عبارة البحث ...");
mostCurrent._txtsearch.setHintColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (208),(int) (208),(int) (208)));
mostCurrent._txtsearch.setSingleLine(anywheresoftware.b4a.keywords.Common.True);
return "";
}
}
