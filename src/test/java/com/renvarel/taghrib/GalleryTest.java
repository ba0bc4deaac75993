/*
 * Walks the gallery screen as a user would: start screen, language, home, then categories, groups,
 * an image grid and a large image, with paging, back steps, saving and sharing. Pictures come
 * through the imagedownloader service; since the app only asks for it to be started, download()
 * builds the service from the started intent and waits until the picture is on the view. Tests
 * make requests fail by changing main._typeimagesgroup or main._urlapi, which the screens read
 * when they ask the server. Native graphics mode gives real pixels, so downloaded, saved and
 * shared images can be compared by colour.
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
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;

import java.io.File;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GalleryTest extends AppTestBase {

	static gallery open() {
		main m = launch(main.class);
		tap(m, "العربية");
		home h = next(m, home.class);
		tap(h, "معرض الصور");
		gallery g = next(h, gallery.class);
		// The first category shows only once the category list has loaded.
		waitFor(() -> find(root(g), "الفعاليات") != null);
		return g;
	}

	/** Taps the category, then the group; returns the image grid once its 5 tiles are there. */
	static ViewGroup openGroup(gallery g, String category, String group) {
		tap(g, category);
		waitFor(() -> find(root(g), group) != null);
		tap(g, group);
		// The grid is the panel inside scrollview1; its 5 tiles arrive from the server after the
		// tap.
		ViewGroup grid = g._scrollview1.getPanel().getObject();
		waitFor(() -> grid.getChildCount() == 5);
		return grid;
	}

	/** Plays the OS for CallSubDelayed2: creates the imagedownloader service the app started, then waits for v's picture. */
	static Bitmap download(ImageView v) {
		idle(100);
		Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
		// When no start is pending, the test only waits for the picture.
		if (i != null)
			Robolectric.buildService(imagedownloader.class, i).create().startCommand(0, 1);
		waitFor(() -> v.getDrawable() instanceof BitmapDrawable);
		return ((BitmapDrawable) v.getDrawable()).getBitmap();
	}

	/** The downloaded picture of grid tile n (its second image view; the first is the placeholder). */
	static ImageView tile(ViewGroup grid, int n) {
		return (ImageView) ((ViewGroup) grid.getChildAt(n)).getChildAt(1);
	}

	static void back(Activity a) {
		// Back goes through dispatchKeyEvent, so the screen's own key handling picks the level to
		// step back from.
		a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		idle(100);
	}

	/** Opens tile 0 large, with its picture (the same colour as the thumbnail) on the large view. */
	static Bitmap openLarge(ViewGroup grid, ImageView large) {
		int thumb = download(tile(grid, 0)).getPixel(10, 10);
		tile(grid, 0).performClick();
		Bitmap b = download(large);
		// The same pixel on the thumbnail and the large picture shows the same image was opened.
		assertEquals(thumb, b.getPixel(10, 10));
		return b;
	}

	/** The centre pixel of the PNG file. */
	static int centre(String path) throws java.io.IOException {
		byte[] b = java.nio.file.Files.readAllBytes(new File(path).toPath());
		Bitmap bmp = BitmapFactory.decodeByteArray(b, 0, b.length);
		return bmp.getPixel(bmp.getWidth() / 2, bmp.getHeight() / 2);
	}

	/** save: a PNG of the large view in the offline folder; share: temp.png offered through a chooser. */
	static void saveAndShare(Activity a, Bitmap shown) throws Exception {
		tap(a, "↓");
		// The toast confirms the save; the Taghrib folder must then hold exactly one PNG named by
		// date and time.
		assertEquals("تم الحفظ", ShadowToast.getTextOfLatestToast());
		File[] saved = new File(android.os.Environment.getExternalStorageDirectory(), "Taghrib").listFiles();
		assertEquals(1, saved.length);
		assertTrue(saved[0].getName().matches("\\d{4}-\\d\\d-\\d\\d_\\d\\d-\\d\\d-\\d\\d\\.png"));
		// Both sides are centre pixels: a 64 x 48 picture has its centre at (32, 24).
		assertEquals(shown.getPixel(32, 24), centre(saved[0].getPath()));

		tap(a, "⇪");
		// Share starts a chooser with a title that wraps an ACTION_SEND intent.
		Intent chooser = shadowOf(a).getNextStartedActivity();
		assertEquals("مشاركة الصورة:", chooser.getStringExtra(Intent.EXTRA_TITLE));
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND + " image/png", send.getAction() + " " + send.getType());
		Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
		assertTrue(uri.getPath().endsWith("/temp.png"));
		// temp.png must hold the same picture as the large view.
		assertEquals(shown.getPixel(32, 24), centre(uri.getPath()));
	}

	@Test
	public void categoriesThenGroupsWithMoreOnScrollingToTheEnd() {
		gallery g = open();
		assertTrue(texts(root(g)).containsAll(java.util.Arrays.asList("الفعاليات", "المؤتمرات", "الزيارات")));
		// The progress dialog is closed once the categories show.
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		tap(g, "الفعاليات");
		waitFor(() -> find(root(g), "صور اليوم 16 من أسبوع الوحدة") != null);
		// The groups replace the categories, and the first page stops at group 16.
		assertNull(find(root(g), "الفعاليات"));
		assertNull(find(root(g), "صور اليوم 17 من أسبوع الوحدة"));
		main._typeimagesgroup = "missing"; // the next-page request fails once
		// Scrolling to the far end asks for the next page.
		g._scrollview_list2.getObject().scrollTo(0, 100000);
		waitFor(() -> "No internet connection".equals(ShadowToast.getTextOfLatestToast()));
		main._typeimagesgroup = "gallery_groups";
		// Scroll back first so reaching the end counts again, now with the working path.
		g._scrollview_list2.getObject().scrollTo(0, 0);
		g._scrollview_list2.getObject().scrollTo(0, 100000);
		waitFor(() -> find(root(g), "صور اليوم 18 من أسبوع الوحدة") != null);
		// 18 groups once the second page is in.
		assertEquals(18, g._scrollview_list2.getPanel().getObject().getChildCount());
		// the next page goes below the first, and another category shows only its own groups
		assertTrue(find(root(g), "صور اليوم 17 من أسبوع الوحدة").getTop() > find(root(g), "صور اليوم 16 من أسبوع الوحدة").getTop());
		// Back leads from the groups to the categories again.
		back(g);
		waitFor(() -> find(root(g), "المؤتمرات") != null);
		tap(g, "المؤتمرات");
		waitFor(() -> find(root(g), "صور المؤتمر الدولي 2021") != null);
		// Another category lists just its own 3 groups.
		assertEquals(3, g._scrollview_list2.getPanel().getObject().getChildCount());
	}

	@Test
	public void aGroupShowsItsTitleAndImageGridAndALongTitleSlides() {
		gallery g = open();
		ViewGroup grid = openGroup(g, "المؤتمرات", "صور المؤتمر الدولي 2022");
		assertEquals("صور المؤتمر الدولي 2022", g._label_title.getText());
		// A title that fits does not slide.
		assertNull(g._label_title.getObject().getAnimation());
		// Tiles 0 and 2 share a left edge and tile 1 sits to the right of tile 0, so the grid has
		// two columns.
		assertEquals(grid.getChildAt(0).getLeft(), grid.getChildAt(2).getLeft());
		assertTrue(grid.getChildAt(1).getLeft() > grid.getChildAt(0).getRight());
		// Tile 4 gets the served 64 px wide picture.
		assertEquals(64, download(tile(grid, 4)).getWidth());

		// Two backs lead from the grid to the groups and then to the categories.
		back(g);
		back(g);
		String longTitle = "زيارة وفد المجمع العالمي للتقريب إلى القاهرة";
		openGroup(g, "الزيارات", longTitle);
		assertEquals(longTitle, g._label_title.getText());
		// A long title slides with a TranslateAnimation on a label 1.5 times the screen width,
		// within 1 px.
		assertTrue(g._label_title.getObject().getAnimation() instanceof TranslateAnimation);
		assertEquals(root(g).getWidth() * 3 / 2, g._label_title.getWidth(), 1);
	}

	@Test
	public void anImageOpensLargeAndBackStepsUpALevelAtATime() {
		gallery g = open();
		ViewGroup grid = openGroup(g, "الزيارات", "زيارة وفد إلى بيروت");
		openLarge(grid, g._imageview_largeimage.getObject());
		assertTrue(g._panel_largeimage.getVisible());
		// A tap on the large panel closes it, as back does.
		g._panel_largeimage.getObject().performClick();
		assertFalse(g._panel_largeimage.getVisible());

		tile(grid, 1).performClick();
		assertTrue(g._panel_largeimage.getVisible());
		// Each back closes one level: large image, then grid (emptied, title cleared), then
		// groups; only the last back finishes the screen.
		back(g);
		assertFalse(g._panel_largeimage.getVisible());
		back(g);
		assertNotNull(find(root(g), "زيارة وفد إلى بيروت"));
		assertEquals(0, grid.getChildCount());
		assertEquals("", g._label_title.getText());
		back(g);
		waitFor(() -> find(root(g), "الفعاليات") != null);
		assertFalse(g.isFinishing());
		back(g);
		assertTrue(g.isFinishing());
	}

	@Test
	public void saveWritesThePngAndShareOffersTempPng() throws Exception {
		gallery g = open();
		ViewGroup grid = openGroup(g, "الفعاليات", "صور اليوم 2 من أسبوع الوحدة");
		saveAndShare(g, openLarge(grid, g._imageview_largeimage.getObject()));
	}

	/** A server that is down gives the toast and closes the progress dialog. */
	static void serverDown(String button, Class<? extends Activity> screen) throws Exception {
		// A port taken and then freed has nothing listening, so each request to it fails.
		java.net.ServerSocket s = new java.net.ServerSocket(0);
		main._urlapi = "http://127.0.0.1:" + s.getLocalPort() + "/api/";
		s.close();
		main m = launch(main.class);
		tap(m, "العربية");
		home h = next(m, home.class);
		tap(h, button);
		next(h, screen);
		// The progress dialog is up while the request is out; after the toast it must be closed.
		assertTrue(ShadowDialog.getLatestDialog() instanceof android.app.ProgressDialog);
		waitFor(() -> "No internet connection".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
	}

	@Test
	public void aServerThatIsDownGivesTheToast() throws Exception {
		serverDown("معرض الصور", gallery.class);
	}
}
