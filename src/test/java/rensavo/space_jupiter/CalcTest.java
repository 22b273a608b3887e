/*
 * Tests calc's static routines directly, with null for the BA argument. Before each test, setup
 * fixes the default zone to UTC, resets calc's static fields with _process_globals and places the
 * observer at a fixed latitude and longitude at moment T. Tests therefore start from the same calc
 * state even though calc keeps everything in statics. The helper at runs juliandate, sunposition
 * and selectplanet in the order main does, so the assertions can read calc's fields. The @After
 * method restores the default zone for the other test classes.
 */
package rensavo.space_jupiter;

import static org.junit.Assert.assertEquals;

import java.time.Instant;
import java.util.TimeZone;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** calc's rules, against an ephemeris (astronomy-engine) where one gives the figure. */
@RunWith(RobolectricTestRunner.class)
public class CalcTest {
	/**
	 * Converts calc's radians to degrees for comparison.
	 */
	static final double RAD = 180 / Math.PI;
	static final long T = Instant.parse("2026-01-10T00:00:00Z").toEpochMilli();
	final TimeZone saved = TimeZone.getDefault();

	@Before
	public void utcAndVienna() throws Exception {
		// The expected clock times below are written for UTC.
		TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
		// calc's fields are static and tests overwrite _latitude, _longitude and _sl, so each test
		// resets them.
		calc._process_globals();
		at(48.2, 16.37, T);
	}

	@After
	public void restoreTimeZone() {
		TimeZone.setDefault(saved);
	}

	/** Jupiter from the given place and moment, as main computes it. */
	static void at(double latitude, double longitude, long t) throws Exception {
		calc._latitude = latitude;
		calc._longitude = longitude;
		calc._juliandate(null, t);
		calc._sunposition(null);
		calc._selectplanet(null, 4);
	}

	/**
	 * Turns "HH:MM" into minutes since midnight, for example "15:08" gives 908. A "--:--" result
	 * is compared as a string, because parsing it would throw.
	 */
	static double minutes(String hhmm) {
		return Integer.parseInt(hhmm.substring(0, 2)) * 60 + Integer.parseInt(hhmm.substring(3));
	}

	@Test
	public void sunAndJupiterMatchAnEphemeris() throws Exception {
		// The moment is midnight UTC, so the day number ends in .5, since Julian days begin at
		// noon.
		assertEquals(2461050.5, calc._jd, 1e-9);
		assertEquals(289.738, calc._l_sun * RAD, 0.01);
		assertEquals(7.45640 * 15, calc._equ_ra * RAD, 0.03);
		assertEquals(22.1824, calc._equ_de * RAD, 0.01);
		assertEquals(4.2318, calc._pla_re, 0.002);
		assertEquals(5.2153, calc._pla_rs, 0.002);
		assertEquals(208.285, calc._hor_az * RAD, 0.05);
		assertEquals(61.664, calc._hor_al * RAD, 0.05);
		assertEquals(-2.68, calc._pla_mv, 0.05);
		assertEquals(179.508, calc._pla_el * RAD, 0.05);
		// With the values from a month before and a month after, the side goes from W to E across
		// the near-180° value.
		assertEquals("W", calc._elongationquadrant(null));
		at(48.2, 16.37, Instant.parse("2025-12-10T00:00:00Z").toEpochMilli());
		assertEquals(144.32, calc._pla_el * RAD, 0.05);
		assertEquals("W", calc._elongationquadrant(null));
		at(48.2, 16.37, Instant.parse("2026-02-10T00:00:00Z").toEpochMilli());
		assertEquals(145.20, calc._pla_el * RAD, 0.05);
		assertEquals("E", calc._elongationquadrant(null));
		calc._longitude = 0;
		calc._juliandate(null, Instant.parse("2000-01-01T12:00:00Z").toEpochMilli());
		assertEquals(2451545.0, calc._jd, 1e-9);
		assertEquals(280.457, calc._sl * RAD, 0.01);
	}

	@Test
	public void riseTransitAndSetMatchAnEphemerisUpToTheAlwaysUpLimit() throws Exception {
		// Taken before at changes calc. The tolerances are 5 minutes.
		double ra = calc._equ_ra, de = calc._equ_de;
		assertEquals(15 * 60 + 8.2, minutes(calc._getriseset(null, -1, ra, de, 0, T)), 5);
		assertEquals(6 * 60 + 55.2, minutes(calc._getriseset(null, 1, ra, de, 0, T)), 5);
		assertEquals(22 * 60 + 59.4, minutes(calc._transit(null, 4, 0, ra, T)), 5);
		// |cos H0| is 0.995 here: Jupiter dips below the horizon for a short time
		at(66.9, 25, T);
		// Near the always-up limit, small errors in cos H0 move the times a lot, hence the
		// 25-minute tolerance.
		assertEquals(11 * 60 + 8.7, minutes(calc._getriseset(null, -1, calc._equ_ra, calc._equ_de, 0, T)), 25);
		assertEquals(9 * 60 + 45.8, minutes(calc._getriseset(null, 1, calc._equ_ra, calc._equ_de, 0, T)), 25);
		at(67.2, 25, T);
		// A little farther north the object never sets, and _getriseset returns "--:--".
		assertEquals("--:--", calc._getriseset(null, -1, calc._equ_ra, calc._equ_de, 0, T));
	}

	@Test
	public void transitAddsTheSiderealPartToTheHourAngle() throws Exception {
		calc._juliandate(null, T + 12 * 3600000L);
		// an hour angle of 11 h at noon: 11 × 1.0027379 = 11.0301 h before noon
		assertEquals("00:58", calc._transit(null, 9, 0, calc._sl - 11 * 15 / RAD, T));
	}

	@Test
	public void subSolarAndSubEarthPointsLieThePhaseAngleApart() throws Exception {
		// For bodies 1 to 8, the spherical law of cosines gives the angle between (_pla_pde,
		// _pla_cm) and (_slt, _sll). It must match the phase angle _pla_ph to within 0.01°.
		for (int body = 1; body <= 8; body++) {
			calc._juliandate(null, T);
			calc._sunposition(null);
			calc._selectplanet(null, body);
			calc._physephem(null, body, calc._equ_ra, calc._equ_de, true);
			double apart = Math.acos(Math.sin(calc._pla_pde) * Math.sin(calc._slt)
					+ Math.cos(calc._pla_pde) * Math.cos(calc._slt) * Math.cos(calc._pla_cm - calc._sll));
			assertEquals("body " + body, calc._pla_ph * RAD, apart * RAD, 0.01);
		}
	}

	@Test
	public void parallacticAngleKeepsItsQuadrant() throws Exception {
		calc._sl = 30 / RAD;
		calc._latitude = -30;
		// The northern and southern results are supplementary, 31° and 149°, so the angle stays in
		// its quadrant.
		assertEquals(149, calc._diurnal(null, 0, 20 / RAD));
		calc._latitude = 50;
		assertEquals(31, calc._diurnal(null, 0, 20 / RAD));
	}

	@Test
	public void anglesAndTheEphemeridesFormats() throws Exception {
		// _atnq returns angles from 0 to 2π by quadrant. _correctha wraps 3.5 to 3.5 − 2π.
		// Negative angles and hours wrap to 330 and 23.
		assertEquals(7 * Math.PI / 4, calc._atnq(null, -1, 1), 1e-12);
		assertEquals(3 * Math.PI / 4, calc._atnq(null, 1, -1), 1e-12);
		assertEquals(5 * Math.PI / 4, calc._atnq(null, -1, -1), 1e-12);
		assertEquals(3.5 - 2 * Math.PI, calc._correctha(null, 3.5), 1e-12);
		assertEquals(330, calc._ang(null, -30), 1e-12);
		assertEquals(23, calc._hrs(null, -1), 1e-12);
		assertEquals("12h30m00s", calc._degree2ra(null, 187.5));
		assertEquals("-12°30'00\"", calc._degree2de(null, -12.5));
		assertEquals("-01:45", calc._hours2hhmm(null, -1.75));
		assertEquals("09h55m29s", calc._hours2hhmmss(null, 0.413538021 * 24));
		// The zodiac boundaries fall at 29° and 352°, tested on each side.
		assertEquals("Pisces", calc._getzodiacconstellation(null, 28.9));
		assertEquals("Aries", calc._getzodiacconstellation(null, 29));
		assertEquals("Aquarius", calc._getzodiacconstellation(null, 351.9));
		assertEquals("Pisces", calc._getzodiacconstellation(null, 352));
		// The maximum elevation is 90 − latitude + declination: 90 − 48.2 + 22 = 63.8, 90 − 80 +
		// 22 = 32, and 90 − 48.2 − 20 = 21.8.
		assertEquals(63.8, calc._getmaximumelevation(null, 22 / RAD, 48.2 / RAD), 1e-9);
		assertEquals(32, calc._getmaximumelevation(null, 22 / RAD, 80 / RAD), 1e-9);
		assertEquals(21.8, calc._getmaximumelevation(null, -20 / RAD, 48.2 / RAD), 1e-9);
	}
}
