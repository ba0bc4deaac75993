/*
 * Lays out the first screen: pload is centred, and pnl_share is anchored near the bottom left.
 * menupanel takes pnl_share's width and left and extends upward from pnl_share's bottom edge. A
 * panel with a header image and a scroll area is sized from the screen height and starts just
 * below it. Some values are set twice or read before they are reassigned, so the order of
 * statements decides the result.
 */
package com.renvarel.taghrib.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

import java.util.LinkedHashMap;

public class LS_lyt_first{

public static void LS_general(LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) {
		anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3);
    anywheresoftware.b4a.keywords.LayoutBuilder.scaleAll(views);

views.get("pload").vw.setLeft((int)((0.5) * width - (views.get("pload").vw.getWidth() / 2)));
views.get("pload").vw.setTop((int)((0.5) * height - (views.get("pload").vw.getHeight() / 2)));
// These five buttons are centred against menupanel's width as scaleAll left it, because
// menupanel's width is reassigned from pnl_share only further down.
views.get("btn1").vw.setLeft((int)((views.get("menupanel").vw.getWidth() / 2.0) - (views.get("btn1").vw.getWidth() / 2)));
views.get("btn3").vw.setLeft((int)((views.get("menupanel").vw.getWidth() / 2.0) - (views.get("btn3").vw.getWidth() / 2)));
views.get("btn4").vw.setLeft((int)((views.get("menupanel").vw.getWidth() / 2.0) - (views.get("btn4").vw.getWidth() / 2)));
views.get("btn5").vw.setLeft((int)((views.get("menupanel").vw.getWidth() / 2.0) - (views.get("btn5").vw.getWidth() / 2)));
views.get("btn6").vw.setLeft((int)((views.get("menupanel").vw.getWidth() / 2.0) - (views.get("btn6").vw.getWidth() / 2)));
views.get("pnl_share").vw.setTop((int)((0.95) * height - (views.get("pnl_share").vw.getHeight())));
views.get("pnl_share").vw.setLeft((int)((0.05) * width));
views.get("menupanel").vw.setWidth((int)(views.get("pnl_share").vw.getWidth()));
views.get("menupanel").vw.setLeft((int)(views.get("pnl_share").vw.getLeft()));
// Height is pnl_share's width plus five btn1 widths plus 7 * 7 scaled units, e.g. 100 + 5 * 80 +
// 49 = 549 at scale 1.
views.get("menupanel").vw.setHeight((int)(views.get("pnl_share").vw.getWidth() + (views.get("btn1").vw.getWidth() * 5.0) + ((7.0) * scale * 7.0)));
// Subtracting its own height lines up menupanel's bottom edge with pnl_share's bottom edge.
views.get("menupanel").vw.setTop((int)(views.get("pnl_share").vw.getTop()) + views.get("pnl_share").vw.getHeight() - views.get("menupanel").vw.getHeight());
views.get("pnl_menu_right").vw.setLeft((int)((0) * 0));
views.get("pnl_menu_right").vw.setWidth((int)((1.0) * width - (0) * 0));
views.get("pnl_menu_right").vw.setTop((int)((0) * scale));
views.get("pnl_menu_right").vw.setHeight((int)((1.5) * height - (0) * height));
views.get("pnl_menu_right").vw.setTop((int)((1.01) * height));
views.get("pnl_menu_header").vw.setHeight((int)((0.2) * height));
views.get("pnl_menu_header").vw.setTop((int)((0) * scale));
views.get("pnl_menu_header").vw.setLeft((int)(views.get("pnl_menu_right").vw.getLeft()));
views.get("pnl_menu_header").vw.setWidth((int)(views.get("pnl_menu_right").vw.getWidth()));
views.get("img_header").vw.setLeft((int)((0) * scale));
views.get("img_header").vw.setTop((int)((0) * scale));
views.get("img_header").vw.setHeight((int)(views.get("pnl_menu_header").vw.getHeight()));
views.get("img_header").vw.setWidth((int)(views.get("pnl_menu_header").vw.getWidth()));
views.get("scrollmenu").vw.setLeft((int)((0) * 0));
views.get("scrollmenu").vw.setWidth((int)((1.0) * width - (0) * 0));
views.get("scrollmenu").vw.setTop((int)(views.get("pnl_menu_header").vw.getHeight()) + views.get("pnl_menu_header").vw.getTop());
// scrollmenu fills pnl_menu_right below the header; with height 2000 it starts at 400 and is 3000
// - 400 = 2600 tall.
views.get("scrollmenu").vw.setHeight((int)(views.get("pnl_menu_right").vw.getHeight()) - (views.get("pnl_menu_header").vw.getHeight() + views.get("pnl_menu_header").vw.getTop()));
// down_menu is right-aligned in pnl_menu_right with a margin of 10 scaled units.
views.get("down_menu").vw.setLeft((int)((views.get("pnl_menu_right").vw.getWidth()) - (views.get("down_menu").vw.getWidth()) - ((10.0) * scale)));
}
}
