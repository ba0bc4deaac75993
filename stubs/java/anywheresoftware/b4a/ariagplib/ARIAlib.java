// Stand-in for the B4A library class anywheresoftware.b4a.ariagplib.ARIAlib, written from the project's callers.
package anywheresoftware.b4a.ariagplib;

import android.content.Intent;

/** Share helpers. */
public class ARIAlib {
	/** A chooser intent over an ACTION_SEND of the text as text/plain. */
	public Intent ShareText(String text, String chooserTitle) {
		Intent send = new Intent(Intent.ACTION_SEND);
		send.setType("text/plain");
		send.putExtra(Intent.EXTRA_TEXT, text);
		return Intent.createChooser(send, chooserTitle);
	}
}
