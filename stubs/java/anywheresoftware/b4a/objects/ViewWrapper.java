// Stand-in for the B4A runtime class anywheresoftware.b4a.objects.ViewWrapper, written from the project's callers.
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;

/**
 * Wraps a view. Left/Top/Width/Height are the view's place in its absolute parent (BALayout), read
 * from its LayoutParams so they hold before the first layout pass.
 */
public class ViewWrapper<T extends View> extends AbsObjectWrapper<T> {
	/** Counter of the ids given to views; reset for each new activity. */
	public static int lastId;

	public ViewWrapper() {
	}

	/** Creates the view with ba.context; a click raises eventName_click when that sub exists. */
	public void Initialize(BA ba, String eventName) {
		T v = newView(ba.context);
		v.setId(++lastId);
		setObject(v);
		innerInitialize(ba, eventName.toLowerCase(BA.cul));
	}

	/** The view a wrapper type creates in Initialize. */
	protected T newView(Context context) {
		throw new UnsupportedOperationException(getClass().getName() + " cannot be initialized this way");
	}

	/** Wires the events of a new view; subclasses add theirs. */
	protected void innerInitialize(final BA ba, final String eventName) {
		if (ba.subExists(eventName + "_click")) {
			getObject().setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					ba.raiseEvent(v, eventName + "_click");
				}
			});
		}
	}

	private BALayout.LayoutParams params() {
		ViewGroup.LayoutParams lp = getObject().getLayoutParams();
		if (lp instanceof BALayout.LayoutParams)
			return (BALayout.LayoutParams) lp;
		BALayout.LayoutParams p = new BALayout.LayoutParams(getObject().getLeft(), getObject().getTop(),
				lp == null ? 0 : lp.width, lp == null ? 0 : lp.height);
		if (lp == null || getObject().getParent() == null)
			getObject().setLayoutParams(p);
		return p;
	}

	/** The size set in the LayoutParams; MATCH_PARENT follows the parent, else the laid-out size. */
	private static int size(View v, boolean width) {
		ViewGroup.LayoutParams lp = v.getLayoutParams();
		int n = lp == null ? ViewGroup.LayoutParams.WRAP_CONTENT : width ? lp.width : lp.height;
		if (n >= 0)
			return n;
		if (n == ViewGroup.LayoutParams.MATCH_PARENT && v.getParent() instanceof View)
			return size((View) v.getParent(), width);
		return width ? v.getWidth() : v.getHeight();
	}

	private void setSize(int n, boolean width) {
		ViewGroup.LayoutParams lp = getObject().getLayoutParams();
		if (lp == null)
			lp = params();
		if (width)
			lp.width = n;
		else
			lp.height = n;
		getObject().setLayoutParams(lp);
	}

	public int getLeft() {
		ViewGroup.LayoutParams lp = getObject().getLayoutParams();
		return lp instanceof BALayout.LayoutParams ? ((BALayout.LayoutParams) lp).left : getObject().getLeft();
	}

	public int getTop() {
		ViewGroup.LayoutParams lp = getObject().getLayoutParams();
		return lp instanceof BALayout.LayoutParams ? ((BALayout.LayoutParams) lp).top : getObject().getTop();
	}

	public void setLeft(int left) {
		BALayout.LayoutParams p = params();
		p.left = left;
		getObject().requestLayout();
	}

	public void setTop(int top) {
		BALayout.LayoutParams p = params();
		p.top = top;
		getObject().requestLayout();
	}

	public int getWidth() {
		return size(getObject(), true);
	}

	public int getHeight() {
		return size(getObject(), false);
	}

	public void setWidth(int width) {
		setSize(width, true);
	}

	public void setHeight(int height) {
		setSize(height, false);
	}

	public boolean getVisible() {
		return getObject().getVisibility() == View.VISIBLE;
	}

	public void setVisible(boolean visible) {
		getObject().setVisibility(visible ? View.VISIBLE : View.GONE);
	}

	public void setEnabled(boolean enabled) {
		getObject().setEnabled(enabled);
	}

	public Object getTag() {
		return getObject().getTag();
	}

	public void setTag(Object tag) {
		getObject().setTag(tag);
	}

	/** Background colour. */
	public void setColor(int color) {
		getObject().setBackgroundColor(color);
	}

	public void BringToFront() {
		getObject().bringToFront();
		if (getObject().getParent() instanceof View)
			((View) getObject().getParent()).invalidate();
	}

	/** Left, top, right, bottom padding in px. */
	public void setPadding(int[] ltrb) {
		getObject().setPadding(ltrb[0], ltrb[1], ltrb[2], ltrb[3]);
	}
}
