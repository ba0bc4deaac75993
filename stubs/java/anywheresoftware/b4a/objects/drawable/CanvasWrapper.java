// Stand-in for the B4A runtime class anywheresoftware.b4a.objects.drawable.CanvasWrapper, written from the project's callers.
package anywheresoftware.b4a.objects.drawable;

import java.io.OutputStream;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.view.View;
import anywheresoftware.b4a.AbsObjectWrapper;

/** A canvas over a bitmap: either a given one, or a new one holding what a view shows. */
public class CanvasWrapper {
	private Bitmap bitmap;
	private Canvas canvas;

	/** A mutable bitmap of the view's size with the view drawn into it. */
	public void Initialize(View target) {
		bitmap = Bitmap.createBitmap(Math.max(1, target.getWidth()), Math.max(1, target.getHeight()), Bitmap.Config.ARGB_8888);
		canvas = new Canvas(bitmap);
		target.draw(canvas);
	}

	public void Initialize2(Bitmap b) {
		bitmap = b;
		canvas = new Canvas(b);
	}

	/** Fills the whole canvas with the colour (replacing what is there, so Transparent clears it). */
	public void DrawColor(int color) {
		canvas.drawColor(color, PorterDuff.Mode.SRC);
	}

	/** Draws the bitmap's src part (null = whole) scaled into dest. */
	public void DrawBitmap(Bitmap b, Rect src, Rect dest) {
		canvas.drawBitmap(b, src, dest, new Paint(Paint.FILTER_BITMAP_FLAG | Paint.ANTI_ALIAS_FLAG));
	}

	public BitmapWrapper getBitmap() {
		BitmapWrapper w = new BitmapWrapper();
		w.setObject(bitmap);
		return w;
	}

	/** Wraps an android Bitmap. */
	public static class BitmapWrapper extends AbsObjectWrapper<Bitmap> {
		public void InitializeMutable(int width, int height) {
			setObject(Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888));
		}

		public int getWidth() {
			return getObject().getWidth();
		}

		public int getHeight() {
			return getObject().getHeight();
		}

		public void WriteToStream(OutputStream out, int quality, Bitmap.CompressFormat format) {
			getObject().compress(format, quality, out);
		}
	}

	/** Wraps an android Rect. */
	public static class RectWrapper extends AbsObjectWrapper<Rect> {
		public void Initialize(int left, int top, int right, int bottom) {
			setObject(new Rect(left, top, right, bottom));
		}
	}
}
