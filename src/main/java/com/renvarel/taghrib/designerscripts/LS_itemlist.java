/*
 * Lays out a bottom bar after the scaling pass: botpnl is sized from the screen and centred near
 * the bottom, and four equal buttons are placed left to right. The buttons take their height from
 * botpnl, so botpnl must be sized first.
 */
package com.renvarel.taghrib.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

import java.util.LinkedHashMap;

public class LS_itemlist{

public static void LS_general(LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) {
		anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3);
    anywheresoftware.b4a.keywords.LayoutBuilder.scaleAll(views);

views.get("botpnl").vw.setHeight((int)((1.0) * height * 0.057));
views.get("botpnl").vw.setWidth((int)((1.0) * width * 0.682));
views.get("botpnl").vw.setLeft((int)((0.5) * width - (views.get("botpnl").vw.getWidth() / 2)));
// With height 2000 and width 1000, botpnl is 114 high and 682 wide at left 159, and its top is
// 2000 - 114 - 29.6 = 1856.4, cast to 1856.
views.get("botpnl").vw.setTop((int)((1.0) * height - (views.get("botpnl").vw.getHeight()) - ((1.0) * height * 0.0148)));
views.get("email_btn").vw.setLeft((int)((0.0) * scale));
views.get("email_btn").vw.setTop((int)((0.0) * scale));
views.get("email_btn").vw.setWidth((int)((1.0) * width * 0.11));
views.get("email_btn").vw.setHeight((int)(views.get("botpnl").vw.getHeight()));
// Buttons are 11% of the width with 8% gaps, giving lefts 0, 190, 380 and 570; the row ends at
// 680, inside botpnl's width of 682.
views.get("back_btn").vw.setLeft((int)((views.get("email_btn").vw.getWidth()) + ((1.0) * width * 0.08)));
views.get("back_btn").vw.setTop((int)((0.0) * scale));
views.get("back_btn").vw.setWidth((int)(views.get("email_btn").vw.getWidth()));
views.get("back_btn").vw.setHeight((int)(views.get("email_btn").vw.getHeight()));
views.get("shre_btn").vw.setLeft((int)((views.get("back_btn").vw.getLeft()) + (views.get("back_btn").vw.getWidth()) + ((1.0) * width * 0.08)));
views.get("shre_btn").vw.setTop((int)((0.0) * scale));
views.get("shre_btn").vw.setWidth((int)(views.get("email_btn").vw.getWidth()));
views.get("shre_btn").vw.setHeight((int)(views.get("email_btn").vw.getHeight()));
views.get("lang_btn").vw.setLeft((int)((views.get("shre_btn").vw.getLeft()) + (views.get("shre_btn").vw.getWidth()) + ((1.0) * width * 0.08)));
views.get("lang_btn").vw.setTop((int)((0.0) * scale));
views.get("lang_btn").vw.setWidth((int)(views.get("email_btn").vw.getWidth()));
views.get("lang_btn").vw.setHeight((int)(views.get("email_btn").vw.getHeight()));
}
}
