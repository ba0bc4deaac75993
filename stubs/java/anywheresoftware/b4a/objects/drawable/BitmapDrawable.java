// Stand-in for the B4A runtime class anywheresoftware.b4a.objects.drawable.BitmapDrawable, written from the project's callers.
package anywheresoftware.b4a.objects.drawable;

import anywheresoftware.b4a.AbsObjectWrapper;

/** Wraps an android BitmapDrawable; the project only constructs it. */
public class BitmapDrawable extends AbsObjectWrapper<android.graphics.drawable.BitmapDrawable> {
}
