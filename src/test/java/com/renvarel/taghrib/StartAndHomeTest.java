/*
 * Checks that the first screen offers both language buttons, that choosing one sets main._lang and
 * opens home in that language, and that each home button opens its screen and sets the static path
 * and type flags the next screens read.
 */
package com.renvarel.taghrib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class StartAndHomeTest extends AppTestBase {

	@Test
	public void startsOnTheSplashScreen() {
		main m = launch(main.class);
		assertTrue(texts(root(m)).containsAll(java.util.Arrays.asList("العربية", "فارسی")));
	}

	@Test
	public void choosingALanguageOpensHomeInIt() {
		main m = launch(main.class);
		tap(m, "فارسی");
		assertEquals("fa", main._lang);
		home h = next(m, home.class);
		assertTrue(texts(root(h)).contains("اخبار"));
		// The language button on home reopens main and finishes home.
		tap(h, "زبان");
		next(h, main.class);
		assertTrue(h.isFinishing());
	}

	@Test
	public void homeButtonsOpenTheirScreensWithPathAndFlags() {
		main m = launch(main.class);
		tap(m, "العربية");
		home h = next(m, home.class);
		// A stale search word is set first, to show that the news button resets it to empty.
		act_list_news._sword = "old";
		tap(h, "الأخبار");
		next(h, act_list_news.class);
		assertEquals("news", act_list_news._currentnews);
		assertEquals("0", act_list_news._searchact);
		assertEquals("", act_list_news._sword);
		assertTrue(act_news_post._isnews && !act_news_post._isproducts && !act_news_post._ispioneers);

		tap(h, "المنتجات");
		next(h, act_list_products.class);
		assertEquals("products", act_list_products._currentproducts);
		assertTrue(act_news_post._isproducts && !act_news_post._isnews && !act_news_post._ispioneers);

		tap(h, "الرواد");
		next(h, act_list_pioneers.class);
		assertEquals("pioneers", act_list_pioneers._currentpioneers);
		assertTrue(act_news_post._ispioneers && !act_news_post._isnews && !act_news_post._isproducts);

		tap(h, "معرض الصور");
		next(h, gallery.class);
		tap(h, "التقارير المصورة");
		next(h, reporte_images.class);
	}
}
