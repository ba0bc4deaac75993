// Stand-in for the B4A library class anywheresoftware.b4a.samples.httputils2.httputils2service, written from the project's callers.
package anywheresoftware.b4a.samples.httputils2;

/** Only declared as a field type by the modules; nothing is called on it. */
public class httputils2service {
}
