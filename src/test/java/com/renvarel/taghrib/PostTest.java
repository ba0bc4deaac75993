/*
 * Robolectric tests for act_news_post, the screen that renders one news, product or pioneer item
 * as HTML in a WebView. A test reaches the screen in one of two ways: by walking main, home, a
 * list and a row as a user would, or by setting the static flags _isnews, _idofitem and _is_notify
 * and launching the screen directly. loaded then waits until the _pload spinner leaves VISIBLE,
 * which marks the end of the item's request. Assertions read the last HTML handed to
 * loadDataWithBaseURL through the WebView shadow, toasts through ShadowToast, and started intents
 * through the activity shadow.
 */
package com.renvarel.taghrib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class PostTest extends AppTestBase {

	/** Opens a list from home and taps the row showing title, as a user does. */
	static act_news_post openFromList(String homeButton, Class<? extends Activity> list, String title) {
		main m = launch(main.class);
		tap(m, "العربية");
		home h = next(m, home.class);
		tap(h, homeButton);
		Activity l = next(h, list);
		// The list fills in only after its own request returns, so tapping before the title row
		// exists would find nothing to tap.
		waitFor(() -> find(root(l), title) != null);
		tap(l, title);
		return loaded(next(l, act_news_post.class));
	}

	/** Opens a news post with the flags the news list and home set. */
	static act_news_post openNews(int id) {
		// These fields are static and keep their values between launches, so all three are set
		// before every direct launch.
		act_news_post._isnews = true;
		act_news_post._idofitem = id;
		act_news_post._is_notify = false;
		return loaded(launch(act_news_post.class));
	}

	static act_news_post loaded(act_news_post a) {
		// Until the spinner is hidden, the WebView may not yet hold this item's HTML, and html()
		// would read stale data or none.
		waitFor(() -> a._pload.getObject().getVisibility() != View.VISIBLE);
		return a;
	}

	static String html(act_news_post a) {
		return shadowOf(a._wvcontent.getObject()).getLastLoadDataWithBaseURL().data;
	}

	@Test
	public void showsTheItemOfEachListInTheSettingsFontSizeAndColours() {
		// Each row holds the home button label, the title of the item tapped in that list, and the
		// image path the post's HTML must reference.
		String[][] cases = {{"الأخبار", "لقاء علماء المذاهب في طهران", "/img/news_2.png"},
				{"المنتجات", "كتاب فقه المذاهب الخمسة", "/img/product_2.png"},
				{"الرواد", "الشيخ عبد الرحمن الشافعي", "/img/pioneer_2.png"}};
		Class<?>[] lists = {act_list_news.class, act_list_products.class, act_list_pioneers.class};
		for (int i = 0; i < 3; i++) {
			@SuppressWarnings("unchecked")
			act_news_post a = openFromList(cases[i][0], (Class<? extends Activity>) lists[i], cases[i][1]);
			String h = html(a);
			// The image path must be followed by a quote, which shows it ends the attribute value
			// rather than being a prefix of a longer path.
			assertTrue(h, h.contains("<b>" + cases[i][1] + "</b>") && h.contains(cases[i][2] + "'"));
			// The home news button clears the search word (see StartAndHomeTest), so no yellow
			// highlight span may appear.
			assertTrue(h.contains("<p>" + cases[i][1] + ". ") && !h.contains("background-color:yellow"));
			assertTrue(h.contains("url(' file:///android_asset/al-jazeera-arabic-regular.ttf ')"));
			// These checks fix the font size, the link and text colours and the centred alignment
			// written into the page style.
			assertTrue(h.contains("font-size:19;") && h.contains("color:#4068e0") && h.contains("color:#000000;text-align:center"));
		}
	}

	@Test
	public void highlightsTheNewsSearchWord() {
		// The post reads the search word from the news list's static field and wraps each match in
		// a yellow span.
		act_list_news._sword = "الفنانين";
		assertTrue(html(openNews(2)).contains("يجمع الكتاب و<span style='background-color:yellow'>الفنانين</span> من"));
	}

	@Test
	public void favouriteIconSavesAndRemovesTheItem() {
		act_news_post a = openNews(2);
		// Adding the item swaps the empty star for the filled one, so the empty star must be gone
		// from the view tree.
		tap(a, "☆");
		assertEquals("تمت الاضافة للمفضلة .", ShadowToast.getTextOfLatestToast());
		assertNull(find(root(a), "☆"));
		tap(a, "→");
		// Reopening the same id must show the filled star, which proves the favourite was stored
		// and not only drawn.
		a = openNews(2);
		tap(a, "★");
		assertEquals("تم الالغاء من المفضلة .", ShadowToast.getTextOfLatestToast());
		assertNull(find(root(a), "★"));
		tap(a, "→");
		// After removal, a fresh open shows the empty star again.
		assertNotNull(find(root(openNews(2)), "☆"));
	}

	@Test
	public void sharesTitleAndPlainBodyThroughAChooser() {
		act_news_post a = openNews(2);
		tap(a, "⇪");
		// The share button starts a chooser whose EXTRA_INTENT carries the text to send.
		Intent i = shadowOf(a).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, i.getAction());
		assertEquals("المشاركة ضمن:", i.getStringExtra(Intent.EXTRA_TITLE));
		String text = ((Intent) i.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
		// The text is the title, a blank line, a space and then the body; with no '<' left, the
		// body was sent without HTML tags.
		assertTrue(text, text.startsWith("لقاء علماء المذاهب في طهران\n\n لقاء علماء المذاهب في طهران. نشاط"));
		assertFalse(text.contains("<"));
	}

	@Test
	public void tappedLinkOpensOutsideAndTheArticleStays() {
		act_news_post a = openNews(2);
		WebView w = a._wvcontent.getObject();
		String before = html(a);
		// Calling the WebViewClient directly stands in for a link tap; a true result means the
		// WebView does not load the URL itself.
		assertTrue(shadowOf(w).getWebViewClient().shouldOverrideUrlLoading(w, "https://example.org/news/2"));
		// The ACTION_VIEW start is queued, so the looper must run before the started activity can
		// be read.
		idle(100);
		Intent i = shadowOf(a).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, i.getAction());
		assertEquals("https://example.org/news/2", i.getDataString());
		// The page and the activity both stay as they were, so the link opened only in another
		// app.
		assertEquals(before, html(a));
		assertFalse(a.isFinishing());
	}

	@Test
	public void backClosesAndGoesHomeWhenOpenedFromANotification() {
		act_news_post a = openNews(2);
		// When the post was not opened from a notification, the back arrow only finishes the
		// screen and starts nothing.
		tap(a, "→");
		assertTrue(a.isFinishing());
		assertNull(shadowOf(a).getNextStartedActivity());

		// With _is_notify set, hardware back must finish the post, open home and reset the flag to
		// false.
		act_news_post._is_notify = true;
		act_news_post b = loaded(launch(act_news_post.class));
		b.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		idle(100);
		assertTrue(b.isFinishing());
		next(b, home.class);
		assertFalse(act_news_post._is_notify);
	}

	@Test
	public void serverDownGivesTheNoInternetToast() {
		// Nothing listens on port 1 of the loopback address, so the connection is refused and the
		// request fails, which raises the toast.
		main._urlapi = "http://127.0.0.1:1/api/";
		act_news_post._isnews = true;
		act_news_post._idofitem = 2;
		launch(act_news_post.class);
		waitFor(() -> "No internet connection".equals(ShadowToast.getTextOfLatestToast()));
	}
}
