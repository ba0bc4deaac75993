// Stand-in for the B4A runtime class anywheresoftware.b4a.objects.ListViewWrapper, written from the project's callers.
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.widget.ListView;
import android.widget.TextView;

/** Wraps a ListView; only the single-line row style is used by the app. */
public class ListViewWrapper extends ViewWrapper<ListView> {
	private SingleLineLayout singleLine;

	@Override
	protected ListView newView(Context context) {
		return new ListView(context);
	}

	/** The style of single-line rows: a template label and the row height. */
	public static class SingleLineLayout {
		public LabelWrapper Label = new LabelWrapper();

		SingleLineLayout(Context context) {
			Label.setObject(new TextView(context));
		}

		/** No list shows these rows, so the height is not kept. */
		public void setItemHeight(int height) {
		}
	}

	public SingleLineLayout getSingleLineLayout() {
		if (singleLine == null)
			singleLine = new SingleLineLayout(getObject().getContext());
		return singleLine;
	}
}
