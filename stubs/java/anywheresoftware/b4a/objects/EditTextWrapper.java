// Stand-in for the B4A runtime class anywheresoftware.b4a.objects.EditTextWrapper, written from the project's callers.
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.widget.EditText;

/** Wraps an EditText. */
public class EditTextWrapper extends TextViewWrapper<EditText> {
	@Override
	protected EditText newView(Context context) {
		return new EditText(context);
	}

	public void setHint(String hint) {
		getObject().setHint(hint);
	}

	public void setHintColor(int color) {
		getObject().setHintTextColor(color);
	}

	public void setSingleLine(boolean singleLine) {
		getObject().setSingleLine(singleLine);
	}
}
