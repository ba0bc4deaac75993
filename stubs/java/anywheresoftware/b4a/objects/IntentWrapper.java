// Stand-in for the B4A runtime class anywheresoftware.b4a.objects.IntentWrapper, written from the project's callers.
package anywheresoftware.b4a.objects;

import java.io.Serializable;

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

	public void PutExtra(String name, Object value) {
		Intent i = getObject();
		if (value instanceof Parcelable) i.putExtra(name, (Parcelable) value);
		else if (value instanceof String) i.putExtra(name, (String) value);
		else if (value instanceof CharSequence) i.putExtra(name, (CharSequence) value);
		else if (value instanceof Integer) i.putExtra(name, (Integer) value);
		else if (value instanceof Long) i.putExtra(name, (Long) value);
		else if (value instanceof Boolean) i.putExtra(name, (Boolean) value);
		else if (value instanceof Double) i.putExtra(name, (Double) value);
		else if (value instanceof Float) i.putExtra(name, (Float) value);
		else if (value instanceof Serializable) i.putExtra(name, (Serializable) value);
		else i.putExtra(name, String.valueOf(value));
	}

	/** Replaces the intent with a chooser over it. */
	public void WrapAsIntentChooser(String title) {
		setObject(Intent.createChooser(getObject(), title));
	}

	public boolean IsInitialized() {
		try {
			return getObject() != null;
		} catch (RuntimeException e) {
			return false;
		}
	}
}
