// Stand-in for the B4A runtime class anywheresoftware.b4a.objects.ConcreteViewWrapper, written from the project's callers.
package anywheresoftware.b4a.objects;

import android.view.View;

/** Wraps any view. */
public class ConcreteViewWrapper extends ViewWrapper<View> {
}
