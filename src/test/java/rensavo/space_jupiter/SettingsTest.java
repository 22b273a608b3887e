/*
 * Opens settings the way main asks for it, through the started intent with main paused, then edits
 * the four fields and saves. A valid save must update calc and main, finish settings, change
 * main's position after resume and reach the file at the next pause. A field without a number must
 * leave everything as it was and keep settings open.
 */
package rensavo.space_jupiter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import java.nio.file.Files;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
	/** The settings screen that main asked for, opened as Android does, with main paused behind it. */
	static settings open(ActivityController<main> c) {
		// main starts settings through an intent; pausing main before building settings follows
		// the order Android uses.
		Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(settings.class.getName(), i.getComponent().getClassName());
		c.pause();
		Robolectric.buildActivity(settings.class, i).setup();
		Launch.idle();
		// Gives back the instance settings holds in mostCurrent after setup; Launch.start cleared
		// it before.
		return settings.mostCurrent;
	}

	@Test
	public void savedValuesMoveJupiterAndAreStored() throws Exception {
		Files.write(MainScreenTest.ini().toPath(), Arrays.asList("35.5", "139.75", "0", "45", "false"));
		ActivityController<main> c = Launch.start();
		main m = c.get();
		String tokyo = Launch.text(m._labpos);
		Launch.menu(m, "Settings");
		settings s = open(c);
		String[] shown = new String[4];
		// The four fields hold latitude, longitude, daylight saving and GRS longitude.
		for (int i = 0; i < 4; i++)
			shown[i] = s._edtfields[i].getText();
		assertEquals(Arrays.asList("35.5", "139.75", "0", "45"), Arrays.asList(shown));
		String[] sydney = {"-33.87", "151.21", "1", "120"};
		for (int i = 0; i < 4; i++)
			s._edtfields[i].setText(sydney[i]);
		s._btnsave.getObject().performClick();
		assertTrue(s.isFinishing());
		assertEquals(-33.87, calc._latitude, 0);
		assertEquals(-33.87, main._latitude, 0);
		assertEquals(151.21, calc._longitude, 0);
		assertEquals(1, main._daylightsaving, 0);
		assertEquals(120, main._grs, 0);
		// The expected zone is the device offset plus the daylight saving of 1.
		double zone = anywheresoftware.b4a.keywords.DateTime.GetTimeZoneOffsetAt(System.currentTimeMillis()) + 1;
		assertEquals(zone, main._timezone, 0);
		assertEquals(zone, calc._timezone, 0);
		c.resume();
		Launch.idle();
		assertNotEquals(tokyo, Launch.text(m._labpos));
		// Recomputes the position in the same order main needs: Julian date, then Sun, then planet
		// 4.
		calc._juliandate(null, main._curdate);
		calc._sunposition(null);
		calc._selectplanet(null, 4);
		assertEquals(String.format(java.util.Locale.US, "Azimuth: %.2f°\nAltitude: %.2f°", calc._hor_az * MainScreenTest.RAD,
				calc._hor_al * MainScreenTest.RAD), Launch.text(m._labpos));
		assertTrue(Launch.text(m._labdate).contains("GRS in " + main._nextgrstransit(calc._pla_cm * MainScreenTest.RAD) + " "));
		c.pause();
		// The miles flag is not a settings field, so it stays false.
		assertEquals(Arrays.asList("-33.87", "151.21", "1", "120", "false"), Files.readAllLines(MainScreenTest.ini().toPath()).subList(0, 5));
	}

	@Test
	public void aFieldWithoutANumberChangesNothing() throws Exception {
		ActivityController<main> c = Launch.start();
		settings s = open(c);
		assertEquals("0.01", s._edtfields[0].getText());
		// A valid latitude with an empty longitude must not be stored either: nothing is saved
		// unless every field holds a number.
		s._edtfields[0].setText("50");
		s._edtfields[1].setText("");
		s._btnsave.getObject().performClick();
		assertEquals("Longitude (°, east +) needs a number.", ShadowToast.getTextOfLatestToast());
		assertFalse(s.isFinishing());
		assertEquals(0.01, calc._latitude, 0);
		assertEquals(0.01, main._latitude, 0);
		// Text that is not a number is refused the same way as an empty field.
		s._edtfields[1].setText("east");
		s._btnsave.getObject().performClick();
		assertFalse(s.isFinishing());
		assertEquals(0.01, calc._latitude, 0);
	}
}
