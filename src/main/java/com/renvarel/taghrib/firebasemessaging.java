/*
 * Runs an Android service that receives Firebase Cloud Messaging pushes and turns each one into a
 * status-bar notification. A broadcast receiver forwards intents into the service. onCreate sets
 * up the shared process BA once and raises service_create, which initializes the _fm wrapper.
 * onStartCommand routes each start intent through handleStart to _service_start, which hands the
 * intent to _fm and, after a zero-length Sleep, stops the automatic foreground mode. Incoming
 * messages reach _fm_messagearrived, which builds the notification from the message data and a
 * counter held in main.
 */
package com.renvarel.taghrib;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.FirebaseNotificationsService;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.samples.httputils2.httputils2service;

public class firebasemessaging extends  android.app.Service{

    /**
     * Set in onCreate and cleared in onDestroy; static code such as the resumable sub and the
     * message handler reaches the running service through it, so it is null while no instance
     * exists.
     */
    static firebasemessaging mostCurrent;
    public anywheresoftware.b4a.keywords.Common __c = null;
    /**
     * Created by _process_globals and given the "fm" event prefix in _service_create; it is null
     * until the first of these runs.
     */
    public static FirebaseNotificationsService.FirebaseMessageWrapper _fm = null;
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
    public imagedownloader _imagedownloader = null;
    public loadpage _loadpage = null;
    public actfavorite _actfavorite = null;
    private ServiceHelper _service;
    /**
     * Shared by every instance in the process; onCreate builds it only when it is null, so later
     * creations of the service reuse it.
     */
    public static BA processBA;

    public static Class<?> getObject() {
        return firebasemessaging.class;
    }

    /**
     * Relays broadcasts to the service: the received intent rides along as the
     * "b4a_internal_intent" extra of a new explicit intent, and a null broadcast intent starts the
     * service without that extra.
     */
    public static class firebasemessaging_BR extends android.content.BroadcastReceiver {

        @Override
        public void onReceive(android.content.Context context, android.content.Intent intent) {
            BA.LogInfo("** Receiver (firebasemessaging) OnReceive **");
            android.content.Intent in = new android.content.Intent(context, firebasemessaging.class);
            if (intent != null)
                in.putExtra("b4a_internal_intent", intent);
            ServiceHelper.StarterHelper.startServiceFromReceiver
                    (context, in, false, BA.class);
        }

    }
    @Override
    public void onCreate() {
        super.onCreate();
        mostCurrent = this;
        // Process-wide setup runs once: main's initializeProcessGlobals is found by reflection
        // from the package name, and any failure there is rethrown as a RuntimeException, which
        // aborts the creation.
        if (processBA == null) {
            processBA = new BA(this, null, null, "com.renvarel.taghrib", "com.renvarel.taghrib.firebasemessaging");
            if (BA.isShellModeRuntimeCheck(processBA)) {
                processBA.raiseEvent2(null, true, "SHELL", false);
            }
            try {
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
            // loadHtSubs fills processBA.htSubs with this class's subs, which handleStart later
            // queries for "service_start".
            processBA.loadHtSubs(this.getClass());
            ServiceHelper.init();
        }
        _service = new ServiceHelper(this);
        processBA.service = this;
        
        if (BA.isShellModeRuntimeCheck(processBA)) {
            processBA.raiseEvent2(null, true, "CREATE", true, "com.renvarel.taghrib.firebasemessaging", processBA, _service, Common.Density);
        }
        // service_create is raised here only when the starter helper allows it; otherwise the
        // deferred runnable in onStartCommand raises it before the first start is handled.
        if (ServiceHelper.StarterHelper.startFromServiceCreate(processBA, true)) {
            processBA.setActivityPaused(false);
            BA.LogInfo("*** Service (firebasemessaging) Create ***");
            processBA.raiseEvent(null, "service_create");
        }
        processBA.runHook("oncreate", this, null);
    }
		
	@Override
	public void onStart(android.content.Intent intent, int startId) {
		// Legacy start entry point; it forwards with zero flags and a zero start id.
		onStartCommand(intent, 0, 0);
    }
    @Override
    public int onStartCommand(final android.content.Intent intent, int flags, int startId) {
    	// When the helper returns true it has taken the runnable that handles the start; on false
    	// the work is queued with addWaitForLayout, and that runnable raises service_create
    	// itself, handles the intent, then removes the wait.
    	if (ServiceHelper.StarterHelper.onStartCommand(processBA, new Runnable() {
            @Override
            public void run() {
                handleStart(intent);
            }}))
			;
		else {
			ServiceHelper.StarterHelper.addWaitForLayout (new Runnable() {
				@Override
				public void run() {
					processBA.setActivityPaused(false);
                        BA.LogInfo("** Service (firebasemessaging) Create **");
                        processBA.raiseEvent(null, "service_create");
					handleStart(intent);
                    ServiceHelper.StarterHelper.removeWaitForLayout();
				}
			});
		}
        processBA.runHook("onstartcommand", this, new Object[] {intent, flags, startId});
		// START_NOT_STICKY: if the system kills the process, the service is not recreated until a
		// new start intent arrives.
		return android.app.Service.START_NOT_STICKY;
    }
    @Override
    public void onTaskRemoved(android.content.Intent rootIntent) {
        super.onTaskRemoved(rootIntent);
        
    }
    private void handleStart(android.content.Intent intent) {
    	BA.LogInfo("** Service (firebasemessaging) Start **");
    	// The start sub is optional: with no "service_start" entry nothing is raised, and when the
    	// sub declares a parameter the raw intent is first wrapped in an IntentWrapper by the
    	// starter helper.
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
        BA.LogInfo("** Service (firebasemessaging) Destroy **");
		processBA.raiseEvent(null, "service_destroy");
        // After this, mostCurrent and processBA.service are null, so code that reaches the service
        // through them needs a live instance.
        processBA.service = null;
		mostCurrent = null;
		processBA.setActivityPaused(true);
        processBA.runHook("ondestroy", this, null);
    }

@Override
	public android.os.IBinder onBind(android.content.Intent intent) {
		// Binding is not supported; clients can only start the service.
		return null;
	}


// Resumable state machine: hands the starting intent to FirebaseMessaging, then sleeps once before stopping the automatic foreground mode.
public static class ResumableSub_Service_Start extends BA.ResumableSub {
public ResumableSub_Service_Start(firebasemessaging parent,anywheresoftware.b4a.objects.IntentWrapper _startingintent) {
this.parent = parent;
this._startingintent = _startingintent;
}
firebasemessaging parent;
anywheresoftware.b4a.objects.IntentWrapper _startingintent;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    // The loop dispatches on state. 0 goes to 1, and 1 goes to 3 when the intent is initialized,
    // otherwise straight to 6. 3 passes the intent to _fm and continues at 6, which sets state 7
    // and returns after scheduling Sleep(0). The later resume call enters at 7, stops automatic
    // foreground mode and ends at -1.
    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
if (true) break;
case 1:
this.state = 6;
if (_startingintent.IsInitialized()) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 6;
firebasemessaging._fm.HandleIntent(_startingintent.getObject());
 if (true) break;

case 6:
this.state = -1;
// Sleep(0) suspends the sub and has it resumed through processBA on a later message-loop pass
// instead of continuing inline.
anywheresoftware.b4a.keywords.Common.Sleep(firebasemessaging.processBA,this,(int) (0));
this.state = 7;
return;
case 7:
this.state = -1;
firebasemessaging.mostCurrent._service.StopAutomaticForeground();
 if (true) break;

            }
        }
    }
}
public static String _service_create() throws Exception{
// The "fm" prefix ties the wrapper's events to subs named _fm_..., such as _fm_messagearrived.
_fm.Initialize(processBA,"fm");
return "";
}
public static String  _service_destroy() throws Exception{
return "";
}
public static void  _service_start(anywheresoftware.b4a.objects.IntentWrapper _startingintent) throws Exception{
// parent is passed as null; the sub reaches the service only through static fields.
ResumableSub_Service_Start rsub = new ResumableSub_Service_Start(null,_startingintent);
rsub.resume(processBA, null);
}
public static String  _subscribetotopics() throws Exception{
// Subscribes this device to the "general" topic.
_fm.SubscribeToTopic("general");
return "";
}
public static String  _fm_messagearrived(FirebaseNotificationsService.RemoteMessageWrapper _message) throws Exception{
anywheresoftware.b4a.objects.NotificationWrapper _n = null;
anywheresoftware.b4a.keywords.Common.LogImpl("017367041","Message arrived",0);
anywheresoftware.b4a.keywords.Common.LogImpl("017367042","Message data: "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_message.GetData().getObject()),0);
// The "id" entry of the message's data map selects which notification variant is built below.
int _id = (int) (BA.ObjectToNumber(_message.GetData().Get((Object)("id"))));
// Incrementing main's counter before Notify gives each message its own notification id, so a new
// message does not replace the previous notification.
mostCurrent._main._notif_number = (int) (mostCurrent._main._notif_number +1);
_n = new anywheresoftware.b4a.objects.NotificationWrapper();
_n.Initialize();
_n.setIcon("icon");
_n.setAutoCancel(anywheresoftware.b4a.keywords.Common.True);
// With id 0 the title is the app's label and the tag is "0". Otherwise the title comes from
// "title" and the tag joins the id and "lang": id 12 with lang "ar" gives "12#ar". Both variants
// open main when tapped.
if (_id==0) { 
_n.SetInfo2New(processBA,BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.Application.getLabelName()),BA.ObjectToCharSequence(_message.GetData().Get((Object)("body"))),BA.ObjectToCharSequence(_id),main.getObject());
 }else {
_n.SetInfo2New(processBA,BA.ObjectToCharSequence(_message.GetData().Get((Object)("title"))),BA.ObjectToCharSequence(_message.GetData().Get((Object)("body"))),BA.ObjectToCharSequence(BA.NumberToString(_id)+"#"+BA.ObjectToString(_message.GetData().Get((Object)("lang")))),main.getObject());
 };
_n.Notify(mostCurrent._main._notif_number);
return "";
}
public static String  _process_globals() throws Exception{
// _fm stays null until this runs, and _service_create calls Initialize on it.
_fm = new FirebaseNotificationsService.FirebaseMessageWrapper();
return "";
}
}
