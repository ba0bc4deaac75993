/*
 * Applies the shared scaling pass at rate 0.3, then stretches bg to exactly the full width and
 * height, while every other view keeps its scaled bounds.
 */
package com.renvarel.taghrib.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

import java.util.LinkedHashMap;

public class LS_home_fa{

public static void LS_general(LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) {
		anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3);
    anywheresoftware.b4a.keywords.LayoutBuilder.scaleAll(views);

views.get("bg").vw.setWidth((int)((width) * 1.0));
views.get("bg").vw.setHeight((int)((height) * 1.0));
}
}
