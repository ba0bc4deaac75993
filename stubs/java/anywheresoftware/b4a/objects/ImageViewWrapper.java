// Stand-in for the B4A runtime class anywheresoftware.b4a.objects.ImageViewWrapper, written from the project's callers.
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.Gravity;
import android.widget.ImageView;

/** Wraps an ImageView; the picture is stretched to the view (Gravity.FILL) unless set otherwise. */
public class ImageViewWrapper extends ViewWrapper<ImageView> {
	@Override
	protected ImageView newView(Context context) {
		ImageView v = new ImageView(context);
		v.setScaleType(ImageView.ScaleType.FIT_XY);
		return v;
	}

	/** Shown with setImageBitmap, so a canvas over the view reads it back. */
	public void setBitmap(Bitmap bitmap) {
		getObject().setImageBitmap(bitmap);
	}

	/** FILL stretches, CENTER centres unscaled, anything else fits inside. */
	public void setGravity(int gravity) {
		ImageView.ScaleType t = (gravity & Gravity.FILL) == Gravity.FILL ? ImageView.ScaleType.FIT_XY
				: gravity == Gravity.CENTER ? ImageView.ScaleType.CENTER : ImageView.ScaleType.FIT_CENTER;
		getObject().setScaleType(t);
	}
}
