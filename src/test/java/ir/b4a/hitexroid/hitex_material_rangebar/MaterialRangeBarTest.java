/*
 * Tests the MaterialRangeBar wrapper inside a minimal B4A setting: screen builds a plain Activity,
 * a BA whose module is this test class, and a panel used as content. loadHtSubs registers
 * _rb_onrangebarchange, so a bar with event name "rb" calls it on every change, and it records the
 * four arguments in event and the sending view in sender. example builds a seek bar from 1 to 10
 * that is 300 by 80 pixels, and touch sends a down and an up event at x with y 50.
 */
package ir.b4a.hitexroid.hitex_material_rangebar;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.collections.Map;

/** The wrapper as a B4A module uses it; this class is the module that holds the event sub. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MaterialRangeBarTest {
	/**
	 * Static because the event sub is static and needs the BA to call Common.Sender.
	 */
	static BA ba;
	static Object[] event;
	static Object sender;
	PanelWrapper pnl = new PanelWrapper();

	public static String _rb_onrangebarchange(int leftPinIndex, int rightPinIndex, String leftPinValue, String rightPinValue) {
		event = new Object[] {leftPinIndex, rightPinIndex, leftPinValue, rightPinValue};
		// Sender returns the view that raised the current event, which the tests compare with the
		// bar's view.
		sender = Common.Sender(ba);
		return "";
	}

	@Before
	public void screen() {
		Activity a = Robolectric.buildActivity(Activity.class).setup().get();
		ba = new BA(a, null, null, "com.renvarel.taghrib", MaterialRangeBarTest.class.getName());
		ba.loadHtSubs(MaterialRangeBarTest.class);
		pnl.Initialize(ba, "pnl");
		a.setContentView(pnl.getObject());
		// Cleared after setup so each test sees only the events it causes.
		event = null;
	}

	/** The README example: a seek bar from 1 to 10 on a panel. */
	MaterialRangeBar example(boolean rtl) {
		MaterialRangeBar rb = new MaterialRangeBar();
		rb.Initialize(ba, "rb", rtl);
		rb.setTickStart(1);
		rb.setTickEnd(10);
		rb.setTickInterval(1);
		rb.setRangeBarEnabled(false);
		rb.setBarColor(0xFFCCCCCC);
		rb.setConnectingLineColor(0xFF01767D);
		rb.setSelectorColor(0xFF01767D);
		rb.setPinColor(0xFFE65100);
		rb.setTemporaryPins(false);
		rb.setSeekPinByValue(3);
		pnl.AddView(rb.getObject(), 0, 0, 300, 80);
		// Running the main looper lets the bar lay out at its size and deliver the event from
		// setSeekPinByValue.
		shadowOf(Looper.getMainLooper()).idle();
		return rb;
	}

	static void touch(View v, float x) {
		// Both events use down time and event time 0 and meta state 0; only x changes between
		// calls.
		v.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, 50, 0));
		v.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, 50, 0));
	}

	@Test
	public void readmeExampleRaisesTheChangeEventWhenAPinMoves() {
		MaterialRangeBar rb = example(false);
		// Seeking to value 3 fires the change event at once: left index 0 with value "1", right
		// index 2 with value "3".
		assertEquals(Arrays.asList(0, 2, "1", "3"), Arrays.asList(event));
		assertEquals(10, rb.getTickCount());
		assertEquals(1.0, rb.getTickInterval(), 0);
		// x 299 is the right end of the 300-pixel bar, so the seek pin moves to index 9, value
		// "10".
		touch(rb.getObject(), 299);
		assertEquals(Arrays.asList(0, 9, "1", "10"), Arrays.asList(event));
		assertSame(rb.getObject(), sender);
		assertEquals(9, rb.getRightIndex());
		assertEquals("10", rb.getRightPinValue());
		assertEquals("1", rb.getLeftPinValue());

		// A disabled bar ignores touches, so the right index stays at 9.
		rb.setEnabled(false);
		touch(rb.getObject(), 1);
		assertEquals(9, rb.getRightIndex());
	}

	@Test
	public void rangeModeMovesTheNearerPin() {
		MaterialRangeBar rb = example(false);
		rb.setRangeBarEnabled(true);
		// With pins at values 2 and 9, a touch at x 200 moves the right pin to index 6, value "7",
		// while the left pin stays at index 1.
		rb.RangePinsByValue(2, 9);
		touch(rb.getObject(), 200);
		assertEquals(Arrays.asList(1, 6, "2", "7"), Arrays.asList(event));
		assertEquals(1, rb.getLeftIndex());
	}

	@Test
	public void everyColourSetIsDrawn() {
		MaterialRangeBar rb = example(false);
		Bitmap b = Bitmap.createBitmap(300, 80, Bitmap.Config.ARGB_8888);
		rb.getObject().draw(new Canvas(b));
		Set<Integer> colours = new HashSet<Integer>();
		for (int x = 0; x < 300; x++)
			for (int y = 0; y < 80; y++)
				colours.add(b.getPixel(x, y));
		// Every colour set on the bar (the bar, the connecting line and selector, and the pin)
		// must appear among the drawn pixels.
		assertTrue(colours.containsAll(Arrays.asList(0xFFCCCCCC, 0xFF01767D, 0xFFE65100)));
	}

	@Test
	public void rtlMirrorsTouchesAndSeekPinByValue() {
		MaterialRangeBar rtl = example(true);
		assertEquals("8", rtl.getRightPinValue()); // 3 is mirrored to 1 + 10 - 3 = 8
		// In right-to-left mode the left end of the view is the highest value, so touching x 1
		// gives "10", where left-to-right gives "1".
		touch(rtl.getObject(), 1);
		assertEquals("10", rtl.getRightPinValue());
		MaterialRangeBar ltr = example(false);
		assertEquals("3", ltr.getRightPinValue());
		touch(ltr.getObject(), 1);
		assertEquals("1", ltr.getRightPinValue());
	}

	@Test
	public void designerPutsTheBarInTheBasePanelsPlace() {
		PanelWrapper base = new PanelWrapper();
		base.Initialize(ba, "");
		pnl.AddView(base.getObject(), 10, 20, 280, 60);
		LabelWrapper lw = new LabelWrapper();
		lw.Initialize(ba, "");
		MaterialRangeBar rb = new MaterialRangeBar();
		rb._initialize(ba, null, "rb");
		// DesignerCreateView puts the bar in the base panel's place: it becomes the panel's child
		// 0 and takes the base's left of 10 and width of 280.
		rb.DesignerCreateView(base, lw, new Map());
		shadowOf(Looper.getMainLooper()).idle();
		assertSame(rb.getObject(), pnl.getObject().getChildAt(0));
		assertEquals(10, rb.getLeft());
		assertEquals(280, rb.getObject().getWidth());
		rb.setRangeBarEnabled(false);
		touch(rb.getObject(), 1); // left to right: the left end is the first tick
		// With no tick settings made, touching the left end reports index 0 and value "0" for both
		// pins.
		assertEquals(Arrays.asList(0, 0, "0", "0"), Arrays.asList(event));
	}
}
