// Stand-in for the B4A runtime class anywheresoftware.b4a.keywords.StringBuilderWrapper, written from the project's callers.
package anywheresoftware.b4a.keywords;

import anywheresoftware.b4a.AbsObjectWrapper;

/** Wraps a StringBuilder. */
public class StringBuilderWrapper extends AbsObjectWrapper<StringBuilder> {
	public void Initialize() {
		setObject(new StringBuilder());
	}

	public int getLength() {
		return getObject().length();
	}
}
