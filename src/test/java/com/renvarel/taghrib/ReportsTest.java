/*
 * Tests reporte_images, the photo-report screen, reusing GalleryTest's helpers for tiles, picture
 * downloads, the large-image panel, back presses and the server-down run. open walks main, a
 * language button, home and the reports button, then waits for a known first report title. The
 * screen shows report covers in _scrollview1 and, once a report is chosen, its images in
 * _scrollview2. Native graphics mode runs real bitmap code, so the pictures' 64-pixel width can be
 * checked.
 */
package com.renvarel.taghrib;

import static com.renvarel.taghrib.GalleryTest.back;
import static com.renvarel.taghrib.GalleryTest.download;
import static com.renvarel.taghrib.GalleryTest.openLarge;
import static com.renvarel.taghrib.GalleryTest.tile;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ReportsTest extends AppTestBase {

	static reporte_images open(String language, String button, String firstTitle) {
		main m = launch(main.class);
		tap(m, language);
		home h = next(m, home.class);
		tap(h, button);
		reporte_images r = next(h, reporte_images.class);
		// Waits for the given first title, which proves the first page arrived in the chosen
		// language.
		waitFor(() -> find(root(r), firstTitle) != null);
		return r;
	}

	/** Taps a report's cover: the title label has no click sub, so the tap lands on its tile. */
	static void openReport(reporte_images r, String title) {
		((View) find(root(r), title).getParent()).performClick();
		// Lets the work the click queued run before the caller reads labels or images.
		idle(100);
	}

	@Test
	public void reportGroupsCome16PerRequestAndMoreOnScrollingToTheEnd() {
		reporte_images r = open("العربية", "التقارير المصورة", "تقرير مصور: انطلاق المؤتمر الدولي للوحدة الإسلامية");
		ViewGroup grid = r._scrollview1.getPanel().getObject();
		// The first request brings 16 report covers, and the loading dialog is closed once they
		// are shown.
		assertEquals(16, grid.getChildCount());
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		assertEquals(64, download(tile(grid, 15)).getWidth());
		// Changing the static group path makes the next-page request fail once, which shows the
		// no-internet toast.
		main._reportimagesgroup = "missing"; // the next-page request fails once
		r._scrollview1.getObject().scrollTo(0, 100000);
		waitFor(() -> "No internet connection".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
		main._reportimagesgroup = "reports";
		// Scrolling to the top and then back to the bottom asks for the failed page again.
		r._scrollview1.getObject().scrollTo(0, 0);
		r._scrollview1.getObject().scrollTo(0, 100000);
		// Four more covers arrive, giving 20 in all.
		waitFor(() -> grid.getChildCount() == 20);
		assertTrue(texts(grid).contains("تقرير مصور: دورة تدريبية في الإعلام")); // report 17: the failed page came
		assertTrue(texts(grid).contains("تقرير مصور: ملتقى الفكر الإسلامي"));
	}

	@Test
	public void aReportShowsTitleDescriptionAndImagesInTheChosenLanguage() {
		reporte_images r = open("فارسی", "گزارش\u200cهای تصویری", "گزارش تصویری: دیدار علمای مذاهب در تهران");
		openReport(r, "گزارش تصویری: دیدار علمای مذاهب در تهران");
		assertEquals("گزارش تصویری: دیدار علمای مذاهب در تهران", r._label_title.getText());
		assertEquals("تصاویری از دیدار علمای مذاهب در تهران.", r._edittext_discription.getText());
		// When a report is open, its description is shown and the cover grid is hidden.
		assertTrue(r._edittext_discription.getVisible());
		assertFalse(r._scrollview1.getVisible());
		ViewGroup images = r._scrollview2.getPanel().getObject();
		waitFor(() -> images.getChildCount() == 4);
		// The image list starts below the description's bottom edge, so the two do not overlap.
		assertTrue(r._scrollview2.getTop() >= r._edittext_discription.getTop() + r._edittext_discription.getHeight());
		assertEquals(64, download(tile(images, 3)).getWidth());
		// Only the chosen report's description is in the view tree; another report's text must be
		// absent.
		assertNull(find(root(r), "تصاویری از آغاز همایش بین‌المللی وحدت اسلامی."));
	}

	@Test
	public void largeImageSaveShareAndBackWorkAsInTheGallery() throws Exception {
		reporte_images r = open("العربية", "التقارير المصورة", "تقرير مصور: مسابقة قرآنية للشباب");
		openReport(r, "تقرير مصور: مسابقة قرآنية للشباب");
		ViewGroup images = r._scrollview2.getPanel().getObject();
		waitFor(() -> images.getChildCount() == 4);
		android.graphics.Bitmap shown = openLarge(images, r._imageview_largeimage.getObject());
		assertTrue(r._panel_largeimage.getVisible());
		GalleryTest.saveAndShare(r, shown);
		// Tapping the large-image panel closes it.
		r._panel_largeimage.getObject().performClick();
		assertFalse(r._panel_largeimage.getVisible());

		tile(images, 1).performClick();
		// Back steps out one level at a time: first the large image, then the report back to the
		// grid with its title cleared, and only then the screen.
		back(r);
		assertFalse(r._panel_largeimage.getVisible());
		back(r);
		assertTrue(r._scrollview1.getVisible() && !r._scrollview2.getVisible());
		assertEquals("", r._label_title.getText());
		assertFalse(r.isFinishing());
		back(r);
		assertTrue(r.isFinishing());
	}

	@Test
	public void aServerThatIsDownGivesTheToast() throws Exception {
		GalleryTest.serverDown("التقارير المصورة", reporte_images.class);
	}
}
