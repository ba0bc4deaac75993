package com.renvarel.taghrib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.os.MessageQueue;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class NewsListTest extends AppTestBase {
	static final int ACTIVE = 0xFF16BBC5; // RGB(22,187,197)
	static long created;

	/** Opens the news list from home (home's search when word is given), run just through its activity_create. */
	static act_list_news open(String word) {
		main m = launch(main.class);
		tap(m, "العربية");
		home h = next(m, home.class);
		if (word != null)
			h._txt_search.setText(word);
		tap(h, word == null ? "الأخبار" : "بحث");
		// a sync barrier holds back the posted activity_create during setup(); it then runs alone, before any answer
		MessageQueue q = Looper.getMainLooper().getQueue();
		int barrier = q.postSyncBarrier();
		act_list_news a = Robolectric.buildActivity(act_list_news.class, shadowOf(h).getNextStartedActivity()).setup().get();
		q.removeSyncBarrier(barrier);
		while (a.activityBA == null)
			shadowOf(Looper.getMainLooper()).runOneTask();
		created = SystemClock.uptimeMillis();
		return a;
	}

	static act_list_news loaded(String word) {
		act_list_news a = open(word);
		waitFor(() -> !a._pload.getVisible() && rows(a).size() > 0 && (word != null || slider(a).size() == 16));
		idle(300);
		return a;
	}

	/** The list rows: the tagged panels in scroll1. */
	static List<View> rows(act_list_news a) {
		List<View> out = new ArrayList<View>();
		for (View v : children(a._scroll1.getPanel().getObject()))
			if (v.getTag() != null)
				out.add(v);
		return out;
	}

	/** The slider's views: per item its panel, header image, picture and title. */
	static List<View> slider(act_list_news a) {
		return a._horizontalscrollview1.getObject() == null ? new ArrayList<View>() : children(a._horizontalscrollview1.getPanel().getObject());
	}

	static int id(View v) {
		return ((Number) v.getTag()).intValue();
	}

	/** The row's thumbnail: the picture view in pnl_img. */
	static ImageView thumb(View row) {
		ViewGroup img = (ViewGroup) ((ViewGroup) ((ViewGroup) row).getChildAt(0)).getChildAt(0);
		return (ImageView) img.getChildAt(img.getChildCount() - 1);
	}

	/** The id of the post screen that a opened. */
	static int opened(act_list_news a) {
		Intent i = shadowOf(a).getNextStartedActivity();
		assertEquals(act_news_post.class.getName(), i.getComponent().getClassName());
		return act_news_post._idofitem;
	}

	/** Runs the looper until ms after the screen's activity_create. */
	static void until(long ms) {
		idle(created + ms - SystemClock.uptimeMillis());
	}

	@Test
	public void categoryModeLoadsTheFirstPageBelowTheSliderWithSpinner() {
		act_list_news a = open(null);
		assertTrue(a._pload.getVisible());
		assertTrue(rows(a).isEmpty());
		// each row gets the served 64x48 thumbnail, not loading.gif (32x32) or oops.jpg (64x64)
		waitFor(() -> rows(a).size() == 15 && !a._pload.getVisible()
				&& rows(a).stream().allMatch(r -> ((BitmapDrawable) thumb(r).getDrawable()).getBitmap().getHeight() == 48));
		List<Integer> ids = new ArrayList<Integer>();
		for (View r : rows(a)) {
			ids.add(id(r));
			assertTrue(r.getTop() >= a._horizontalscrollview1.getHeight());
		}
		assertEquals(Arrays.asList(5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17, 18, 19), ids);
		assertEquals(Arrays.asList("زيارة وفد ثقافي إلى دمشق"), texts(rows(a).get(0)));
		assertEquals(16, slider(a).size()); // 4 items of 4 views, the news 1 to 4
		for (int i = 0; i < 4; i++)
			assertEquals(i + 1, id(slider(a).get(4 * i)));
		assertEquals("Taghrib", a._lbl_logo.getText());
	}

	@Test
	public void sliderSnapsAfterASwipeAdvancesEvery7sWrapsAndMarksItsItem() {
		act_list_news a = loaded(null);
		View hsv = a._horizontalscrollview1.getObject();
		int w = hsv.getWidth();
		View[] dots = {a._silder1.getObject(), a._silder2.getObject(), a._silder3.getObject(), a._silder4.getObject()};
		hsv.scrollTo(w * 7 / 5, 0); // a swipe let go between items 2 and 3
		idle(2000);
		assertEquals(w, hsv.getScrollX());
		int[] item = {1, 2, 3, 0}; // then item 3, item 4, and back to item 1
		for (int k = 0; k < 4; k++) {
			if (k > 0) {
				until(7000L * k - 1000);
				assertEquals(w * item[k - 1], hsv.getScrollX());
				until(7000L * k + 1000);
			}
			assertEquals(w * item[k], hsv.getScrollX());
			for (int i = 0; i < 4; i++)
				assertEquals(i == item[k], ((ColorDrawable) dots[i].getBackground()).getColor() == ACTIVE);
		}
	}

	@Test
	public void scrollingToTheBottomLoadsTheNextPageOneRequestAtATime() {
		act_list_news a = loaded(null);
		View sv = a._scroll1.getObject();
		int bottom = a._scroll1.getPanel().getHeight() - sv.getHeight();
		String path = act_list_news._currentnews;
		act_list_news._currentnews = "missing"; // this page request fails once
		sv.scrollTo(0, bottom);
		waitFor(() -> ShadowToast.shownToastCount() > 0);
		assertFalse(a._pload.getVisible());
		act_list_news._currentnews = path;
		sv.scrollTo(0, bottom - 20);
		sv.scrollTo(0, bottom); // the same page is asked again
		assertTrue(a._pload.getVisible());
		assertEquals(30, act_list_news._start);
		sv.scrollTo(0, bottom - 20);
		sv.scrollTo(0, bottom);
		assertEquals(30, act_list_news._start); // no second request while the first is out
		waitFor(() -> rows(a).size() == 21 && !a._pload.getVisible());
		List<Integer> ids = new ArrayList<Integer>();
		for (View r : rows(a))
			ids.add(id(r));
		assertEquals(Arrays.asList(5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17, 18, 19, 20, 21, 22, 23, 24, 25), ids);
	}

	@Test
	public void rowsTitlesAndSliderItemsOpenThePostWithTheirId() {
		act_list_news a = loaded(null);
		touch(a, thumb(rows(a).get(1)));
		assertEquals(6, opened(a));
		touch(a, find(rows(a).get(0), "زيارة وفد ثقافي إلى دمشق")); // row 1's title
		assertEquals(5, opened(a));
		View hsv = a._horizontalscrollview1.getObject();
		hsv.scrollTo(0, 0); // the slider shows item 1 (the touch comes before the next 7 s advance can run)
		touch(a, slider(a).get(2)); // item 1's picture
		assertEquals(1, opened(a));
		hsv.scrollTo(hsv.getWidth(), 0); // item 2
		touch(a, find(root(a), "لقاء علماء المذاهب في طهران")); // item 2's title
		assertEquals(2, opened(a));
		hsv.scrollTo(hsv.getWidth(), 0);
		touch(a, slider(a).get(6)); // item 2's picture
		next(a, act_news_post.class);
		assertEquals(2, act_news_post._idofitem);
	}

	@Test
	public void sideMenuOpensListsTheServersCategoriesAndClosesWithDownMenu() throws Exception {
		act_list_news a = loaded(null);
		View menu = a._pnl_menu_right.getObject();
		int h = a.layout.getHeight();
		assertTrue(menu.getTop() >= h);
		for (int round = 0; round < 2; round++) {
			tap(a, "☰");
			idle(700);
			assertEquals(0, menu.getTop());
			assertEquals(Arrays.asList("أخبار الوحدة", "ثقافة", "مؤتمرات"), texts(a._scrollmenu.getObject()));
			touch(a, a._down_menu.getObject());
			idle(700);
			assertEquals(h, menu.getTop());
		}
		act_list_news._rtf_ws3("{\"error\":\"no categories\"}"); // an error body adds no rows
		assertEquals(Arrays.asList("أخبار الوحدة", "ثقافة", "مؤتمرات"), texts(a._scrollmenu.getObject()));
	}

	@Test
	public void shareButtonTogglesTheShareMenuAndScrollingHidesIt() {
		act_list_news a = loaded(null);
		View share = a._menupanel.getObject();
		float x = a.layout.getWidth() * 0.05f + 5, y = a.layout.getHeight() * 0.95f - 5;
		touchAt(a, x, y);
		assertEquals(View.VISIBLE, share.getVisibility());
		touchAt(a, x, y);
		assertEquals(View.GONE, share.getVisibility());
		touchAt(a, x, y);
		assertEquals(View.VISIBLE, share.getVisibility());
		a._scroll1.getObject().scrollTo(0, 40);
		assertEquals(View.GONE, share.getVisibility());
	}

	@Test
	public void favouritesOpenForNewsAndBackClearsTheWordAndCloses() {
		act_list_news a = loaded("الفنانين"); // opened from home's search, so there is a word to clear
		tap(a, "★");
		next(a, actfavorite.class);
		assertTrue(actfavorite._isnews && !actfavorite._isproducts && !actfavorite._ispioneers);
		tap(a, "→");
		assertEquals("", act_list_news._sword);
		assertTrue(a.isFinishing());
	}

	@Test
	public void searchListsOnlyTheMatchingNewsWithoutSlider() {
		act_list_news a = loaded("الفنانين");
		assertTrue(slider(a).isEmpty());
		List<Integer> shown = new ArrayList<Integer>();
		for (View r : rows(a))
			shown.add(id(r));
		assertEquals(Arrays.asList(2, 5, 8, 11, 14, 17, 20, 23), shown); // the news holding the word, from the first hit on
	}

	@Test
	public void aServerThatIsDownGivesNoInternetConnection() throws Exception {
		try (ServerSocket s = new ServerSocket(0)) {
			main._urlapi = "http://127.0.0.1:" + s.getLocalPort() + "/api/";
		}
		act_list_news a = open(null);
		waitFor(() -> ShadowToast.shownToastCount() > 0);
		assertEquals("No internet connection", ShadowToast.getTextOfLatestToast());
		assertTrue(rows(a).isEmpty());
	}
}
