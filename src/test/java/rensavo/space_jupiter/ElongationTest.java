/*
 * Launches main, sets its shown moment, picks the Elongation menu item and starts the recorded
 * intent as an elongation activity. It then checks the computed arrays, that calc was put back to
 * main's date, and that the curve's colour appears where _drawgraph plots four sample days.
 */
package rensavo.space_jupiter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;

import java.time.Instant;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import anywheresoftware.b4a.keywords.Common;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ElongationTest {
	@Test
	public void aYearOfElongationFromTheShownDate() throws Exception {
		ActivityController<main> c = Launch.start();
		// Clears earlier starts, so the next started activity is the one the menu launched.
		shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
		main._curdate = Instant.parse("2025-06-01T00:00:00Z").toEpochMilli();
		Launch.menu(c.get(), "Elongation");
		Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(elongation.class.getName(), i.getComponent().getClassName());
		c.pause();
		Robolectric.buildActivity(elongation.class, i).setup();
		Launch.idle();
		elongation e = elongation.mostCurrent;
		assertEquals(365, elongation._elong.length);
		// conjunction on 2025-06-24 (day 23), opposition on 2026-01-10 (day 223)
		assertTrue(elongation._elong[23] < 1.5);
		assertTrue(elongation._elong[223] > 178.5);
		assertEquals("W", elongation._side[100]);
		assertEquals("E", elongation._side[300]);
		// The Unix epoch's Julian day is 2440587.5, so this is main's moment expressed as a day
		// number.
		assertEquals(main._curdate / 86400000.0 + 2440587.5, calc._jd, 1e-9);
		Bitmap graph = MainScreenTest.drawn(e._pangraph.getObject());
		float left = Common.DipToCurrent(45), top = Common.DipToCurrent(50);
		float bottom = e._pangraph.getHeight() - Common.DipToCurrent(40);
		// Uses the same margins and scales as _drawgraph.
		float sx = (e._pangraph.getWidth() - Common.DipToCurrent(10) - left) / 364f, sy = (bottom - top) / 360;
		// Checks days 50, 150, 250 and 350, each in its side's colour.
		for (int d = 50; d <= 350; d += 100) {
			int colour = elongation._side[d].equals("E") ? Color.YELLOW : Color.CYAN;
			double y = (top + bottom) / 2 - (colour == Color.YELLOW ? 1 : -1) * elongation._elong[d] * sy;
			assertTrue("day " + d, PanelsTest.colourAt(graph, left + d * sx, y, colour));
		}
	}
}
