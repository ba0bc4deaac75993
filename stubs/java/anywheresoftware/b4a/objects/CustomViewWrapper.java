// Stand-in for the B4A runtime class anywheresoftware.b4a.objects.CustomViewWrapper, written from the project's callers.
package anywheresoftware.b4a.objects;

import android.view.View;
import android.view.ViewGroup;

/** Helpers for designer custom views. */
public class CustomViewWrapper {
	/** Puts view where the designer's base panel is: same parent, index and LayoutParams. */
	public static void replaceBaseWithView2(PanelWrapper base, View view) {
		ViewGroup b = base.getObject();
		ViewGroup parent = (ViewGroup) b.getParent();
		int index = parent.indexOfChild(b);
		ViewGroup.LayoutParams lp = b.getLayoutParams();
		parent.removeViewAt(index);
		view.setVisibility(b.getVisibility());
		parent.addView(view, index, lp);
	}
}
