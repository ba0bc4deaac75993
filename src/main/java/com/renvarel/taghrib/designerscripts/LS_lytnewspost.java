/*
 * Applies the shared scaling pass at rate 0.3, then centres pload on the screen by subtracting
 * half its scaled size from half the width and half the height.
 */
package com.renvarel.taghrib.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

import java.util.LinkedHashMap;

public class LS_lytnewspost{

public static void LS_general(LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) {
		anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3);
    anywheresoftware.b4a.keywords.LayoutBuilder.scaleAll(views);

views.get("pload").vw.setLeft((int)((width) * 0.5 - (views.get("pload").vw.getWidth() / 2)));
views.get("pload").vw.setTop((int)((height) * 0.5 - (views.get("pload").vw.getHeight() / 2)));
}
}
