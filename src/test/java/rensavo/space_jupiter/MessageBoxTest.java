/*
 * Opens the Jupiter Ephemerides, Moon Ephemerides and GRS Transits dialogs from the menu and
 * checks their text. box, title and message read the newest dialog through Robolectric's shadows,
 * press clicks a button and idles, and value pulls the number after a label. Expected values come
 * from calc and main fields, or from Math where a field does not give them directly.
 */
package rensavo.space_jupiter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;

import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** The Jupiter Ephemerides, Moon Ephemerides and GRS Transits message boxes. */
@RunWith(RobolectricTestRunner.class)
public class MessageBoxTest {
	static AlertDialog box() {
		return (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
	}

	static String title(AlertDialog d) {
		return shadowOf(d).getTitle().toString();
	}

	static String message(AlertDialog d) {
		return shadowOf(d).getMessage().toString();
	}

	static void press(AlertDialog d, int button) {
		d.getButton(button).performClick();
		Launch.idle();
	}

	/** The number behind the label on its line of the text. */
	static double value(String text, String label) {
		// The label is quoted so that its dots and quotes match literally; the match is case
		// sensitive, so "Magnitude:" does not match inside "Sun magnitude:".
		Matcher m = Pattern.compile(Pattern.quote(label) + " (-?[\\d.]+)").matcher(text);
		assertTrue(label, m.find());
		return Double.parseDouble(m.group(1));
	}

	@Test
	public void jupiterEphemeridesForTheStoredLocation() throws Exception {
		Files.write(MainScreenTest.ini().toPath(), Arrays.asList("48.2", "16.37", "0", "45", "false"));
		main m = Launch.start().get();
		Launch.menu(m, "Jupiter Ephemerides");
		AlertDialog d = box();
		assertEquals("Jupiter Ephemerides", title(d));
		String text = message(d);
		// With ^ and $ in MULTILINE mode, each pattern must match a whole line of the message.
		for (String line : new String[] {"Rise: \\d\\d:\\d\\d", "Transit: \\d\\d:\\d\\d", "Set: \\d\\d:\\d\\d",
				"Center R.A.: \\d\\dh\\d\\dm\\d\\ds", "Center Dec.: [+-]\\d\\d°\\d\\d'\\d\\d\"", "Constellation: [A-Z][a-z]+",
				"Light time: 00h\\d\\dm\\d\\ds", "Elongation: [\\d.]+°[EW]", "Rotation: 09h55m\\d\\ds"})
			assertTrue(line, Pattern.compile("^" + line + "$", Pattern.MULTILINE).matcher(text).find());
		// The maximum elevation is 90 − |latitude − declination in degrees|, e.g. 48.2 and −20
		// give 21.8; the 0.051 tolerance allows the one decimal shown.
		assertEquals(90 - Math.abs(48.2 - calc._equ_de * MainScreenTest.RAD), value(text, "Maximum elevation:"), 0.051);
		assertEquals(calc._pla_re, value(text, "Earth distance:"), 0.0001);
		assertTrue(calc._pla_re > 3.9 && calc._pla_re < 6.5);
		double r = value(text, "Sun distance:");
		assertTrue(r > 4.9 && r < 5.5);
		assertEquals(-23.2, value(text, "Sun magnitude:"), 0.15);
		// E.g. a Sun distance of 5.2 gives −26.74 + 5 × 0.716 = −23.16.
		assertEquals(-26.74 + 5 * Math.log10(r), value(text, "Sun magnitude:"), 0.01);
		assertTrue(value(text, "Magnitude:") < -1.5 && value(text, "Magnitude:") > -3);
		press(d, DialogInterface.BUTTON_NEUTRAL);
		assertFalse(d.isShowing());
	}

	@Test
	public void moonEphemeridesStepThroughTheMoonsAndWrap() throws Exception {
		main m = Launch.start().get();
		Launch.menu(m, "Moon Ephemerides");
		AlertDialog io = box();
		assertEquals("Io", title(io));
		String text = message(io);
		assertTrue(text, text.contains("\nEscape velocity: 2.558 km/s\n"));
		// The expected meridian comes from uj[1] after this recompute at curdate: pai(pla_cm −
		// uj[1]) in degrees, rounded.
		main._computegalilean(false, main._curdate);
		long meridian = Math.round(calc._pai(null, calc._pla_cm - main._uj[1]) * MainScreenTest.RAD);
		assertTrue(text, text.contains("\nJupiter meridian: " + meridian + "°\n"));
		String[] names = {"Europa", "Ganymede", "Callisto", "Io"};
		// Positive steps Io → Europa → Ganymede → Callisto → Io, wrapping round; each press leaves
		// a new dialog as the newest.
		for (String name : names) {
			press(box(), DialogInterface.BUTTON_POSITIVE);
			assertEquals(name, title(box()));
		}
		// Negative from Io wraps back to Callisto.
		press(box(), DialogInterface.BUTTON_NEGATIVE);
		assertEquals("Callisto", title(box()));
		AlertDialog last = box();
		press(last, DialogInterface.BUTTON_NEUTRAL);
		// Neutral only closes: no newer dialog appears.
		assertSame(last, box());
		assertFalse(last.isShowing());
	}

	@Test
	public void grsTransitsListsTheNext101OneRotationApart() throws Exception {
		main m = Launch.start().get();
		// The menu title is spelled as the app spells it.
		Launch.menu(m, "GRS Transists");
		AlertDialog d = box();
		assertEquals("Coming GRS Transits", title(d));
		String[] lines = message(d).split("\n");
		assertEquals(101, lines.length);
		SimpleDateFormat f = new SimpleDateFormat(anywheresoftware.b4a.keywords.DateTime.getDeviceDefaultDateFormat() + " 'at' HH:mm 'LT'");
		long first = f.parse(lines[0]).getTime();
		// 0.413538021 day is about 9 h 55.5 min, the rotation the ephemerides show; the first
		// transit lies within one rotation of curdate, with a minute's slack because the time is
		// shown in whole minutes.
		assertTrue(first > main._curdate - 60000 && first <= main._curdate + 0.413538021 * 86400000);
		for (int i = 1; i < 101; i++)
			assertEquals(0.413538021 * 86400000 * i, f.parse(lines[i]).getTime() - first, 60000);
	}
}
