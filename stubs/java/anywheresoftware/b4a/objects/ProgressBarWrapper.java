// Stand-in for the B4A runtime class anywheresoftware.b4a.objects.ProgressBarWrapper, written from the project's callers.
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.widget.ProgressBar;

/** Wraps a horizontal ProgressBar. */
public class ProgressBarWrapper extends ViewWrapper<ProgressBar> {
	@Override
	protected ProgressBar newView(Context context) {
		return new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
	}
}
