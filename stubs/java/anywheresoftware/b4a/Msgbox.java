// Stand-in for the B4A runtime class anywheresoftware.b4a.Msgbox, written from the project's callers.
package anywheresoftware.b4a;

import anywheresoftware.b4a.keywords.Common;

/** Dialog bookkeeping used by the activity lifecycle. */
public class Msgbox {
	public static boolean isDismissing;

	/** Closes the open progress dialog (the only dialog this app shows through the runtime). */
	public static void dismiss(boolean closeProgressDialog) {
		Common.ProgressDialogHide();
	}
}
