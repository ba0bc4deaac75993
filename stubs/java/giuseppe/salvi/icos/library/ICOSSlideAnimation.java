// Stand-in for the B4A library class giuseppe.salvi.icos.library.ICOSSlideAnimation (slide animations), written from the project's callers.
package giuseppe.salvi.icos.library;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import anywheresoftware.b4a.BA;

/** No module handles this animation's events, so none are raised. */
public class ICOSSlideAnimation {
    private Animation animation;

    /** Moves the view right by distance px over ms milliseconds. */
    public void SlideToRight(BA ba, String eventName, int distance, long ms) {
        animation = new TranslateAnimation(0f, distance, 0f, 0f);
        animation.setDuration(ms);
    }

    public void StartAnim(View view) {
        view.startAnimation(animation);
    }

    /** The animation restarts from its beginning each time it ends, without end. */
    public void AutoRepeat() {
        animation.setRepeatMode(Animation.RESTART);
        animation.setRepeatCount(Animation.INFINITE);
    }

    /** Stops whatever animation runs on the view. */
    public void StopAnin(View view) {
        view.clearAnimation();
    }
}
