/*
 * Opens the Moon Plot and Orbits panels from the menu and checks by colour that each moon is drawn
 * where main's arrays put it. colourAt matches a colour within a summed channel distance, and
 * assertMoonsOnOrbits checks the centre, each moon dot and a point on each orbit from xoc, yoc,
 * rd, sco and uj.
 */
package rensavo.space_jupiter;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import anywheresoftware.b4a.keywords.Common;

/** The Moon Plot and Orbits panels. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PanelsTest {
	/**
	 * Indexed by moon number; index 0 is unused.
	 */
	static final int[] COLOURS = {0, Color.RED, Color.YELLOW, Color.GREEN, Color.CYAN};

	/** Whether a pixel within 2 of (x, y) is near the colour (an edge pixel blends with the black). */
	static boolean colourAt(Bitmap b, double x, double y, int colour) {
		// The red, green and blue differences summed must be under 90.
		return MainScreenTest.near(b, x, y, p -> Math.abs(Color.red(p) - Color.red(colour))
				+ Math.abs(Color.green(p) - Color.green(colour)) + Math.abs(Color.blue(p) - Color.blue(colour)) < 90);
	}

	@Test
	public void moonPlotShowsHourlyRowsAndATapHidesIt() throws Exception {
		main m = Launch.start().get();
		long t = main._curdate;
		Launch.menu(m, "Moon Plot");
		assertTrue(m._panforecast.getVisible());
		double[] shown = main._jx.clone();
		main._computegalilean(true, t);
		// Drawing the plot must leave jx as it was for the shown time.
		assertArrayEquals(main._jx, shown, 0);
		Bitmap plot = MainScreenTest.drawn(m._panforecast.getObject());
		// fg is pixels per unit of jx, and the centre line is shifted 25 dip right of the middle.
		float fg = m._panforecast.getWidth() / 80f, xc = m._panforecast.getWidth() / 2f + Common.DipToCurrent(25);
		// Rows 0, 10 and 20 are checked; each row is one hour, starting 10 hours before t, so row
		// 10 is t itself. Row y is 105 + 14·row dip minus 3 dip per unit of jy.
		for (int row = 0; row <= 20; row += 10) {
			main._computegalilean(true, t + (row - 10) * 3600000L);
			for (int i = 1; i <= 4; i++) {
				boolean covered = false;
				// A moon with a later-numbered moon within 6 px is skipped, since that moon may be
				// drawn over it.
				for (int j = i + 1; j <= 4; j++)
					covered |= Math.abs(main._jx[j] - main._jx[i]) * fg < 6;
				if (!covered)
					assertTrue("row " + row + " moon " + i, colourAt(plot, xc + main._jx[i] * fg,
							Common.DipToCurrent(105 + 14 * row) - main._jy[i] * Common.DipToCurrent(3), COLOURS[i]));
			}
		}
		m._panforecast.getObject().performClick();
		assertFalse(m._panforecast.getVisible());
	}

	@Test
	public void orbitsShowTheMoonsFollowTheTimeAndATapHidesThem() throws Exception {
		main m = Launch.start().get();
		Launch.menu(m, "Orbits");
		assertTrue(m._panorbit.getVisible());
		assertMoonsOnOrbits(MainScreenTest.drawn(m._panorbit.getObject()));
		// 72 px right of xc in the bottom band is 72 × 5 = 360 minutes, more than the 5 hours
		// checked.
		MainScreenTest.touch(m, MotionEvent.ACTION_MOVE, Math.round(main._xc) + 72, m._activity.getHeight() * 0.9f);
		assertTrue(main._curdate > System.currentTimeMillis() + 5 * 3600000L);
		assertMoonsOnOrbits(MainScreenTest.drawn(m._panorbit.getObject()));
		m._panorbit.getObject().performClick();
		assertFalse(m._panorbit.getVisible());
	}

	static void assertMoonsOnOrbits(Bitmap b) {
		assertTrue(colourAt(b, main._xoc, main._yoc, Color.rgb(220, 210, 200)));
		for (int i = 1; i <= 4; i++) {
			// a white dot of one pixel's radius, blended with the black where it covers a pixel in part
			assertTrue("moon " + i, MainScreenTest.near(b, main._xoc + main._rd[i] * main._sco * Math.sin(main._uj[i]),
					main._yoc + main._rd[i] * main._sco * Math.cos(main._uj[i]),
					p -> Math.min(Color.red(p), Math.min(Color.green(p), Color.blue(p))) >= 100));
			// A point a quarter turn on from the moon lies on the orbit line, away from the moon's
			// dot.
			double orbit = main._rd[i] * main._sco, a = main._uj[i] + Math.PI / 2;
			assertTrue("orbit " + i, colourAt(b, main._xoc + orbit * Math.sin(a), main._yoc + orbit * Math.cos(a), Color.DKGRAY));
		}
	}
}
