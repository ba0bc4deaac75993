/*
 * Lays out a splash layout after the 0.3 scale pass. The background is stretched to the full
 * screen, two equal buttons are pinned to opposite edges at the same height, and the logo is
 * centered horizontally.
 */
package com.renvarel.taghrib.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;
import anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor;

import java.util.LinkedHashMap;

public class LS_splash {
	public static void LS_general(LinkedHashMap<String, ViewWrapperAndAnchor> designerMap, int width, int height, float scale){
		LayoutBuilder.setScaleRate(0.3);
		LayoutBuilder.scaleAll(designerMap);
		designerMap.get("bg").vw.setWidth((int)(width * 1.0));
		designerMap.get("bg").vw.setHeight((int)(height * 1.0));
		// With width 1000 the button is 175 wide and (int)(175 * 0.375) = 65 tall. The other
		// button copies both sizes, so this one must be sized first.
		designerMap.get("ar_btn").vw.setWidth((int)(width * 1.0 *  0.175));
		designerMap.get("ar_btn").vw.setHeight((int)(designerMap.get("ar_btn").vw.getWidth() * 0.375));
		// With scale 2 the left is 1000 - 175 + 10 = 835, so the button reaches 5 * scale past the
		// right edge. The other button mirrors this at left -10.
		designerMap.get("ar_btn").vw.setLeft((int)(width*1.0-designerMap.get("ar_btn").vw.getWidth()+(scale*5.0)));
		designerMap.get("ar_btn").vw.setTop((int)(height*1.0*0.7476));
		designerMap.get("fa_btn").vw.setWidth(designerMap.get("ar_btn").vw.getWidth());
		designerMap.get("fa_btn").vw.setHeight(designerMap.get("ar_btn").vw.getHeight());
		designerMap.get("fa_btn").vw.setLeft((int)(0.0-(scale*5.0)));
		designerMap.get("fa_btn").vw.setTop(designerMap.get("ar_btn").vw.getTop());
		designerMap.get("logo").vw.setWidth((int)(width*1.0*0.5361));
		designerMap.get("logo").vw.setHeight((int)(height*1.0*0.301));
		// Centering uses integer division of the logo width. With width 1000 the logo is 536 wide
		// and its left is 500 - 268 = 232.
		designerMap.get("logo").vw.setLeft((int)((.5*width)-(designerMap.get("logo").vw.getWidth()/2)));
		designerMap.get("logo").vw.setTop((int)(height*1.0*0.4498));
		
		
}
}
