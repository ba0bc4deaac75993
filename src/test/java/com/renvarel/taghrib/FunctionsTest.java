/*
 * Checks the subs of the functions code module one by one, each called with the start screen's BA,
 * as another module would call them. openStartScreen() launches main before every test and keeps
 * its activityBA. place() puts a wrapped view on that screen's layout so it has a parent and a
 * context. Native graphics mode makes text measuring and bitmap pixels real, which the text-size,
 * text-height and image-fitting checks depend on.
 */
package com.renvarel.taghrib;

import static com.renvarel.taghrib.functions.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.*;
import android.os.Environment;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.util.ReflectionHelpers;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.*;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;

/** The functions code module's subs, called from the start screen as another module would. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FunctionsTest extends AppTestBase {
	main m;
	BA ba;

	@Before
	public void openStartScreen() {
		m = launch(main.class);
		// Every sub takes this BA first; the activity behind it is the one finished or animated by
		// the activity subs.
		ba = m.activityBA;
	}

	/** A view of the given wrapper type added to the start screen at 0,0 with w x h px (not laid out yet). */
	<T extends ViewWrapper<?>> T place(T vw, int w, int h) {
		vw.Initialize(ba, "");
		// The start screen's layout is wrapped so the new view can be added to it with its size in
		// pixels.
		PanelWrapper root = new PanelWrapper();
		root.setObject(m.layout);
		root.AddView(vw.getObject(), 0, 0, w, h);
		return vw;
	}

	@Test
	public void shortenTextCutsLongTextOnly() throws Exception {
		// A text over the limit keeps its first 3 characters and gets " ...": "abcdef" gives "abc
		// ..."; a text of exactly the limit is unchanged.
		assertEquals("abc ...", _shortentext(ba, "abcdef", 3));
		assertEquals("abc", _shortentext(ba, "abc", 3));
	}

	@Test
	public void removeTagsPutsASpaceForEachTag() throws Exception {
		// Each complete tag becomes one space: <B> gives the leading space, </b> and <P class='x'>
		// give the two spaces after Hi, and "<there" has no closing > so it stays.
		assertEquals(" Hi  <there", _removetags(ba, "<B>Hi</b><P class='x'><there"));
	}

	@Test
	public void removeDiacriticsKeepsTheLetters() throws Exception {
		// The vowel marks and the ~ go; the letters and the space between the words stay.
		assertEquals("محمد رسول", _removediacritics(ba, "مُحَمَّدٌ ~رَسُولْ"));
	}

	@Test
	public void setLabelTextSizeShrinksTheTextToFitTheLabel() throws Exception {
		// 200 x 60 px label: the long text must shrink below the 30 sp maximum but not below 6 sp,
		// and then fit in 60 px.
		LabelWrapper l = place(new LabelWrapper(), 200, 60);
		String text = "تقريب وكالة أنباء التقريب تنشر الأخبار والمنتجات والرواد ومعرض الصور والتقارير المصورة";
		_setlabeltextsize(ba, l, text, 30, 6, "al-jazeera-arabic-regular.ttf");
		// Text size is in pixels; dividing by scaledDensity gives sp.
		float sp = l.getObject().getTextSize() / m.getResources().getDisplayMetrics().scaledDensity;
		assertTrue(sp < 30 && sp >= 6);
		assertTrue(new StringUtils().MeasureMultilineTextHeight(l.getObject(), text) <= 60);
		// A short word fits at the maximum, so the size goes back up to 30 sp.
		_setlabeltextsize(ba, l, "تقريب", 30, 6, "al-jazeera-arabic-regular.ttf");
		assertEquals(30, l.getObject().getTextSize() / m.getResources().getDisplayMetrics().scaledDensity, 0.01);
	}

	@Test
	public void textHeightIsTheMeasuredHeightWithLineSpacing() throws Exception {
		LabelWrapper l = place(new LabelWrapper(), 100, 20);
		String text = "one two three four five six seven eight nine ten";
		int measured = new StringUtils().MeasureMultilineTextHeight(l.getObject(), text);
		// The text must wrap in 100 px, to more than two lines and fewer than six.
		assertTrue(measured > 2 * l.getObject().getLineHeight() && measured < 6 * l.getObject().getLineHeight());
		// _textheight takes a ConcreteViewWrapper, so the label's view is wrapped as one.
		float h = _textheight(ba, (ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), l.getObject()), text);
		assertEquals(1.5 * measured, h, 0.1 * measured); // line heights are whole pixels

	}

	@Test
	public void convertColorsGivesTheHexOfKnownColours() throws Exception {
		// -65536 and -1 are Color.RED and Color.WHITE as decimal strings; a value the sub does not
		// know gives "".
		assertEquals("#f80000", _convertcolors(ba, "-65536"));
		assertEquals("#FFFFFF", _convertcolors(ba, "-1"));
		assertEquals("", _convertcolors(ba, "12345"));
	}

	@Test
	public void convertToTimeFormatGivesMinutesAndSeconds() throws Exception {
		// 125600 ms is 2 min 5.6 s, shown as 2:06; 3725000 ms is 3725 s, shown as 62:05, so
		// minutes do not roll over into hours.
		assertEquals("2:06", _converttotimeformat(ba, 125600));
		assertEquals("62:05", _converttotimeformat(ba, 3725000));
	}

	@Test
	public void replaceUrlEncodesSegmentsAndAddsTheSize() throws Exception {
		// The colon becomes %3A, the space becomes +, the slashes stay, and _655x420 goes before
		// the last extension only.
		assertEquals("http%3A//site.com/up/my+pic.b_655x420.jpg", _replaceurl(ba, "http://site.com/up/my pic.b.jpg"));
	}

	@Test
	public void createOfflineFolderMakesTheFolderOnce() throws Exception {
		// A second call on an existing folder must not fail.
		_create_offline_folder(ba, "TaghribSaved");
		_create_offline_folder(ba, "TaghribSaved");
		assertTrue(new java.io.File(Environment.getExternalStorageDirectory(), "TaghribSaved").isDirectory());
	}

	@Test
	public void deviceIdIsTheSerial() throws Exception {
		// SERIAL is a static final field, so it is set by reflection; the sub must return it
		// unchanged.
		ReflectionHelpers.setStaticField(android.os.Build.class, "SERIAL", "R58M30ABC");
		assertEquals("R58M30ABC", _getdeviceid(ba));
	}

	@Test
	public void checkConnectionFollowsWifiAndMobileData() throws Exception {
		Context c = m.getApplicationContext();
		// The wifi_on global setting and the telephony data state are the inputs; either one being
		// on gives true.
		Settings.Global.putString(c.getContentResolver(), "wifi_on", "0");
		assertFalse(_checkconnection(ba));
		Settings.Global.putString(c.getContentResolver(), "wifi_on", "1");
		assertTrue(_checkconnection(ba));
		Settings.Global.putString(c.getContentResolver(), "wifi_on", "0");
		shadowOf((TelephonyManager) c.getSystemService(Context.TELEPHONY_SERVICE)).setDataState(TelephonyManager.DATA_CONNECTED);
		assertTrue(_checkconnection(ba));
	}

	@Test
	public void checkInternetIsTrueOnlyWhenPingPrints() throws Exception {
		// the sub's own command line, run here too: with no ping or no network it prints nothing
		boolean prints;
		try {
			// The expected answer comes from running the same ping here: one byte of output means
			// it prints.
			Process p = new ProcessBuilder("ping", "-c", "2", "-W", "10", "-v", "google.com").start();
			prints = p.getInputStream().read() != -1;
			p.waitFor();
		} catch (java.io.IOException e) {
			// No ping program at all means nothing prints, so false is expected.
			prints = false;
		}
		assertEquals(prints, _checkinternet(ba));
	}

	@Test
	public void fiteImageCentresTheWholeBitmap() throws Exception {
		// 400 x 200 into 300 x 300 scales by 0.75 to 300 x 150, centred to leave about 75 px clear
		// above and below: (2, 77) is inside the picture, while (150, 72) and (150, 228) fall in
		// the clear bands.
		ImageViewWrapper iv = place(new ImageViewWrapper(), 300, 300);
		CanvasWrapper.BitmapWrapper b = new CanvasWrapper.BitmapWrapper();
		b.setObject(Bitmap.createBitmap(400, 200, Bitmap.Config.ARGB_8888));
		b.getObject().eraseColor(Color.RED);
		_fiteimage(ba, b, iv);
		Bitmap shown = ((BitmapDrawable) iv.getObject().getDrawable()).getBitmap();
		assertEquals(300, shown.getWidth());
		assertEquals(Color.RED, shown.getPixel(150, 150));
		assertEquals(Color.RED, shown.getPixel(2, 77));
		assertEquals(Color.TRANSPARENT, shown.getPixel(150, 72));
		assertEquals(Color.TRANSPARENT, shown.getPixel(150, 228));
	}

	@Test
	public void clearListEmptiesThePanel() throws Exception {
		ScrollViewWrapper sv = place(new ScrollViewWrapper(), 300, 300);
		for (int i = 0; i < 3; i++)
			sv.getPanel().AddView(new TextView(m), 0, i * 50, 300, 50);
		// The three rows added above must all be gone from the scroll view's panel.
		_clearlist(ba, sv);
		assertEquals(0, sv.getPanel().getNumberOfViews());
	}

	@Test
	public void setDividerSetsColourAndHeight() throws Exception {
		ListViewWrapper lv = place(new ListViewWrapper(), 300, 300);
		// The divider becomes a GradientDrawable of that colour, with a height of 7 px.
		_setdivider(ba, lv, Color.BLUE, 7);
		assertEquals(Color.BLUE, ((GradientDrawable) lv.getObject().getDivider()).getColor().getDefaultColor());
		assertEquals(7, lv.getObject().getDividerHeight());
	}

	@Test
	public void setProgressDrawableRevealsTheDrawableFromTheLeft() throws Exception {
		ProgressBarWrapper pb = place(new ProgressBarWrapper(), 300, 20);
		ColorDrawable d = new ColorDrawable(Color.GREEN);
		_setprogressdrawable(ba, pb, d);
		// The drawable sits as a ClipDrawable in the progress layer; assertSame checks it is the
		// same instance.
		Drawable layer = ((LayerDrawable) pb.getObject().getProgressDrawable()).findDrawableByLayerId(android.R.id.progress);
		assertSame(d, ((ClipDrawable) layer).getDrawable());
	}

	@Test
	public void closeActivitiesFinishesTheScreen() throws Exception {
		_closeactivities(ba);
		assertTrue(m.isFinishing());
	}

	@Test
	public void setAnimationUsesTheAppsAnimations() throws Exception {
		// The names must resolve to the app's R.anim ids for the pending transition.
		_setanimation(ba, "fade_in", "fade_out");
		assertEquals(R.anim.fade_in, shadowOf(m).getPendingTransitionEnterAnimationResourceId());
		assertEquals(R.anim.fade_out, shadowOf(m).getPendingTransitionExitAnimationResourceId());
	}
}
