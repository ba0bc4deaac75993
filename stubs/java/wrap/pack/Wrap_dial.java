// Stand-in for the B4A library class wrap.pack.Wrap_dial (a two-button dialog), written from the project's callers.
package wrap.pack;

/** The app never builds or shows this dialog, so there is nothing to close. */
public class Wrap_dial {
    public void dismiss() {
    }
}
