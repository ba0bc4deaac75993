// Stand-in for the B4A runtime class anywheresoftware.b4a.B4AMenuItem, written from the project's callers.
package anywheresoftware.b4a;

import android.graphics.drawable.Drawable;

/** An options-menu item handed to the activity (the app only reads it). */
public class B4AMenuItem {
	public CharSequence title;
	public Drawable drawable;
	public boolean addToBar;
	public String eventName;
}
