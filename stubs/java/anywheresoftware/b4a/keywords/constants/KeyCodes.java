// Stand-in for the B4A runtime class anywheresoftware.b4a.keywords.constants.KeyCodes, written from the project's callers.
package anywheresoftware.b4a.keywords.constants;

/** Key code constants (the type of Common.KeyCodes). */
public class KeyCodes {
	public static final int KEYCODE_BACK = android.view.KeyEvent.KEYCODE_BACK;
}
