/*
 * Runs a B4A service whose shown event subs are empty; the work is the static _download, which
 * hands each image view and URL pair to the loader held in _glide. The service shell builds the
 * process BA and runs the process globals on its first creation in the process. It raises
 * service_create, routes each start command to service_start through handleStart, and raises
 * service_destroy on teardown. _glide is set only by _process_globals, which
 * main.initializeProcessGlobals runs, so _download depends on that having happened.
 */
package com.renvarel.taghrib;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.samples.httputils2.httputils2service;

public class imagedownloader extends  android.app.Service{

    static imagedownloader mostCurrent;
    public anywheresoftware.b4a.keywords.Common __c = null;
    /**
     * Shared loader created in _process_globals; null until process globals have run.
     */
    public static com.glide.Hitex_Glide _glide = null;
    public httputils2service _httputils2service = null;
    public main _main = null;
    public home _home = null;
    public act_list_news _act_list_news = null;
    public reporte_images _reporte_images = null;
    public act_news_post _act_news_post = null;
    public videos _videos = null;
    public act_list_products _act_list_products = null;
    public gallery _gallery = null;
    public act_list_pioneers _act_list_pioneers = null;
    public functions _functions = null;
    public firebasemessaging _firebasemessaging = null;
    public loadpage _loadpage = null;
    public actfavorite _actfavorite = null;
    private ServiceHelper _service;
    public static BA processBA;

    public static Class<?> getObject() {
        return imagedownloader.class;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mostCurrent = this;
        // Only the first creation in the process builds processBA, raises SHELL in shell mode,
        // runs all process globals through main and loads this class's subs.
        if (processBA == null) {
            processBA = new BA(this, null, null, "com.renvarel.taghrib", "com.renvarel.taghrib.imagedownloader");
            if (BA.isShellModeRuntimeCheck(processBA)) {
                processBA.raiseEvent2(null, true, "SHELL", false);
            }
            try {
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
            processBA.loadHtSubs(this.getClass());
            ServiceHelper.init();
        }
        _service = new ServiceHelper(this);
        // processBA.service points at the live instance until onDestroy clears it.
        processBA.service = this;
        
        if (BA.isShellModeRuntimeCheck(processBA)) {
            processBA.raiseEvent2(null, true, "CREATE", true, "com.renvarel.taghrib.imagedownloader", processBA, _service, Common.Density);
        }
        // When startFromServiceCreate returns false, service_create is not raised here; the
        // runnable in onStartCommand's else branch raises it instead.
        if (ServiceHelper.StarterHelper.startFromServiceCreate(processBA, true)) {
            processBA.setActivityPaused(false);
            BA.LogInfo("*** Service (imagedownloader) Create ***");
            processBA.raiseEvent(null, "service_create");
        }
        processBA.runHook("oncreate", this, null);
    }
		
	@Override
	public void onStart(android.content.Intent intent, int startId) {
		// The older onStart entry point goes to onStartCommand with flags and startId 0.
		onStartCommand(intent, 0, 0);
    }
    @Override
    public int onStartCommand(final android.content.Intent intent, int flags, int startId) {
    	if (ServiceHelper.StarterHelper.onStartCommand(processBA, new Runnable() {
            @Override
            public void run() {
                handleStart(intent);
            }}))
			;
		else {
			// The deferred path raises service_create, then handles the start, then removes
			// itself, so within this path create comes before start.
			ServiceHelper.StarterHelper.addWaitForLayout (new Runnable() {
				@Override
				public void run() {
					processBA.setActivityPaused(false);
                        BA.LogInfo("** Service (imagedownloader) Create **");
                        processBA.raiseEvent(null, "service_create");
					handleStart(intent);
                    ServiceHelper.StarterHelper.removeWaitForLayout();
				}
			});
		}
        processBA.runHook("onstartcommand", this, new Object[] {intent, flags, startId});
		// START_NOT_STICKY: if Android kills the service, it is not recreated without a new start
		// intent.
		return android.app.Service.START_NOT_STICKY;
    }
    @Override
    public void onTaskRemoved(android.content.Intent rootIntent) {
        super.onTaskRemoved(rootIntent);
        
    }
    private void handleStart(android.content.Intent intent) {
    	BA.LogInfo("** Service (imagedownloader) Start **");
    	// service_start is looked up among the loaded subs. With no such sub nothing is raised,
    	// and a sub that takes a parameter receives the intent wrapped as an IntentWrapper.
    	java.lang.reflect.Method startEvent = processBA.htSubs.get("service_start");
    	if (startEvent != null) {
    		if (startEvent.getParameterTypes().length > 0) {
    			anywheresoftware.b4a.objects.IntentWrapper iw = ServiceHelper.StarterHelper.handleStartIntent(intent, _service, processBA);
    			processBA.raiseEvent(null, "service_start", iw);
    		}
    		else {
    			processBA.raiseEvent(null, "service_start");
    		}
    	}
    }
    
    @Override
    public void onDestroy() {
        super.onDestroy();
        BA.LogInfo("** Service (imagedownloader) Destroy **");
		// service_destroy runs while processBA.service and mostCurrent still point at this
		// instance.
		processBA.raiseEvent(null, "service_destroy");
        processBA.service = null;
		mostCurrent = null;
		processBA.setActivityPaused(true);
        processBA.runHook("ondestroy", this, null);
    }

@Override
	public android.os.IBinder onBind(android.content.Intent intent) {
		return null;
	}

public static String _service_create() throws Exception{
return "";
}
public static String  _service_destroy() throws Exception{
return "";
}
public static String  _service_start(anywheresoftware.b4a.objects.IntentWrapper _startingintent) throws Exception{
return "";
}
/**
 * Keys are ImageViews, values are picture URLs. The caller keeps adding to the same map and sends
 * it again; each picture is loaded off the UI thread and set on its view (a view that has left the
 * screen just keeps it).
 */
public static String  _download(anywheresoftware.b4a.objects.collections.Map _links) throws Exception{
int _i = 0;
{
final int step1 = 1;
// Walks the map by index from 0 to size-1; an empty map gives a limit of -1 and the body never
// runs. With 3 entries, indexes 0, 1 and 2 each start one load.
final int limit1 = (int) (_links.getSize()-1);
_i = (int) (0) ;
for (;(step1 > 0 && _i <= limit1) || (step1 < 0 && _i >= limit1) ;_i = ((int)(0 + _i + step1))  ) {
// Each key must be an android.widget.ImageView or the cast throws; each value is turned into a
// string URL.
_glide.Load2(processBA,BA.ObjectToString(_links.GetValueAt(_i))).Into((anywheresoftware.b4a.objects.ImageViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ImageViewWrapper(), (android.widget.ImageView)(_links.GetKeyAt(_i)))));
}
};
return "";
}
public static String  _process_globals() throws Exception{
_glide = new com.glide.Hitex_Glide();
return "";
}
}
