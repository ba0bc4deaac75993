// Stand-in for the B4A library class anywheresoftware.b4a.samples.httputils2.httpjob, written from the project's callers.
package anywheresoftware.b4a.samples.httputils2;

/** Only constructed by the modules; nothing is called on it. */
public class httpjob {
}
