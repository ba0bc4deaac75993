// Stand-in for the B4A runtime class anywheresoftware.b4a.objects.ActivityWrapper, written from the project's callers.
package anywheresoftware.b4a.objects;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.LayoutBuilder;

/** Wraps an activity's root layout. */
public class ActivityWrapper extends ViewWrapper<BALayout> {
	private final BA ba;

	public ActivityWrapper(BA activityBA, String eventName) {
		ba = activityBA;
		setObject(activityBA.vg);
	}

	public void reinitializeForShell(BA activityBA, String eventName) {
	}

	/** Loads the layout file into the activity root (see LayoutBuilder.loadLayout). */
	public void LoadLayout(String layout, BA ba) throws Exception {
		LayoutBuilder.loadLayout(layout, ba, this);
	}

	/** The intent that started (or last came to) the activity. */
	public IntentWrapper GetStartingIntent() {
		IntentWrapper i = new IntentWrapper();
		i.setObject(ba.activity.getIntent());
		return i;
	}

	public void Finish() {
		ba.activity.finish();
	}
}
