/*
 * Robolectric tests that launch main through Launch.start and check the main screen against the
 * static fields of main and calc: the date, position and size labels, the moon overlay, the
 * location file read at start and rewritten at pause, the step buttons, the touch strips and
 * several menu toggles. The pixel helpers read the bitmap that each panel keeps as its background,
 * and MessageBoxTest, MoonsTest, PanelsTest and SettingsTest use them and ini too. Tests pass
 * expected values through that shared static state, so most of them read calc or main fields right
 * after an action.
 */
package rensavo.space_jupiter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.MotionEvent;
import android.view.View;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.function.IntPredicate;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainScreenTest {
	/**
	 * Multiplies radians into degrees, e.g. Math.PI / 2 * RAD = 90.
	 */
	static final double RAD = 180 / Math.PI;

	/**
	 * Writing this file before Launch.start gives main a stored location; its lines are read back
	 * after pause to see what main saved.
	 */
	static File ini() {
		return new File(RuntimeEnvironment.getApplication().getFilesDir(), "jupitersim.ini");
	}

	/**
	 * Throws ClassCastException if the view's background is not a BitmapDrawable.
	 */
	static Bitmap drawn(View v) {
		return ((BitmapDrawable) v.getBackground()).getBitmap();
	}

	/** Whether a pixel within 2 of (x, y) is such. */
	static boolean near(Bitmap b, double x, double y, IntPredicate such) {
		// Looks at the 5 by 5 square around the rounded point; getPixel throws if any of those
		// pixels lies outside the bitmap, so points closer than 2 to an edge fail.
		for (int dx = -2; dx <= 2; dx++)
			for (int dy = -2; dy <= 2; dy++)
				if (such.test(b.getPixel((int) Math.round(x) + dx, (int) Math.round(y) + dy)))
					return true;
		return false;
	}

	/** Whether anything is drawn within 2 pixels of (x, y) on a transparent overlay. */
	static boolean drawnAt(Bitmap b, double x, double y) {
		return near(b, x, y, p -> Color.alpha(p) > 0);
	}

	/**
	 * Visits every pixel, so the count can be compared before and after a toggle.
	 */
	static int count(Bitmap b, IntPredicate such) {
		int n = 0;
		for (int x = 0; x < b.getWidth(); x++)
			for (int y = 0; y < b.getHeight(); y++)
				n += such.test(b.getPixel(x, y)) ? 1 : 0;
		return n;
	}

	@Test
	public void startShowsJupiterForNowAndDrawsTheMoons() throws Exception {
		// main sets curdate from the clock at start, so it must fall between the times read before
		// and after the launch.
		long before = System.currentTimeMillis();
		main m = Launch.start().get();
		assertTrue(main._curdate >= before && main._curdate <= System.currentTimeMillis());
		String date = Launch.text(m._labdate);
		assertTrue(date, date.startsWith(anywheresoftware.b4a.keywords.DateTime.Date(main._curdate) + "  "
				+ anywheresoftware.b4a.keywords.DateTime.Time(main._curdate)));
		// The CM II angle is padded to six characters with two decimals, e.g. 5.5° gives
		// "005.50°".
		assertTrue(date, date.contains(String.format(Locale.US, "CM II: %06.2f°", calc._pla_cm * RAD)));
		assertTrue(date, date.contains("GRS in ") && date.contains(String.format(Locale.US, "Size: %.2f\"", calc._pla_sd)));
		assertTrue(calc._pla_sd > 29 && calc._pla_sd < 51);
		assertEquals(String.format(Locale.US, "Azimuth: %.2f°\nAltitude: %.2f°", calc._hor_az * RAD, calc._hor_al * RAD),
				Launch.text(m._labpos));
		assertTrue(Launch.text(m._labdist).matches("Width: \\d\\.\\d{4} mio km\nHeight: \\d\\.\\d{4} mio km"));
		Bitmap overlay = drawn(m._panmoons.getObject());
		// Moons whose uj lies within 10° of 180 are skipped because they may be hidden behind the
		// disc; screen y grows downward, so jy is subtracted from yc.
		for (int i = 1; i <= 4; i++)
			if (Math.abs(main._uj[i] * RAD - 180) > 10)
				assertTrue("moon " + i, drawnAt(overlay, main._xc + main._jx[i] * main._draw_scale, main._yc - main._jy[i] * main._draw_scale));
		assertEquals("jupiter.jpg", calc._obj3.texname);
		// 200 * 4 vertices with three coordinates each gives 2400 floats, and with two texture
		// coordinates each gives 1600.
		assertEquals(200 * 4 * 3, calc._obj3.verts.length);
		assertEquals(200 * 4 * 2, calc._obj3.uvs.length);
	}

	@Test
	public void storedLocationIsReadAtStartAndWrittenAtPause() throws Exception {
		// The lines are latitude, longitude, daylight saving, GRS longitude and the miles flag, in
		// the order the assertions below check them.
		Files.write(ini().toPath(), Arrays.asList("35.5", "139.75", "1", "45", "true"));
		ActivityController<main> c = Launch.start();
		assertEquals(35.5, calc._latitude, 0);
		assertEquals(139.75, main._longitude, 0);
		assertEquals(139.75, calc._longitude, 0);
		assertEquals(1, calc._daylightsaving, 0);
		assertEquals(45, main._grs, 0);
		// The zone is the device offset plus the daylight-saving value, e.g. an offset of 0 with 1
		// gives 1.
		assertEquals(anywheresoftware.b4a.keywords.DateTime.GetTimeZoneOffsetAt(System.currentTimeMillis()) + 1, calc._timezone, 0);
		assertTrue(Launch.text(c.get()._labdist).endsWith(" mio mi"));
		// With a stored location, no toast is shown and no settings screen is started.
		assertNull(ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
		// Cutting the file to one line before pause shows that pause writes every value from
		// memory, not from the file: it gives the five values back, followed by three zeros.
		Files.write(ini().toPath(), Arrays.asList("0"));
		c.pause();
		assertEquals(Arrays.asList("35.5", "139.75", "1", "45", "true", "0", "0", "0"), Files.readAllLines(ini().toPath()));
	}

	@Test
	public void missingLocationGivesDefaultsAndOpensSettings() throws Exception {
		ActivityController<main> c = Launch.start();
		assertEquals("Please set your location.", ShadowToast.getTextOfLatestToast());
		Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(settings.class.getName(), next.getComponent().getClassName());
		assertEquals(0.01, calc._latitude, 0);
		assertEquals(0.01, calc._longitude, 0);
		assertEquals(12, main._grs, 0);
		assertFalse(main._miles);
		c.pause();
		List<String> saved = Files.readAllLines(ini().toPath());
		// Only the first five lines are compared.
		assertEquals(Arrays.asList("0.01", "0.01", "0", "12", "false"), saved.subList(0, 5));
	}

	static int alphaPixels(Bitmap b) {
		return count(b, p -> Color.alpha(p) > 0);
	}

	/** The pixels of the orbit view's light grey names and white moons. */
	static int lightPixels(Bitmap b) {
		return count(b, p -> Color.green(p) > 150);
	}

	/**
	 * The event has down time, event time and meta state 0 and goes to the activity's layout;
	 * idling afterwards lets any queued event subs run.
	 */
	static void touch(main m, int action, float x, float y) {
		m.layout.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
		Launch.idle();
	}

	@Test
	public void stepButtonsMoveTheTimeAndRedraw() throws Exception {
		main m = Launch.start().get();
		long t0 = main._curdate;
		long minute = 60000;
		m._btnforw.getObject().performClick();
		assertEquals(t0 + minute, main._curdate);
		assertTrue(Launch.text(m._labdate).contains(anywheresoftware.b4a.keywords.DateTime.Time(t0 + minute)));
		m._btnforw.getObject().performLongClick();
		assertEquals(t0 + 11 * minute, main._curdate);
		m._btnback.getObject().performClick();
		assertEquals(t0 + 10 * minute, main._curdate);
		m._btnback.getObject().performLongClick();
		assertEquals(t0, main._curdate);
		assertTrue(Launch.text(m._labdate).contains(anywheresoftware.b4a.keywords.DateTime.Time(t0)));
	}

	@Test
	@Config(qualifiers = "w360dp-h1000dp-xxhdpi")
	public void touchZoomsOnTheRightEdgeAndSetsTheTimeInTheBottomBand() throws Exception {
		main m = Launch.start().get();
		int w = m._activity.getWidth(), h = m._activity.getHeight();
		String size = Launch.text(m._labdist);
		// A touch at 97% of the width falls in the zoom strip, and the move that follows sets the
		// zoom from its y.
		touch(m, MotionEvent.ACTION_DOWN, w * 0.97f, h * 0.2f);
		touch(m, MotionEvent.ACTION_MOVE, w * 0.97f, h * 0.2f);
		// The zoom is dist0 minus the truncated y divided by 26, e.g. y = 600 gives dist0 − 23.08.
		assertEquals(main._dist0 - (int) (h * 0.2f) / 26f, main._distz, 0.05);
		assertEquals((int) (h * 0.2f), m._labsize.getTop());
		// Recomputes the width that the label should show from distz and aspect.
		double km = 133708 / 1.95 * main._distz;
		assertTrue(Launch.text(m._labdist), Launch.text(m._labdist).startsWith(String.format(Locale.US, "Width: %.4f mio km", km * main._aspect / 1e6)));
		assertFalse(size.equals(Launch.text(m._labdist)));
		// Near the bottom of the strip the zoom comes to 2.
		touch(m, MotionEvent.ACTION_MOVE, w * 0.97f, h * 0.79f);
		assertEquals(2, main._distz, 0);
		// In the band at 90% of the height, each pixel right of xc sets the time 5 minutes after
		// now: +20 px gives +100 minutes and −12 px gives −60 minutes; the 1000 ms tolerance
		// covers the clock moving during the test.
		long now = System.currentTimeMillis();
		int x = Math.round(main._xc);
		touch(m, MotionEvent.ACTION_MOVE, x + 20, h * 0.9f);
		assertEquals(now + (x + 20 - main._xc) * 5 * 60000, main._curdate, 1000);
		// The guide label's left edge follows the finger.
		assertEquals(x + 20, m._labguide.getLeft());
		touch(m, MotionEvent.ACTION_MOVE, x - 12, h * 0.9f);
		assertEquals(now + (x - 12 - main._xc) * 5 * 60000, main._curdate, 1000);
		Launch.menu(m, "Moon Plot");
		assertTrue(m._panforecast.getVisible());
		// While the moon plot is shown, a touch down anywhere on the screen hides it.
		touch(m, MotionEvent.ACTION_DOWN, main._xc, h * 0.1f);
		assertFalse(m._panforecast.getVisible());
	}

	@Test
	public void nowTiltNamesAndUnitsFromTheMenu() throws Exception {
		ActivityController<main> c = Launch.start();
		main m = c.get();
		// Moves the time ten minutes back, so Now has something to reset.
		m._btnback.getObject().performLongClick();
		Launch.menu(m, "Now");
		assertEquals(System.currentTimeMillis(), main._curdate, 2000);

		Launch.menu(m, "Tilt");
		// q is an int, so rotz is a whole number of degrees and tilt is the same angle in radians.
		int q = calc._diurnal(null, calc._equ_ra, calc._equ_de);
		assertEquals(-q, main._rotz, 0);
		assertEquals(-q / RAD, main._tilt, 1e-6);
		Bitmap overlay = drawn(m._panmoons.getObject());
		for (int i = 1; i <= 4; i++)
			if (Math.abs(main._uj[i] * RAD - 180) > 10) {
				double x = main._jx[i] * main._draw_scale, y = main._jy[i] * main._draw_scale;
				// Each moon offset is rotated by tilt before y is flipped: x' = x cos − y sin and
				// y' = −(x sin + y cos).
				assertTrue(drawnAt(overlay, main._xc + x * Math.cos(main._tilt) - y * Math.sin(main._tilt),
						main._yc - x * Math.sin(main._tilt) - y * Math.cos(main._tilt)));
			}
		// A second Tilt turns the rotation off again.
		Launch.menu(m, "Tilt");
		assertEquals(0, main._rotz, 0);
		assertEquals(0.935, main._oblqy, 1e-6);

		// Orbits is opened first so that panorbit has a drawing; the pixel counts with short names
		// are the baseline.
		Launch.menu(m, "Orbits");
		int letters = alphaPixels(drawn(m._panmoons.getObject())), orbitLetters = lightPixels(drawn(m._panorbit.getObject()));
		Launch.menu(m, "Names");
		assertTrue(main._full_name);
		assertTrue(alphaPixels(drawn(m._panmoons.getObject())) > letters);
		assertTrue(lightPixels(drawn(m._panorbit.getObject())) > orbitLetters);
		Launch.menu(m, "Names");
		// Turning Names off again must give exactly the baseline counts.
		assertEquals(letters, alphaPixels(drawn(m._panmoons.getObject())));
		assertEquals(orbitLetters, lightPixels(drawn(m._panorbit.getObject())));

		String km = Launch.text(m._labdist);
		Launch.menu(m, "Metric");
		assertTrue(Launch.text(m._labdist).endsWith(" mio mi"));
		// "Width: " is seven characters, so 7 to 13 takes the six characters of a value like
		// 1.2345.
		double kmWidth = Double.parseDouble(km.substring(7, 13)), miWidth = Double.parseDouble(Launch.text(m._labdist).substring(7, 13));
		assertEquals(kmWidth * 0.621371, miWidth, 0.0002);
		c.pause();
		// The fifth line of the file is the miles flag, now true after Metric.
		assertEquals("true", Files.readAllLines(ini().toPath()).get(4));
	}
}
