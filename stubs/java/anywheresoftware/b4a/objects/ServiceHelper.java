// Stand-in for the B4A runtime class anywheresoftware.b4a.objects.ServiceHelper, written from the project's callers.
package anywheresoftware.b4a.objects;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import anywheresoftware.b4a.BA;

/** Service-side helper. There is no starter service and no automatic foreground mode here. */
public class ServiceHelper {
	public ServiceHelper(Service service) {
	}

	public static void init() {
	}

	/** Nothing to stop: services here never enter foreground mode. */
	public void StopAutomaticForeground() {
	}

	/** Start-up decisions of activities, services and receivers. */
	public static class StarterHelper {
		/** True: the caller goes on with its own layout wait (no starter service to wait for). */
		public static boolean startFromActivity(BA processBA, Runnable waitForLayout, boolean b) {
			return true;
		}

		public static void startServiceFromReceiver(Context context, Intent intent, boolean b, Class<?> baClass) {
			context.startService(intent);
		}

		/** True: raise service_create now. */
		public static boolean startFromServiceCreate(BA processBA, boolean b) {
			return true;
		}

		/** Runs the start handling now. */
		public static boolean onStartCommand(BA processBA, Runnable handleStart) {
			handleStart.run();
			return true;
		}

		/** Not reached here (onStartCommand always runs the start); runs r later. */
		public static void addWaitForLayout(Runnable r) {
			BA.handler.post(r);
		}

		public static void removeWaitForLayout() {
		}

		/** The start intent, or the intent a receiver carried in its "b4a_internal_intent" extra. */
		public static IntentWrapper handleStartIntent(Intent intent, ServiceHelper helper, BA ba) {
			IntentWrapper w = new IntentWrapper();
			if (intent != null && intent.hasExtra("b4a_internal_intent"))
				w.setObject((Intent) intent.getParcelableExtra("b4a_internal_intent"));
			else
				w.setObject(intent);
			return w;
		}
	}
}
