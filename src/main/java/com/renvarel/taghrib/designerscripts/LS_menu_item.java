/*
 * Scales every view in this layout by setting the layout scale rate to 0.3 and applying it to all
 * views in the map.
 */
package com.renvarel.taghrib.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;
import anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor;

import java.util.LinkedHashMap;

public class LS_menu_item {
	public static void LS_general(LinkedHashMap<String, ViewWrapperAndAnchor> designerMap, int width, int height, float scale){
		LayoutBuilder.setScaleRate(0.3);
		LayoutBuilder.scaleAll(designerMap);
	
}
}
