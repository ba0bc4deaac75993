/*
 * Runs each test on both the products list and the pioneers list, which SCREENS shows share field
 * names and differ only in values. Helpers reach a screen's views through its public B4A fields by
 * reflection: view unwraps an AbsObjectWrapper, rows takes the children of the single content
 * panel inside _scroll1, and ids reads each row's tag as its item id. Loading, failure and success
 * are produced by pointing main._urlapi at a socket that never answers, at a closed port, or at
 * server.apiRoot(). Changing a screen's static path field makes one request fail.
 */
package com.renvarel.taghrib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import anywheresoftware.b4a.AbsObjectWrapper;

import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** The products and pioneers lists (same code, other values): each job is run on both screens. */
public class ProductsPioneersTest extends AppTestBase {
	/** screen, its home button, a category, that category's item ids, the field holding its server path */
	static final Object[][] SCREENS = {
			{act_list_products.class, "المنتجات", "مجلات", Arrays.asList(9, 10, 11, 12, 13, 14), "_currentproducts"},
			{act_list_pioneers.class, "الرواد", "علماء إيران", Arrays.asList(8, 9, 10, 11, 12, 13, 14), "_currentpioneers"}};

	/** Opens the screen from home, as a user does. */
	@SuppressWarnings("unchecked")
	static Activity open(Object[] s) {
		main m = launch(main.class);
		tap(m, "العربية");
		home h = next(m, home.class);
		tap(h, (String) s[1]);
		return next(h, (Class<? extends Activity>) s[0]);
	}

	static Activity opened(Object[] s) {
		Activity a = open(s);
		// Waits only until a first row exists; tests that need a full page wait for it themselves.
		waitFor(() -> rows(a).size() > 0);
		return a;
	}

	static View view(Activity a, String field) {
		try {
			// getField sees only public fields, inherited ones included; a null field yields a
			// null view instead of a cast error.
			Object w = a.getClass().getField(field).get(a);
			return w == null ? null : (View) ((AbsObjectWrapper<?>) w).getObject();
		} catch (ReflectiveOperationException e) {
			// A mistyped field name fails the test as an AssertionError, so callers need no
			// checked exception.
			throw new AssertionError(e);
		}
	}

	static List<View> rows(Activity a) {
		// Rows are the direct children of the panel that the ScrollView holds as its only child.
		return children((ViewGroup) ((ScrollView) view(a, "_scroll1")).getChildAt(0));
	}

	static List<Object> ids(Activity a) {
		// Every row must carry a Number tag; a row without one would throw here.
		List<Object> out = new ArrayList<Object>();
		for (View r : rows(a))
			out.add(((Number) r.getTag()).intValue());
		return out;
	}

	/**
	 * Walks depth first and checks v before its children, so out lists matches in layout order,
	 * outermost first.
	 */
	static <T extends View> List<T> all(View v, Class<T> type, List<T> out) {
		if (type.isInstance(v))
			out.add(type.cast(v));
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
				all(((ViewGroup) v).getChildAt(i), type, out);
		return out;
	}

	/** The server's picture (64 x 48) is on the row's image. */
	static boolean hasPicture(View row) {
		// A 64-pixel-wide bitmap marks a picture that came from the server rather than a
		// placeholder drawable.
		for (ImageView iv : all(row, ImageView.class, new ArrayList<ImageView>()))
			if (iv.getDrawable() instanceof BitmapDrawable && ((BitmapDrawable) iv.getDrawable()).getBitmap().getWidth() == 64)
				return true;
		return false;
	}

	static String title(View row) {
		// Returns the first TextView with text in depth-first order, or null when every text is
		// empty.
		for (TextView tv : all(row, TextView.class, new ArrayList<TextView>()))
			if (tv.getText().length() > 0)
				return tv.getText().toString();
		return null;
	}

	@Test
	public void openingLoadsTheFirstPageWithTheSpinnerWhileLoading() throws Exception {
		// Port 0 picks a free port; connections are accepted but never read, so requests hang and
		// the spinner stays up.
		try (ServerSocket silent = new ServerSocket(0)) { // takes requests, never answers
			for (Object[] s : SCREENS) {
				main._urlapi = "http://127.0.0.1:" + silent.getLocalPort() + "/api/";
				Activity waiting = open(s);
				// After 300 ms with no reply, the spinner must still show and no rows may have
				// been added.
				idle(300);
				assertTrue(view(waiting, "_pload").isShown());
				assertTrue(rows(waiting).isEmpty());

				main._urlapi = server.apiRoot();
				Activity a = open(s);
				// A full first page is 15 rows, and the last row's picture arriving means every
				// row's image request finished.
				waitFor(() -> rows(a).size() == 15 && hasPicture(rows(a).get(14)));
				assertEquals(1, ids(a).get(0));
				assertTrue(title(rows(a).get(0)).length() > 3);
				assertFalse(view(a, "_pload").isShown());
			}
		}
	}

	@Test
	public void scrollingToTheBottomLoadsTheNextPageOneRequestAtATime() throws Exception {
		for (Object[] s : SCREENS) {
			Activity a = opened(s);
			idle(300);
			ScrollView sv = (ScrollView) view(a, "_scroll1");
			// Content height minus viewport height is the largest scroll offset, for example 2000
			// − 800 = 1200, which is the bottom.
			int bottom = sv.getChildAt(0).getHeight() - sv.getHeight();
			java.lang.reflect.Field path = ((Class<?>) s[0]).getField((String) s[4]);
			Object served = path.get(null);
			// Points the screen's static path field at a name that fails, so the next-page request
			// gives a toast and leaves no spinner.
			path.set(null, "missing"); // this page request fails once
			ShadowToast.reset();
			sv.scrollTo(0, bottom);
			waitFor(() -> ShadowToast.shownToastCount() > 0);
			assertFalse(view(a, "_pload").isShown());
			// Restores the real path, then scrolls off the bottom and back twice to ask again.
			path.set(null, served);
			sv.scrollTo(0, bottom - 1);
			sv.scrollTo(0, bottom); // the same page is asked again
			sv.scrollTo(0, bottom - 1);
			sv.scrollTo(0, bottom);
			// _start must already read 30 right after these scrolls; the rows then end at 20 with
			// id 20 last, so the next page added five rows with no duplicates.
			assertEquals(30, ((Class<?>) s[0]).getField("_start").getInt(null));
			waitFor(() -> rows(a).size() == 20);
			assertEquals(20, ids(a).get(19));
		}
	}

	@Test
	public void theSideMenuListsCategoriesAndPickingOneShowsItsItems() throws Exception {
		for (Object[] s : SCREENS) {
			Activity a = opened(s);
			View menu = view(a, "_pnl_menu_right");
			// Before it opens, the menu sits no higher than 100 px above the bottom of the root
			// view; opening slides it to top 0.
			assertTrue(menu.getTop() >= root(a).getHeight() - 100);
			tap(a, "☰");
			waitFor(() -> menu.getTop() == 0);
			List<String> cats = texts(view(a, "_scrollmenu"));
			// The menu must list exactly three categories, one of them the category from SCREENS.
			assertEquals(3, cats.size());
			assertTrue(cats.contains(s[2]));

			touch(a, find(view(a, "_scrollmenu"), (String) s[2])); // the label has no sub: the tap falls to its row
			// List equality also checks order, so the rows must be exactly that category's ids in
			// sequence.
			waitFor(() -> ids(a).equals(s[3]));
			assertEquals(s[2], ((TextView) view(a, "_lbl_logo")).getText().toString());
			waitFor(() -> menu.getTop() > 0);

			tap(a, "☰");
			waitFor(() -> menu.getTop() == 0);
			// _down_menu closes the menu and leaves the category's rows in place.
			assertTrue(view(a, "_down_menu").isEnabled());
			view(a, "_down_menu").performClick();
			waitFor(() -> menu.getTop() > 0);
			assertEquals(s[3], ids(a));
			((Class<?>) s[0]).getMethod("_rtf_ws3", String.class).invoke(null, "{\"error\":\"no categories\"}"); // an error body adds no rows
			// An error body from the category request must leave the menu's category list
			// unchanged.
			assertEquals(cats, texts(view(a, "_scrollmenu")));
		}
	}

	@Test
	public void tappingARowOrItsTitleOpensThePostOfThatItemAndType() {
		for (Object[] s : SCREENS) {
			Activity a = opened(s);
			touch(a, all(rows(a).get(2), ImageView.class, new ArrayList<ImageView>()).get(0)); // falls to the row
			next(a, act_news_post.class);
			// The row at index 2 opens id 3 and index 4 opens id 5, matching the 1-based ids of
			// the first page.
			assertEquals(3, act_news_post._idofitem);
			tap(a, title(rows(a).get(4)));
			next(a, act_news_post.class);
			assertEquals(5, act_news_post._idofitem);
			assertFalse(act_news_post._is_notify);
			// Only the flag of the screen's own type is set, and the news flag is cleared.
			assertEquals(s[0] == act_list_products.class, act_news_post._isproducts);
			assertEquals(s[0] == act_list_pioneers.class, act_news_post._ispioneers);
			assertFalse(act_news_post._isnews);
		}
	}

	@Test
	public void theFavouritesButtonOpensTheFavouritesOfThatType() {
		for (Object[] s : SCREENS) {
			Activity a = opened(s);
			tap(a, "★");
			next(a, actfavorite.class);
			// The favourites screen gets the same one-type flags as the post screen.
			assertEquals(s[0] == act_list_products.class, actfavorite._isproducts);
			assertEquals(s[0] == act_list_pioneers.class, actfavorite._ispioneers);
			assertFalse(actfavorite._isnews);
		}
	}

	@Test
	public void theShareButtonTogglesTheShareMenuAndBackClosesTheScreen() {
		for (Object[] s : SCREENS) {
			Activity a = opened(s);
			View shareMenu = view(a, "_menupanel");
			ViewGroup parent = (ViewGroup) shareMenu.getParent();
			View share = parent.getChildAt(parent.indexOfChild(shareMenu) + 1); // pnl_share follows menupanel
			// The share menu starts hidden, and each click on pnl_share flips its visibility.
			assertFalse(shareMenu.isShown());
			share.performClick();
			assertTrue(shareMenu.isShown());
			share.performClick();
			assertFalse(shareMenu.isShown());
			tap(a, "→");
			assertTrue(a.isFinishing());
		}
	}

	@Test
	public void aServerThatIsDownGivesTheNoInternetToast() throws Exception {
		// Binding and then closing gives a port with nothing listening, so connections are refused
		// at once.
		ServerSocket closed = new ServerSocket(0);
		closed.close();
		for (Object[] s : SCREENS) {
			main._urlapi = "http://127.0.0.1:" + closed.getLocalPort() + "/api/";
			// Resets the toast count so the wait below sees only this screen's toast.
			ShadowToast.reset();
			Activity a = open(s);
			waitFor(() -> ShadowToast.shownToastCount() > 0);
			assertEquals("No internet connection", ShadowToast.getTextOfLatestToast());
			assertTrue(rows(a).isEmpty());
		}
	}
}
