// Stand-in for the B4A runtime class anywheresoftware.b4a.objects.StringUtils, written from the project's callers.
package anywheresoftware.b4a.objects;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import android.text.Layout;
import android.text.StaticLayout;
import android.view.ViewGroup;
import android.widget.TextView;

/** String helpers. */
public class StringUtils {
	/** URL-encodes s in the charset ("utf8" is a name Java knows). */
	public String EncodeUrl(String s, String charset) throws UnsupportedEncodingException {
		return URLEncoder.encode(s, charset);
	}

	/** Height in pixels of text wrapped to the view's width (as set, also before layout) with the view's paint. */
	public int MeasureMultilineTextHeight(TextView tv, CharSequence text) {
		ViewGroup.LayoutParams lp = tv.getLayoutParams();
		int w = (lp != null && lp.width >= 0 ? lp.width : tv.getWidth()) - tv.getCompoundPaddingLeft() - tv.getCompoundPaddingRight();
		return StaticLayout.Builder.obtain(text, 0, text.length(), tv.getPaint(), Math.max(0, w))
				.setAlignment(Layout.Alignment.ALIGN_NORMAL).build().getHeight();
	}
}
