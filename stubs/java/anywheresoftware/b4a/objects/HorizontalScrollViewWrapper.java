// Stand-in for the B4A runtime class anywheresoftware.b4a.objects.HorizontalScrollViewWrapper, written from the project's callers.
package anywheresoftware.b4a.objects;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;

/** Wraps a HorizontalScrollView holding one panel, as high as the view, whose width the code sets. */
public class HorizontalScrollViewWrapper extends ViewWrapper<HorizontalScrollView> {
	@Override
	protected HorizontalScrollView newView(Context context) {
		HorizontalScrollView sv = new HorizontalScrollView(context);
		sv.addView(new BALayout(context), new FrameLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT));
		return sv;
	}

	/** Raises eventName_scrollchanged(position) when that sub exists. */
	@Override
	protected void innerInitialize(final BA ba, final String eventName) {
		super.innerInitialize(ba, eventName);
		if (ba.subExists(eventName + "_scrollchanged")) {
			getObject().setOnScrollChangeListener(new View.OnScrollChangeListener() {
				public void onScrollChange(View v, int x, int y, int oldX, int oldY) {
					ba.raiseEvent(v, eventName + "_scrollchanged", x);
				}
			});
		}
	}

	/** The inner panel. */
	public PanelWrapper getPanel() {
		PanelWrapper p = new PanelWrapper();
		p.setObject((ViewGroup) getObject().getChildAt(0));
		return p;
	}

	public int getScrollPosition() {
		return getObject().getScrollX();
	}

	/**
	 * A smooth scroll: the position moves over the next 250 ms, after this returns. Animates the
	 * view's scrollX (clamped by HorizontalScrollView.scrollTo) frame by frame, like smoothScrollTo,
	 * but without depending on the view being drawn.
	 */
	public void setScrollPosition(int x) {
		ObjectAnimator a = ObjectAnimator.ofInt(getObject(), "scrollX", x);
		a.setAutoCancel(true);
		a.setDuration(250);
		a.start();
	}
}
