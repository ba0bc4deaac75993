/*
 * Lays out one list row: pnl1 spans the width between 1% and 99%, lbl_title and lbl_date stack on
 * the left, and pic sits to their right. pic's left is set last because it depends on lbl_title's
 * width, which in turn subtracts pic's scaled width.
 */
package com.renvarel.taghrib.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

import java.util.LinkedHashMap;

public class LS_listpnl{

public static void LS_general(LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) {
		anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3);
    anywheresoftware.b4a.keywords.LayoutBuilder.scaleAll(views);

views.get("pnl1").vw.setLeft((int)((width) * 0.01));
views.get("pnl1").vw.setWidth((int)(0.99 * width - (width) * 0.01));
views.get("pnl1").vw.setHeight((int)((105.0) * scale));
views.get("pic").vw.setTop((int)((7.0) * scale));
views.get("pic").vw.setHeight((int)((85.0) * scale));
views.get("lbl_title").vw.setHeight((int)((56.0) * scale));
views.get("lbl_title").vw.setTop((int)(views.get("pic").vw.getTop()));
// Title width is pnl1's width minus pic's scaled width and 15 scaled units of margin.
views.get("lbl_title").vw.setWidth((int)(views.get("pnl1").vw.getWidth() - views.get("pic").vw.getWidth() - ((15.0) * scale)));
views.get("lbl_title").vw.setLeft((int)((5.0) * scale));
views.get("lbl_date").vw.setLeft((int)((5.0) * scale));
views.get("lbl_date").vw.setTop((int)((views.get("lbl_title").vw.getTop()) + (views.get("lbl_title").vw.getHeight())));
views.get("lbl_date").vw.setWidth((int)(views.get("lbl_title").vw.getWidth()));
// With pnl1 980 wide and scale 2, pic's right edge lands at (980 - picW - 30) + 20 + picW = 970,
// which leaves 5 scaled units at each side of the row.
views.get("pic").vw.setLeft((int)((views.get("lbl_title").vw.getWidth()) + ((10.0) * scale)));
}
}
