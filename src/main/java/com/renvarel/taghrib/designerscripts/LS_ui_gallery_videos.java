/*
 * Lays out a full-screen video viewer after the 0.3 scale pass. A video panel and a player view
 * each fill the whole screen. Then a title bar, a full-screen image panel with a centered image,
 * and two square bottom buttons are placed exactly as in the gallery layout. Later lines read
 * sizes written earlier, so their order must be kept. Each name must be in the map, because get
 * returns null for a missing key and the call then throws.
 */
package com.renvarel.taghrib.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;
import anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor;

import java.util.LinkedHashMap;

public class LS_ui_gallery_videos {
	public static void LS_general(LinkedHashMap<String, ViewWrapperAndAnchor> designerMap, int width, int height, float scale){
		LayoutBuilder.setScaleRate(0.3);
		LayoutBuilder.scaleAll(designerMap);
		// The video panel and the player view get the same full-screen bounds, origin 0,0 and size
		// width by height.
		designerMap.get("panel_play_video").vw.setLeft(0);
		designerMap.get("panel_play_video").vw.setWidth((int)( (1.0 * width) - (0.0 )));
		designerMap.get("panel_play_video").vw.setTop(0);
		designerMap.get("panel_play_video").vw.setHeight((int)( (1.0 * height) - (0.0)));
		designerMap.get("exoplayerview").vw.setLeft(0);
		designerMap.get("exoplayerview").vw.setWidth((int)( (1.0 * width) - (0.0 )));
		designerMap.get("exoplayerview").vw.setTop(0);
		designerMap.get("exoplayerview").vw.setHeight((int)( (1.0 * height) - (0.0)));
		designerMap.get("panel_label").vw.setLeft((int)(0.0 * width));
		designerMap.get("panel_label").vw.setWidth((int)( (1.0 * width) - (0.0 * width)));
		designerMap.get("label_title").vw.setTop(0);
		// The title copies the label panel's scaled height and width, since this method never sets
		// that panel's height.
		designerMap.get("label_title").vw.setHeight(designerMap.get("panel_label").vw.getHeight());
		designerMap.get("label_title").vw.setWidth(designerMap.get("panel_label").vw.getWidth());
		designerMap.get("label_title").vw.setLeft(0);
		designerMap.get("panel_largeimage").vw.setLeft((int)(0.0 * width));
		designerMap.get("panel_largeimage").vw.setWidth((int)( (1.0 * width) - (0.0 * width)));
		designerMap.get("panel_largeimage").vw.setTop((int)(0.0 * height));
		designerMap.get("panel_largeimage").vw.setHeight((int)( (1.0 * height) - (0.0 * height)));
		designerMap.get("imageview_largeimage").vw.setLeft((int)(0.0 * width));
		designerMap.get("imageview_largeimage").vw.setWidth((int)( (1.0 * width) - (0.0 * width)));
		designerMap.get("imageview_largeimage").vw.setHeight((int)(0.5 * height));
		// With height 2000 the image is 1000 tall and its top is 1000 - 500 = 500, which centers
		// it vertically in the panel.
		designerMap.get("imageview_largeimage").vw.setTop((int)((designerMap.get("panel_largeimage").vw.getHeight() / 2.0) - (designerMap.get("imageview_largeimage").vw.getHeight() / 2.0)));
		designerMap.get("button_save").vw.setWidth((int)(0.1 * width));
		designerMap.get("button_save").vw.setHeight(designerMap.get("button_save").vw.getWidth());
		// The share button copies the save button's size, so the save button must be sized first.
		designerMap.get("button_share").vw.setWidth(designerMap.get("button_save").vw.getWidth());
		designerMap.get("button_share").vw.setHeight(designerMap.get("button_save").vw.getWidth());
		// With width 1000 the buttons are 100 wide. Save sits at 550 and share at 350, one button
		// width to either side of center.
		designerMap.get("button_save").vw.setLeft((int)((designerMap.get("panel_largeimage").vw.getWidth() / 2.0) - (designerMap.get("button_save").vw.getWidth() / 2.0) + (designerMap.get("button_save").vw.getWidth())));
		designerMap.get("button_share").vw.setLeft((int)((designerMap.get("panel_largeimage").vw.getWidth() / 2.0) - (designerMap.get("button_share").vw.getWidth() / 2.0) - (designerMap.get("button_share").vw.getWidth())));
		// With height 2000 both buttons have top 1900, touching the bottom edge.
		designerMap.get("button_save").vw.setTop((int)( (1.0 * height) - (designerMap.get("button_save").vw.getHeight())));
		designerMap.get("button_share").vw.setTop(designerMap.get("button_save").vw.getTop());
		// The back button takes the title bar height and the top-left corner; its width is left
		// from the scale pass.
		designerMap.get("button_back").vw.setHeight(designerMap.get("panel_label").vw.getHeight());
		designerMap.get("button_back").vw.setLeft(0);
		designerMap.get("button_back").vw.setTop((int)(0.0 * height));
		
		
}
}
