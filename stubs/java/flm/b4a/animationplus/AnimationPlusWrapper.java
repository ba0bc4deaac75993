// Stand-in for the B4A library class flm.b4a.animationplus.AnimationPlusWrapper (view animations), written from the project's callers.
package flm.b4a.animationplus;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import anywheresoftware.b4a.BA;

public class AnimationPlusWrapper {
    private Animation animation;

    /** A move from (fromDX, fromDY) to (toDX, toDY) in px; the view is left where it was (no fillAfter). */
    public void InitializeTranslate(final BA ba, String eventName, float fromDX, float fromDY, float toDX, float toDY) {
        final String event = eventName.toLowerCase(BA.cul) + "_animationend";
        animation = new TranslateAnimation(fromDX, toDX, fromDY, toDY);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation a) {
            }

            @Override
            public void onAnimationRepeat(Animation a) {
            }

            @Override
            public void onAnimationEnd(Animation a) {
                // raised after the current drawing pass, as the sub moves views
                ba.raiseEventFromDifferentThread(AnimationPlusWrapper.this, null, 0, event, false, null);
            }
        });
    }

    public void setDuration(long ms) {
        animation.setDuration(ms);
    }

    public void Start(View view) {
        view.startAnimation(animation);
    }
}
