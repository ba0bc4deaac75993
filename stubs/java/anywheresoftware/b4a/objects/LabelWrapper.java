// Stand-in for the B4A runtime class anywheresoftware.b4a.objects.LabelWrapper, written from the project's callers.
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.widget.TextView;

/** Wraps a TextView. */
public class LabelWrapper extends TextViewWrapper<TextView> {
	@Override
	protected TextView newView(Context context) {
		return new TextView(context);
	}
}
