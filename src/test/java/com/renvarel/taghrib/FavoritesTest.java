/*
 * Tests the favourites screen by saving items through the post screen and then opening favourites
 * from a list's ★, the way a user would. save() sets act_news_post's statics before launching the
 * post screen, then taps ☆ to save and → to leave. favourites() builds actfavorite from the intent
 * the list started and returns its controller, so a test can pause, stop and restart it. The tests
 * check that each list shows only its own type, that a row opens its post, and that removing a
 * post drops its row.
 */
package com.renvarel.taghrib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class FavoritesTest extends AppTestBase {
	/**
	 * The titles the server gives item 2 of news, products and pioneers; the tests save id 2 of
	 * each type and then look for these texts.
	 */
	static final String NEWS = "لقاء علماء المذاهب في طهران", PRODUCT = "كتاب فقه المذاهب الخمسة", PIONEER = "الشيخ عبد الرحمن الشافعي";

	/** Saves item id of the type from its post screen, as a user does. */
	static void save(boolean news, boolean products, boolean pioneers, int id) {
		// The post screen reads these statics when it is created, so they are set before launch.
		act_news_post._isnews = news;
		act_news_post._isproducts = products;
		act_news_post._ispioneers = pioneers;
		act_news_post._idofitem = id;
		act_news_post a = PostTest.loaded(launch(act_news_post.class));
		tap(a, "☆");
		tap(a, "→");
	}

	/** Opens the favourites from a list's ★, the way the list does. */
	static ActivityController<actfavorite> favourites(Class<? extends Activity> list) {
		// the paths home sets before it opens a list
		act_list_news._currentnews = "news";
		act_list_products._currentproducts = "products";
		act_list_pioneers._currentpioneers = "pioneers";
		Activity l = launch(list);
		tap(l, "★");
		// The list's ★ only starts the intent; the screen is built here from that intent and kept
		// as a controller so its lifecycle can be driven step by step.
		Intent i = org.robolectric.Shadows.shadowOf(l).getNextStartedActivity();
		ActivityController<actfavorite> c = Robolectric.buildActivity(actfavorite.class, i).setup();
		idle(100);
		return c;
	}

	@Test
	public void listsOnlyTheSavedItemsOfTheListsType() {
		// With nothing saved yet, only the heading and the back arrow show.
		assertEquals(java.util.Arrays.asList("المفضلة", "→"), texts(root(favourites(act_list_news.class).get())));
		save(true, false, false, 2);
		save(false, true, false, 2);
		save(false, false, true, 2);
		String[] all = {NEWS, PRODUCT, PIONEER};
		Class<?>[] lists = {act_list_news.class, act_list_products.class, act_list_pioneers.class};
		// For list i, only title i may show: i == j must match contains().
		for (int i = 0; i < 3; i++) {
			@SuppressWarnings("unchecked")
			java.util.List<String> shown = texts(root(favourites((Class<? extends Activity>) lists[i]).get()));
			for (int j = 0; j < 3; j++)
				assertEquals(shown.toString(), i == j, shown.contains(all[j]));
		}
	}

	@Test
	public void rowOpensThePostAsSavedAndRemovingItThereDropsTheRow() {
		save(false, true, false, 2);
		// Cleared so the later check proves the favourites row set it again, not the earlier save.
		act_news_post._isproducts = false;
		ActivityController<actfavorite> c = favourites(act_list_products.class);
		((View) find(root(c.get()), PRODUCT).getParent()).performClick();
		idle(100);
		// Pause and stop favourites as the system does when the post covers it; restart and resume
		// later must rebuild the rows.
		c.pause().stop();
		act_news_post p = PostTest.loaded(next(c.get(), act_news_post.class));
		// The row opened the post as a saved product with id 2.
		assertTrue(act_news_post._isfavorite && act_news_post._isproducts && act_news_post._idofitem == 2);
		assertTrue(PostTest.html(p).contains("<b>" + PRODUCT + "</b>"));
		// On a saved post, ★ removes it.
		tap(p, "★");
		tap(p, "→");
		assertTrue(p.isFinishing());
		c.restart().resume();
		idle(100);
		assertNull(find(root(c.get()), PRODUCT));
	}

	@Test
	public void backClosesTheScreen() {
		actfavorite f = favourites(act_list_news.class).get();
		tap(f, "→");
		assertTrue(f.isFinishing());
	}
}
