// Stand-in for the B4A runtime class anywheresoftware.b4a.objects.IntentWrapper, written from the project's callers.
package anywheresoftware.b4a.objects;


import android.content.Intent;
import android.net.Uri;
import android.os.Parcelable;
import anywheresoftware.b4a.AbsObjectWrapper;

/** Wraps an android Intent. */
public class IntentWrapper extends AbsObjectWrapper<Intent> {
	public static final String ACTION_SEND = Intent.ACTION_SEND;
	public static final String ACTION_VIEW = Intent.ACTION_VIEW;

	/** A new intent; an empty uri means no data. */
	public void Initialize(String action, String uri) {
		setObject(new Intent(action, uri == null || uri.length() == 0 ? null : Uri.parse(uri)));
	}

	public void SetType(String mime) {
		Intent i = getObject();
		if (i.getData() != null)
			i.setDataAndType(i.getData(), mime);
		else
			i.setType(mime);
	}

	/** A Parcelable (the callers pass a Uri) or the value's text. */
	public void PutExtra(String name, Object value) {
		if (value instanceof Parcelable)
			getObject().putExtra(name, (Parcelable) value);
		else
			getObject().putExtra(name, String.valueOf(value));
	}

	public boolean HasExtra(String name) {
		return getObject().hasExtra(name);
	}

	public Object GetExtra(String name) {
		return getObject().getExtras().get(name);
	}

	/** Replaces the intent with a chooser over it. */
	public void WrapAsIntentChooser(String title) {
		setObject(Intent.createChooser(getObject(), title));
	}

	public boolean IsInitialized() {
		return getObject() != null;
	}
}
