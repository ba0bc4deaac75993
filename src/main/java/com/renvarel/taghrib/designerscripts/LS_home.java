/*
 * Positions the home screen's views for the given width and height. After the library scaling
 * pass, it stretches bg to full size and centres pnl1. It stacks seven buttons in right_pnl and
 * seven in left_pnl, with a gap of 3.04% of the height, and sizes both panels to end at their last
 * button. It then centres btn15 and btn16 below left_pnl and spreads four icon buttons across
 * botpnl at the bottom. Most statements read sizes set by earlier ones, so their order decides the
 * result, and a key missing from views makes get return null so the next .vw access throws
 * NullPointerException.
 */
package com.renvarel.taghrib.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

import java.util.LinkedHashMap;

public class LS_home{

public static void LS_general(LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) {
		// The scale rate and scaleAll run first, so each explicit set below replaces the scaled
		// value for that property.
		anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3);
    anywheresoftware.b4a.keywords.LayoutBuilder.scaleAll(views);

views.get("bg").vw.setWidth((int)((1.0) * width));
views.get("bg").vw.setHeight((int)((1.0) * height));
// pnl1 sits 20.28% down and spans 71.71% of the height and 90.6% of the width; with width 1000 and
// height 2000 that is top 405, height 1434 and width 906.
views.get("pnl1").vw.setTop((int)((1.0) * height * 0.2028));
views.get("pnl1").vw.setHeight((int)((1.0) * height * 0.7171));
views.get("pnl1").vw.setWidth((int)((1.0) * width * 0.906));
// Centring subtracts half of pnl1's width from half the screen width, e.g. 500 - 453 = 47.
views.get("pnl1").vw.setLeft((int)((0.5) * width - (views.get("pnl1").vw.getWidth() / 2)));
views.get("right_pnl").vw.setWidth((int)((1.0) * width * 0.425));
// right_pnl's left is measured against pnl1's width rather than the screen, so its right edge
// meets pnl1's: 906 - 425 = 481.
views.get("right_pnl").vw.setLeft((int)((views.get("pnl1").vw.getWidth()) - (views.get("right_pnl").vw.getWidth())));
views.get("right_pnl").vw.setTop((int)((0.0) * scale));
views.get("btn1").vw.setWidth((int)((1.0) * width * 0.425));
// Button height keeps a fixed ratio to its width: 425 * 0.1926 = 81.855, truncated to 81.
views.get("btn1").vw.setHeight((int)((views.get("btn1").vw.getWidth()) * 0.1926));
views.get("btn1").vw.setTop((int)((0.0) * scale));
views.get("btn1").vw.setLeft((int)((0.0) * scale));
views.get("btn2").vw.setWidth((int)(views.get("btn1").vw.getWidth()));
views.get("btn2").vw.setHeight((int)(views.get("btn1").vw.getHeight()));
// Each following button starts at the previous one's bottom plus a gap of 3.04% of the height;
// with height 2000 that is 0 + 81 + 60.8 = 141.8, cast to 141, and btn3 gets 141 + 81 + 60.8 =
// 282, so the fractional part is dropped at each step.
views.get("btn2").vw.setTop((int)((views.get("btn1").vw.getTop()) + (views.get("btn1").vw.getHeight()) + ((1.0) * height * 0.0304)));
views.get("btn2").vw.setLeft((int)(views.get("btn1").vw.getLeft()));
views.get("btn3").vw.setWidth((int)(views.get("btn1").vw.getWidth()));
views.get("btn3").vw.setHeight((int)(views.get("btn1").vw.getHeight()));
views.get("btn3").vw.setTop((int)((views.get("btn2").vw.getTop()) + (views.get("btn2").vw.getHeight()) + ((1.0) * height * 0.0304)));
views.get("btn3").vw.setLeft((int)(views.get("btn1").vw.getLeft()));
views.get("btn4").vw.setWidth((int)(views.get("btn1").vw.getWidth()));
views.get("btn4").vw.setHeight((int)(views.get("btn1").vw.getHeight()));
views.get("btn4").vw.setTop((int)((views.get("btn3").vw.getTop()) + (views.get("btn3").vw.getHeight()) + ((1.0) * height * 0.0304)));
views.get("btn4").vw.setLeft((int)(views.get("btn1").vw.getLeft()));
views.get("btn5").vw.setWidth((int)(views.get("btn1").vw.getWidth()));
views.get("btn5").vw.setHeight((int)(views.get("btn1").vw.getHeight()));
views.get("btn5").vw.setTop((int)((views.get("btn4").vw.getTop()) + (views.get("btn4").vw.getHeight()) + ((1.0) * height * 0.0304)));
views.get("btn5").vw.setLeft((int)(views.get("btn1").vw.getLeft()));
views.get("btn6").vw.setWidth((int)(views.get("btn1").vw.getWidth()));
views.get("btn6").vw.setHeight((int)(views.get("btn1").vw.getHeight()));
views.get("btn6").vw.setTop((int)((views.get("btn5").vw.getTop()) + (views.get("btn5").vw.getHeight()) + ((1.0) * height * 0.0304)));
views.get("btn6").vw.setLeft((int)(views.get("btn1").vw.getLeft()));
views.get("btn7").vw.setWidth((int)(views.get("btn1").vw.getWidth()));
views.get("btn7").vw.setHeight((int)(views.get("btn1").vw.getHeight()));
views.get("btn7").vw.setTop((int)((views.get("btn6").vw.getTop()) + (views.get("btn6").vw.getHeight()) + ((1.0) * height * 0.0304)));
views.get("btn7").vw.setLeft((int)(views.get("btn1").vw.getLeft()));
views.get("left_pnl").vw.setWidth((int)((1.0) * width * 0.425));
views.get("left_pnl").vw.setLeft((int)((0.0) * scale));
views.get("left_pnl").vw.setTop((int)((0.0) * scale));
// btn8 to btn14 copy btn1's size and repeat the same stacking from top 0; their left is not set
// here, so it keeps the value scaleAll produced.
views.get("btn8").vw.setWidth((int)(views.get("btn1").vw.getWidth()));
views.get("btn8").vw.setHeight((int)(views.get("btn1").vw.getHeight()));
views.get("btn8").vw.setTop((int)((0.0) * scale));
views.get("btn8").vw.setLeft((int)((0.0) * scale));
views.get("btn9").vw.setWidth((int)(views.get("btn1").vw.getWidth()));
views.get("btn9").vw.setHeight((int)(views.get("btn1").vw.getHeight()));
views.get("btn9").vw.setTop((int)((views.get("btn8").vw.getTop()) + (views.get("btn8").vw.getHeight()) + ((1.0) * height * 0.0304)));
views.get("btn10").vw.setWidth((int)(views.get("btn1").vw.getWidth()));
views.get("btn10").vw.setHeight((int)(views.get("btn1").vw.getHeight()));
views.get("btn10").vw.setTop((int)((views.get("btn9").vw.getTop()) + (views.get("btn9").vw.getHeight()) + ((1.0) * height * 0.0304)));
views.get("btn11").vw.setWidth((int)(views.get("btn1").vw.getWidth()));
views.get("btn11").vw.setHeight((int)(views.get("btn1").vw.getHeight()));
views.get("btn11").vw.setTop((int)((views.get("btn10").vw.getTop()) + (views.get("btn10").vw.getHeight()) + ((1.0) * height * 0.0304)));
views.get("btn12").vw.setWidth((int)(views.get("btn1").vw.getWidth()));
views.get("btn12").vw.setHeight((int)(views.get("btn1").vw.getHeight()));
views.get("btn12").vw.setTop((int)((views.get("btn11").vw.getTop()) + (views.get("btn11").vw.getHeight()) + ((1.0) * height * 0.0304)));
views.get("btn13").vw.setWidth((int)(views.get("btn1").vw.getWidth()));
views.get("btn13").vw.setHeight((int)(views.get("btn1").vw.getHeight()));
views.get("btn13").vw.setTop((int)((views.get("btn12").vw.getTop()) + (views.get("btn12").vw.getHeight()) + ((1.0) * height * 0.0304)));
views.get("btn14").vw.setWidth((int)(views.get("btn1").vw.getWidth()));
views.get("btn14").vw.setHeight((int)(views.get("btn1").vw.getHeight()));
views.get("btn14").vw.setTop((int)((views.get("btn13").vw.getTop()) + (views.get("btn13").vw.getHeight()) + ((1.0) * height * 0.0304)));
// Each panel's height ends exactly at its last button's bottom edge, so these lines must run after
// btn14 and btn7 are placed.
views.get("left_pnl").vw.setHeight((int)(views.get("btn14").vw.getTop()) + views.get("btn14").vw.getHeight());
views.get("right_pnl").vw.setHeight((int)(views.get("btn7").vw.getTop()) + views.get("btn7").vw.getHeight());
views.get("btn15").vw.setWidth((int)((1.0) * width * 0.58));
views.get("btn15").vw.setHeight((int)(views.get("btn1").vw.getHeight()));
// btn15 starts one gap below left_pnl's bottom edge, so it depends on left_pnl's height computed
// just above.
views.get("btn15").vw.setTop((int)((views.get("left_pnl").vw.getTop()) + (views.get("left_pnl").vw.getHeight()) + ((1.0) * height * 0.0304)));
// Centred against pnl1's width rather than the screen: 906 / 2.0 - 580 / 2 = 453 - 290 = 163.
views.get("btn15").vw.setLeft((int)((views.get("pnl1").vw.getWidth() / 2.0) - (views.get("btn15").vw.getWidth() / 2)));
views.get("btn16").vw.setWidth((int)(views.get("btn15").vw.getWidth()));
views.get("btn16").vw.setHeight((int)(views.get("btn1").vw.getHeight()));
views.get("btn16").vw.setTop((int)((views.get("btn15").vw.getTop()) + (views.get("btn15").vw.getHeight()) + ((1.0) * height * 0.0304)));
views.get("btn16").vw.setLeft((int)((views.get("pnl1").vw.getWidth() / 2.0) - (views.get("btn16").vw.getWidth() / 2)));
views.get("email_btn").vw.setLeft((int)((0.0) * scale));
views.get("email_btn").vw.setTop((int)((0.0) * scale));
views.get("email_btn").vw.setWidth((int)((0.122) * width));
// Icon button height is 82% of its width; width 1000 gives a width of 122 and a height of 100.
views.get("email_btn").vw.setHeight((int)((views.get("email_btn").vw.getWidth()) * 0.82));
// Icon buttons run left to right with a gap of 8% of the width, giving lefts 0, 202, 404 and 606
// for width 1000.
views.get("sch_btn").vw.setLeft((int)((views.get("email_btn").vw.getWidth()) + ((1.0) * width * 0.08)));
views.get("sch_btn").vw.setTop((int)((0.0) * scale));
views.get("sch_btn").vw.setWidth((int)(views.get("email_btn").vw.getWidth()));
views.get("sch_btn").vw.setHeight((int)(views.get("email_btn").vw.getHeight()));
views.get("web_btn").vw.setLeft((int)((views.get("sch_btn").vw.getLeft()) + (views.get("sch_btn").vw.getWidth()) + ((1.0) * width * 0.08)));
views.get("web_btn").vw.setTop((int)((0.0) * scale));
views.get("web_btn").vw.setWidth((int)(views.get("email_btn").vw.getWidth()));
views.get("web_btn").vw.setHeight((int)(views.get("email_btn").vw.getHeight()));
views.get("lang_btn").vw.setLeft((int)((views.get("web_btn").vw.getLeft()) + (views.get("web_btn").vw.getWidth()) + ((1.0) * width * 0.08)));
views.get("lang_btn").vw.setTop((int)((0.0) * scale));
views.get("lang_btn").vw.setWidth((int)(views.get("email_btn").vw.getWidth()));
views.get("lang_btn").vw.setHeight((int)(views.get("email_btn").vw.getHeight()));
// botpnl is as wide as the row of icons, 606 + 122 = 728, and is then centred on the screen at 500
// - 364 = 136.
views.get("botpnl").vw.setWidth((int)(views.get("lang_btn").vw.getLeft()) + views.get("lang_btn").vw.getWidth());
views.get("botpnl").vw.setLeft((int)((0.5) * width - (views.get("botpnl").vw.getWidth() / 2)));
// botpnl's height is 11% of the screen width, not of the height.
views.get("botpnl").vw.setHeight((int)((1.0) * width * 0.11));
// botpnl's bottom sits 2.08% of the height above the screen bottom: 2000 - 110 - 41.6 = 1848.4,
// cast to 1848.
views.get("botpnl").vw.setTop((int)((1.0) * height - (views.get("botpnl").vw.getHeight()) - ((1.0) * height * 0.0208)));
}
}
