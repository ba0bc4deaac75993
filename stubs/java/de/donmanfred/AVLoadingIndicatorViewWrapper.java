// Stand-in for the B4A library class de.donmanfred.AVLoadingIndicatorViewWrapper (a loading spinner view), written from the project's callers.
package de.donmanfred;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.widget.ProgressBar;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.CustomViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ViewWrapper;
import anywheresoftware.b4a.objects.collections.Map;

/** A designer custom view: an indeterminate ProgressBar whose colour the code sets. */
public class AVLoadingIndicatorViewWrapper extends ViewWrapper<ProgressBar> implements Common.DesignerCustomView {
    @Override
    public void _initialize(BA ba, Object o, String eventName) {
        ProgressBar bar = new ProgressBar(ba.context);
        bar.setIndeterminate(true);
        setObject(bar);
    }

    /** Reads the layout prop "indicatorColor" ("#AARRGGBB") and takes base's place. */
    @Override
    public void DesignerCreateView(PanelWrapper base, LabelWrapper lw, Map props) {
        Object color = props.Get("indicatorColor");
        if (color != null)
            setIndicatorColor(Color.parseColor(String.valueOf(color)));
        CustomViewWrapper.replaceBaseWithView2(base, getObject());
    }

    /** The spinner style number; this stand-in has one style, so the number changes nothing. */
    public void setIndicatorId(int id) {
    }

    public void setIndicatorColor(int color) {
        getObject().setIndeterminateTintList(ColorStateList.valueOf(color));
    }
}
