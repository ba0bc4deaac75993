/*
 * Shows a three-level image gallery in an Android activity: a list of categories, then the groups
 * of the chosen category, then a grid of thumbnails, with a full-size overlay whose image can be
 * saved or shared. The upper half is the activity shell. onCreate builds the layout, WaitForLayout
 * polls until it has a width, and afterFirstLayout raises the globals, activity_create and
 * activity_resume events; lifecycle, menu and key callbacks forward to hooks or to events named
 * like the static handlers below. Those handlers share static state through mostCurrent, with
 * _gallerypages holding the level (0, 1 or 2). Each level's request sets retrofit.Sender before
 * posting, so _amir_onnext can pass that name to _jobdone, which builds labels or thumbnails from
 * the JSON and queues image URLs in _downloadimages_links for imagedownloader.
 */
package com.renvarel.taghrib;

import aghajari.retrofit.Amir_ResponseBody;
import aghajari.retrofit.Builder;
import aghajari.retrofit.Retrofit;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.Window;
import android.view.WindowManager;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.collections.JSONParser;
import anywheresoftware.b4a.samples.httputils2.httpjob;

import giuseppe.salvi.icos.library.ICOSFadeAnimation;
import giuseppe.salvi.icos.library.ICOSSlideAnimation;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class gallery extends Activity implements B4AActivity{
	/**
	 * The instance that currently owns the screen. It is set in onCreate and onResume and cleared
	 * in onPause, and every static handler below reaches views and activityBA through it.
	 */
	public static gallery mostCurrent;
	/**
	 * Becomes true once WaitForLayout has seen a non-zero width. It is reset in each onCreate so
	 * the wait runs again for the new instance.
	 */
	static boolean afterFirstLayout;
	/**
	 * True until the first activity_create has been raised in this process; afterFirstLayout
	 * passes it to the handler and then clears it.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	public static BA processBA;
    BA activityBA;
    ActivityWrapper _activity;
    ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = true;
	public static final boolean includeTitle = false;
    /**
     * Weak link to the instance that was paused without finishing. The next onCreate finishes it
     * if it is still alive and is not the new instance.
     */
    public static WeakReference<Activity> previousOne;

public static Class<?> getObject() {
		return gallery.class;
	}

    @Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        mostCurrent = this;
		// processBA is created once per process. Later onCreate calls reuse it and only take the
		// branch that finishes a stale previous instance.
		if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "com.renvarel.taghrib", "com.renvarel.taghrib.gallery");

            processBA.loadHtSubs(this.getClass());
            float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
            BALayout.setDeviceScale(deviceScale);
            
		}
		else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (gallery).");
				p.finish();
			}
		}
        // Keeps the activity marked as paused until afterFirstLayout has raised activity_create
        // and activity_resume.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
		if (!includeTitle) {
        	this.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        }
        if (fullScreen) {
        	getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,   
        			WindowManager.LayoutParams.FLAG_FULLSCREEN);   
        }
        
		
        // Clears the shared activity reference until afterFirstLayout replaces it with a
        // WeakReference to the new activityBA.
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
        afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // The layout wait is posted only when startFromActivity returns true. WaitForLayout exits
        // at once when afterFirstLayout is already true or no instance is current.
        if (ServiceHelper.StarterHelper.startFromActivity(processBA, wl, true))
		    BA.handler.postDelayed(wl, 5);

	}
	/**
	 * Polls every 5 ms until the root layout has a real size. Views sized in activity_create use
	 * percentages of that size, so running it at width 0 would make every view zero-sized.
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
			// Pins the layout params to the measured size, so the sizes seen by activity_create
			// stay fixed after the first pass.
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	private void afterFirstLayout() {
        // A newer instance may have become current while the wait ran; a stale one stops here.
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "com.renvarel.taghrib", "com.renvarel.taghrib.gallery");
        
        processBA.sharedProcessBA.activityBA = new WeakReference<BA>(activityBA);
        // Resets the shared view id counter before this activity's views are created.
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // The SHELL event is raised only on the first create of the process; CREATE is raised on
        // every create in this mode, and then the activity wrapper is reinitialized.
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "com.renvarel.taghrib.gallery", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);					
			_activity.reinitializeForShell(activityBA, "activity");
        }
		// Order matters: process globals first, then per-activity globals (which build fresh view
		// wrappers in _globals), then activity_create, which loads the layout into those wrappers.
		initializeProcessGlobals();		
        initializeGlobals();
		BA.LogInfo("** Activity (gallery) Create, isFirst = " + isFirst + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// Rechecked because onPause or another onCreate can replace mostCurrent while
		// activity_create runs, and a replaced instance must not raise activity_resume.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (gallery) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // Called through reflection so the options menu is rebuilt on API 11 and above; any
        // failure only prints a stack trace.
        if (android.os.Build.VERSION.SDK_INT >= 11) {
			try {
				Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			} 
		}
	}
    /**
     * Collects items in order; onCreateOptionsMenu turns each into a real menu item.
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
            // The home button is enabled through reflection only when an
            // activity_actionbarhomeclick handler exists. Reflection errors are printed and
            // ignored.
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                    getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A hook that returns true takes over the menu completely, and the collected items are not
        // added.
        if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
            return true;
		// Returning false when no items were added makes Android show no menu.
		if (menuItems == null)
			return false;
		for (final B4AMenuItem bmi : menuItems) {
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
			// Each item gets its own listener, which raises the lower-cased event name plus
			// "_click" with the item title as sender.
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
        
		return true;
	}   
 @Override
 public boolean onOptionsItemSelected(android.view.MenuItem item) {
    // This id is routed to activity_actionbarhomeclick and consumed; any other item goes to the
    // default handling.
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
    /**
     * The event is raised only when a handler for it exists, with the new focus state as its
     * argument.
     */
    public void onWindowFocusChanged(boolean hasFocus) {
       super.onWindowFocusChanged(hasFocus);
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }

    private class B4AMenuItemsClickListener implements MenuItem.OnMenuItemClickListener {
		private final String eventName;
		public B4AMenuItemsClickListener(String eventName) {
			this.eventName = eventName;
		}
		public boolean onMenuItemClick(MenuItem item) {
			processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
			return true;
		}
    }
    /**
     * Each is null until the first key event and then caches whether a handler exists, so the
     * lookup runs once per instance.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// A hook returning true consumes the key before any event is raised.
		if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
			return true;
        if (onKeySubExist == null)
            onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
            // On API 18 and above, Back is handled on a later message loop pass and reported as
            // consumed at once. The event handler still decides afterwards whether the activity
            // finishes.
            if (keyCode == KeyEvent.KEYCODE_BACK &&
                android.os.Build.VERSION.SDK_INT >= 18) {
                HandleKeyDelayed hk = new HandleKeyDelayed();
                hk.kc = keyCode;
                BA.handler.post(hk);
                return true;
            }
            else {
                // Other keys, and Back on older APIs, are handled synchronously so the result can
                // decide whether the default onKeyDown runs.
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
         * Null or true from activity_keypress means consumed. False for Back finishes the
         * activity, and false for any other key lets the caller fall through. For example,
         * _activity_keypress below returns false on the categories page, so Back closes the
         * gallery.
         */
        public boolean runDirectly(int keyCode) {
            Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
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
			// As with keypress, a null or true result consumes the key release; false falls
			// through to the default onKeyUp.
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
            if (res == null || res == true)
                return true;
		}
		return super.onKeyUp(keyCode, event);
	}
	@Override
	public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
		// Stores the new intent so later getIntent calls see it.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    @Override 
	public void onPause() {
		super.onPause();
        // _activity is null until afterFirstLayout has run, so a pause before the first layout
        // raises nothing.
        if (_activity == null)
            return;
        if (this != mostCurrent)
			return;
		// Open message boxes are dismissed before activity_pause, which receives true when the
		// activity is finishing.
		anywheresoftware.b4a.Msgbox.dismiss(true);
        BA.LogInfo("** Activity (gallery) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        processBA.setActivityPaused(true);
        // From here on, static handlers see no current instance. The instance is kept in
        // previousOne only when it is not finishing, so the next onCreate can finish it.
        mostCurrent = null;
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}

	@Override
	public void onDestroy() {
        super.onDestroy();
		// Drops the weak link so a later onCreate has nothing to finish.
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}
    @Override 
	public void onResume() {
		super.onResume();
        mostCurrent = this;
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	// The resume event is posted rather than raised here, so it runs after the lifecycle
        	// callback returns.
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
     @Override
	protected void onActivityResult(int requestCode, int resultCode,
	      android.content.Intent data) {
         // Hands the result to processBA first; the hook receives only the request and result
         // codes, not the data intent.
         processBA.onActivityResult(requestCode, resultCode, data);
         processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
    private static void initializeGlobals() {
        processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
    }
    /**
     * Runs the process-level initializer of the main class by reflection. Any failure, including a
     * missing class or method, is rethrown unchecked and stops the activity create.
     */
    public static void initializeProcessGlobals() {
        try {
            Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, (Object[]) null);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

/**
 * Holds the activity weakly so a queued message does not keep a destroyed activity alive.
 */
private static class ResumeMessage implements Runnable {
    private final WeakReference<Activity> activity;
    public ResumeMessage(Activity activity) {
        this.activity = new WeakReference<Activity>(activity);
    }
    public void run() {
        gallery mc = mostCurrent;
        // Skips the resume when another instance became current, or none did, between posting and
        // running.
        if (mc == null || mc != activity.get())
            return;
		processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (gallery) Resume **");
        // Checked again after logging, so activity_resume goes only to the instance that is still
        // current.
        if (mc != mostCurrent)
            return;
	    processBA.raiseEvent(mc._activity, "activity_resume", (Object[])null);
    }
}
public void onRequestPermissionsResult(int requestCode,
    String permissions[], int[] grantResults) {
	// Raises one activity_permissionresult event per permission, in request order, each with the
	// permission name and whether it was granted.
	for (int i = 0;i < permissions.length;i++) {
		Object[] o;
		if (Build.VERSION.SDK_INT >= 23)
			o = new Object[] {permissions[i], grantResults[i] == PackageManager.PERMISSION_GRANTED};
		else
			o = new Object[] {permissions[i], grantResults[i] == PackageManager.PERMISSION_GRANTED};
		processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
	}
		
}

public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * Created in _process_globals; nothing in the handlers shown reads it.
 */
public static httpjob _get_gallery = null;
public static JSONParser _json = null;
/**
 * Guard for paging the groups list: true while a page request is in flight, so scroll events do
 * not post more.
 */
public static boolean _sendnewrequest = false;
public Retrofit _retrofit = null;
public anywheresoftware.b4a.objects.PanelWrapper _panel_left_menu = null;
public anywheresoftware.b4a.objects.PanelWrapper _panel_resetmenu = null;
/**
 * Reset to false in _globals; no handler shown changes it.
 */
public static boolean _ismenuopened = false;
/**
 * Maps each target ImageView to the URL to download into it. _createnewimage fills it with
 * thumbnails, and _image_click replaces its content with the single large image.
 */
public anywheresoftware.b4a.objects.collections.Map _downloadimages_links = null;
public anywheresoftware.b4a.objects.ScrollViewWrapper _scrollview1 = null;
/**
 * Grid cursor: _posy is the row and _countx the column of the next thumbnail, and _imagecount
 * counts thumbnails placed. _removeallimages resets all three.
 */
public static int _posy = 0;
public static int _countx = 0;
public static int _imagecount = 0;
/**
 * Side length in pixels of a square thumbnail, computed once in _activity_create.
 */
public static int _imagesize = 0;
/**
 * Current level: 0 categories, 1 groups of a category, 2 images of a group. Back and label clicks
 * move between levels.
 */
public static int _gallerypages = 0;
/**
 * Number of thumbnail columns, set to 2 in _globals and used for both placement and panel height.
 */
public static int _maximagexcount = 0;
/**
 * Horizontal and vertical gaps between thumbnails, as 4% of width and 2.5% of height.
 */
public static int _spacex = 0;
public static int _spacey = 0;
public anywheresoftware.b4a.objects.PanelWrapper _panel_largeimage = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _imageview_largeimage = null;
public anywheresoftware.b4a.objects.ListViewWrapper _listview_menu = null;
public anywheresoftware.b4a.objects.LabelWrapper _label_title = null;
public anywheresoftware.b4a.objects.PanelWrapper _panel_label = null;
/**
 * Sent as last_update with each groups request and replaced by the value in each groups response.
 * _get_categories resets it to today's date.
 */
public static String _last_update_fields = "";
/**
 * Id of the category chosen at level 0, reused when the scroll handler asks for more groups.
 */
public static int _lastid = 0;
public anywheresoftware.b4a.objects.ScrollViewWrapper _scrollview_list = null;
public anywheresoftware.b4a.objects.ScrollViewWrapper _scrollview_list2 = null;
public anywheresoftware.b4a.samples.httputils2.httputils2service _httputils2service = null;
public com.renvarel.taghrib.main _main = null;
public com.renvarel.taghrib.home _home = null;
public com.renvarel.taghrib.act_list_news _act_list_news = null;
public com.renvarel.taghrib.reporte_images _reporte_images = null;
public com.renvarel.taghrib.act_news_post _act_news_post = null;
public com.renvarel.taghrib.videos _videos = null;
public com.renvarel.taghrib.act_list_products _act_list_products = null;
public com.renvarel.taghrib.act_list_pioneers _act_list_pioneers = null;
public com.renvarel.taghrib.functions _functions = null;
public com.renvarel.taghrib.imagedownloader _imagedownloader = null;
public com.renvarel.taghrib.loadpage _loadpage = null;
public com.renvarel.taghrib.firebasemessaging _firebasemessaging = null;
public com.renvarel.taghrib.actfavorite _actfavorite = null;
/**
 * Loads the layout and then sizes the views from the screen. With a 1000x2000 px screen and
 * panel_label at top 0 with height 200, scrollview1 gets left 20, width 960, top 220 and height
 * 2000-220-20 = 1760. The retrofit client is built on main's API URL plus language, and the first
 * categories request is sent.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
Builder _n = null;
mostCurrent._activity.LoadLayout("ui_gallery",mostCurrent.activityBA);
mostCurrent._label_title.setText(BA.ObjectToCharSequence(""));
// Initialize creates the map that the layout load does not create; Clear then leaves it empty for
// the first thumbnails.
mostCurrent._downloadimages_links.Initialize();
mostCurrent._downloadimages_links.Clear();
mostCurrent._scrollview1.setLeft(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (2),mostCurrent.activityBA));
mostCurrent._scrollview1.setWidth(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (96),mostCurrent.activityBA));
mostCurrent._scrollview1.setTop((int) (mostCurrent._panel_label.getTop()+mostCurrent._panel_label.getHeight()+anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (1),mostCurrent.activityBA)));
mostCurrent._scrollview1.setHeight((int) (anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA)-mostCurrent._scrollview1.getTop()-anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (1),mostCurrent.activityBA)));
// both list views share the bounds of the image grid
mostCurrent._scrollview_list.setLeft(mostCurrent._scrollview1.getLeft());
mostCurrent._scrollview_list.setWidth(mostCurrent._scrollview1.getWidth());
mostCurrent._scrollview_list.setTop(mostCurrent._scrollview1.getTop());
mostCurrent._scrollview_list.setHeight(mostCurrent._scrollview1.getHeight());
mostCurrent._scrollview_list2.setLeft(mostCurrent._scrollview1.getLeft());
mostCurrent._scrollview_list2.setWidth(mostCurrent._scrollview1.getWidth());
mostCurrent._scrollview_list2.setTop(mostCurrent._scrollview1.getTop());
mostCurrent._scrollview_list2.setHeight(mostCurrent._scrollview1.getHeight());
// Splits the grid width between the columns and takes off 2% of screen width. Example: width 960,
// 2 columns and a 1000 px screen give 480-20 = 460. With _spacex 40, the second column starts at
// 500 and ends at 960.
_imagesize = (int) ((mostCurrent._scrollview1.getWidth()/(double)_maximagexcount)-anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (2),mostCurrent.activityBA));
_imagecount = (int) (0);
_n = new Builder();
_n.Initialize(processBA);
_n.baseUrl(mostCurrent._main._urlapi+mostCurrent._main._lang+"/");
mostCurrent._retrofit.Initialize(processBA,_n);
_get_categories();
return "";
}
/**
 * Back first closes the large image, then steps up one level; on level 0 it returns false, and
 * runDirectly then finishes the activity. Returning true means the key was handled here.
 */
public static boolean  _activity_keypress(int _keycode) throws Exception{
if (_keycode==anywheresoftware.b4a.keywords.Common.KeyCodes.KEYCODE_BACK) { 
if (mostCurrent._panel_largeimage.getVisible()==anywheresoftware.b4a.keywords.Common.True) { 
_panel_largeimage_click();
 }else if(_gallerypages==2 || _gallerypages==1) { 
_button_back_click();
 }else {
return anywheresoftware.b4a.keywords.Common.False;
 };
 }else {
return anywheresoftware.b4a.keywords.Common.False;
 };
return anywheresoftware.b4a.keywords.Common.True;
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
public static String  _activity_resume() throws Exception{
return "";
}
/**
 * Every failed request ends here. It also hides the progress dialog, which each request opened,
 * and allows the next page request again.
 */
public static String  _amir_onerror(String _error,int _code) throws Exception{
// Logs the error text; the error code is not used.
anywheresoftware.b4a.keywords.Common.LogImpl("011730945",_error,0);
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("No internet connection"),anywheresoftware.b4a.keywords.Common.False);
_sendnewrequest = anywheresoftware.b4a.keywords.Common.False;
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
return "";
}
/**
 * Reads the response body as a string and dispatches it by request name.
 */
public static String  _amir_onnext(Amir_ResponseBody _response) throws Exception{
// the sender is the request name set on retrofit before posting
_jobdone(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA)),_response.getString());
return "";
}
/**
 * Level 2 goes back to the groups already in scrollview_list2 without a new request. Level 1
 * reloads the categories from the server, and level 0 closes the activity.
 */
public static String  _button_back_click() throws Exception{
if (_gallerypages==2) { 
_gallerypages = (int) (1);
_removeallimages();
mostCurrent._scrollview_list2.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._label_title.setText(BA.ObjectToCharSequence(""));
 }else if(_gallerypages==1) { 
_gallerypages = (int) (0);
_get_categories();
 }else {
mostCurrent._activity.Finish();
 };
return "";
}
/**
 * Writes the large image view's bitmap as PNG at quality 100 to main's offline images folder under
 * the external root. The name is the date in yyyy-MM-dd, an underscore, and the time with colons
 * replaced by dashes. Any IO error is thrown to the caller.
 */
public static String  _button_save_click() throws Exception{
anywheresoftware.b4a.objects.streams.File.OutputStreamWrapper _out = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper _canvas = null;
String _fname = "";
// file name built from the current date and time
DateTime.setDateFormat("yyyy-MM-dd");
_fname = DateTime.Date(DateTime.getNow())+"_"+DateTime.Time(DateTime.getNow()).replace(":","-")+".png";
_canvas = new anywheresoftware.b4a.objects.drawable.CanvasWrapper();
_canvas.Initialize((android.widget.ImageView)(mostCurrent._imageview_largeimage.getObject()));
_out = new anywheresoftware.b4a.objects.streams.File.OutputStreamWrapper();
_out = anywheresoftware.b4a.keywords.Common.File.OpenOutput(anywheresoftware.b4a.keywords.Common.File.getDirRootExternal()+mostCurrent._main._offlineimagesfolderpath,_fname,anywheresoftware.b4a.keywords.Common.False);
_canvas.getBitmap().WriteToStream((java.io.OutputStream)(_out.getObject()),(int) (100),BA.getEnumFromString(android.graphics.Bitmap.CompressFormat.class,"PNG"));
_out.Close();
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("تم الحفظ"),anywheresoftware.b4a.keywords.Common.False);
return "";
}
/**
 * Writes the large image to temp.png in the app's default external folder, replacing any earlier
 * file, and then opens a chooser for ACTION_SEND with that file as the stream.
 */
public static String  _button_share_click() throws Exception{
anywheresoftware.b4a.objects.drawable.CanvasWrapper _canvas = null;
anywheresoftware.b4a.objects.streams.File.OutputStreamWrapper _out = null;
anywheresoftware.b4a.agraham.reflection.Reflection _ref = null;
Object _url = null;
anywheresoftware.b4a.objects.IntentWrapper _in = null;
Object _parcel = null;
_canvas = new anywheresoftware.b4a.objects.drawable.CanvasWrapper();
_canvas.Initialize((android.widget.ImageView)(mostCurrent._imageview_largeimage.getObject()));
_out = new anywheresoftware.b4a.objects.streams.File.OutputStreamWrapper();
_out = anywheresoftware.b4a.keywords.Common.File.OpenOutput(anywheresoftware.b4a.keywords.Common.File.getDirDefaultExternal(),"temp.png",anywheresoftware.b4a.keywords.Common.False);
_canvas.getBitmap().WriteToStream((java.io.OutputStream)(_out.getObject()),(int) (100),BA.getEnumFromString(android.graphics.Bitmap.CompressFormat.class,"PNG"));
_out.Close();
// share the temporary file through a file Uri
_ref = new anywheresoftware.b4a.agraham.reflection.Reflection();
// Creates the java.io.File and the Uri through reflection, since the intent wrapper takes the Uri
// as a plain object extra.
_url = _ref.CreateObject2("java.io.File",new Object[]{(Object)(anywheresoftware.b4a.keywords.Common.File.getDirDefaultExternal()+"/temp.png")},new String[]{"java.lang.String"});
_in = new anywheresoftware.b4a.objects.IntentWrapper();
_in.Initialize(_in.ACTION_SEND,"");
_in.SetType("image/png");
_parcel = _ref.RunStaticMethod("android.net.Uri","fromFile",new Object[]{_url},new String[]{"java.io.File"});
_in.PutExtra("android.intent.extra.STREAM",_parcel);
_in.WrapAsIntentChooser("مشاركة الصورة:");
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(_in.getObject()));
return "";
}
/**
 * Adds one thumbnail cell at the grid cursor and advances the cursor. Example: with _imagesize
 * 460, _spacex 40 and _spacey 50, the third image (countx 0, posy 1) goes at x 0 and y 510. The
 * cell panel is colored, then gets a placeholder and an empty image view, both sized to it.
 */
public static String  _createnewimage(gallery._itemvalues _itemvalues) throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _p = null;
anywheresoftware.b4a.objects.ImageViewWrapper _backimage = null;
anywheresoftware.b4a.objects.ImageViewWrapper _imagetemp = null;
_p = new anywheresoftware.b4a.objects.PanelWrapper();
_p.Initialize(mostCurrent.activityBA,"");
_p.setColor(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (255),(int) (1),(int) (118),(int) (125)));
// placeholder shown until the thumbnail is downloaded
_backimage = new anywheresoftware.b4a.objects.ImageViewWrapper();
_backimage.Initialize(mostCurrent.activityBA,"backimage");
_backimage.setBitmap(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"images_download.png").getObject());
_backimage.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.FILL);
_imagetemp = new anywheresoftware.b4a.objects.ImageViewWrapper();
_imagetemp.Initialize(mostCurrent.activityBA,"image");
_imagetemp.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.FILL);
// The large image URL rides in the tag until _image_click reads it.
_imagetemp.setTag((Object)(_itemvalues.largeimage));
mostCurrent._scrollview1.getPanel().AddView((android.view.View)(_p.getObject()),(int) (_countx*(_imagesize+_spacex)),(int) (_posy*(_imagesize+_spacey)),_imagesize,_imagesize);
// The panel is added to the grid before its children, so getWidth and getHeight already return
// _imagesize here.
_p.AddView((android.view.View)(_backimage.getObject()),(int) (0),(int) (0),_p.getWidth(),_p.getHeight());
_p.AddView((android.view.View)(_imagetemp.getObject()),(int) (0),(int) (0),_p.getWidth(),_p.getHeight());
_countx = (int) (_countx+1);
// Wraps to a new row after the last column; with 2 columns, images 0 and 1 share row 0 and image 2
// starts row 1.
if (_countx>=_maximagexcount) { 
_countx = (int) (0);
_posy = (int) (_posy+1);
 };
_imagecount = (int) (_imagecount+1);
// Grows the scroll panel with each image, plus 10% of screen height below. Example: 3 images, 2
// columns, 510 px per row and a 2000 px screen give 1.5*510+200 = 965. The fractional row count
// already reserves half a row for an odd image.
mostCurrent._scrollview1.getPanel().setHeight((int) ((_imagecount/(double)_maximagexcount)*(_imagesize+_spacey)+anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (10),mostCurrent.activityBA)));
// The empty image view is the key and the thumbnail URL is the value, so the downloader knows
// where each bitmap goes.
mostCurrent._downloadimages_links.Put((Object)(_imagetemp.getObject()),(Object)(_itemvalues.smallimage));
return "";
}
/**
 * Level 0 request. Showing the categories list clears the old labels of both lists and hides the
 * groups list.
 */
public static String  _get_categories() throws Exception{
anywheresoftware.b4a.objects.collections.Map _data = null;
mostCurrent._scrollview_list.getPanel().RemoveAllViews();
mostCurrent._scrollview_list2.getPanel().RemoveAllViews();
mostCurrent._scrollview_list.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._scrollview_list2.setVisible(anywheresoftware.b4a.keywords.Common.False);
anywheresoftware.b4a.keywords.Common.ProgressDialogShow2(mostCurrent.activityBA,BA.ObjectToCharSequence(mostCurrent._main._loading_msg),anywheresoftware.b4a.keywords.Common.False);
// Resets the last-update value to today's date, so the first groups request after the categories
// are reloaded starts from it.
_last_update_fields = DateTime.Date(DateTime.getNow());
_data = new anywheresoftware.b4a.objects.collections.Map();
_data.Initialize();
mostCurrent._retrofit.Sender = "get_categories";
// Posts with an empty form body to main's categories endpoint. The answer arrives later through
// _amir_onnext or _amir_onerror, which hide the loading dialog.
mostCurrent._retrofit.Post("Amir",mostCurrent._main._typeimagescategory,(java.util.Map)(_data.getObject()));
return "";
}
/**
 * Used both for the first page of a category (from _lbl_click) and for later pages (from the
 * scroll handler). It does not clear scrollview_list2, so each page is appended below the labels
 * already shown.
 */
public static String  _get_groups(String _category) throws Exception{
anywheresoftware.b4a.objects.collections.Map _data = null;
mostCurrent._scrollview_list.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._scrollview_list2.setVisible(anywheresoftware.b4a.keywords.Common.True);
anywheresoftware.b4a.keywords.Common.ProgressDialogShow2(mostCurrent.activityBA,BA.ObjectToCharSequence(mostCurrent._main._loading_msg),anywheresoftware.b4a.keywords.Common.False);
_data = new anywheresoftware.b4a.objects.collections.Map();
_data.Initialize();
_data.Put((Object)("category_id"),(Object)(_category));
_data.Put((Object)("last_update"),(Object)(_last_update_fields));
mostCurrent._retrofit.Sender = "get_groups";
mostCurrent._retrofit.Post("Amir",mostCurrent._main._typeimagesgroup,(java.util.Map)(_data.getObject()));
return "";
}
/**
 * Posts the group id to main's images endpoint; case 2 of _jobdone builds the grid from the
 * answer. The grid is not cleared here, so callers clear it before opening a new group.
 */
public static String  _get_images(String _groupid) throws Exception{
anywheresoftware.b4a.objects.collections.Map _data = null;
anywheresoftware.b4a.keywords.Common.ProgressDialogShow2(mostCurrent.activityBA,BA.ObjectToCharSequence(mostCurrent._main._loading_msg),anywheresoftware.b4a.keywords.Common.False);
_data = new anywheresoftware.b4a.objects.collections.Map();
_data.Initialize();
_data.Put((Object)("gallery_id"),(Object)(_groupid));
mostCurrent._retrofit.Sender = "get_images";
mostCurrent._retrofit.Post("Amir",mostCurrent._main._typeimages,(java.util.Map)(_data.getObject()));
return "";
}
/**
 * Runs on each activity create, before activity_create. It resets the grid cursor and the level to
 * 0 and creates fresh view wrappers, which the layout load then binds.
 */
public static String  _globals() throws Exception{
mostCurrent._retrofit = new Retrofit();
_ismenuopened = anywheresoftware.b4a.keywords.Common.False;
mostCurrent._panel_left_menu = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._panel_resetmenu = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._downloadimages_links = new anywheresoftware.b4a.objects.collections.Map();
mostCurrent._scrollview1 = new anywheresoftware.b4a.objects.ScrollViewWrapper();
_posy = (int) (0);
_countx = (int) (0);
_imagecount = (int) (0);
_imagesize = (int) (0);
_gallerypages = (int) (0);
_maximagexcount = (int) (2);
_spacex = (int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (4),mostCurrent.activityBA));
_spacey = (int) (anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (2.5),mostCurrent.activityBA));
mostCurrent._panel_largeimage = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._imageview_largeimage = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._listview_menu = new anywheresoftware.b4a.objects.ListViewWrapper();
mostCurrent._label_title = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._panel_label = new anywheresoftware.b4a.objects.PanelWrapper();
_last_update_fields = DateTime.Date(DateTime.getNow());
_lastid = (int) (0);
mostCurrent._scrollview_list = new anywheresoftware.b4a.objects.ScrollViewWrapper();
mostCurrent._scrollview_list2 = new anywheresoftware.b4a.objects.ScrollViewWrapper();
return "";
}
/**
 * The sender is the tapped thumbnail view. Its tag holds the large image URL.
 */
public static String  _image_click() throws Exception{
anywheresoftware.b4a.objects.ImageViewWrapper _image = null;
ICOSFadeAnimation _rf = null;
_image = new anywheresoftware.b4a.objects.ImageViewWrapper();
_image.setObject((android.widget.ImageView)(anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA)));
// download the full-size image (kept in the tag) into the large view
mostCurrent._downloadimages_links.Clear();
mostCurrent._downloadimages_links.Put((Object)(mostCurrent._imageview_largeimage.getObject()),_image.getTag());
// Download is called through CallSubDelayed2, so it runs after this click handler returns. The
// overlay fades in over 200 ms.
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(processBA,(Object)(mostCurrent._imagedownloader.getObject()),"Download",(Object)(mostCurrent._downloadimages_links));
_rf = new ICOSFadeAnimation();
_rf.FadeIn(mostCurrent.activityBA,"fadein",(long) (200));
_rf.StartAnim(mostCurrent._panel_largeimage.getObject());
mostCurrent._panel_largeimage.setVisible(anywheresoftware.b4a.keywords.Common.True);
return "";
}
/**
 * Parses the response and builds the view for the level named by _jobname. A name other than the
 * three known ones matches no case, but the download and dialog hiding below still run. An empty
 * list adds nothing.
 */
public static String  _jobdone(String _jobname,String _response) throws Exception{
gallery._itemvalues _item = null;
anywheresoftware.b4a.objects.collections.Map _jdata = null;
anywheresoftware.b4a.objects.collections.Map _imagesdata = null;
anywheresoftware.b4a.objects.collections.Map _root = null;
anywheresoftware.b4a.objects.collections.List _jlist1 = null;
anywheresoftware.b4a.objects.LabelWrapper _lbl = null;
int _i = 0;
_json.Initialize(_response);
_jdata = new anywheresoftware.b4a.objects.collections.Map();
_imagesdata = new anywheresoftware.b4a.objects.collections.Map();
_jlist1 = new anywheresoftware.b4a.objects.collections.List();
switch (BA.switchObjectToInt(_jobname,"get_categories","get_groups","get_images")) {
case 0: {
// The categories response is an object with a gallerygroup list of id and title entries.
_jlist1.setObject((java.util.List)(_json.NextObject().Get((Object)("gallerygroup"))));
if (_jlist1.getSize()>0) { 
{
final int step21 = 1;
final int limit21 = (int) (_jlist1.getSize()-1);
for (_i = (int) (0) ; (step21 > 0 && _i <= limit21) || (step21 < 0 && _i >= limit21); _i = ((int)(0 + _i + step21)) ) {
_jdata.Initialize();
_jdata.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_jlist1.Get(_i)));
_lbl = new anywheresoftware.b4a.objects.LabelWrapper();
_lbl.Initialize(mostCurrent.activityBA,"lbl");
_lbl.setHeight(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (6),mostCurrent.activityBA));
// The text size follows the screen height. Example: a 2000 px tall activity at density 2 gives
// 2000/90 ≈ 22.2.
_lbl.setTextSize((float) (mostCurrent._activity.getHeight()/(double)anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (45))));
_lbl.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
_lbl.setColor(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (255),(int) (1),(int) (118),(int) (125)));
_lbl.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
_lbl.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.LoadFromAssets("al-jazeera-arabic-regular.ttf"));
_lbl.setText(BA.ObjectToCharSequence(mostCurrent._functions._shortentext(mostCurrent.activityBA,BA.ObjectToString(_jdata.Get((Object)("title"))),(int) (50))));
// the category id is read back in lbl_click
_lbl.setTag(_jdata.Get((Object)("id")));
// Label i sits at i times its height and leaves a 0.5% gap at its bottom. _get_categories emptied
// the panel first, so indexes start at the top.
mostCurrent._scrollview_list.getPanel().AddView((android.view.View)(_lbl.getObject()),(int) (0),(int) (_i*_lbl.getHeight()),mostCurrent._scrollview_list.getWidth(),(int) (_lbl.getHeight()-anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (0.5),mostCurrent.activityBA)));
mostCurrent._scrollview_list.getPanel().setHeight((int) ((_i+1)*(_lbl.getHeight()+anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (0.5),mostCurrent.activityBA))));
 }
};
 };
 break;
}
case 1: {
// The groups response carries a gallery list and a last_update value. The value is stored so the
// next page request sends it back.
_root = _json.NextObject();
_jlist1.setObject((java.util.List)(_root.Get((Object)("gallery"))));
_last_update_fields = BA.ObjectToString(_root.Get((Object)("last_update")));
if (_jlist1.getSize()>0) { 
{
final int step38 = 1;
final int limit38 = (int) (_jlist1.getSize()-1);
for (_i = (int) (0) ; (step38 > 0 && _i <= limit38) || (step38 < 0 && _i >= limit38); _i = ((int)(0 + _i + step38)) ) {
_jdata.Initialize();
_jdata.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_jlist1.Get(_i)));
_item = new gallery._itemvalues();
_item.Initialize();
_item.id = (int) (BA.ObjectToNumber(_jdata.Get((Object)("id"))));
_item.title = BA.ObjectToString(_jdata.Get((Object)("title")));
_lbl = new anywheresoftware.b4a.objects.LabelWrapper();
_lbl.Initialize(mostCurrent.activityBA,"lbl");
_lbl.setHeight(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (6),mostCurrent.activityBA));
_lbl.setTextSize((float) (mostCurrent._activity.getHeight()/(double)anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (45))));
_lbl.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
_lbl.setColor(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (255),(int) (1),(int) (118),(int) (125)));
_lbl.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
_lbl.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.LoadFromAssets("al-jazeera-arabic-regular.ttf"));
_lbl.setText(BA.ObjectToCharSequence(mostCurrent._functions._shortentext(mostCurrent.activityBA,BA.ObjectToString(_jdata.Get((Object)("title"))),(int) (50))));
_lbl.setTag((Object)(_item));
// Each label goes below those already in the list, so a further page follows the first.
mostCurrent._scrollview_list2.getPanel().AddView((android.view.View)(_lbl.getObject()),(int) (0),(int) (mostCurrent._scrollview_list2.getPanel().getNumberOfViews()*_lbl.getHeight()),mostCurrent._scrollview_list2.getWidth(),(int) (_lbl.getHeight()-anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (0.5),mostCurrent.activityBA)));
// Height is the label count times label height, plus a 0.5% gap and a 10% margin. Example: 10
// labels of 120 px on a 2000 px screen give 1200+10+200 = 1410.
mostCurrent._scrollview_list2.getPanel().setHeight((int) ((mostCurrent._scrollview_list2.getPanel().getNumberOfViews()*_lbl.getHeight())+anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (0.5),mostCurrent.activityBA)+anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (10),mostCurrent.activityBA)));
 }
};
 };
// allow the next page request from scrollview_list2_scrollchanged
_sendnewrequest = anywheresoftware.b4a.keywords.Common.False;
 break;
}
case 2: {
// Each image entry supplies id, title, photo_url (full size) and photo_thumb (thumbnail).
// _createnewimage places each one in the grid.
_jlist1.setObject((java.util.List)(_json.NextObject().Get((Object)("images"))));
if (_jlist1.getSize()>0) { 
{
final int step53 = 1;
final int limit53 = (int) (_jlist1.getSize()-1);
for (_i = (int) (0) ; (step53 > 0 && _i <= limit53) || (step53 < 0 && _i >= limit53); _i = ((int)(0 + _i + step53)) ) {
_imagesdata.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_jlist1.Get(_i)));
_item = new gallery._itemvalues();
_item.Initialize();
_item.id = (int) (BA.ObjectToNumber(_imagesdata.Get((Object)("id"))));
_item.title = BA.ObjectToString(_imagesdata.Get((Object)("title")));
_item.largeimage = BA.ObjectToString(_imagesdata.Get((Object)("photo_url")));
_item.smallimage = BA.ObjectToString(_imagesdata.Get((Object)("photo_thumb")));
_createnewimage(_item);
 }
};
 };
 break;
}
}
;
// Only when the map holds entries is the downloader called with it, so a categories or groups
// answer also sends any entries still in the map.
if (mostCurrent._downloadimages_links.getSize()>0) { 
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(processBA,(Object)(mostCurrent._imagedownloader.getObject()),"Download",(Object)(mostCurrent._downloadimages_links));
 };
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
return "";
}
/**
 * The label tag differs by level: at level 0 it holds the category id, and at level 1 the
 * _itemvalues of the group. The level is advanced before the request is answered.
 */
public static String  _lbl_click() throws Exception{
anywheresoftware.b4a.objects.LabelWrapper _lbl = null;
com.renvarel.taghrib.gallery._itemvalues _item = null;
ICOSSlideAnimation _rf = null;
_lbl = new anywheresoftware.b4a.objects.LabelWrapper();
_lbl.setObject((android.widget.TextView)(anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA)));
if (_gallerypages==0) { 
_gallerypages = (int) (1);
// Stored so the scroll handler can ask for further pages of this category's groups.
_lastid = (int) (BA.ObjectToNumber(_lbl.getTag()));
_get_groups(BA.ObjectToString(_lbl.getTag()));
}else if(_gallerypages==1) { 
_item = new gallery._itemvalues();
_item.Initialize();
// The new instance from the line above is replaced by the one stored in the tag.
_item = (gallery._itemvalues)(_lbl.getTag());
mostCurrent._label_title.setText(BA.ObjectToCharSequence(_item.title));
_get_images(BA.NumberToString(_item.id));
_gallerypages = (int) (2);
mostCurrent._scrollview_list2.setVisible(anywheresoftware.b4a.keywords.Common.False);
_rf = new ICOSSlideAnimation();
// long titles are widened and slid across the title bar
if (mostCurrent._label_title.getText().length()>35) { 
// Example with a 1000 px screen: the title is 1500 px wide and starts at -1500. It then slides
// 1700 px to the right over 14 s and repeats.
mostCurrent._label_title.setWidth(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (150),mostCurrent.activityBA));
mostCurrent._label_title.setLeft((int) (-mostCurrent._label_title.getWidth()));
mostCurrent._label_title.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.RIGHT,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL));
_rf.SlideToRight(mostCurrent.activityBA,"",mostCurrent._label_title.getWidth()+anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (20),mostCurrent.activityBA),(long) (14000));
_rf.StartAnim(mostCurrent._label_title.getObject());
_rf.AutoRepeat();
 }else {
// Shorter titles stop any running slide and return to a centered, full-width label.
_rf.StopAnin(mostCurrent._label_title.getObject());
mostCurrent._label_title.setLeft((int) (0));
mostCurrent._label_title.setWidth(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA));
mostCurrent._label_title.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
 };
 };
return "";
}
/**
 * Fades the overlay out over 200 ms and hides it. The loaded large image stays in its view until
 * the next thumbnail click.
 */
public static String  _panel_largeimage_click() throws Exception{
ICOSFadeAnimation _rf = null;
_rf = new ICOSFadeAnimation();
_rf.FadeOut(mostCurrent.activityBA,"fadeout",(long) (200));
_rf.StartAnim(mostCurrent._panel_largeimage.getObject());
mostCurrent._panel_largeimage.setVisible(anywheresoftware.b4a.keywords.Common.False);
return "";
}
/**
 * Runs once per process, unlike _globals; _sendnewrequest starts false so the first scroll to the
 * end can request a page.
 */
public static String  _process_globals() throws Exception{
_get_gallery = new httpjob();
_json = new JSONParser();
_sendnewrequest = false;
return "";
}
/**
 * Empties the grid and resets the cursor and count, so the next images start at row 0, column 0.
 * The panel height and the download map are left as they are.
 */
public static String  _removeallimages() throws Exception{
mostCurrent._scrollview1.getPanel().RemoveAllViews();
_imagecount = (int) (0);
_countx = (int) (0);
_posy = (int) (0);
return "";
}
public static String  _scrollview_list2_scrollchanged(int _y) throws Exception{
// request more groups once the end of the list is reached
if (mostCurrent._scrollview_list2.getHeight()+_y>=mostCurrent._scrollview_list2.getPanel().getHeight() && _sendnewrequest==anywheresoftware.b4a.keywords.Common.False) { 
// Set before the request so later scroll events do not post duplicates. Case 1 of _jobdone or
// _amir_onerror clears it again.
_sendnewrequest = anywheresoftware.b4a.keywords.Common.True;
// Pages always use _lastid, the category chosen at level 0, and the last_update from the previous
// groups answer.
_get_groups(BA.NumberToString(_lastid));
 };
return "";
}
/**
 * Plain holder for one group or image entry from the JSON: id, title and two image URLs.
 */
public static class _itemvalues{
public boolean IsInitialized;
public int id;
public String title;
public String largeimage;
public String smallimage;
/**
 * Fills defaults of 0 and empty strings. _jobdone then overwrites the fields it reads from the
 * JSON.
 */
public void Initialize() {
IsInitialized = true;
id = 0;
title = "";
largeimage = "";
smallimage = "";
}
@Override
		public String toString() {
			return BA.TypeToString(this, false);
		}}
}
