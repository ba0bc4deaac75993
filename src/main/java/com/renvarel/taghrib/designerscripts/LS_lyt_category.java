/*
 * Places a horizontal scroll view over the top 35% of the height, lays a strip 5 scaled units high
 * along its bottom edge, and splits the full width into four equal slider sections laid end to
 * end.
 */
package com.renvarel.taghrib.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

import java.util.LinkedHashMap;

public class LS_lyt_category{

public static void LS_general(LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) {
		anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3);
    anywheresoftware.b4a.keywords.LayoutBuilder.scaleAll(views);

views.get("horizontalscrollview1").vw.setTop((int)((0) * scale));
views.get("horizontalscrollview1").vw.setHeight((int)((height) * 0.35));
views.get("pnl_silder").vw.setWidth((int)((width) * 1.0));
views.get("pnl_silder").vw.setHeight((int)((5.0) * scale));
views.get("pnl_silder").vw.setTop((int)(((height) * 0.35) - ((5.0) * scale)));
views.get("pnl_silder").vw.setLeft((int)((0.5) * width - (views.get("pnl_silder").vw.getWidth() / 2)));
// Each section is a quarter of the width computed in double arithmetic and then truncated. Width
// 1000 gives 250 each at lefts 0, 250, 500 and 750, while width 1001 leaves one pixel unused at
// the right.
views.get("silder1").vw.setWidth((int)((width) * 1.0 / 4));
views.get("silder2").vw.setWidth((int)((width) * 1.0 / 4));
views.get("silder3").vw.setWidth((int)((width) * 1.0 / 4));
views.get("silder4").vw.setWidth((int)((width) * 1.0 / 4));
views.get("silder1").vw.setLeft((int)((0) * scale));
views.get("silder2").vw.setLeft((int)(views.get("silder1").vw.getLeft()) + views.get("silder1").vw.getWidth());
views.get("silder3").vw.setLeft((int)(views.get("silder2").vw.getLeft()) + views.get("silder2").vw.getWidth());
views.get("silder4").vw.setLeft((int)(views.get("silder3").vw.getLeft()) + views.get("silder3").vw.getWidth());
}
}
