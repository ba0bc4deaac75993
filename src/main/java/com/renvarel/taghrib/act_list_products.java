/*
 * An Android screen that shows a paged, scrollable list of products fetched from a remote API,
 * plus a category menu that slides in from below. Lifecycle callbacks forward to the process-wide
 * BA runtime, which raises named events handled by the static underscore methods, such as
 * "activity_create" reaching _activity_create. _activity_create configures the Retrofit builder
 * and sends two requests: a product page tagged Rsend_1 and a menu request tagged Rsend_2.
 * rtf_onnext routes each reply by its sender tag to the matching rtf_ws method, which appends rows
 * to a scroll panel. The flag _bloadpermissiont lets only one page or category request run at a
 * time. The static fields _start, _limit, _t and _top_menu carry the paging offset and the next
 * row position from one reply to the next, and the static subs reach views through mostCurrent.
 */
package com.renvarel.taghrib;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.ImageViewWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class act_list_products extends Activity implements B4AActivity{
	/**
	 * The running instance. It is set in onCreate and onResume and cleared in onPause. The static
	 * subs reach views through it, so they only work while an instance is current.
	 */
	public static act_list_products mostCurrent;
	/**
	 * False while WaitForLayout is still polling. It becomes true once the layout has been
	 * measured and afterFirstLayout has been started.
	 */
	static boolean afterFirstLayout;
	/**
	 * True only until the first activity_create of the process has been raised. Its value is
	 * passed to _activity_create as _firsttime.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Shared by every instance in the process. It is created only by the first onCreate that finds
	 * it null, and later instances reuse it.
	 */
	public static BA processBA;
    BA activityBA;
    ActivityWrapper _activity;
    ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = true;
	public static final boolean includeTitle = false;
    /**
     * An instance that paused without finishing. The next onCreate finishes it if it is a
     * different activity, so only one copy of this screen stays alive.
     */
    public static WeakReference<Activity> previousOne;
        public static long _lastscrolltime = 0L;
public static anywheresoftware.b4a.objects.Timer _tback = null;
/**
 * The same value is sent as the second argument of every Post in this class. It is set to an empty
 * string here and in _process_globals.
 */
public static String _strcategories = "";
public static String _currentproducts = "";
/**
 * Reset to 0 in _globals and _down_menu_click.
 */
public static int _backpage = 0;
/**
 * The load gate. _refresh and _refreshcategory send a request only while it is true and set it to
 * false when they do. rtf_onnext and rtf_onerror set it back to true.
 */
public static boolean _bloadpermissiont = false;
/**
 * Category id taken from the tapped menu row, then sent as category_id by _refreshcategory.
 */
public static String _index = "";
/**
 * Y offset at which the next product row is added to _scroll1. Each row handled by rtf_ws1 or
 * rtf_ws2 moves it down.
 */
public static int _t = 0;
/**
 * Y offset at which the next category row is added to _scrollmenu. Only _globals resets it, so
 * each reply handled by rtf_ws3 appends below the rows already shown.
 */
public static int _top_menu = 0;
/**
 * Extra offset added to the top of every product row. It starts at 0 and _refreshhome and
 * _refreshhomecategory set it to 5dip.
 */
public static int _isheightnew = 0;
/**
 * Paging offset sent as "start". It is reset to 0 by _globals and by both home refreshes.
 */
public static int _start = 0;
public static int _limit = 0;
/**
 * Timestamp sent as "last_update". It starts as the current date and time and is then replaced by
 * the value from each reply handled in rtf_ws1 or rtf_ws2.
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
public com.renvarel.taghrib.main _main = null;
public com.renvarel.taghrib.home _home = null;
public com.renvarel.taghrib.act_list_news _act_list_news = null;
public com.renvarel.taghrib.reporte_images _reporte_images = null;
public com.renvarel.taghrib.act_news_post _act_news_post = null;
public com.renvarel.taghrib.videos _videos = null;
public com.renvarel.taghrib.gallery _gallery = null;
public com.renvarel.taghrib.act_list_pioneers _act_list_pioneers = null;
public com.renvarel.taghrib.functions _functions = null;
public com.renvarel.taghrib.imagedownloader _imagedownloader = null;
public com.renvarel.taghrib.loadpage _loadpage = null;
public com.renvarel.taghrib.firebasemessaging _firebasemessaging = null;
public com.renvarel.taghrib.actfavorite _actfavorite = null;

/**
 * Polls every 5 ms until the root layout has a non-zero width. It then pins the layout params to
 * the measured size and starts afterFirstLayout. It stops early if that has already happened or if
 * no instance is current, for example after a pause.
 */
static class WaitForLayout implements Runnable {
	public void run() {
		if (afterFirstLayout)
			return;
		if (mostCurrent == null)
			return;
		
        // A width of zero means the layout has not been measured yet, so the check is posted again
        // rather than building views at size zero.
        if (mostCurrent.layout.getWidth() == 0) {
			BA.handler.postDelayed(this, 5);
			return;
		}
		// Fixing the params to the measured pixels keeps later views, which are sized in pixels
		// and percentages, tied to this size.
		mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
		mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
		afterFirstLayout = true;
		mostCurrent.afterFirstLayout();
	}
}
    /**
     * Binds this instance to the runtime and shows an empty BALayout. The views and events are
     * created later, in afterFirstLayout, once the layout has a size.
     */
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mostCurrent = this;
		// The first instance in the process builds processBA, loads the event subs of this class
		// and records the screen density used for dip conversions.
		if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "com.renvarel.taghrib", "com.renvarel.taghrib.act_list_products");
			processBA.loadHtSubs(this.getClass());
			float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
			BALayout.setDeviceScale(deviceScale);
            
		}
		else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (act_list_products).");
				p.finish();
			}
		}
        // The runtime is marked paused until afterFirstLayout raises activity_resume.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
        // Android accepts requestFeature only before any content is set, so this must come before
        // setContentView.
        if (!includeTitle) {
        	this.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        }
        if (fullScreen) {
        	getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,   
        			WindowManager.LayoutParams.FLAG_FULLSCREEN);   
        }
        
		// Any reference to an older activity BA is dropped until afterFirstLayout stores the new
		// one.
		processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // When startFromActivity returns true, the layout wait is posted here. Otherwise this
        // method does not post it.
        if (ServiceHelper.StarterHelper.startFromActivity(processBA, wl, true))
            BA.handler.postDelayed(wl, 5);
        
	}
	/**
	 * Builds the activity BA and its wrapper. It then runs the process globals, _globals and
	 * _activity_create, and raises activity_resume, in that order. _globals must run before
	 * _activity_create, because _activity_create uses the view and Retrofit fields that _globals
	 * creates.
	 */
	private void afterFirstLayout() {
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "com.renvarel.taghrib", "com.renvarel.taghrib.act_list_products");
        
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        // View ids given by the wrappers restart from zero for this activity.
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // In shell mode the runtime receives SHELL once per process, then CREATE, and the activity
        // wrapper is rebuilt for the shell.
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "com.renvarel.taghrib.act_list_products", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
		}
        // Reaches the main class by reflection, so it fails with a RuntimeException if that class
        // or method cannot be called.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (act_list_products) Create, isFirst = " + isFirst + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// If activity_create left another instance current, or a pause cleared mostCurrent, this
		// instance skips its resume.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (act_list_products) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // invalidateOptionsMenu is called by reflection on API 11 and above. A failure only prints
        // a stack trace.
        if (android.os.Build.VERSION.SDK_INT >= 11) {
			try {
				android.app.Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
    }
	/**
	 * The list is created on the first added item. onCreateOptionsMenu reads it.
	 */
	@Override
	public void addMenuItem(B4AMenuItem item) {
		if (menuItems == null)
			menuItems = new ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	@Override
	public boolean onCreateOptionsMenu(android.view.Menu menu) {
		super.onCreateOptionsMenu(menu);
        try {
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
                    // Only items flagged addToBar are shown in the action bar, set through
                    // setShowAsAction by reflection.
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
        // A selection with this id raises activity_actionbarhomeclick and is consumed. Any other
        // selection goes to the default handling.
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
       // The event is raised only when a sub for it exists.
       if (processBA.subExists("activity_windowfocuschanged"))
    	   processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
	private class B4AMenuItemsClickListener implements android.view.MenuItem.OnMenuItemClickListener {
		private final String eventName;
		public B4AMenuItemsClickListener(String eventName) {
			this.eventName = eventName;
		}
		public boolean onMenuItemClick(android.view.MenuItem item) {
			// The item title is passed as the event sender.
			processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
			return true;
		}
	}
    public static Class<?> getObject() {
		return act_list_products.class;
	}
    /**
     * Cached results of subExists. They stay null until the first key event and are looked up only
     * once.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
	@Override
	public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
		if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
			return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
			if (keyCode == android.view.KeyEvent.KEYCODE_BACK && 
					android.os.Build.VERSION.SDK_INT >= 18) {
				HandleKeyDelayed hkd = new HandleKeyDelayed();
				hkd.kc = keyCode;
				BA.handler.post(hkd);
				return true;
			}
			else {
				if (new HandleKeyDelayed().runDirectly(keyCode))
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
		 * A null or true result from activity_keypress consumes the key. A false result on Back
		 * finishes the activity. _activity_keypress in this class returns false, so pressing Back
		 * runs finish() and any other key falls through with false.
		 */
		public boolean runDirectly(int keyCode) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
			if (res == null || res == true)
                return true;
            else if (keyCode == android.view.KeyEvent.KEYCODE_BACK) {
				finish();
				return true;
			}
            return false;
		}
		
	}
	@Override
	public boolean onKeyUp(int keyCode, android.view.KeyEvent event) {
		if (processBA.runHook("onkeyup", this, new Object[] {keyCode, event}))
			return true;
		if (onKeyUpSubExist == null)
			onKeyUpSubExist = processBA.subExists("activity_keyup");
		if (onKeyUpSubExist) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
			if (res == null || res == true)
				return true;
		}
		return super.onKeyUp(keyCode, event);
	}
	@Override
	public void onNewIntent(android.content.Intent intent) {
        super.onNewIntent(intent);
		// Stores the new intent so later calls to getIntent return it and not the launching one.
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
		anywheresoftware.b4a.Msgbox.dismiss(true);
        BA.LogInfo("** Activity (act_list_products) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        if (mostCurrent != null)
        processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        processBA.setActivityPaused(true);
        mostCurrent = null;
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}

	@Override
	public void onDestroy() {
        super.onDestroy();
		// Clearing previousOne here means a destroyed instance is not finished again by a later
		// onCreate.
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}
    @Override 
	public void onResume() {
		super.onResume();
        mostCurrent = this;
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // During the first create, activityBA is still null and afterFirstLayout raises the resume
        // event itself. Later resumes post ResumeMessage.
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
    /**
     * Holds the instance only weakly and raises activity_resume only if that same instance is
     * still mostCurrent when the message runs. A pause or a newer instance in between cancels it.
     */
    private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		public void run() {
			if (mostCurrent == null || mostCurrent != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (act_list_products) Resume **");
		    if (mostCurrent != null)
                processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
		}
    }
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	    android.content.Intent data) {
		// The runtime receives the result first, then the hook gets only the request and result
		// codes.
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
	private static void initializeGlobals() {
		// Raises the "globals" event, which runs _globals and resets the per-activity fields.
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
    @Override
	public void onRequestPermissionsResult(int requestCode,
        String permissions[], int[] grantResults) {
        for (int i = 0;i < permissions.length;i++) {
            Object[] o = new Object[] {permissions[i], grantResults[i] == 0};
            processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
        }
            
    }
    public static void initializeProcessGlobals() {
        try {
            Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, (Object[]) null);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

/**
 * Loads lyt_first and shows the app label as the title. last_update is set to the current time in
 * the form yyyy-MM-dd HH:mm:ss, and these DateTime formats stay set for the rest of the process.
 * The base URL is main's _urlapi followed by main's _lang and a slash. Cache and cookies are
 * turned off.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
mostCurrent._activity.LoadLayout("lyt_first",mostCurrent.activityBA);
mostCurrent._lbl_logo.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.Application.getLabelName()));
DateTime.setDateFormat("yyyy-MM-dd");
DateTime.setTimeFormat("HH:mm:ss");
_last_update_fields = DateTime.Date(DateTime.getNow())+" "+DateTime.Time(DateTime.getNow());
mostCurrent._builder.Initialize(processBA);
mostCurrent._builder.baseUrl(mostCurrent._main._urlapi+mostCurrent._main._lang+"/");
mostCurrent._builder.addCache(false);
mostCurrent._builder.addCookie(false);
mostCurrent._retrofit.Initialize(processBA,mostCurrent._builder);
// _refresh sends the first product page, tagged Rsend_1, because _globals left the gate open and
// _start at 0.
_refresh();
// The sender is assigned before each Post, and the reply handlers compare against these names to
// route the reply. This Rsend_2 request has an empty body, and its reply is drawn by rtf_ws3 as
// the category menu.
mostCurrent._retrofit.Sender = "Rsend_2";
mostCurrent._retrofit.Post("rtf",_currentproducts,(java.util.Map)(anywheresoftware.b4a.keywords.Common.createMap(new Object[]{}).getObject()));
return "";
}
/**
 * Returning false makes HandleKeyDelayed finish the activity when Back is pressed.
 */
public static boolean  _activity_keypress(int _keycode) throws Exception{
return false;
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
public static String  _activity_resume() throws Exception{
return "";
}
/**
 * Runs when the opening slide ends. It moves the menu panel's real top to 0 so the panel stays
 * where the animation left it, and changes the toggle label's glyph.
 */
public static String  _am1_animationend() throws Exception{
mostCurrent._pnl_menu_right.setTop((int) (0));
mostCurrent._down_menu.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.Chr((int) (0xe313))));
return "";
}
/**
 * Runs when the closing slide ends. It moves the panel's real top to 100% of the screen height,
 * below the visible area.
 */
public static String  _am2_animationend() throws Exception{
mostCurrent._pnl_menu_right.setTop(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA));
return "";
}
/**
 * Calls setHorizontalScrollBarEnabled on the given view through the Reflection library, passing
 * false as a java.lang.boolean.
 */
public static String  _disablescroolbarh(anywheresoftware.b4a.objects.HorizontalScrollViewWrapper _sh) throws Exception{
anywheresoftware.b4a.agraham.reflection.Reflection _r1 = null;
_r1 = new anywheresoftware.b4a.agraham.reflection.Reflection();
_r1.Target = (Object)(_sh.getObject());
_r1.RunMethod2("setHorizontalScrollBarEnabled",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.False),"java.lang.boolean");
return "";
}
/**
 * Slides the menu panel down by a full screen height over 500 ms. The panel and its close label
 * are disabled until the menu is opened again, and _am2_animationend then fixes the panel's
 * position.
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
 * Resets the per-activity fields before each activity_create. The load gate opens, both row
 * offsets start at 5dip, and paging starts at 0 with pages of 15. Both error bitmaps load oops.jpg
 * from the assets.
 */
public static String  _globals() throws Exception{
_backpage = (int) (0);
mostCurrent._md = new com.maximussoft.msmaterialdrawer.MSMaterialDrawer();
mostCurrent._mdb = new com.maximussoft.msmaterialdrawer.MSMaterialDrawerBuilder();
mostCurrent._pdb1 = new anywheresoftware.b4a.objects.drawable.BitmapDrawable();
mostCurrent._msp1 = new com.maximussoft.msmaterialdrawer.MSProfile();
mostCurrent._li = new de.donmanfred.AVLoadingIndicatorViewWrapper();
mostCurrent._pload = new anywheresoftware.b4a.objects.PanelWrapper();
_bloadpermissiont = anywheresoftware.b4a.keywords.Common.True;
mostCurrent._index = "";
mostCurrent._mp_menu = new anywheresoftware.b4a.objects.collections.Map();
mostCurrent._builder = new aghajari.retrofit.Builder();
mostCurrent._retrofit = new aghajari.retrofit.Retrofit();
mostCurrent._jp = new anywheresoftware.b4a.objects.collections.JSONParser();
mostCurrent._scroll1 = new anywheresoftware.b4a.objects.ScrollViewWrapper();
mostCurrent._lbl_title = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._pnl_root = new anywheresoftware.b4a.objects.PanelWrapper();
_t = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5));
_top_menu = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5));
_isheightnew = (int) (0);
mostCurrent._lbl_date = new anywheresoftware.b4a.objects.LabelWrapper();
// After each LoadLayout, the row code uses _lbl_title, _lbl_date, _pnl_root, _img and _pnl_img as
// the views of the row just loaded.
mostCurrent._img = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._pnl_img = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._errorhix = anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"oops.jpg");
mostCurrent._lbl_logo = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._glide = new com.glide.Hitex_Glide();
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
mostCurrent._last_update_fields = "";
return "";
}
/**
 * The tapped panel's tag must hold a map. It is passed as the news item to act_news_post, which is
 * then started as a normal, non-notification open.
 */
public static String  _hclick_click() throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _pmenuitem = null;
_pmenuitem = new anywheresoftware.b4a.objects.PanelWrapper();
_pmenuitem.setObject((android.view.ViewGroup)(anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA)));
mostCurrent._act_news_post._idnews.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_pmenuitem.getTag()));
mostCurrent._act_news_post._is_notify = anywheresoftware.b4a.keywords.Common.False;
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._act_news_post.getObject()));
return "";
}
public static String  _hideloading() throws Exception{
mostCurrent._pload.setVisible(anywheresoftware.b4a.keywords.Common.False);
return "";
}
public static String  _icon_back_click() throws Exception{
mostCurrent._activity.Finish();
return "";
}
/**
 * Opens the favorites screen in product mode by setting the product flag and clearing the other
 * two.
 */
public static String  _lbl_favs_click() throws Exception{
mostCurrent._actfavorite._isproducts = anywheresoftware.b4a.keywords.Common.True;
mostCurrent._actfavorite._ispioneers = anywheresoftware.b4a.keywords.Common.False;
mostCurrent._actfavorite._isnews = anywheresoftware.b4a.keywords.Common.False;
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._actfavorite.getObject()));
return "";
}
/**
 * The label's tag is converted to a number and used as the item id for act_news_post. A tag that
 * is not numeric makes ObjectToNumber fail.
 */
public static String  _lbl_silder_tilte_click() throws Exception{
anywheresoftware.b4a.objects.LabelWrapper _lbl_selcted = null;
_lbl_selcted = new anywheresoftware.b4a.objects.LabelWrapper();
_lbl_selcted.setObject((android.widget.TextView)(anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA)));
mostCurrent._act_news_post._idofitem = (int) (BA.ObjectToNumber(_lbl_selcted.getTag()));
mostCurrent._act_news_post._is_notify = anywheresoftware.b4a.keywords.Common.False;
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._act_news_post.getObject()));
return "";
}
/**
 * Same handling as _lbl_silder_tilte_click. rtf_ws1 and rtf_ws2 store each product's id in this
 * label's tag.
 */
public static String  _lbl_title_click() throws Exception{
anywheresoftware.b4a.objects.LabelWrapper _lbl_selcted = null;
_lbl_selcted = new anywheresoftware.b4a.objects.LabelWrapper();
_lbl_selcted.setObject((android.widget.TextView)(anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA)));
mostCurrent._act_news_post._idofitem = (int) (BA.ObjectToNumber(_lbl_selcted.getTag()));
mostCurrent._act_news_post._is_notify = anywheresoftware.b4a.keywords.Common.False;
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._act_news_post.getObject()));
return "";
}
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
// The vertical distance is minus the panel's current top, so the slide ends at y = 0. With the
// panel parked at 1920 px, it moves by -1920 px.
_am1.InitializeTranslate(mostCurrent.activityBA,"am1",(float) (0),(float) (0),(float) (0),(float) (-mostCurrent._pnl_menu_right.getTop()));
_am1.setDuration((long) (500));
_am1.Start((android.view.View)(mostCurrent._pnl_menu_right.getObject()));
mostCurrent._pnl_menu_right.setEnabled(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._down_menu.setEnabled(anywheresoftware.b4a.keywords.Common.True);
return "";
}
public static String  _msa_profilechanged(com.maximussoft.msmaterialdrawer.MSProfile _p) throws Exception{
return "";
}
public static String  _msa_profileclicked(com.maximussoft.msmaterialdrawer.MSProfile _p) throws Exception{
return "";
}
/**
 * The first dialog button only closes the dialog. The second also clears the search text.
 */
public static String  _niftydialog_click1() throws Exception{
mostCurrent._niftydialog.dismiss();
return "";
}
public static String  _niftydialog_click2() throws Exception{
mostCurrent._txtsearch.setText(BA.ObjectToCharSequence(""));
mostCurrent._niftydialog.dismiss();
return "";
}
/**
 * Product row tap. The row tag is the product id set in rtf_ws1 or rtf_ws2, and it is passed as
 * _idofitem to act_news_post.
 */
public static String  _pclick_click() throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _pmenuitem = null;
_pmenuitem = new anywheresoftware.b4a.objects.PanelWrapper();
_pmenuitem.setObject((android.view.ViewGroup)(anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA)));
mostCurrent._act_news_post._idofitem = (int) (BA.ObjectToNumber(_pmenuitem.getTag()));
mostCurrent._act_news_post._is_notify = anywheresoftware.b4a.keywords.Common.False;
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._act_news_post.getObject()));
return "";
}
/**
 * Category row tap. rtf_ws3 stored the whole category map as the row tag. Its "id" becomes _index,
 * the product list is rebuilt for that category, and the menu slides away.
 */
public static String  _pclick_menu_click() throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _pmenuitem = null;
_pmenuitem = new anywheresoftware.b4a.objects.PanelWrapper();
_pmenuitem.setObject((android.view.ViewGroup)(anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA)));
mostCurrent._mp_menu.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_pmenuitem.getTag()));
mostCurrent._index = BA.ObjectToString(mostCurrent._mp_menu.Get((Object)("id")));
_refreshhomecategory();
_down_menu_click();
return "";
}
/**
 * Toggles the visibility of the share panel. Any scroll of the list hides it again.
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
 * Process globals, run once per process by the runtime. A new Timer is created for _tback.
 */
public static String  _process_globals() throws Exception{
_lastscrolltime = 0L;
_tback = new anywheresoftware.b4a.objects.Timer();
_strcategories = "";
_currentproducts = "";
return "";
}
public static String  _refresh() throws Exception{
anywheresoftware.b4a.objects.collections.Map _mp = null;
// A second call before the reply arrives, for example from repeated scroll events, finds the gate
// closed and sends nothing.
if (_bloadpermissiont==anywheresoftware.b4a.keywords.Common.True) { 
_bloadpermissiont = anywheresoftware.b4a.keywords.Common.False;
_showloading();
_mp = new anywheresoftware.b4a.objects.collections.Map();
_mp.Initialize();
// The first page asks for start 0 and limit 15, with last_update set to the time from
// _activity_create.
_mp.Put((Object)("start"),(Object)(_start));
_mp.Put((Object)("limit"),(Object)(_limit));
_mp.Put((Object)("last_update"),(Object)(mostCurrent._last_update_fields));
anywheresoftware.b4a.keywords.Common.LogImpl("09633801",BA.NumberToString(_start)+"==="+BA.NumberToString(_limit),anywheresoftware.b4a.keywords.Common.Colors.Magenta);
mostCurrent._retrofit.Sender = "Rsend_1";
mostCurrent._retrofit.Post("rtf",_currentproducts,(java.util.Map)(_mp.getObject()));
// _start advances as soon as the request is sent, not when it succeeds. With _limit 15 it goes 0,
// 15, 30, and rtf_onerror moves it back when the request fails.
_start = (int) (_start+_limit);
}
;
return "";
}
/**
 * Sends only category_id, taken from _index, tagged Rsend_3. rtf_onnext hands the reply to
 * rtf_ws2. The same load gate as _refresh applies.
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
mostCurrent._retrofit.Post("rtf",_currentproducts,(java.util.Map)(_mp.getObject()));
// This request carries only the category id, so no paging fields are sent, but _start still
// advances by _limit.
_start = (int) (_start+_limit);
}
;
return "";
}
/**
 * Empties the product list and restarts paging. _t goes back to 5dip, the panel height to 3dip and
 * _start to 0, and the title shows the app label. If a request is still pending, the gate is
 * closed and _refresh sends nothing here.
 */
public static String  _refreshhome() throws Exception{
mostCurrent._scroll1.getPanel().RemoveAllViews();
_t = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5));
mostCurrent._scroll1.getPanel().setHeight(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (3)));
_start = (int) (0);
mostCurrent._lbl_logo.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.Application.getLabelName()));
_refresh();
// The rows of the first page are added only when rtf_ws1 handles the reply, and it reads this
// value for each row's top.
_isheightnew = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5));
return "";
}
/**
 * Same reset as _refreshhome, but the title is the category's "title" from _mp_menu and the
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
public static String  _rtf_onerror(String _errormsg,int _errornumber) throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("09764865",_errormsg,0);
// rtf_onerror runs for failures of any sender. A failed page (Rsend_1) moves _start back, so the
// next request asks for the same page. The toast, the hidden overlay, the reopened gate and
// ProgressDialogHide below come whatever the sender.
if (!(anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA)).equals("Rsend_1") && (anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA)).equals("Rsend_2")) { 
// A sender equal to Rsend_2 is never Rsend_1, so only a failed menu request reaches this extra
// magenta log.
anywheresoftware.b4a.keywords.Common.LogImpl("09764868",_errormsg,anywheresoftware.b4a.keywords.Common.Colors.Magenta);
 };
// Example: pages at 0 and 15 were sent, leaving _start at 30. If the second page fails, _start
// drops to 15 and the next scroll asks for start 15 again.
if ((anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA)).equals("Rsend_1")) { 
_start = (int) (_start-_limit);
 };
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("No internet connection"),anywheresoftware.b4a.keywords.Common.False);
_hideloading();
_bloadpermissiont = anywheresoftware.b4a.keywords.Common.True;
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
return "";
}
public static String  _rtf_onnext(aghajari.retrofit.Amir_ResponseBody _result) throws Exception{
// The retrofit Sender tag tells which request this response answers
if ((anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA)).equals("Rsend_1")) { 
// Rsend_2 replies go to rtf_ws3, which builds the menu, and Rsend_3 replies go to rtf_ws2, the
// category list. A reply with any other sender only hides the loading overlay and reopens the
// gate.
_rtf_ws1(_result.getString());
 }else if((anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA)).equals("Rsend_2")) { 
_rtf_ws3(_result.getString());
 }else if((anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA)).equals("Rsend_3")) { 
_rtf_ws2(_result.getString());
 };
_hideloading();
// The load gate is reopened here or in rtf_onerror. Until a response or a failure arrives, _refresh
// and _refreshcategory send nothing more.
_bloadpermissiont = anywheresoftware.b4a.keywords.Common.True;
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
return "";
}
/**
 * Draws one product page into _scroll1, below the rows already there. The gate is reopened by
 * rtf_onnext even when this draws nothing.
 */
public static String  _rtf_ws1(String _rs) throws Exception{
anywheresoftware.b4a.objects.collections.Map _mp = null;
anywheresoftware.b4a.objects.collections.List _lst = null;
int _i = 0;
anywheresoftware.b4a.objects.collections.Map _ms_value = null;
anywheresoftware.b4a.objects.PanelWrapper _pmenu_item = null;
// A reply containing "error" anywhere, even inside a title, is skipped as a whole.
if (_rs.contains("error")==anywheresoftware.b4a.keywords.Common.False) { 
mostCurrent._jp.Initialize(_rs);
_mp = new anywheresoftware.b4a.objects.collections.Map();
_mp = mostCurrent._jp.NextObject();
_lst = new anywheresoftware.b4a.objects.collections.List();
_lst.setObject((java.util.List)(_mp.Get((Object)("products"))));
// The server's last_update value replaces the local one and is sent with the next page request.
mostCurrent._last_update_fields = BA.ObjectToString(_mp.Get((Object)("last_update")));
{
final int step12 = 1;
// An empty products list gives a limit of -1, so the loop does not run.
final int limit12 = (int) (_lst.getSize()-1);
for (_i = (int) (0) ; (step12 > 0 && _i <= limit12) || (step12 < 0 && _i >= limit12); _i = ((int)(0 + _i + step12)) ) {
_ms_value = new anywheresoftware.b4a.objects.collections.Map();
_ms_value.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_lst.Get(_i)));
_pmenu_item = new anywheresoftware.b4a.objects.PanelWrapper();
_pmenu_item.Initialize(mostCurrent.activityBA,"pclick");
// Each row starts at _t plus _isheightnew, spans the full width and is 90dip high, and raises
// pclick when tapped.
mostCurrent._scroll1.getPanel().AddView((android.view.View)(_pmenu_item.getObject()),(int) (0),(int) (_t+_isheightnew),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (90)));
_pmenu_item.LoadLayout("mpanel",mostCurrent.activityBA);
_pmenu_item.setTag(_ms_value.Get((Object)("id")));
mostCurrent._lbl_title.setTag(_ms_value.Get((Object)("id")));
mostCurrent._lbl_title.setText(BA.ObjectToCharSequence(mostCurrent._functions._shortentext(mostCurrent.activityBA,BA.ObjectToString(_ms_value.Get((Object)("title"))),(int) (80))));
mostCurrent._lbl_date.setText(BA.ObjectToCharSequence(""));
// Example at density 1 with _t = 5 and _isheightnew = 5: the first row is placed at 10. If
// _pnl_root is 90 px high, _t becomes 98 and the next row is placed at 103.
_t = (int) (_t+mostCurrent._pnl_root.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (3)));
_pmenu_item.setHeight(_t);
// The scroll panel is kept 5% of the screen height taller than the last row.
// _scroll1_scrollchanged compares the scroll position against this height.
mostCurrent._scroll1.getPanel().setHeight(_t+anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (5),mostCurrent.activityBA));
// A new image view is created for every row and placed inside that row's _pnl_img, inset 10dip
// from the top and 20dip smaller than _img in both directions, over a red background.
mostCurrent._hitex_item1.Initialize(processBA,"Hitex_item1");
mostCurrent._hitex_item1.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.FILL);
mostCurrent._pnl_img.setColor(anywheresoftware.b4a.keywords.Common.Colors.Red);
mostCurrent._pnl_img.AddView((android.view.View)(mostCurrent._hitex_item1.getObject()),(int) (0),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),mostCurrent._img.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20)),mostCurrent._img.getHeight()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20)));
// Glide loads photo_url with loading.gif from the assets as a placeholder and shows _error if the
// load fails.
mostCurrent._glide.Load2(mostCurrent.activityBA,BA.ObjectToString(_ms_value.Get((Object)("photo_url")))).Apply(mostCurrent._glide.getRequestOptions().Error(mostCurrent._error)).PlaceholderGif(processBA,anywheresoftware.b4a.keywords.Common.File.Combine(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"loading.gif")).Into((ImageViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ImageViewWrapper(), (ImageView) mostCurrent._hitex_item1.getObject()));
 }
};
 };
return "";
}
/**
 * Same row building as rtf_ws1, for a category reply. Here the image view fills _pnl_img with no
 * inset and no red background.
 */
public static String  _rtf_ws2(String _rs) throws Exception{
anywheresoftware.b4a.objects.collections.Map _mp = null;
anywheresoftware.b4a.objects.collections.List _lst = null;
int _i = 0;
anywheresoftware.b4a.objects.collections.Map _ms_value = null;
anywheresoftware.b4a.objects.PanelWrapper _pmenu_item = null;
if (_rs.contains("error")==anywheresoftware.b4a.keywords.Common.False) { 
mostCurrent._jp.Initialize(_rs);
_mp = new anywheresoftware.b4a.objects.collections.Map();
_mp = mostCurrent._jp.NextObject();
_lst = new anywheresoftware.b4a.objects.collections.List();
_lst.setObject((java.util.List)(_mp.Get((Object)("products"))));
mostCurrent._last_update_fields = BA.ObjectToString(_mp.Get((Object)("last_update")));
{
final int step12 = 1;
final int limit12 = (int) (_lst.getSize()-1);
for (_i = (int) (0) ; (step12 > 0 && _i <= limit12) || (step12 < 0 && _i >= limit12); _i = ((int)(0 + _i + step12)) ) {
_ms_value = new anywheresoftware.b4a.objects.collections.Map();
_ms_value.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_lst.Get(_i)));
_pmenu_item = new anywheresoftware.b4a.objects.PanelWrapper();
_pmenu_item.Initialize(mostCurrent.activityBA,"pclick");
mostCurrent._scroll1.getPanel().AddView((android.view.View)(_pmenu_item.getObject()),(int) (0),(int) (_t+_isheightnew),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (90)));
_pmenu_item.LoadLayout("mpanel",mostCurrent.activityBA);
_pmenu_item.setTag(_ms_value.Get((Object)("id")));
mostCurrent._lbl_title.setTag(_ms_value.Get((Object)("id")));
mostCurrent._lbl_title.setText(BA.ObjectToCharSequence(mostCurrent._functions._shortentext(mostCurrent.activityBA,BA.ObjectToString(_ms_value.Get((Object)("title"))),(int) (80))));
mostCurrent._lbl_date.setText(BA.ObjectToCharSequence(""));
_t = (int) (_t+mostCurrent._pnl_root.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (3)));
_pmenu_item.setHeight(_t);
mostCurrent._scroll1.getPanel().setHeight(_t+anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (5),mostCurrent.activityBA));
mostCurrent._hitex_item1.Initialize(processBA,"Hitex_item1");
mostCurrent._hitex_item1.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.FILL);
mostCurrent._pnl_img.AddView((android.view.View)(mostCurrent._hitex_item1.getObject()),(int) (0),(int) (0),mostCurrent._img.getWidth(),mostCurrent._img.getHeight());
mostCurrent._glide.Load2(mostCurrent.activityBA,BA.ObjectToString(_ms_value.Get((Object)("photo_url")))).Apply(mostCurrent._glide.getRequestOptions().Error(mostCurrent._error)).PlaceholderGif(processBA,anywheresoftware.b4a.keywords.Common.File.Combine(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"loading.gif")).Into((ImageViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ImageViewWrapper(), (ImageView) mostCurrent._hitex_item1.getObject()));
// The image is cut to half the panel height after the load starts. A 200 px panel gives 200 - 100
// = 100 px.
mostCurrent._hitex_item1.setHeight((int) (mostCurrent._pnl_img.getHeight()-mostCurrent._pnl_img.getHeight()/(double)2));
 }
};
 };
return "";
}
/**
 * Builds one row in _scrollmenu for each category in the reply, using a local JSON parser so the
 * page parser is left alone. It does not update last_update.
 */
public static String  _rtf_ws3(String _rs) throws Exception{
anywheresoftware.b4a.objects.collections.JSONParser _jp = null;
anywheresoftware.b4a.objects.collections.Map _mp = null;
anywheresoftware.b4a.objects.collections.List _lst = null;
anywheresoftware.b4a.objects.collections.Map _ms_value = null;
int _i = 0;
anywheresoftware.b4a.objects.PanelWrapper _pmenu_item = null;
if (_rs.contains("error")==anywheresoftware.b4a.keywords.Common.False) { 
_jp = new anywheresoftware.b4a.objects.collections.JSONParser();
_jp.Initialize(_rs);
_mp = new anywheresoftware.b4a.objects.collections.Map();
_mp = _jp.NextObject();
_lst = new anywheresoftware.b4a.objects.collections.List();
_lst.setObject((java.util.List)(_mp.Get((Object)("products"))));
_ms_value = new anywheresoftware.b4a.objects.collections.Map();
_i = 0;
{
final int step5 = 1;
final int limit5 = (int) (_lst.getSize()-1);
for (_i = (int) (0) ; (step5 > 0 && _i <= limit5) || (step5 < 0 && _i >= limit5); _i = ((int)(0 + _i + step5)) ) {
// One Map wrapper is reused across the loop, so each row's tag must take the underlying map
// through getObject and not the wrapper.
_ms_value.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_lst.Get(_i)));
_pmenu_item = new anywheresoftware.b4a.objects.PanelWrapper();
_pmenu_item.Initialize(mostCurrent.activityBA,"pclick_menu");
mostCurrent._scrollmenu.getPanel().AddView((android.view.View)(_pmenu_item.getObject()),(int) (0),_top_menu,anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (90)));
_pmenu_item.LoadLayout("menu_item",mostCurrent.activityBA);
_pmenu_item.setTag((Object)(_ms_value.getObject()));
mostCurrent._lbl_item_menu.setText(BA.ObjectToCharSequence(_ms_value.Get((Object)("title"))));
// Rows are stacked by the height of the loaded label plus 3dip, starting from the current
// _top_menu.
_top_menu = (int) (_top_menu+mostCurrent._lbl_item_menu.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (3)));
_pmenu_item.setHeight(_top_menu);
mostCurrent._scrollmenu.getPanel().setHeight(_top_menu+anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (5),mostCurrent.activityBA));
}
};
 };
return "";
}
public static String  _scroll1_scrollchanged(int _position) throws Exception{
// Load the next page once the end of the list is reached
if ((_position+mostCurrent._scroll1.getHeight())>=mostCurrent._scroll1.getPanel().getHeight()) { 
_refresh();
 };
// Any scroll hides the share panel.
mostCurrent._menupanel.setVisible(anywheresoftware.b4a.keywords.Common.False);
return "";
}
/**
 * Shows the loading overlay above the other views. rtf_onnext and rtf_onerror hide it again.
 */
public static String  _showloading() throws Exception{
mostCurrent._pload.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._pload.BringToFront();
mostCurrent._li.setIndicatorId((int) (4));
mostCurrent._li.setIndicatorColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (1),(int) (118),(int) (125)));
return "";
}
/**
 * The first tick disables the timer, so _tback fires only once per start.
 */
public static String  _tback_tick() throws Exception{
_tback.setEnabled(anywheresoftware.b4a.keywords.Common.False);
return "";
}
/**
 * Sets up the search field with event prefix "txtsearch", a bold typeface from the assets, white
 * single-line text and an Arabic hint in light gray.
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
