// Stand-in for the B4A runtime interface anywheresoftware.b4a.B4AActivity, written from the project's callers.
package anywheresoftware.b4a;

/** Implemented by every activity module. */
public interface B4AActivity {
	void addMenuItem(B4AMenuItem item);
}
