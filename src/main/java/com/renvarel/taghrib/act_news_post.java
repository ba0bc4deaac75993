/*
 * Shows one product, news or pioneer item in a full-screen web view, lets the user add or remove
 * it as a favorite in a local SQLite database, share it as text, or go back. The lifecycle methods
 * create a process-wide BA and, once the layout has a non-zero width, a per-activity BA, then
 * raise "globals", "activity_create" and "activity_resume", which dispatch to the
 * underscore-prefixed static subs. activity_create uses the static type flags and _idofitem to
 * choose a favorites table and an API endpoint and posts the id. The reply arrives in rtf_onnext,
 * is parsed into _idnews and rendered by shownews, which also fills hidden labels that the
 * favorite and share handlers read later. All subs reach views through mostCurrent, which onCreate
 * and onResume set and onPause clears.
 */
package com.renvarel.taghrib;

import android.app.Activity;
import android.view.Window;
import android.view.WindowManager;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.sql.SQL;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * Implements B4AActivity so the runtime can register menu items through addMenuItem before the
 * options menu is built.
 */
public class act_news_post extends Activity implements B4AActivity{
	/**
	 * The foreground instance. Every static sub reaches its views and activityBA through this
	 * field, so a sub that runs while it is null fails.
	 */
	public static act_news_post mostCurrent;
	/**
	 * Keeps WaitForLayout from running afterFirstLayout twice. Each onCreate resets it to false.
	 */
	static boolean afterFirstLayout;
	/**
	 * True until the first activity_create of the process finishes. It is passed as the FirstTime
	 * argument, so the database connections are opened only once.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	public static BA processBA;
    BA activityBA;
    ActivityWrapper _activity;
    ArrayList<B4AMenuItem> menuItems;
	/**
	 * Because this is true, onCreate removes the title bar and sets the fullscreen window flag.
	 */
	public static final boolean fullScreen = true;
	public static final boolean includeTitle = false;
    /**
     * Weak reference to an instance that paused without finishing. A later onCreate finishes it so
     * only one instance stays alive. onDestroy clears it.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * Cached subExists lookup. Null means it has not been checked yet, which keeps the lookup from
     * repeating on every key press.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
    
/**
 * Map of the item currently rendered. get_news_info assigns it and shownews reads it.
 * lbl_fav_click takes the row id from its "id" entry, not from _idofitem.
 */
public static Map _idnews = null;
/**
 * Item id sent in the request body and used in the favorite-count queries.
 */
public static int _idofitem = 0;
/**
 * When true, the fetch and the parse take the content type from actfavorite's flags. The favorite
 * count and the add and remove handlers look only at the three flags below.
 */
public static boolean _isfavorite = false;
public static boolean _isproducts = false;
public static boolean _isnews = false;
public static boolean _ispioneers = false;
/**
 * Both connections are opened on the same database file, main._dbname, in internal storage.
 */
public static SQL _sqlnews = null;
public static SQL _sqlsetting = null;
public static boolean _is_notify = false;
/**
 * Number of favorite rows matching _idofitem. Any value above 0 shows lbl_fav instead of
 * lbl_unfav.
 */
public static int _numberofmatches = 0;
/**
 * The font fields are filled by getsettings and spliced into the CSS that shownews builds.
 */
public static String _fontsize = "";
public static String _fonttype = "";
public static String _fontcolora = "";
public static String _fontcolorq = "";
public static String _notftag = "";
/**
 * These labels are never shown. shownews fills them with the item's fields so that share and
 * add-favorite can read them back.
 */
public anywheresoftware.b4a.objects.LabelWrapper _lbl_body_value = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbl_title_value = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbl_id_value = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbl_img_value = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbl_groupid_value = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbl_datetime_value = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbl_title = null;
/**
 * Loading indicator and its covering panel. hideloading hides both of them.
 */
public de.donmanfred.AVLoadingIndicatorViewWrapper _li = null;
public anywheresoftware.b4a.objects.PanelWrapper _pload = null;
/**
 * activity_create configures the builder and passes it to the Retrofit object. Replies are raised
 * as events with the "rtf" prefix.
 */
public aghajari.retrofit.Builder _builder = null;
public aghajari.retrofit.Retrofit _retrofit = null;
public anywheresoftware.b4a.objects.collections.JSONParser _jp = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbl_share = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbl_unfav = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbl_fav = null;
public anywheresoftware.b4a.objects.WebViewWrapper _wvcontent = null;
public anywheresoftware.b4a.objects.LabelWrapper _label_applicationname = null;
public anywheresoftware.b4a.samples.httputils2.httputils2service _httputils2service = null;
/**
 * Of these module references, this class reads only main, home, act_list_news, functions and
 * actfavorite.
 */
public com.renvarel.taghrib.main _main = null;
public com.renvarel.taghrib.home _home = null;
public com.renvarel.taghrib.act_list_news _act_list_news = null;
public com.renvarel.taghrib.reporte_images _reporte_images = null;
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
 * Runs main's initializeProcessGlobals by reflection, so process globals are set up no matter
 * which activity starts first. Any reflection failure is rethrown as a RuntimeException.
 */
public static void initializeProcessGlobals() {
             try {
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
    }
	
    /**
     * Returns the class so other modules can pass it to StartActivity, as lbl_upback_click does
     * with home.getObject().
     */
    public static Class<?> getObject() {
		return act_news_post.class;
	}
	
public anywheresoftware.b4a.keywords.Common __c = null;
@Override
	public void onCreate(android.os.Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        mostCurrent = this;
        // The first creation in the process builds processBA and loads the sub table. A later
        // creation finishes the older paused instance instead.
        if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "com.renvarel.taghrib", "com.renvarel.taghrib.act_news_post");
			processBA.loadHtSubs(this.getClass());
			BALayout.setDeviceScale(getApplicationContext().getResources().getDisplayMetrics().density);
		}
		else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (act_news_post).");
				p.finish();
			}
		}
        // The activity counts as paused until afterFirstLayout or ResumeMessage clears the flag.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
		// requestFeature must be called before setContentView, which is why the window setup comes
		// before the layout is installed.
		if (fullScreen) {
			getWindow().requestFeature(Window.FEATURE_NO_TITLE);
			getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);   
		}
		// Drops the previous activity BA until afterFirstLayout installs the new one.
		processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
        afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // The 5 ms layout poll is posted from here only when startFromActivity returns true.
        if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromActivity(processBA, wl, true))
		    BA.handler.postDelayed(wl, 5);

	}
	/**
	 * Polls every 5 ms until the layout has a width. It then fixes the layout params to the
	 * measured size and calls afterFirstLayout once. It stops if that has already happened or if
	 * no instance is current.
	 */
	static class WaitForLayout implements Runnable {
		public void run() {
			if (afterFirstLayout || mostCurrent == null)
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
	 * Builds the per-activity BA on the layout, resets the view id counter and creates the
	 * activity wrapper. It then runs process globals, then "globals", and raises activity_create
	 * with isFirst and then activity_resume.
	 */
	private void afterFirstLayout() {
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "com.renvarel.taghrib", "com.renvarel.taghrib.act_news_post");
        
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // In shell mode, SHELL (first time only) and CREATE are raised first and the wrapper is
        // bound again for the shell runtime.
        if (BA.isShellModeRuntimeCheck(processBA)) {

			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "com.renvarel.taghrib.act_news_post", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
        }
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (act_news_post) Create, isFirst = " + isFirst + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// Checked again because activity_create runs app code that may have finished or replaced
		// this instance, and resuming a stale one would raise events on the wrong views.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (act_news_post) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // The menu is rebuilt so that items added during activity_create appear. Reflection is
        // used because invalidateOptionsMenu exists only from API 11.
        if (android.os.Build.VERSION.SDK_INT >= 11) {
			try {
				android.app.Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	/**
	 * Items collect here until onCreateOptionsMenu turns them into menu entries. The list is
	 * created on first use.
	 */
	public void addMenuItem(B4AMenuItem item) {
		if (menuItems == null)
			menuItems = new ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	@Override
	public boolean onCreateOptionsMenu(android.view.Menu menu) {
		super.onCreateOptionsMenu(menu);
        try {
            // The action bar home button is enabled only when activity_actionbarhomeclick exists,
            // so it never raises an event that has no handler.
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
				        // The value 1 is MenuItem.SHOW_AS_ACTION_IF_ROOM.
				        android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// The event name is lowercased with BA.cul so that the "<name>_click" event matches
			// the lowercase sub names.
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
        
		return true;
	}
 public boolean onOptionsItemSelected(android.view.MenuItem item) {
    // The home button raises activity_actionbarhomeclick. Other items go to the framework.
    if (item.getItemId() == android.R.id.home) {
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
       if (processBA.subExists("activity_windowfocuschanged")) {
           
               processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
           
       }
}
	 /**
	  * A hook gets first chance at the key. If activity_keypress exists, the back key on API 18
	  * and later is posted and handled later while true is returned at once. Other keys are
	  * handled synchronously.
	  */
	 public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
	if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
		return true;
	if (onKeySubExist == null)
		onKeySubExist = processBA.subExists("activity_keypress");
	if (onKeySubExist) {
		if (keyCode == anywheresoftware.b4a.keywords.constants.KeyCodes.KEYCODE_BACK &&
				android.os.Build.VERSION.SDK_INT >= 18) {
			HandleKeyDelayed hke = new HandleKeyDelayed();
			hke.kc = keyCode;
			BA.handler.post(hke);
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
	/**
	 * runDirectly raises activity_keypress. A null or true result consumes the key. A false result
	 * finishes the activity on back and leaves other keys to the system. _activity_keypress here
	 * always returns true, so lbl_upback_click decides what back does.
	 */
	private class HandleKeyDelayed implements Runnable {
		int kc;
		public void run() {
			runDirectly(kc);
		}
		public boolean runDirectly(int keyCode) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
			if (res == null || res == true) {
                return true;
            }
            else if (keyCode == anywheresoftware.b4a.keywords.constants.KeyCodes.KEYCODE_BACK) {
				finish();
				return true;
			}
            return false;
		}
		
	}
	/**
	 * Raises "<eventName>_click" with the item's title as the sender.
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
		// Stores the new intent so later getIntent calls return it rather than the launching
		// intent.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
    }
    @Override 
	public void onPause() {
		super.onPause();
        // Returns early if creation has not reached afterFirstLayout (_activity is null) or if
        // another instance is current.
        if (_activity == null)
            return;
        if (this != mostCurrent)
			return;
		anywheresoftware.b4a.Msgbox.dismiss(true);
        // isFinishing is passed as UserClosed. After the event, mostCurrent is cleared so that
        // pending layout polls and resume messages for this instance do nothing.
        BA.LogInfo("** Activity (act_news_post) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        processBA.setActivityPaused(true);
        mostCurrent = null;

        // An instance paused without finishing is remembered so the next onCreate can finish it.
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        anywheresoftware.b4a.Msgbox.isDismissing = false;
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
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
    /**
     * Runs on a later handler turn. It does nothing if the instance paused again or was replaced
     * by then, and otherwise clears the paused flag and raises activity_resume.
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
            BA.LogInfo("** Activity (act_news_post) Resume **");
		    if (mostCurrent != null)
		        processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
		}
    }
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	      android.content.Intent data) {
		// Results go to processBA first. The hook receives only the request and result codes, not
		// the data intent.
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
    }
    /**
     * Raises "globals", which runs _globals and recreates the per-activity view wrappers.
     */
    private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
    }
    /**
     * Raises one activity_permissionresult per permission. Granted is true when the result equals
     * 0, which is PERMISSION_GRANTED. The loop indexes grantResults by permissions.length.
     */
    public void onRequestPermissionsResult(int requestCode,
        String permissions[], int[] grantResults) {
        for (int i = 0;i < permissions.length;i++) {
            Object[] o = new Object[] {permissions[i], grantResults[i] == 0};
            processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
        }
            
    }

/**
 * Loads the layout, prepares the database and the HTTP client, shows the matching favorite icon,
 * reads display settings, and posts the content request. The reply is handled later in rtf_onnext.
 */
public static String _activity_create(boolean _firsttime) throws Exception{
anywheresoftware.b4a.objects.collections.Map _mapp = null;
mostCurrent._activity.LoadLayout("lytnewspost",mostCurrent.activityBA);
// copy the bundled database to internal storage on first run
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),mostCurrent._main._dbname)==anywheresoftware.b4a.keywords.Common.False) { 
anywheresoftware.b4a.keywords.Common.File.Copy(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),mostCurrent._main._dbname,anywheresoftware.b4a.keywords.Common.File.getDirInternal(),mostCurrent._main._dbname);
 };
// The two process-wide connections are opened once per process.
if (_firsttime) { 
_sqlnews.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),mostCurrent._main._dbname,anywheresoftware.b4a.keywords.Common.False);
_sqlsetting.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),mostCurrent._main._dbname,anywheresoftware.b4a.keywords.Common.False);
 };
mostCurrent._builder.Initialize(processBA);
// Base URL is main._urlapi + main._lang + "/"; for example, with _lang "en" requests go under
// urlapi + "en/".
mostCurrent._builder.baseUrl(mostCurrent._main._urlapi+mostCurrent._main._lang+"/");
// HTTP cache and cookies are both turned off for these requests.
mostCurrent._builder.addCache(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._builder.addCookie(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._retrofit.Initialize(processBA,mostCurrent._builder);
// check whether the item is already stored as a favorite
if (_isproducts==anywheresoftware.b4a.keywords.Common.True) { 
// count(*) comes back as a string and is parsed through double to int. For example, one matching
// row gives "1", then 1.0, then 1, which shows lbl_fav.
_numberofmatches = (int)(Double.parseDouble(_sqlnews.ExecQuerySingleResult2("SELECT count(*) FROM listproducts WHERE fav = ? AND id_news = ?",new String[]{"1",BA.NumberToString(_idofitem)})));
 }else if(_isnews == anywheresoftware.b4a.keywords.Common.True) { 
_numberofmatches = (int)(Double.parseDouble(_sqlnews.ExecQuerySingleResult2("SELECT count(*) FROM listnews WHERE fav = ? AND id_news = ?",new String[]{BA.NumberToString(1),BA.NumberToString(_idofitem)})));
 }else if(_ispioneers == anywheresoftware.b4a.keywords.Common.True) { 
_numberofmatches = (int)(Double.parseDouble(_sqlnews.ExecQuerySingleResult2("SELECT count(*) FROM listpioneers WHERE fav = ? AND id_news = ?",new String[]{BA.NumberToString(1),BA.NumberToString(_idofitem)})));
 };
// A visible lbl_fav means the item is already a favorite, and tapping it removes the item. A
// visible lbl_unfav means it is not, and tapping it adds the item.
if (_numberofmatches>0) { 
mostCurrent._lbl_fav.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._lbl_unfav.setVisible(anywheresoftware.b4a.keywords.Common.False);
 }else {
mostCurrent._lbl_fav.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._lbl_unfav.setVisible(anywheresoftware.b4a.keywords.Common.True);
 };
// Loads the font settings before any reply can reach shownews, which uses them in its CSS.
_getsettings();
// The web view is sized to the full height of the activity.
mostCurrent._wvcontent.setHeight(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA));
_mapp = new anywheresoftware.b4a.objects.collections.Map();
_mapp.Initialize();
// The request body is {"id": _idofitem}. Branches are tried in the order products, news, pioneers,
// and the first match wins. If no flag matches, nothing is posted and the page stays empty.
_mapp.Put((Object)("id"),(Object)(_idofitem));
if (_isproducts==anywheresoftware.b4a.keywords.Common.True || (_isfavorite==anywheresoftware.b4a.keywords.Common.True && mostCurrent._actfavorite._isproducts==anywheresoftware.b4a.keywords.Common.True)) { 
mostCurrent._retrofit.Sender = "get_products";
mostCurrent._retrofit.Post("rtf",mostCurrent._main._productcontentapi,(java.util.Map)(_mapp.getObject()));
 }else if(_isnews == anywheresoftware.b4a.keywords.Common.True || (_isfavorite==anywheresoftware.b4a.keywords.Common.True && mostCurrent._actfavorite._isnews==anywheresoftware.b4a.keywords.Common.True)) { 
mostCurrent._retrofit.Sender = "get_news";
mostCurrent._retrofit.Post("rtf",mostCurrent._main._newscontentapi,(java.util.Map)(_mapp.getObject()));
 }else if(_ispioneers == anywheresoftware.b4a.keywords.Common.True || (_isfavorite==anywheresoftware.b4a.keywords.Common.True && mostCurrent._actfavorite._ispioneers==anywheresoftware.b4a.keywords.Common.True)) { 
mostCurrent._retrofit.Sender = "get_pioneers";
mostCurrent._retrofit.Post("rtf",mostCurrent._main._pioneercontentapi,(java.util.Map)(_mapp.getObject()));
 };
// Shows the app's label in the header label.
mostCurrent._label_applicationname.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.Application.getLabelName()));
return "";
}
/**
 * Always returns true, so HandleKeyDelayed never finishes the activity itself. Back goes through
 * lbl_upback_click and other keys are swallowed.
 */
public static boolean  _activity_keypress(int _keycode) throws Exception{
if (_keycode==anywheresoftware.b4a.keywords.Common.KeyCodes.KEYCODE_BACK) { 
_lbl_upback_click();};
return anywheresoftware.b4a.keywords.Common.True;
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
public static String  _activity_resume() throws Exception{
return "";
}
/**
 * Parses the reply as a JSON object and takes the list under "product", "news" or "pioneer", with
 * the same precedence as the request. Each element becomes _idnews and is rendered in turn, so
 * with several elements the last one is left in the web view and hidden labels.
 */
public static String  _get_news_info(String _details) throws Exception{
int _i = 0;
anywheresoftware.b4a.objects.collections.List _l = null;
anywheresoftware.b4a.objects.collections.Map _mapp = null;
_i = 0;
mostCurrent._jp.Initialize(_details);
_mapp = new anywheresoftware.b4a.objects.collections.Map();
_mapp = mostCurrent._jp.NextObject();
_l = new anywheresoftware.b4a.objects.collections.List();
if (_isproducts==anywheresoftware.b4a.keywords.Common.True || (_isfavorite==anywheresoftware.b4a.keywords.Common.True && mostCurrent._actfavorite._isproducts==anywheresoftware.b4a.keywords.Common.True)) { 
_l.setObject((java.util.List)(_mapp.Get((Object)("product"))));
 }else if(_isnews == anywheresoftware.b4a.keywords.Common.True || (_isfavorite==anywheresoftware.b4a.keywords.Common.True && mostCurrent._actfavorite._isnews==anywheresoftware.b4a.keywords.Common.True)) { 
_l.setObject((java.util.List)(_mapp.Get((Object)("news"))));
 }else if(_ispioneers == anywheresoftware.b4a.keywords.Common.True || (_isfavorite==anywheresoftware.b4a.keywords.Common.True && mostCurrent._actfavorite._ispioneers==anywheresoftware.b4a.keywords.Common.True)) { 
_l.setObject((java.util.List)(_mapp.Get((Object)("pioneer"))));
 };
{
final int step31 = 1;
// With an empty list the limit is -1, so the loop body never runs and nothing is rendered.
final int limit31 = (int) (_l.getSize()-1);
_i = (int) (0) ;
for (;_i <= limit31 ;_i = _i + step31 ) {
_mapp = new anywheresoftware.b4a.objects.collections.Map();
_mapp.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_l.Get(_i)));
_idnews = _mapp;
_shownews();
 }
};
return "";
}
/**
 * Reads the first row of personalsetting, so the table must have at least one row.
 */
public static String  _getsettings() throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _cur_set = null;
_cur_set = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_cur_set.setObject(_sqlsetting.ExecQuery("SELECT * FROM personalsetting"));
_cur_set.setPosition((int) (0));
// Adds 5 to the stored size. For example, "14" gives 19, which is placed in the CSS font-size with
// no unit.
_fontsize = BA.NumberToString(Double.parseDouble(_cur_set.GetString("fontsize"))+5);
// Colors are converted by functions._convertcolors. Color A is used for the title and color Q for
// the body in shownews.
_fontcolora = mostCurrent._functions._convertcolors(mostCurrent.activityBA,_cur_set.GetString("fontcolorA"));
_fontcolorq = mostCurrent._functions._convertcolors(mostCurrent.activityBA,_cur_set.GetString("fontcolorQ"));
// switchObjectToInt matches the stored string against "0" to "6" and gives its index. Any other
// value leaves _fonttype as the empty string set by _globals.
switch (BA.switchObjectToInt(_cur_set.GetString("fonttype"),BA.NumberToString(0),BA.NumberToString(1),BA.NumberToString(2),BA.NumberToString(3),BA.NumberToString(4),BA.NumberToString(5),BA.NumberToString(6))) {
case 0: {
_fonttype = "arial.ttf";
 break; }
case 1: {
_fonttype = "1lionsysreqa-regular.ttf";
 break; }
case 2: {
_fonttype = "scheherazaderegot.ttf";
 break; }
case 3: {
_fonttype = "algerialight.ttf";
 break; }
case 4: {
_fonttype = "29ltbukralight.ttf";
 break; }
case 5: {
_fonttype = "araassaf-regular.ttf";
 break; }
case 6: {
_fonttype = "al-jazeera-arabic-regular.ttf";
 break; }
}
;
_cur_set.Close();
return "";
}
/**
 * Runs for each new instance through "globals". It resets the match count and font strings and
 * creates fresh wrappers, which LoadLayout and shownews then bind.
 */
public static String  _globals() throws Exception{
_numberofmatches = 0;
mostCurrent._lbl_body_value = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lbl_title_value = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lbl_id_value = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lbl_img_value = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lbl_groupid_value = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lbl_datetime_value = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lbl_title = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._li = new de.donmanfred.AVLoadingIndicatorViewWrapper();
mostCurrent._pload = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._builder = new aghajari.retrofit.Builder();
mostCurrent._retrofit = new aghajari.retrofit.Retrofit();
mostCurrent._jp = new anywheresoftware.b4a.objects.collections.JSONParser();
mostCurrent._lbl_share = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lbl_unfav = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lbl_fav = new anywheresoftware.b4a.objects.LabelWrapper();
_fontsize = "";
_fonttype = "";
_fontcolora = "";
_fontcolorq = "";
_notftag = "";
mostCurrent._wvcontent = new anywheresoftware.b4a.objects.WebViewWrapper();
mostCurrent._label_applicationname = new anywheresoftware.b4a.objects.LabelWrapper();
return "";
}
/**
 * Called when the reply has been rendered and again when the page finishes loading.
 */
public static String  _hideloading() throws Exception{
mostCurrent._li.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._pload.setVisible(anywheresoftware.b4a.keywords.Common.False);
return "";
}
/**
 * Deletes the row whose id_news equals the rendered item's "id" from the table chosen by the type
 * flag, then shows a toast and swaps the icons back to the not-favorite state.
 */
public static String  _lbl_fav_click() throws Exception{
if (_isproducts==anywheresoftware.b4a.keywords.Common.True) { 
_sqlnews.ExecQuerySingleResult2("DELETE FROM listproducts WHERE id_news = ?",new String[]{BA.ObjectToString(_idnews.Get((Object)("id")))});
 }else if(_isnews == anywheresoftware.b4a.keywords.Common.True) { 
_sqlnews.ExecQuerySingleResult2("DELETE FROM listnews WHERE id_news = ?",new String[]{BA.ObjectToString(_idnews.Get((Object)("id")))});
 }else if(_ispioneers == anywheresoftware.b4a.keywords.Common.True) { 
_sqlnews.ExecQuerySingleResult2("DELETE FROM listpioneers WHERE id_news = ?",new String[]{BA.ObjectToString(_idnews.Get((Object)("id")))});
 };
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("تم الالغاء من المفضلة ."),anywheresoftware.b4a.keywords.Common.False);
mostCurrent._lbl_fav.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._lbl_unfav.setVisible(anywheresoftware.b4a.keywords.Common.True);
return "";
}
/**
 * Builds the share text from the hidden labels: title, a blank line, the body with tags stripped
 * and &nbsp; and &quot; turned into spaces, a dotted separator, then a line with the app label. A
 * share chooser is opened with it.
 */
public static String  _lbl_share_click() throws Exception{
String _body = "";
anywheresoftware.b4a.ariagplib.ARIAlib _arialib = null;
_body = "";
_body = mostCurrent._functions._removetags(mostCurrent.activityBA,mostCurrent._lbl_body_value.getText()).replace("&nbsp;"," ").replace("&quot;"," ");
_arialib = new anywheresoftware.b4a.ariagplib.ARIAlib();
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(_arialib.ShareText(mostCurrent._lbl_title_value.getText()+"\n\n"+_body+"\n........\n"+"ارسل بواسطة تطبيق "+anywheresoftware.b4a.keywords.Common.Application.getLabelName()+"\n\n","المشاركة ضمن:")));
return "";
}
/**
 * Inserts the hidden-label values with fav = 1 into the table chosen by the type flag. The column
 * names are used as the table defines them, and the values are available only after shownews has
 * run.
 */
public static String  _lbl_unfav_click() throws Exception{
if (_isproducts==anywheresoftware.b4a.keywords.Common.True) { 
_sqlnews.ExecNonQuery2("INSERT INTO listproducts(id_news,title,boby_value,datetime,pic,category_id,fav) VALUES(?,?,?,?,?,?,?)",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{mostCurrent._lbl_id_value.getText(),mostCurrent._lbl_title_value.getText(),mostCurrent._lbl_body_value.getText(),mostCurrent._lbl_datetime_value.getText(),mostCurrent._lbl_img_value.getText(),mostCurrent._lbl_groupid_value.getText(),(Object)(1)}));
 }else if(_isnews == anywheresoftware.b4a.keywords.Common.True) { 
_sqlnews.ExecNonQuery2("INSERT INTO listnews(id_news,title,boby_value,datetime,pic,category_id,fav) VALUES(?,?,?,?,?,?,?)",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{mostCurrent._lbl_id_value.getText(),mostCurrent._lbl_title_value.getText(),mostCurrent._lbl_body_value.getText(),mostCurrent._lbl_datetime_value.getText(),mostCurrent._lbl_img_value.getText(),mostCurrent._lbl_groupid_value.getText(),(Object)(1)}));
 }else if(_ispioneers == anywheresoftware.b4a.keywords.Common.True) { 
_sqlnews.ExecNonQuery2("INSERT INTO listpioneers(id_news,title,boby_value,datetime,pic,category_id,fav) VALUES(?,?,?,?,?,?,?)",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{mostCurrent._lbl_id_value.getText(),mostCurrent._lbl_title_value.getText(),mostCurrent._lbl_body_value.getText(),mostCurrent._lbl_datetime_value.getText(),mostCurrent._lbl_img_value.getText(),mostCurrent._lbl_groupid_value.getText(),(Object)(1)}));
 };
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("تمت الاضافة للمفضلة ."),anywheresoftware.b4a.keywords.Common.False);
mostCurrent._lbl_fav.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._lbl_unfav.setVisible(anywheresoftware.b4a.keywords.Common.False);
return "";
}
public static String  _lbl_upback_click() throws Exception{
// when opened from a notification, go back to the home screen
if (_is_notify==anywheresoftware.b4a.keywords.Common.True) { 
_is_notify = anywheresoftware.b4a.keywords.Common.False;
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._home.getObject()));
 };
mostCurrent._activity.Finish();
return "";
}
/**
 * Sets the process-wide defaults. The SQL objects are created here but only opened in
 * activity_create.
 */
public static String  _process_globals() throws Exception{
_idnews = new anywheresoftware.b4a.objects.collections.Map();
_idofitem = 0;
_isfavorite = anywheresoftware.b4a.keywords.Common.False;
_isproducts = anywheresoftware.b4a.keywords.Common.False;
_isnews = anywheresoftware.b4a.keywords.Common.False;
_ispioneers = anywheresoftware.b4a.keywords.Common.False;
_sqlnews = new anywheresoftware.b4a.sql.SQL();
_sqlsetting = new anywheresoftware.b4a.sql.SQL();
_is_notify = anywheresoftware.b4a.keywords.Common.False;
return "";
}
/**
 * Any request failure shows the same toast and hides a progress dialog if one is showing.
 */
public static String  _rtf_onerror(String _s,int _procenum) throws Exception{
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("No internet connection"),anywheresoftware.b4a.keywords.Common.False);
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
return "";
}
/**
 * Renders the reply body first, then hides the loading views and the progress dialog.
 */
public static String  _rtf_onnext(aghajari.retrofit.Amir_ResponseBody _res) throws Exception{
_get_news_info(_res.getString());
_hideloading();
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
return "";
}
public static String  _showloading() throws Exception{
mostCurrent._pload.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._li.setIndicatorId((int) (4));
mostCurrent._li.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._li.setIndicatorColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (1),(int) (118),(int) (125)));
return "";
}
/**
 * Builds an HTML page from _idnews and loads it into the web view, then copies the item's fields
 * into the hidden labels.
 */
public static String  _shownews() throws Exception{
String _con = "";
_con = "";
_con = BA.ObjectToString(_idnews.Get((Object)("content")));
// highlight the search word in the content
if ((mostCurrent._act_list_news._sword).equals("") == false) { 
_con = mostCurrent._functions._removediacritics(mostCurrent.activityBA,_con).replace(mostCurrent._act_list_news._sword,"<span style='background-color:yellow'>"+mostCurrent._act_list_news._sword+"</span>");
 };
// The font is embedded through @font-face from an asset URL. The photo URL and title are
// HTML-encoded, but the content is inserted as raw HTML. The body uses color Q and the title uses
// color A.
mostCurrent._wvcontent.LoadHtml("<style>"+"@font-face {"+"font-family: 'renvarel';"+"src: url(' "+_webviewassetfile(_fonttype)+" ') format('truetype');"+"}"+"p{padding:0;margin:0}"+"</style>"+"\t"+" <div style='margin-bottom:50px;line-height: 25px;direction: rtl;background-color: #FFFFFF; padding: 5px;text-align:justify;font-size:"+_fontsize+";font-family:renvarel;color:"+_fontcolorq+"   '>"+"<center><img src='"+android.text.TextUtils.htmlEncode(BA.ObjectToString(_idnews.Get((Object)("photo_url"))))+"'  style='text-align:center;max-height:50%;max-width:100%;border:5px solid #d9d9d9;border-radius: 5px 5px 5px 5px;'/></center><br>"+"<p style='color:"+_fontcolora+";text-align:center;margin-top:-5px'><b>"+android.text.TextUtils.htmlEncode(BA.ObjectToString(_idnews.Get((Object)("title"))))+"</b></p>"+_con+"</div><br><br>");
// hidden labels keep the item's fields for sharing and favorites
mostCurrent._lbl_body_value.Initialize(mostCurrent.activityBA,"lbl_body_value");
mostCurrent._lbl_body_value.setText(BA.ObjectToCharSequence(_idnews.Get((Object)("content"))));
mostCurrent._lbl_body_value.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._lbl_title_value.Initialize(mostCurrent.activityBA,"lbl_title_value");
mostCurrent._lbl_title_value.setText(BA.ObjectToCharSequence(_idnews.Get((Object)("title"))));
mostCurrent._lbl_title_value.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._lbl_img_value.Initialize(mostCurrent.activityBA,"lbl_img_value");
mostCurrent._lbl_img_value.setText(BA.ObjectToCharSequence(_idnews.Get((Object)("photo_url"))));
mostCurrent._lbl_img_value.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._lbl_groupid_value.Initialize(mostCurrent.activityBA,"lbl_groupId_value");
mostCurrent._lbl_groupid_value.setText(BA.ObjectToCharSequence(_idnews.Get((Object)("category_id"))));
mostCurrent._lbl_groupid_value.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._lbl_datetime_value.Initialize(mostCurrent.activityBA,"lbl_DateTime_value");
mostCurrent._lbl_datetime_value.setText(BA.ObjectToCharSequence(_idnews.Get((Object)("date_time"))));
mostCurrent._lbl_datetime_value.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._lbl_id_value.Initialize(mostCurrent.activityBA,"lbl_id_value");
mostCurrent._lbl_id_value.setText(BA.ObjectToCharSequence(_idnews.Get((Object)("id"))));
mostCurrent._lbl_id_value.setVisible(anywheresoftware.b4a.keywords.Common.False);
return "";
}
// returns a URL the WebView can load for an asset file, also when assets are unpacked to a virtual folder
public static String  _webviewassetfile(String _file) throws Exception{
anywheresoftware.b4j.object.JavaObject _fsi = null;
String _path = "";
_fsi = new anywheresoftware.b4j.object.JavaObject();
_path = "";
_fsi.InitializeStatic("anywheresoftware.b4a.objects.streams.File");
if (_fsi.GetField("virtualAssetsFolder")== null) { 
return "file:///android_asset/"+_file.toLowerCase();
 }else {
_path = BA.ObjectToString(_fsi.RunMethod("getUnpackedVirtualAssetFile",new Object[]{(Object)(_file)}));
return "file://"+anywheresoftware.b4a.keywords.Common.File.Combine(BA.ObjectToString(_fsi.GetField("virtualAssetsFolder")),_path);
 }
}
/**
 * Every link tapped in the content opens in an external viewer through ACTION_VIEW. Returning true
 * keeps the web view from loading it itself.
 */
public static boolean  _wvcontent_overrideurl(String _url) throws Exception{
anywheresoftware.b4a.objects.IntentWrapper _returnintent = null;
_returnintent = new anywheresoftware.b4a.objects.IntentWrapper();
_returnintent.Initialize(_returnintent.ACTION_VIEW,_url);
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(_returnintent.getObject()));
return anywheresoftware.b4a.keywords.Common.True;
}
/**
 * Hides the loading views once the rendered HTML has finished loading.
 */
public static String  _wvcontent_pagefinished(String _url) throws Exception{
_hideloading();
return "";
}
}
