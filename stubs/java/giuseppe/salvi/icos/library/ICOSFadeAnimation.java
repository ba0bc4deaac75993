// Stand-in for the B4A library class giuseppe.salvi.icos.library.ICOSFadeAnimation (fade animations), written from the project's callers.
package giuseppe.salvi.icos.library;

import android.view.View;
import android.view.animation.AlphaAnimation;
import anywheresoftware.b4a.BA;

/** No module handles this animation's events, so none are raised. */
public class ICOSFadeAnimation {
    private AlphaAnimation animation;

    public void FadeIn(BA ba, String eventName, long ms) {
        animation = new AlphaAnimation(0f, 1f);
        animation.setDuration(ms);
    }

    public void FadeOut(BA ba, String eventName, long ms) {
        animation = new AlphaAnimation(1f, 0f);
        animation.setDuration(ms);
    }

    public void StartAnim(View view) {
        view.startAnimation(animation);
    }
}
