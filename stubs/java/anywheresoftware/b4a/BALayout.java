// Stand-in for the B4A runtime class anywheresoftware.b4a.BALayout, written from the project's callers.
package anywheresoftware.b4a;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import anywheresoftware.b4a.keywords.Common;

/**
 * An absolute layout: every child sits at the left/top of its LayoutParams with their width and
 * height. Used as the activity root and as every panel.
 */
public class BALayout extends ViewGroup {
	public BALayout(Context context) {
		super(context);
	}

	/** Records the display density (the dip scale). */
	public static void setDeviceScale(float scale) {
		Common.Density = scale;
	}

	/** Position and size of a child, in pixels. */
	public static class LayoutParams extends ViewGroup.LayoutParams {
		public int left, top;

		public LayoutParams(int left, int top, int width, int height) {
			super(width, height);
			this.left = left;
			this.top = top;
		}
	}

	@Override
	protected void onMeasure(int widthSpec, int heightSpec) {
		int maxRight = 0, maxBottom = 0;
		for (int i = 0; i < getChildCount(); i++) {
			View c = getChildAt(i);
			if (c.getVisibility() == GONE)
				continue;
			LayoutParams lp = (LayoutParams) c.getLayoutParams();
			c.measure(childSpec(lp.width, widthSpec), childSpec(lp.height, heightSpec));
			maxRight = Math.max(maxRight, lp.left + c.getMeasuredWidth());
			maxBottom = Math.max(maxBottom, lp.top + c.getMeasuredHeight());
		}
		ViewGroup.LayoutParams own = getLayoutParams();
		setMeasuredDimension(ownSize(widthSpec, own == null ? -1 : own.width, maxRight),
				ownSize(heightSpec, own == null ? -1 : own.height, maxBottom));
	}

	private static int childSpec(int size, int parentSpec) {
		if (size >= 0)
			return MeasureSpec.makeMeasureSpec(size, MeasureSpec.EXACTLY);
		int parent = MeasureSpec.getSize(parentSpec);
		return MeasureSpec.makeMeasureSpec(parent, size == ViewGroup.LayoutParams.MATCH_PARENT ? MeasureSpec.EXACTLY : MeasureSpec.AT_MOST);
	}

	/** Exact specs win; otherwise the size set in our own LayoutParams (e.g. a scroll view's inner panel), else the children's extent. */
	private static int ownSize(int spec, int lpSize, int content) {
		if (MeasureSpec.getMode(spec) == MeasureSpec.EXACTLY)
			return MeasureSpec.getSize(spec);
		if (lpSize >= 0)
			return lpSize;
		return MeasureSpec.getMode(spec) == MeasureSpec.AT_MOST ? Math.min(content, MeasureSpec.getSize(spec)) : content;
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		for (int i = 0; i < getChildCount(); i++) {
			View c = getChildAt(i);
			if (c.getVisibility() == GONE)
				continue;
			LayoutParams lp = (LayoutParams) c.getLayoutParams();
			c.layout(lp.left, lp.top, lp.left + c.getMeasuredWidth(), lp.top + c.getMeasuredHeight());
		}
	}

	@Override
	protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
		return p instanceof LayoutParams;
	}

	@Override
	protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
		return new LayoutParams(0, 0, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
	}

	@Override
	protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
		return new LayoutParams(0, 0, p.width, p.height);
	}
}
