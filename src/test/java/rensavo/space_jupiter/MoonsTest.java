/*
 * Checks main's moon arithmetic directly: _computegalilean's jx against fixed values, its icj
 * against the daily motion in dmn, and whether Callisto is drawn beside the disc and left out
 * behind it.
 */
package rensavo.space_jupiter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.time.Instant;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** main's moon arrays, against an ephemeris (astronomy-engine, light time applied). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MoonsTest {
	static final double RAD = 180 / Math.PI;

	@Test
	public void moonsXMatchesAnEphemeris() throws Exception {
		// Started first so that main's statics are set as the app sets them.
		Launch.start();
		String[] dates = {"2025-12-01", "2026-02-15"};
		// One row per date, with moons 1 to 4 in order; the tolerance is 0.04.
		double[][] x = {{-2.328, 9.120, -14.429, -11.630}, {-1.714, -7.465, 5.450, 20.883}};
		for (int d = 0; d < 2; d++) {
			main._computegalilean(true, Instant.parse(dates[d] + "T00:00:00Z").toEpochMilli());
			for (int i = 1; i <= 4; i++)
				assertEquals(dates[d] + " moon " + i, x[d][i - 1], main._jx[i], 0.04);
		}
	}

	@Test
	public void nextInferiorConjunctionComesAtTheDailyMotion() throws Exception {
		Launch.start();
		long t = Instant.parse("2026-02-15T00:00:00Z").toEpochMilli();
		main._computegalilean(true, t);
		double[] u = main._uj.clone(), icj = main._icj.clone();
		for (int i = 1; i <= 4; i++) {
			// The days to icj times the daily motion give the degrees left to 360, e.g. uj = 300°
			// leaves 60°, which at 203.5°/day takes 0.295 days; at icj the angle must then lie
			// within 3° of 0.
			assertEquals("moon " + i, 360 - u[i] * RAD, (icj[i] - t) / 86400000 * main._dmn[i], 1e-4);
			main._computegalilean(true, (long) icj[i]);
			double left = main._uj[i] * RAD;
			assertTrue("moon " + i + " at " + left, left < 3 || left > 357);
		}
	}

	@Test
	public void callistoBesideTheDiscIsDrawnAndBehindItHidden() throws Exception {
		main m = Launch.start().get();
		// A uj of 175–177° should be drawn beside the disc, and one of 179.5–180.5° should not be
		// drawn.
		double[][] ranges = {{175, 177}, {179.5, 180.5}};
		for (double[] range : ranges) {
			long t = Instant.parse("2026-06-01T00:00:00Z").toEpochMilli();
			// Steps ten minutes at a time until Callisto's uj falls inside the range.
			for (main._computegalilean(true, t); main._uj[4] * RAD < range[0] || main._uj[4] * RAD > range[1]; t += 600000)
				main._computegalilean(true, t);
			// Setting curdate one minute back lets the forward click bring it to t and redraw the
			// overlay.
			main._curdate = t - 60000;
			m._btnforw.getObject().performClick();
			boolean drawn = MainScreenTest.drawnAt(MainScreenTest.drawn(m._panmoons.getObject()),
					main._xc + main._jx[4] * main._draw_scale, main._yc - main._jy[4] * main._draw_scale);
			if (range[0] < 178)
				assertTrue("Callisto at " + main._uj[4] * RAD, drawn);
			else
				assertFalse("Callisto at " + main._uj[4] * RAD, drawn);
		}
	}
}
