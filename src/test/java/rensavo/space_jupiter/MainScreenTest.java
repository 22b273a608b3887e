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
import android.view.View;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainScreenTest {
	static final double RAD = 180 / Math.PI;

	static File ini() {
		return new File(RuntimeEnvironment.getApplication().getFilesDir(), "jupitersim.ini");
	}

	static Bitmap drawn(View v) {
		return ((BitmapDrawable) v.getBackground()).getBitmap();
	}

	/** Whether anything is drawn within 2 pixels of (x, y) on a transparent overlay. */
	static boolean drawnAt(Bitmap b, double x, double y) {
		for (int dx = -2; dx <= 2; dx++)
			for (int dy = -2; dy <= 2; dy++)
				if (Color.alpha(b.getPixel((int) Math.round(x) + dx, (int) Math.round(y) + dy)) > 0)
					return true;
		return false;
	}

	@Test
	public void startShowsJupiterForNowAndDrawsTheMoons() throws Exception {
		long before = System.currentTimeMillis();
		main m = Launch.start().get();
		assertTrue(main._curdate >= before && main._curdate <= System.currentTimeMillis());
		String date = Launch.text(m._labdate);
		assertTrue(date, date.startsWith(anywheresoftware.b4a.keywords.DateTime.Date(main._curdate) + "  "
				+ anywheresoftware.b4a.keywords.DateTime.Time(main._curdate)));
		assertTrue(date, date.contains(String.format(Locale.US, "CM II: %06.2f°", calc._pla_cm * RAD)));
		assertTrue(date, date.contains("GRS in ") && date.contains(String.format(Locale.US, "Size: %.2f\"", calc._pla_sd)));
		assertTrue(calc._pla_sd > 29 && calc._pla_sd < 51);
		assertEquals(String.format(Locale.US, "Azimuth: %.2f°\nAltitude: %.2f°", calc._hor_az * RAD, calc._hor_al * RAD),
				Launch.text(m._labpos));
		assertTrue(Launch.text(m._labdist).matches("Width: \\d\\.\\d{4} mio km\nHeight: \\d\\.\\d{4} mio km"));
		Bitmap overlay = drawn(m._panmoons.getObject());
		for (int i = 1; i <= 4; i++)
			if (Math.abs(main._uj[i] * RAD - 180) > 10)
				assertTrue("moon " + i, drawnAt(overlay, main._xc + main._jx[i] * main._draw_scale, main._yc - main._jy[i] * main._draw_scale));
		assertEquals("jupiter.jpg", calc._obj3.texname);
		assertEquals(200 * 4 * 3, calc._obj3.verts.length);
		assertEquals(200 * 4 * 2, calc._obj3.uvs.length);
	}

	@Test
	public void storedLocationIsReadAtStartAndWrittenAtPause() throws Exception {
		Files.write(ini().toPath(), Arrays.asList("35.5", "139.75", "1", "45", "true"));
		ActivityController<main> c = Launch.start();
		assertEquals(35.5, calc._latitude, 0);
		assertEquals(139.75, main._longitude, 0);
		assertEquals(139.75, calc._longitude, 0);
		assertEquals(1, calc._daylightsaving, 0);
		assertEquals(45, main._grs, 0);
		assertEquals(anywheresoftware.b4a.keywords.DateTime.GetTimeZoneOffsetAt(System.currentTimeMillis()) + 1, calc._timezone, 0);
		assertTrue(Launch.text(c.get()._labdist).endsWith(" mio mi"));
		assertNull(ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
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
		assertEquals(Arrays.asList("0.01", "0.01", "0", "12", "false"), saved.subList(0, 5));
	}
}
