/*
 * Computes positions and display data for the Sun and planets from a timestamp, passing every
 * intermediate and final value through static fields instead of return values. A caller runs
 * _process_globals first to set the angle constants, then _juliandate or _getsiderealtime to set
 * _jd, the obliquity _ep and the sidereal angle _sl. _sunposition fills the Sun's fields;
 * _selectplanet then runs one body's series and, for bodies 1 to 8, _planetphysdata,
 * _equator2horizontal and _magnitudes, which turn _l_p, _b_p and _r_p into distance, phase,
 * elongation, equatorial and horizon coordinates and a magnitude. _transit and _getriseset set the
 * time themselves and return "HH:MM" text, while the other methods format angles and hours or
 * classify longitudes. Because the steps read fields written by earlier steps and overwrite shared
 * results, call order decides what each field holds.
 */
package rensavo.space_jupiter;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;

/**
 * Works as a static code module: all computation state is static, and getObject refuses instance
 * access.
 */
public class calc
{
	
	/**
	 * Record of per-object state with a texture name, a texture handle array, quad and triangle
	 * counts and vertex, UV and normal float arrays; nothing in this class reads it beyond
	 * creating one.
	 */
	public static class _globject{
		public boolean IsInitialized;
		public boolean ready;
		public String texname;
		public boolean filteredtexture;
		public int[] texture;
		public int numQuads;
		public int numTris;
		public float[] verts;
		public float[] uvs;
		public float[] normals;
		/**
		 * Sets the defaults that a fresh instance lacks: until this runs IsInitialized is false
		 * and every array field is null.
		 */
		public void Initialize() {
			IsInitialized = true;
			ready = false;
			texname = "";
			filteredtexture = false;
			// One slot, so the texture array can be filled by index rather than replaced.
			texture = new int[(int) (1)];
			numQuads = 0;
			numTris = 0;
			verts = new float[(int) (0)];
			uvs = new float[(int) (0)];
			normals = new float[(int) (0)];
		}
        @Override
		public String toString() {
			return BA.TypeToString(this, false);
		}
	}

private static calc mostCurrent = new calc();
	
    /**
     * Always throws, because the module exposes only static members.
     */
    public static Object getObject() {
        throw new RuntimeException("Code module does not support this method.");
    }

/**
 * Observer position in degrees: the trigonometry reads them through TanD, SinD and CosD, and
 * _longitude/_rad is added to the sidereal angle.
 */
public static double _longitude;
public static double _latitude;
/**
 * Hours; _juliandate subtracts _timezone*3600000 ms from the timestamp before reading the clock
 * time.
 */
public static double _timezone;
/**
 * Hours; read only by _transit for body -1, where it widens the visibility limit and shifts the
 * result.
 */
public static double _daylightsaving;
/**
 * Sun longitude in radians within [0, 2π), latitude held at 0, and distance as 10 raised to a
 * periodic sum, all written by _sunposition.
 */
public static double _l_sun;
public static double _b_sun;
public static double _r_sun;
/**
 * Copies of the Sun's right ascension and declination taken from _equ_ra and _equ_de by
 * _sunposition.
 */
public static double _ras;
public static double _des;
/**
 * Longitude and latitude in radians and radius of the current body, overwritten by each position
 * routine and combined with the Sun's vector in _planetphysdata.
 */
public static double _l_p;
public static double _b_p;
public static double _r_p;
public static double _moon_age;
/**
 * Sun position as rectangular components, with the y and z parts rotated by the obliquity _ep.
 */
public static double _x_sun;
public static double _y_sun;
public static double _z_sun;
/**
 * Horizon azimuth in [0, 2π) and altitude in radians from _equator2horizontal.
 */
public static double _hor_az;
public static double _hor_al;
/**
 * Per-body results of _planetphysdata; _pla_sd0 and _pla_sma are seeded by the position routine,
 * and _pla_sd is 2*_pla_sd0 divided by the distance _pla_re.
 */
public static double _pla_rs;
public static double _pla_re;
public static double _pla_lh;
public static double _pla_sd0;
public static double _pla_sd;
public static double _pla_sma;
public static double _pla_ph;
public static double _pla_geb;
public static double _pla_gel;
public static double _pla_el;
public static double _pla_vm;
public static double _pla_mv;
/**
 * Hour angle in radians, folded toward [-π, π] by _correctha.
 */
public static double _hr_ang;
/**
 * Output of _ecliptic2equator; every call replaces both, so callers copy them before the next
 * conversion.
 */
public static double _equ_ra;
public static double _equ_de;
/**
 * Julian date, sidereal angle in radians within [0, 2π) and obliquity in radians; most other
 * methods read these without setting them.
 */
public static double _jd;
public static double _sl;
public static double _ep;
/**
 * Written by the second half of _physephem from _l_p and _b_p.
 */
public static double _slt;
public static double _sll;
public static double _hrb;
public static double _hdb;
/**
 * Written by the first half of _physephem: position angle, a latitude from asin, and the meridian
 * angle, all in radians.
 */
public static double _pla_rot;
public static double _pla_pde;
public static double _pla_cm;
/**
 * Degrees, written only by _computemars, which reads nothing but _jd.
 */
public static double _mars_sun_lon;
public static double _mars_sun_lat;
/**
 * Degrees, written by _getearthfrommars.
 */
public static double _e_cm;
public static double _e_ph;
public static double _e_de;
/**
 * Pixel size from DipToCurrent, so it scales with screen density.
 */
public static int _pla_img_scale;
/**
 * Degrees per radian. It is 0 until _process_globals runs, and dividing by it then gives infinity
 * or NaN in every conversion.
 */
public static double _rad;
public static double _pi2;
public static double _piq;
/**
 * Created by _process_globals without Initialize, so IsInitialized stays false and its arrays stay
 * null.
 */
public static calc._globject _obj3;
public Common __c = null;
public main _main = null;
public starter _starter = null;
public settings _settings = null;
public elongation _elongation = null;
/**
 * Reduces any degree value into [0, 360) with floor, so negatives wrap up: -30 gives -30 -
 * (-1)*360 = 330, and 725 gives 5.
 */
public static double  _ang(BA ba, double _x) throws Exception{
return (_x-(Common.Floor(_x/360)*360));
}
/**
 * Full-circle arctangent built from a single atan: x < 0 adds π, and x > 0 with y < 0 adds 2π,
 * giving [0, 2π). With x = 0, y/x is ±infinity, so the result is ±π/2 and stays -π/2 for negative
 * y; x = y = 0 gives NaN.
 */
public static double  _atnq(BA ba, double _y,double _x) throws Exception{
double _a = 0;
_a = Common.ATan(_y/_x);
if (_x<0) { 
_a = _a+Common.cPI;};
if (_x>0 && _y<0) { 
_a = _a+_pi2;};
return _a;
}
/**
 * Initial great-circle bearing from point 1 to point 2, inputs in radians, output in degrees
 * within [0, 360): adding 2π and taking the remainder turns the (-π, π] of ATan2 into a full
 * circle.
 */
public static double  _bearing(BA ba, double _lon1,double _lat1,double _lon2,double _lat2) throws Exception{
double _dlon = 0;
_dlon = _lon2-_lon1;
double _y = 0;
_y = Common.Sin(_dlon)*Common.Cos(_lat2);
double _x = 0;
_x = Common.Cos(_lat1)*Common.Sin(_lat2)-Common.Sin(_lat1)*Common.Cos(_lat2)*Common.Cos(_dlon);
return (Common.ATan2(_y,_x)+_pi2)%_pi2*_rad;
}
/**
 * Derives Mars-frame solar angles from _jd alone: _n is an angle in radians, _l0 a mean longitude
 * in degrees, _ec a sum of periodic corrections in degrees and _v the corrected angle in radians.
 */
public static String  _computemars(BA ba) throws Exception{
double _n = 0;
double _l0 = 0;
double _epr = 0;
double _ec = 0;
double _v = 0;
_n = (_jd-2451545.0)*0.524020750000000;
_n = _ang(ba,_n+19.387);
_n = _n/_rad;
_l0 = (_jd-2451545.0)*0.52403840;
_l0 = _ang(ba,_l0+270.3863);
_epr = (_jd-2451545.0)*0.9856260/_rad;
_ec = 0.0071*Common.Cos(_epr/2.2353+49.409/_rad);
_ec = _ec+0.0057*Common.Cos(_epr/2.7543+168.173/_rad);
_ec = _ec+0.0039*Common.Cos(_epr/1.1177+191.837/_rad);
_ec = _ec+0.0037*Common.Cos(_epr/15.7866+21.736/_rad);
_ec = _ec+0.0021*Common.Cos(_epr/2.1354+15.704/_rad);
_ec = _ec+0.0020*Common.Cos(_epr/2.4694+95.528/_rad);
_ec = _ec+0.0018*Common.Cos(_epr/32.8493+49.095/_rad);
// The sine series in _n is added to the seven cosine terms above; its first coefficient grows
// slowly with the day count.
_ec = ((10.6910 + 0.0003e-2*(_jd-2451545.0)) * Common.Sin(_n) + 0.6230 * Common.Sin(2*_n) +0.0500 * Common.Sin(3*_n) + 0.0050 * Common.Sin(4*_n)
+ 0.0005 * Common.Sin(5*_n) + _ec);
_v = _ang(ba,_l0+_ec)/_rad;
// Operator precedence makes the last term ((count)*24 % 24)*15, the fractional part of a day count
// as hours times 15, so it lies in [0, 360) degrees before the whole sum is wrapped by _ang.
_mars_sun_lon = _ang(ba,15*(2.861 * Common.Sin(2*_v)-0.071 * Common.Sin(4*_v) + 0.002 * Common.Sin(6*_v) - _ec)/15 + 180 +(44795.9998 + ((_jd-2451549.5)/ 1.02749125104167)) * 24 % 24 * 15);
_mars_sun_lat = (Common.ASin(0.42565 * Common.Sin(_v))+0.25/_rad * Common.Sin(_v))*_rad;
return "";
}
/**
 * Moves an angle by one turn toward [-π, π]: 4 rad becomes 4 - 2π = -2.28. Inputs more than one
 * turn outside stay outside.
 */
public static double  _correctha(BA ba, double _ha) throws Exception{
if (_ha<-Common.cPI) { 
_ha = _pi2+_ha;};
if (_ha>Common.cPI) { 
_ha = _ha-_pi2;};
return _ha;
}
public static double  _daylength(BA ba, double _dec) throws Exception{
double _ch = 0;
// _dec is in degrees. _ch < -1 means the body never sets (24 h) and _ch > 1 means it never rises
// (0 h). At latitude 0 the result is 12 hours.
_ch = -Common.TanD(_latitude )*Common.TanD(_dec); 
if (_ch<-1) { 
return 24;};
if (_ch>1) { 
return 0;};
// Example: latitude 45 and _dec 23.44 give _ch = -1 × 0.4335, acos gives 115.7 degrees, and 2 ×
// 115.7 / 15 is about 15.4 hours.
_ch = Common.ACos(_ch);
return 2*_ch*_rad/15;
}
/**
 * Replaces three-letter codes with lowercase Greek letters by Unicode code point. Each replace
 * runs over the whole string in the listed order, so a later code only matches text that earlier
 * replacements left.
 */
public static String  _decodegreek(BA ba, String _s) throws Exception{
String _s1 = "";
_s1 = _s;
_s1 = _s1.replace("ALF",BA.ObjectToString(Common.Chr(945)) );
_s1 = _s1.replace("BET",BA.ObjectToString(Common.Chr(946)) );
_s1 = _s1.replace("GAM",BA.ObjectToString(Common.Chr(947)) );
_s1 = _s1.replace("DEL",BA.ObjectToString(Common.Chr(948)) );
_s1 = _s1.replace("EPS",BA.ObjectToString(Common.Chr(949)) );
_s1 = _s1.replace("ZET",BA.ObjectToString(Common.Chr(950)) );
_s1 = _s1.replace("ETA",BA.ObjectToString(Common.Chr(951)) );
_s1 = _s1.replace("TET",BA.ObjectToString(Common.Chr(952)) );
_s1 = _s1.replace("IOT",BA.ObjectToString(Common.Chr(953)) );
_s1 = _s1.replace("KAP",BA.ObjectToString(Common.Chr(954)) );
_s1 = _s1.replace("LAM",BA.ObjectToString(Common.Chr(955)) );
// The code includes the trailing dot, so "MU" without a dot is left unchanged.
_s1 = _s1.replace("MU.",BA.ObjectToString(Common.Chr(956)) );
_s1 = _s1.replace("NU",BA.ObjectToString(Common.Chr(957)) );
_s1 = _s1.replace("XI",BA.ObjectToString(Common.Chr(958)) );
_s1 = _s1.replace("OMI",BA.ObjectToString(Common.Chr(959)) );
_s1 = _s1.replace("PI",BA.ObjectToString(Common.Chr(960)) );
_s1 = _s1.replace("RHO",BA.ObjectToString(Common.Chr(961)) );
_s1 = _s1.replace("SIG",BA.ObjectToString(Common.Chr(963)) );
_s1 = _s1.replace("TAU",BA.ObjectToString(Common.Chr(964)) );
_s1 = _s1.replace("UPS",BA.ObjectToString(Common.Chr(965)) );
_s1 = _s1.replace("PHI",BA.ObjectToString(Common.Chr(966)) );
_s1 = _s1.replace("CHI",BA.ObjectToString(Common.Chr(967)) );
_s1 = _s1.replace("PSI",BA.ObjectToString(Common.Chr(968)) );
_s1 = _s1.replace("OME",BA.ObjectToString(Common.Chr(969)) );
return _s1;
}
/**
 * Formats degrees as sign, two-digit degrees, minutes and seconds, each truncated by floor.
 * Example: 10.25 gives d = 10, m = 15, s = 0 and "+10°15'00"". Zero counts as positive.
 */
public static String  _degree2de(BA ba, double _x) throws Exception{
double _d = 0;
double _m = 0;
double _s = 0;
String _sd = "";
String _sign = "";
_d = Common.Floor(Common.Abs(_x));
_m = (Common.Abs(_x)-_d)*60;
_s = (_m-Common.Floor(_m))*60;
if (_x>=0) { 
_sign = "+";}
else {
_sign = "-";
_d = Common.Abs(_d);
};
_sd = Common.NumberFormat(_d,2,0)+BA.ObjectToString(Common.Chr(176))+Common.NumberFormat(Common.Floor(_m),2,0)+"'"+Common.NumberFormat(Common.Floor(_s),2,0)+BA.ObjectToString(Common.Chr(34));
_sd = _sign+_sd;
return _sd;
}
/**
 * Same as _degree2de without seconds; the minutes are followed by the character from Chr(34).
 */
public static String  _degree2deshort(BA ba, double _x) throws Exception{
double _d = 0;
double _m = 0;
String _sd = "";
String _sign = "";
_d = Common.Floor(Common.Abs(_x));
_m = (Common.Abs(_x)-_d)*60;
if (_x>=0) { 
_sign = "+";}
else {
_sign = "-";
_d = Common.Abs(_d);
};
_sd = Common.NumberFormat(_d,2,0)+BA.ObjectToString(Common.Chr(176))+Common.NumberFormat(Common.Floor(_m),2,0)+BA.ObjectToString(Common.Chr(34));
_sd = _sign+_sd;
return _sd;
}
/**
 * Converts degrees to hours at 15 degrees per hour. Example: 187.5 gives 12.5 h, so h = 12, m =
 * 30, s = 0 and "12h30m00s". There is no sign handling, so callers pass a value in [0, 360).
 */
public static String  _degree2ra(BA ba, double _x) throws Exception{
double _h = 0;
double _m = 0;
double _s = 0;
String _sd = "";
_h = Common.Floor(_x/15);
_x = (_x/15-_h)*60;
_m = _x;
_s = (_x-Common.Floor(_x))*60;
_sd = Common.NumberFormat(_h,2,0)+"h"+Common.NumberFormat(Common.Floor(_m),2,0)+"m"+Common.NumberFormat(Common.Floor(_s),2,0)+"s";
return _sd;
}
/**
 * Same conversion without seconds: 187.5 gives "12h30m".
 */
public static String  _degree2rashort(BA ba, double _x) throws Exception{
double _h = 0;
double _m = 0;
String _sd = "";
_h = Common.Floor(_x/15);
_m = (_x/15-_h)*60;
_sd = Common.NumberFormat(_h,2,0)+"h"+Common.NumberFormat(Common.Floor(_m),2,0)+"m";
return _sd;
}
public static int  _diurnal(BA ba, double _ra,double _dec) throws Exception{
double _c = 0;
int _di = 0;
// _sl, _ra and _dec are in radians, and _latitude is in degrees. _atnq keeps the
// quadrant from the signs of numerator and denominator; _pai lifts the angle into [0, 2π) before it
// is converted to whole degrees.
_c = _atnq(ba,Common.Sin(_sl-_ra),Common.TanD(_latitude)*Common.Cos((_dec)) -Common.Sin((_dec))*Common.Cos(_sl-_ra));
_c = _pai(ba,_c);
// Round can produce 360 from 359.6, so the result lies in 0 to 360 inclusive.
_di = (int) (Common.Round(_c*_rad));
return _di;
}
/**
 * Rotates ecliptic longitude and latitude (radians) about the x axis by _ep into _equ_ra, in [0,
 * 2π) via _atnq, and _equ_de. _ep must be set first by _juliandate or _getsiderealtime.
 */
public static String  _ecliptic2equator(BA ba, double _l,double _b) throws Exception{
double _cl = 0;
double _x = 0;
double _y = 0;
_cl = Common.Cos(_b)*Common.Cos(_l);
_x = Common.Cos(_b)*Common.Sin(_l)*Common.Cos(_ep)-Common.Sin(_b)*Common.Sin(_ep);
_y = Common.Cos(_b)*Common.Sin(_l)*Common.Sin(_ep)+Common.Sin(_b)*Common.Cos(_ep);
_equ_ra = _atnq(ba,_x,_cl);
_equ_de = Common.ATan(_y/Common.Sqrt((_cl*_cl)+(_x*_x)));
return "";
}
/**
 * Compares the current body's longitude with the Sun's in degrees, folds the difference into
 * [-180, 180] and reports the side. Example: _l_p 10 degrees and _l_sun 350 give -340, then +20,
 * so "E". A difference of 0 gives "W".
 */
public static String  _elongationquadrant(BA ba) throws Exception{
double _e = 0;
_e = (_l_p-_l_sun)*_rad;
if (_e>180) { 
_e = _e-360;};
if (_e<-180) { 
_e = _e+360;};
if (_e>0) { 
return "E";}
else {
return "W";}
}
/**
 * Converts using the local hour angle _sl - _ra; _hor_az comes from _atnq, so it lies in [0, 2π),
 * and _hor_al from atan, so it lies in (-π/2, π/2).
 */
public static String  _equator2horizontal(BA ba, double _ra,double _dec) throws Exception{
double _x = 0;
double _y = 0;
double _z = 0;
// _selectplanet calls this as (_equ_ra, _equ_de). Angles are in radians and _latitude is in
// degrees.
_x = -Common.Cos(_dec)*Common.Sin(_sl-_ra);
_y = Common.Sin(_dec)*Common.CosD(_latitude)-Common.Cos(_dec)*Common.Cos(_sl-_ra)*Common.SinD(_latitude);
_z = Common.Sin(_dec)*Common.SinD(_latitude)+Common.Cos(_dec)*Common.Cos(_sl-_ra)*Common.CosD(_latitude);
_hor_az = _atnq(ba,_x,_y);
_hor_al = Common.ATan(_z/Common.Sqrt((_x*_x)+(_y*_y)));
return "";
}
/**
 * Sets _jd from the timestamp and derives _l with the same polynomial as _getsiderealtime but
 * without the observer longitude. It then runs the Sun, Mars, physical data and _physephem body 3
 * steps. _ep and _sl are read by those steps but not set here, so one of the time routines must
 * have run before.
 */
public static String  _getearthfrommars(BA ba, long _jt) throws Exception{
double _l = 0;
double _t = 0;
_jd =  (_jt/86400000.0+2440587.5);
_t = _jd-2451545.0+0.00114812;
_t = _t/36525;
_l = (4.894961212735793+0.000387933*_t*_t-_t*_t*_t/38710000+6.300388098984957*(_jd-2451545.0));
_l = _pai(ba,_l);
_sunposition(ba);
_marsposition(ba);
_planetphysdata(ba);
_physephem(ba,3,_equ_ra,_equ_de,Common.True);
// Both angles are turned into degrees before _ang, and subtracting from 360 flips the direction;
// an _ang result of 0 gives 360, not 0.
_e_cm = _ang(ba,_l*_rad-_equ_ra*_rad);
_e_cm = 360-_e_cm;
_e_ph = _pla_el*_rad;
_e_de = _des*_rad+90;
return "";
}
/**
 * Estimates the equation of time in minutes from the day of the year. _a is a mean angle and _a2
 * the angle corrected by a sine term and projected by the tangent ratio.
 */
public static double  _geteot(BA ba, long _dt) throws Exception{
double _a = 0;
double _a2 = 0;
int _di = 0;
_di = DateTime.GetDayOfYear(_dt);
_a = 0.9856473347976967*(_di+10);
_a2 = Common.ATanD(Common.TanD(_a+ (1.9149659*Common.SinD(0.9856473347976967*(_di-2)))) /Common.CosD(23.43755447));
// ATanD returns (-90, 90), so _a and _a2 can differ by whole half-turns. Dividing by 180 and
// subtracting Round leaves only the residue in [-0.5, 0.5]. Example: 0.98 becomes -0.02, and 720 ×
// -0.02 = -14.4 minutes, that is 4 minutes per degree.
_a = (_a-_a2)/180;
_a -= Common.Round(_a);
return 720*_a;
}
/**
 * Milliseconds since the Unix epoch to Julian date: 0 ms gives 2440587.5 and 86400000 ms gives
 * 2440588.5.
 */
public static double  _getjuliandate(BA ba, long _dt) throws Exception{
double _jt = 0;
_jt =  (_dt/86400000.0+2440587.5);
return _jt;
}
public static double  _getmaximumelevation(BA ba, double _dec,double _lat) throws Exception{
double _t = 0;
// This also resets the global _piq. _dec and _lat are in radians and the result is in degrees. If
// _dec equals _lat the result is 90, and anything past the zenith is reflected back below it.
_piq = Common.cPI/2;
// Example: _lat 0.6 and _dec 0.2 rad give π/2 - 0.4 = 1.1708 rad, about 67.08 degrees.
if (_lat>0) { 
_t = _piq-_lat+_dec;}
else {
_t = _piq+_lat-_dec;
};
if (_t>_piq) { 
_t = _piq-(_t-_piq);};
return _t*_rad;
}
public static String  _getriseset(BA ba, int _s,double _ra,double _dec,long _yd,long _lt) throws Exception{
double _t = 0;
double _h = 0;
double _x = 0;
double _d = 0;
String _hms = "";
// local noon of the given day
_t = DateTime.DateParse(DateTime.Date(_yd+_lt));
_t = _t+43200000;
// Sets _jd, _ep and _sl for that noon; the hour-angle step below reads _sl.
_juliandate(ba,(long)_t);
// -0.585556 - 0.0353333 × √50 = -0.8354 degrees, converted to radians. _dec and _ra are in radians
// and _latitude is in degrees.
_h = (Common.Sin((-0.585556-0.0353333 *Common.Sqrt(50))/_rad)-Common.Sin((_dec))*Common.SinD(_latitude)) /(Common.Cos((_dec))*Common.CosD(_latitude));
// Past 1 the body stays above or below the horizon all day.
if ((Common.Abs(_h)>1) ) { 
return "--:--";};
_x = Common.ACos(_h);
// ACos gives the half-arc in [0, π]. _s = 1 or -1 picks the arc after or before the meridian, and
// subtracting the current hour angle _sl - _ra measures from this noon.
_d = _s*_x-(_sl-_ra);
_d = _correctha(ba,_d);
// The folded radians become degrees, then a fraction of the day around noon. Example: _d = 0 gives
// 12.0, "12:00"; _d = π/2 gives (90/361 + 0.5) × 24 = 17.98, "17:58".
_d = (_d*_rad/361.0+0.5)*24;
_hms = _hours2hhmm(ba,_hrs(ba,_d));
return _hms;
}
/**
 * Sets _jd, the obliquity _ep in radians and the local sidereal angle _sl in [0, 2π). The linear
 * term advances _sl by 6.3003880989… rad per day from JD 2451545, and the observer longitude is
 * added after conversion to radians.
 */
public static String  _getsiderealtime(BA ba, long _jt) throws Exception{
double _t = 0;
_jd =  (_jt/86400000.0+2440587.5);
_t = _jd-2451545.0+0.00114812;
_t = _t/36525;
_ep = 23.4392911-0.0130041*_t-0.00000016388*_t*_t+0.000000503611*_t*_t*_t;
_ep = _ep/_rad;
_sl = (4.894961212735793+0.000387933*_t*_t-_t*_t*_t/38710000+6.300388098984957*(_jd-2451545.0));
_sl = _sl+_longitude/_rad;
_sl = _pai(ba,_sl);
return "";
}
/**
 * Signed hours as "HH:MM" with minutes truncated. Example: -1.75 gives "-01:45" and -0.25 gives
 * "-00:15".
 */
public static String  _hours2hhmm(BA ba, double _h) throws Exception{
double _hh = 0;
double _m = 0;
String _sd = "";
_hh = Common.Floor(Common.Abs(_h));
_m = (Common.Abs(_h)-_hh)*60;
if (_h>=0) { 
_sd = Common.NumberFormat(_hh,2,0)+":"+Common.NumberFormat(Common.Floor(_m),2,0);}
else {
_sd = "-"+Common.NumberFormat(_hh,2,0)+":"+Common.NumberFormat(Common.Floor(_m),2,0);
};
return _sd;
}
/**
 * Drops the sign: -1.75 gives "01h45m".
 */
public static String  _hours2hhmm2(BA ba, double _h) throws Exception{
double _hh = 0;
double _m = 0;
String _sd = "";
_hh = Common.Floor(Common.Abs(_h));
_m = (Common.Abs(_h)-_hh)*60;
_sd = Common.NumberFormat(_hh,2,0)+"h"+Common.NumberFormat(Common.Floor(_m),2,0)+"m";
return _sd;
}
/**
 * Example: 2.5125 gives hh = 2, m = 30.75 and s = 45, so "02h30m45s"; negative input gets a
 * leading "-".
 */
public static String  _hours2hhmmss(BA ba, double _h) throws Exception{
double _hh = 0;
double _m = 0;
double _s = 0;
String _sd = "";
_hh = Common.Floor(Common.Abs(_h));
_m = (Common.Abs(_h)-_hh)*60;
_s = (_m-Common.Floor(_m))*60;
if (_h>=0) { 
_sd = Common.NumberFormat(_hh,2,0)+"h"+Common.NumberFormat(Common.Floor(_m),2,0)+"m"+Common.NumberFormat(Common.Floor(_s),2,0)+"s";}
else {
_sd = "-"+Common.NumberFormat(_hh,2,0)+"h"+Common.NumberFormat(Common.Floor(_m),2,0)+"m"+Common.NumberFormat(Common.Floor(_s),2,0)+"s";
};
return _sd;
}
/**
 * Wraps hours into [0, 24): 25.5 gives 1.5, and -1 gives 23.
 */
public static double  _hrs(BA ba, double _h) throws Exception{
return _h-(Common.Floor(_h/24)*24);
}
/**
 * Inverse of _getjuliandate; the cast to long truncates toward zero.
 */
public static long  _julian2calendar(BA ba, double _jd) throws Exception{
double _d = 0;
_d = (_jd-2440587.5);
_d = _d*86400000.0;
return (long) (_d);
}
/**
 * Sets _jd from the timestamp. It also sets _ep, and _sl from the clock time of the timestamp
 * shifted back by _timezone hours. This is the time routine used by _getriseset and _transit.
 */
public static String  _juliandate(BA ba, long _dt) throws Exception{
double _a = 0;
int _h = 0;
int _m = 0;
int _s = 0;
double _t = 0;
double _t1 = 0;
double _a1 = 0;
long _dt2 = 0;
_jd =  (_dt/86400000.0+2440587.5);
_dt2 = (long) (_dt-_timezone*3600000.0);
_h = DateTime.GetHour(_dt2);
_m = DateTime.GetMinute(_dt2);
_s = DateTime.GetSecond(_dt2);
// Clock time as degrees at 15 per hour: 06:00:00 gives 90.
_a = _ang(ba,(_h+_m/60.0+_s/3600.0)*15);
_t = _jd-2451545 + 0.00114812;
_t = _t/36525;
// Julian date of the preceding half-day boundary: jd 2451545.3 gives floor(2451544.8) + 0.5 =
// 2451544.5, so _t1 counts centuries to that point and _a adds the time of day.
_t1 = Common.Floor(_jd -0.5)+0.5;
_t1 = _t1 -2451545.0; 
_t1 = _t1/36525;
_ep = 23.4392911-0.0130041*_t-0.00000016388*_t*_t+0.000000503611*_t*_t*_t;
_ep = _ep/_rad;
_a1 = 100.46061837 +0.000387933*_t1*_t1-_t1*_t1*_t1/38710000 + 36000.770053608*_t1;
_sl = _a1+ 1.00273790935*_a;
_sl = _sl/_rad+_longitude/_rad;
_sl = _pai(ba,_sl);
return "";
}
/**
 * Sets _pla_sd0 and _pla_sma, then builds _l_p and _b_p in radians and _r_p from _jd. _t is years
 * from JD 2442412.5, and _r0 first holds an angle series in degrees.
 */
public static String  _jupiterposition(BA ba) throws Exception{
double _t = 0;
double _r0 = 0;
double _ea = 0;
_pla_sd0 = 98.44;
_pla_sma = 5.204267;
_t = ((_jd -2442412.5)+ 0.00114812)/365.25;
_r0 = 341.5208 + 30.34907 * _t;
_r0 = _r0 + (0.035+0.00028*_t)* Common.Sin((245.94-30.349*_t )/_rad);
_r0 = _r0 + 0.0004;
_r0 = _r0 - (0.0019 + 0.00002*_t) *Common.Sin((162.78 + 0.38*_t) /_rad);
_r0 = _r0 + 0.3323 *Common.Sin((162.78 + 0.385*_t) /_rad);
_r0 = _r0 + 0.0541 *Common.Sin((38.46 -36.256*_t)  /_rad);
_r0 = _r0 + 0.0447 *Common.Sin((293.42 -29.941*_t) /_rad);
_r0 = _r0 + 0.0342 *Common.Sin((-5.907*_t+ 44.5)/_rad);
_r0 = _r0 + 0.0230 *Common.Sin((-24.035*_t + 201.25) /_rad);
_r0 = _r0 + 0.0222 *Common.Sin((-18.128*_t + 109.99) /_rad);
_r0 = _r0 + 0.0048 *Common.Sin((-19.34*_t + 248.6) /_rad);
_r0 = _r0 + 0.0047 *Common.Sin((-11.81*_t + 184.6) /_rad);
_r0 = _r0 + 0.0045 *Common.Sin((-54.38*_t + 150.1) /_rad);
_r0 = _r0 + 0.0042 *Common.Sin((-42.16*_t + 130.7) /_rad);
_r0 = _r0 + 0.0039 *Common.Sin((6.31*_t + 7.6)   /_rad);
_r0 = _r0 + 0.0031 *Common.Sin((12.22*_t + 163.2) /_rad);
_r0 = _r0 + 0.0031 *Common.Sin((0.77*_t + 145.6) /_rad);
_r0 = _r0 + 0.0024 *Common.Sin((-0.23*_t + 191.3)/_rad);
_r0 = _r0 + 0.0019 *Common.Sin((24.44*_t + 148.4) /_rad);
_r0 = _r0 + 0.0017 *Common.Sin((197.9 -29.941*_t) /_rad);
_r0 = _r0 + 0.0010 *Common.Sin((36.66*_t + 307.9) /_rad);
_r0 = _r0 + 0.0010 *Common.Sin((-72.51*_t + 252.6) /_rad);
_r0 = _r0 + 0.0010 *Common.Sin((-60.29*_t + 269.0) /_rad);
_r0 = _r0 + 0.0010 *Common.Sin((-29.53*_t + 278.7) /_rad);
_r0 = _r0 + 0.0008 *Common.Sin((-66.6*_t + 52) /_rad);
_r0 = _r0 + 0.0008 *Common.Sin((-35.8*_t + 24) /_rad);
_r0 = _r0 + 0.0005 *Common.Sin((-5.5*_t + 356) /_rad);
_r0 = _r0 + 0.0005 *Common.Sin((-23.6*_t + 186) /_rad);
_r0 = _r0 + 0.0004 *Common.Sin((-5.9*_t + 344) /_rad);
_r0 = _r0 + 0.0004 *Common.Sin((-48.1*_t + 222) /_rad);
_r0 = _r0 + 0.0004 *Common.Sin((720*_t + 198) /_rad);
_r0 = _r0 + 0.0004 *Common.Sin((48.5*_t + 140) /_rad);
_r0 = _r0 + 0.0004 *Common.Sin((-24*_t + 104) /_rad);
_r0 = _r0 + 0.0003 *Common.Sin((-30.3*_t + 317) /_rad);
_r0 = _r0 + 0.0003 *Common.Sin((-17.7*_t + 280) /_rad);
_r0 = _r0 + 0.0003 *Common.Sin((-60.7*_t + 262) /_rad);
_r0 = _r0 + 0.0003 *Common.Sin((-26.1*_t + 211) /_rad);
_r0 = _r0 + 0.0003 *Common.Sin((42.6*_t + 209) /_rad);
_r0 = _r0 + 0.0003 *Common.Sin((-90.6*_t + 1) /_rad);
_r0 = _ang(ba,_r0);
if (_r0<0) { 
_r0 = _r0+360;};
// equation of centre, every term taken from the mean anomaly
_ea = _r0 + 5.528* Common.Sin(_r0/_rad)
+ 0.1666*Common.Sin(2*_r0/_rad)
+ 0.0070*Common.Sin(3*_r0/_rad)
+ 0.0003*Common.Sin(4*_r0/_rad);
_ea = _ang(ba,_ea);
if (_ea<0) { 
_ea = _ea+360;};
// _ea is turned into a longitude in degrees with a small sine correction, wrapped by _ang and
// converted to radians.
_l_p = 13.6526 + 0.01396*_t + _ea;
_l_p = _l_p + 0.0075* Common.Sin((_ea*2+5.94)/_rad);
_l_p = _ang(ba,_l_p);
_l_p = _l_p/_rad;
// asin gives radians; these are turned into degrees so the degree-valued corrections can be added,
// and then back to radians.
_b_p = Common.Sin((_ea+272.975) /_rad)*0.022889;
_b_p = Common.ASin(_b_p);
_b_p = _b_p * _rad;
_b_p = _b_p + (0.0128 + 0.0001*_t)* Common.Sin((_ea+35.52) /_rad);
_b_p = _b_p + 0.0010*Common.Sin((-29.94*_t + 291.9) /_rad);
_b_p = _b_p + 0.0003*Common.Sin((-24*_t + 196) /_rad);
_b_p = _b_p / _rad;
// _r0 is reused as a logarithmic correction: _r_p is 5.190688/(1 + 0.048254 cos _ea) times 10^_r0.
_r0 = 0.0000011*_t;
_r0 = _r0 + (0.000132* Common.Cos((-30.349*_t + 245.93)/_rad));
_r0 = _r0 + 0.000230*Common.Cos((-36.256*_t + 38.47)/_rad);
_r0 = _r0 + 0.000168*Common.Cos((-29.941*_t + 293.36)/_rad);
_r0 = _r0 + 0.000074*Common.Cos((-24.03*_t + 200.5)/_rad);
_r0 = _r0 + 0.000055*Common.Cos((-18.13*_t + 110)/_rad);
_r0 = _r0 + 0.000038*Common.Cos((-5.91*_t + 39.3)/_rad);
_r0 = _r0 + 0.000024*Common.Cos((-54.38*_t + 150.9)/_rad);
_r0 = _r0 + 0.000023*Common.Cos((0.41*_t + 336.4)/_rad);
_r0 = _r0 + 0.000019*Common.Cos((-42.16*_t + 131.7)/_rad);
_r0 = _r0 + 0.000009*Common.Cos((-11.8*_t + 180)/_rad);
_r0 = _r0 + 0.000007*Common.Cos((-60.3*_t + 277)/_rad);
_r0 = _r0 + 0.000006*Common.Cos((24.4*_t + 330)/_rad);
_r0 = _r0 + 0.000006*Common.Cos((-66.6*_t + 53)/_rad);
_r0 = _r0 + 0.000006*Common.Cos((6.3*_t + 188)/_rad);
_r0 = _r0 + 0.000006*Common.Cos((-72.5*_t + 251)/_rad);
_r0 = _r0 + 0.000006*Common.Cos((-29.9*_t + 198)/_rad);
_r0 = _r0 + 0.000005*Common.Cos((12.22*_t + 353.5)/_rad);
_r_p = 5.190688*Common.Power(10,_r0) / (1 + 0.048254* Common.Cos(_ea/_rad));
return "";
}
/**
 * Apparent magnitude for body _r from 1 to 8: a per-body constant plus 5 log10(_r_p × _pla_re)
 * plus a polynomial in the phase angle in degrees. _planetphysdata must run first, and any other
 * _r leaves _pla_mv unchanged. Example for 6: _r_p 19.2 and _pla_re 20 give 5 × log10(384) =
 * 12.92, so 5.73.
 */
public static String  _magnitudes(BA ba, int _r) throws Exception{
double _fi = 0;
double _fi2 = 0;
double _fi3 = 0;
_fi = _pla_ph * _rad;
_fi2 = _fi * _fi;
_fi3 = _fi2 * _fi;
switch (_r) {
case 1: {
_pla_mv = -0.42 + 5*Common.Logarithm(_r_p*_pla_re,10)+(0.038*_fi - 0.000273 * _fi2 +0.000002*_fi3);
 
break; }
case 2: {
_pla_mv = -4.40 + 5*Common.Logarithm(_r_p*_pla_re,10)+(0.0009*_fi + 0.000239 * _fi2 +0.00000065*_fi3);
 
break; }
case 3: {
_pla_mv = -1.52 + 5*Common.Logarithm(_r_p*_pla_re,10)+(0.016*_fi);
 
break; }
case 4: {
_pla_mv = -9.40 + 5*Common.Logarithm(_r_p*_pla_re,10)+(0.005*_fi);
 
break; }
case 5: {
_pla_mv = -8.88 + 5*Common.Logarithm(_r_p*_pla_re,10)+(0.044*_fi);
 
break; }
case 6: {
_pla_mv = -7.19 + 5*Common.Logarithm(_r_p*_pla_re,10);
 
break; }
case 7: {
_pla_mv = -6.87 + 5*Common.Logarithm(_r_p*_pla_re,10);
 
break; }
case 8: {
_pla_mv = -1.0 + 5*Common.Logarithm(_r_p*_pla_re,10);
 
break; }
}
;
return "";
}
/**
 * Mars series from _jd: _t is years from JD 2442412.5, and _a1, _a2, _a3 and _a6 are kept because
 * the radius series reuses them. _r0 sums the longitude correction in degrees.
 */
public static String  _marsposition(BA ba) throws Exception{
double _t = 0;
double _a1 = 0;
double _a2 = 0;
double _a3 = 0;
double _a4 = 0;
double _a5 = 0;
double _a6 = 0;
double _a7 = 0;
double _r0 = 0;
_pla_sd0 = 4.68;
_pla_sma = 1.523679;
_t = ((_jd -2442412.5)+ 0.00114812)/365.25;
_a1 = 191.399 * _t + 273.768 ;
_r0 =  (10.6886-0.0001*_t)*Common.Sin(_a1/_rad);
_a2 = 382.797 * _t + 187.54 ;
_r0 = _r0 + 0.622500*Common.Sin(_a2/_rad);
_a3 = 574.196 * _t + 101.31 ;
_r0 = _r0 + 0.050300*Common.Sin(_a3/_rad);
_r0 = _r0 + 0.014600*Common.Sin((0.198*_t + 62.31 )/_rad);
_a4 = 161.05 * _t + 71.8 ;
_r0 = _r0 + 0.007100*Common.Sin(_a4/_rad);
_a5 = 130.71 * _t + 230.20 ;
_r0 = _r0 + 0.006100*Common.Sin(_a5/_rad);
_a6 = 765.59 * _t + 15.10 ;
_r0 = _r0 + 0.004600*Common.Sin(_a6/_rad);
_a7 = 322.11 * _t + 147.5  ;
_r0 = _r0 + 0.004500*Common.Sin(_a7/_rad);
_r0 = _r0 + 0.003900*Common.Sin((-22.81*_t + 279.3  )/_rad);
_r0 = _r0 + 0.002400*Common.Sin((168.59*_t + 207.7  )/_rad);
_r0 = _r0 + 0.002000*Common.Sin((145.78*_t + 140.1  )/_rad);
_r0 = _r0 + 0.001800*Common.Sin((10.98*_t + 224.7  )/_rad);
_r0 = _r0 + 0.001400*Common.Sin((-45.62*_t + 221.8  )/_rad);
_r0 = _r0 + 0.001000*Common.Sin((-30.34*_t + 91.4  )/_rad);
_r0 = _r0 + 0.000900*Common.Sin((100.4*_t + 268  )/_rad);
_r0 = _r0 + 0.000900*Common.Sin((352.5*_t + 343  )/_rad);
_r0 = _r0 + 0.000700*Common.Sin((123*_t + 71  )/_rad);
_r0 = _r0 + 0.000700*Common.Sin((291.8*_t + 203  )/_rad);
_r0 = _r0 + 0.000600*Common.Sin((513.5*_t + 62  )/_rad);
_r0 = _r0 + 0.000500*Common.Sin((957*_t + 289  )/_rad);
_r0 = _r0 + 0.000500*Common.Sin((167*_t + 13  )/_rad);
_r0 = _r0 + 0.000400*Common.Sin((-60.7*_t + 318  )/_rad);
_r0 = _r0 + 0.000400*Common.Sin((179.2*_t + 318  )/_rad);
_r0 = _r0 + 0.000400*Common.Sin((8.9*_t + 85  )/_rad);
_r0 = _r0 + 0.000400*Common.Sin((483.2*_t + 57  )/_rad);
_r0 = _r0 + 0.000400*Common.Sin((-214.2*_t + 7  )/_rad);
_r0 = _r0 + 0.000300*Common.Sin((100.2*_t + 1  )/_rad);
_l_p = 249.35420+191.416960*_t-0.014900*Common.Sin((382.819*_t + 2*_r0 + 40.01  )/_rad);
_l_p = _l_p -0.004800*Common.Sin((-19.34*_t + 248.6   )/_rad);
_l_p = _l_p -0.000400*Common.Sin((720*_t + 198   )/_rad);
// The correction _r0 can carry the wrapped longitude past 360 or below 0, so _ang runs again
// before conversion to radians.
_l_p = _ang(ba,_l_p)+_r0;
_l_p = _ang(ba,_l_p)/_rad;
if (_l_p<0) { 
_l_p = _l_p+_pi2;};
// ASin of a sine product already yields radians, so unlike Jupiter no degree conversion follows.
_b_p = 0.032270* Common.Sin((191.409*_t + _r0 + 200.0)/_rad);
_b_p = Common.ASin(_b_p);
// The radius is computed as a base-10 logarithm, so _r_p = 10^_r0.
_r0 = 0.183844 - (0.040421+0.000000390*_t)*Common.Cos(_a1/_rad) -
0.002825*Common.Cos(_a2/_rad) - 0.000249*Common.Cos(_a3/_rad) -
0.000024*Common.Cos(_a6/_rad) - 0.000023*Common.Cos((161.05*_t + 251.7)/_rad) -
0.000022*Common.Cos((322.11*_t + 327.6)/_rad) - 0.000017*Common.Cos((130.71*_t + 50.2)/_rad) -
0.000007*Common.Cos((168.6*_t + 27  )/_rad) - 0.000006*Common.Cos((145.8*_t + 320  )/_rad) ;
_r_p = Common.Power(10,_r0);
return "";
}
/**
 * Mercury series with _t in Julian centuries from JD 2451545 plus a small offset: the longitude
 * and latitude are summed in degrees and converted to radians, and the radius is summed directly,
 * not as a logarithm.
 */
public static String  _mercuryposition(BA ba) throws Exception{
double _t = 0;
_pla_sd0 = 3.36;
_pla_sma = 0.38709893;
_t = (_jd-2451545.0+0.00114812)/36525;
_l_p = (252.2502  + 149474.0714* _t + (23.4405+0.0023*_t)*
	       Common.Cos((84.7947+ 149472.5153*_t )/_rad) +
	       (2.9818+0.0006*_t)*Common.Cos((259.589+298945.0310*_t)/_rad) +
	       0.5258 *Common.Cos((74.38+ 448417.55*_t )/_rad)) ;
_l_p = _l_p + 0.1796* Common.Cos((137.84 + 298945.77*_t )/_rad);
_l_p = _l_p + 0.1061*Common.Cos((249.200 + 597890.100*_t)/_rad);
_l_p = _l_p + 0.0850*Common.Cos((143.000 +149473.300*_t)/_rad);
_l_p = _l_p + 0.0760*Common.Cos((312.600 +448418.300*_t )/_rad);
_l_p = _l_p + 0.0256*Common.Cos((597890.800*_t + 127.400)/_rad);
_l_p = _l_p + 0.0230*Common.Cos((747362.60*_t + 64)/_rad);
_l_p = _l_p + 0.0081*Common.Cos((302.000 +747363.00*_t )/_rad);
_l_p = _l_p + 0.0069*Common.Cos((148.000 +1.000*_t)/_rad);
_l_p = _l_p + 0.0052*Common.Cos((239.000 +896835.000*_t)/_rad);
_l_p = _l_p + 0.0023*Common.Cos((117.000 +896836.000*_t)/_rad);
_l_p = _l_p + 0.0019*Common.Cos((85.000  +6356.000*_t)/_rad);
_l_p = _l_p + 0.0011*Common.Cos((54.000  +1046308.000*_t)/_rad);
_l_p = _l_p + 0.0010*Common.Cos((234.000 +32437.000*_t)/_rad);
_l_p = _l_p + 0.0009*Common.Cos((171.000 +143403.000*_t)/_rad);
_l_p = _l_p + 0.0006*Common.Cos((268.000 +155828.000*_t)/_rad);
_l_p = _l_p + 0.0005*Common.Cos((292.000 +1046308.000*_t)/_rad);
_l_p = _l_p + 0.0004*Common.Cos((84.000 +143117.000*_t)/_rad);
_l_p = _l_p + 0.0003*Common.Cos((63.000 +181909.000*_t)/_rad);
_l_p = _l_p + 0.0003*Common.Cos((288.000 +123392.000*_t)/_rad);
_l_p = _l_p + 0.0003*Common.Cos((11.000 +448419.000*_t)/_rad);
_l_p = _ang(ba,_l_p);
_l_p = _l_p/_rad;
if (_l_p<0) { 
_l_p = _l_p+_pi2;};
_b_p = (6.7057 + 0.0017*_t)*Common.Cos((113.919+ 149472.8860*_t)/_rad);
_b_p = _b_p+(1.4396 + 0.0005*_t)*Common.Cos((119.1200+ 0.3700*_t )/_rad);
_b_p = _b_p+(1.3643 + 0.0005*_t)*Common.Cos((288.7100+ 298945.4000*_t )/_rad);
_b_p = _b_p+0.3123*Common.Cos((103.5100+ 448417.9200*_t )/_rad);
_b_p = _b_p+0.0753*Common.Cos((278.300+ 597890.400*_t )/_rad);
_b_p = _b_p+0.0367*Common.Cos((55.700+ 149472.1*_t )/_rad);
_b_p = _b_p+0.0187*Common.Cos((93.100+ 747362.900*_t )/_rad);
_b_p = _b_p+0.0050*Common.Cos((230.000+ 298945.000*_t )/_rad);
_b_p = _b_p+0.0047*Common.Cos((268.000+ 896835.000*_t )/_rad);
_b_p = _b_p+0.0028*Common.Cos((342.000+ 448419.000*_t )/_rad);
_b_p = _b_p+0.0023*Common.Cos((347.000+ 298946.000*_t )/_rad);
_b_p = _b_p+0.0020*Common.Cos((157.000+ 597891.000*_t )/_rad);
_b_p = _b_p+0.0012*Common.Cos((83.000+ 1046308.000*_t )/_rad);
_b_p = _b_p+0.0009*Common.Cos((331.000+ 747364.000*_t )/_rad);
_b_p = _b_p+0.0009*Common.Cos((45.000+ 448417.000*_t )/_rad);
_b_p = _b_p+0.0005*Common.Cos((352.000+ 149474.000*_t )/_rad);
_b_p = _b_p+0.0003*Common.Cos((146.000+ 896836.000*_t )/_rad);
_b_p = _b_p/_rad;
_r_p = 0.395283+0.000002*_t+(0.078341+0.000008*_t)*Common.Cos((354.795+ 149472.515*_t)/_rad);
_r_p = _r_p + (0.007955+0.000002*_t)*Common.Cos(( 169.59+ 298945.03*_t)/_rad);
_r_p = _r_p + 0.001214 * Common.Cos((344.38  + 448417.55*_t)/_rad);
_r_p = _r_p + 0.000218 * Common.Cos((159.2   + 597890.100*_t)/_rad);
_r_p = _r_p + 0.000042 * Common.Cos((334.0   + 747363.000*_t)/_rad);
_r_p = _r_p + 0.000006 * Common.Cos((149.0   + 896835.000*_t)/_rad);
return "";
}
/**
 * Same pattern as Mercury: degree series for longitude and latitude with a constant latitude
 * offset, and a radius series about 30.073033 with terms that grow with _t.
 */
public static String  _neptuneposition(BA ba) throws Exception{
double _t = 0;
_pla_sd0 = 33.5;
_pla_sma = 30.10366151;
_t = (_jd-2451545.0+0.00114812)/36525;
_l_p = -55.13323+219.93503*_t+ 0.9745*Common.Cos((167.7269+221.3904*_t )/_rad);
_l_p = _l_p+(0.04403*_t)*Common.Cos((332.797+684.128*_t )/_rad);
_l_p = _l_p+(0.02928*_t)*Common.Cos((342.114+904.371*_t )/_rad);
_l_p = _l_p+0.01344*Common.Cos((50.826+986.281*_t )/_rad);
_l_p = _l_p+0.00945*Common.Cos((0.09+2815.89*_t )/_rad);
_l_p = _l_p+0.00235*Common.Cos((309.35+2266.5*_t )/_rad);
_l_p = _l_p+0.00225*Common.Cos((127.61+2279.43*_t )/_rad);
_l_p = _l_p+0.00023*Common.Cos((19.2+5851.6*_t )/_rad);
_l_p = _ang(ba,_l_p);
_l_p = _l_p/_rad;
if (_l_p<0) { 
_l_p = _l_p+_pi2;};
_b_p = 1.76958*Common.Cos((83.11018+218.87906*_t )/_rad);
_b_p = _b_p+0.01725;
_b_p = _b_p+0.01366*Common.Cos((338.864+447.128*_t )/_rad);
_b_p = _b_p+0.00015*Common.Cos((224.7+1107.1*_t )/_rad);
_b_p = _b_p+0.00015*Common.Cos((187.5+2596.7*_t )/_rad);
_b_p = _b_p+0.00012*Common.Cos((243.9+3035*_t )/_rad);
_b_p = _b_p/_rad;
_r_p = 30.073033+0.260457*Common.Cos((79.994+222.371*_t )/_rad);
_r_p = _r_p+0.009784*_t*Common.Cos((195.7+515.2*_t )/_rad);
_r_p = _r_p+0.004944*Common.Cos((90.1+2815.4*_t )/_rad);
_r_p = _r_p+0.003364*Common.Cos((308.1+524*_t )/_rad);
_r_p = _r_p+0.002579*Common.Cos((104+1025.1*_t )/_rad);
_r_p = _r_p+0.00012*Common.Cos((111+5845*_t )/_rad);
return "";
}
/**
 * Wraps radians into [0, 2π): -1 becomes 5.283 and 7 becomes 0.717.
 */
public static double  _pai(BA ba, double _x) throws Exception{
return _x-(Common.Floor(_x/_pi2)*_pi2);
}
/**
 * Rotation geometry for body _r from 1 to 8 as seen along the direction _ra/_dec (radians): pole
 * direction _a/_inc and meridian angle _w per body. Then _pla_rot, _pla_pde and _pla_cm, followed
 * by _hrb, _hdb, _sll and _slt from _l_p and _b_p. Any other _r leaves _w, _a and _inc at 0.
 */
public static String  _physephem(BA ba, int _r,double _ra,double _dec,boolean _sun) throws Exception{
double _days = 0;
double _cent = 0;
double _w = 0;
double _a = 0;
double _inc = 0;
double _x = 0;
double _y = 0;
double _z = 0;
double _dd = 0;
double _dl = 0;
if (_sun ) { 
// When _sun is true the day count is moved back in proportion to _pla_re: a distance of 5 shifts
// it by 0.0289 days.
_days = _jd - 2451545.0 - _pla_re*0.005775518;}
else {
_days = _jd - 2451545.0;
};
_cent = _days/36525;
// _w: prime meridian angle, _a / _inc: right ascension / declination of the north pole (degrees)
switch (_r) {
case 1: {
_w = 6.1385025*_days + 329.71 + 1.145*_cent;
_a = 0.276*_cent + (281.02 - 0.033*_cent);
_inc = 0.107*_cent + (61.45 - 0.005*_cent);
break; }
case 2: {
_w = 159.91 - 1.4814205*_days + 1.436*_cent;
_a = 272.78 - 0.043*_cent;
_inc = 0.027*_cent + 67.21;
break; }
case 3: {
_w = 0.62*_cent + (350.891983*_days + 176.655);
_a = 317.681 - 0.108*_cent + 0.786*_cent;
_inc = 0.413*_cent + (52.886 - 0.061*_cent);
break; }
case 4: {
_w = 870.27*_days + 43.3 + 1.291*_cent;
_a = 0.116*_cent + (268.05 - 0.009*_cent);
_inc = 0.003*_cent + 64.49 - 0.018*_cent;
break; }
case 5: {
_w = 844.3*_days + 227.2037 - 3.47*_cent;
_a = 4.731*_cent + (40.66 - 0.036*_cent);
_inc = 0.407*_cent + (83.52 - 0.004*_cent);
break; }
case 6: {
_w = 261.62 - 554.913*_days + 0.564*_cent;
_a = 257.43 + 1.429*_cent;
_inc = -15.1 - 0.114*_cent;
break; }
case 7: {
_w = 468.75*_days + 107.21 + 0.662*_cent;
_a = 295.33 + 0.849*_cent;
_inc = 0.242*_cent + 40.65;
break; }
case 8: {
_w = 252.66 - 56.364*_days + 0.413*_cent;
_a = 1.25*_cent + 311.63;
_inc = 0.374*_cent + 4.18;
break; }
}
;
// Wrapping _inc is harmless for negative values such as -15.1 degrees, because only its sine and
// cosine are used.
_w = _pai(ba,_w/_rad);
_a = _pai(ba,_a/_rad);
_inc = _pai(ba,_inc/_rad);
_dl = _a-_ra;
_x = Common.Cos(_inc)*Common.Sin(_dl);
_y = Common.Sin(_inc)*Common.Cos(_dec)-Common.Cos(_inc)*Common.Sin(_dec)*Common.Cos(_dl);
_z = -Common.Sin(_inc)*Common.Sin(_dec)-Common.Cos(_inc)*Common.Cos(_dec)*Common.Cos(_dl);
_pla_rot = _atnq(ba,_x,_y);
_pla_pde = Common.ASin(_z);
_dd = _atnq(ba,-Common.Cos(_inc)*Common.Sin(_dec)+Common.Sin(_inc)*Common.Cos(_dec)*Common.Cos(_dl),Common.Cos(_dec)*Common.Sin(_dl));
// Bodies 2, 6 and 8 measure the meridian the other way, so the subtraction is reversed.
if (_r==2 || _r==6 || _r==8) { 
_pla_cm = _dd-_w;
_pla_cm = _pai(ba,_pla_cm);}
else {
_pla_cm = _w-_dd;
_pla_cm = _pai(ba,_pla_cm);
};
// This second half uses the heliocentric _l_p and _b_p, not _ra and _dec. It rotates them to
// equatorial coordinates (_hrb, _hdb) and from there gives _sll and _slt.
_x = Common.Cos(_b_p)*Common.Cos(_l_p);
_y = Common.Cos(_b_p)*Common.Sin(_l_p)*Common.Cos(_ep)-Common.Sin(_b_p)*Common.Sin(_ep);
_z = Common.Cos(_b_p)*Common.Sin(_l_p)*Common.Sin(_ep)+Common.Sin(_b_p)*Common.Cos(_ep);
_hrb = _atnq(ba,_y,_x);
_hdb = Common.ATan(_z/Common.Sqrt((_x*_x)+(_y*_y)));
_x = -Common.Cos(_inc)*Common.Sin(_hdb)+Common.Sin(_inc)*Common.Cos(_hdb)*Common.Cos(_a-_hrb);
_y = Common.Cos(_hdb)*Common.Sin(_a-_hrb);
_z = -Common.Sin(_inc)*Common.Sin(_hdb)-Common.Cos(_inc)*Common.Cos(_hdb)*Common.Cos(_a-_hrb);
_dd = _atnq(ba,_x,_y);
// The retrograde rotators 2, 6 and 8 take _dd - _w, as for _pla_cm above.
if (_r==2 || _r==6 || _r==8) { 
_sll = _pai(ba,_dd-_w);}
else {
_sll = _pai(ba,_w-_dd);
};
_sll = _pai(ba,_sll);
if (_sll<0) { 
_sll = _sll+_pi2;};
_slt = Common.ASin(_z);
return "";
}
/**
 * Adds the Sun's ecliptic vector (_r_sun at _l_sun, latitude 0) to the body's vector from
 * _l_p/_b_p/_r_p to get _xt/_yt/_zt and the distance _pla_re. It then derives phase, elongation,
 * equatorial coordinates and hour angle. A position routine and _sunposition must run first, and
 * _sl and _ep must be set.
 */
public static String  _planetphysdata(BA ba) throws Exception{
double _c = 0;
double _c1 = 0;
double _xt = 0;
double _yt = 0;
double _zt = 0;
_pla_rs = _r_p;
_xt = _pla_rs*Common.Cos(_b_p)*Common.Cos(_l_p)+_r_sun*Common.Cos(_l_sun);
_yt = _pla_rs*Common.Cos(_b_p)*Common.Sin(_l_p)+_r_sun*Common.Sin(_l_sun);
_zt = _pla_rs*Common.Sin(_b_p);
_pla_re = Common.Sqrt(_xt*_xt+_yt*_yt+_zt*_zt);
_pla_lh = _pla_re/173.14463348442;
_pla_sd = 2*_pla_sd0/_pla_re;
_c1 = _r_p;
// Law of cosines for the angle at the body between the Sun and the observer. Example: _r_p 1.5,
// _pla_re 1 and _r_sun 1 give (2.25 + 1 - 1)/3 = 0.75, so _pla_ph is 41.4 degrees in radians.
_c = Common.ACos((_c1*_c1+_pla_re*_pla_re-_r_sun*_r_sun)/(2*_c1*_pla_re));
_pla_ph = _c;
_pla_geb = Common.ASin(_zt/_pla_re);
_pla_gel = _atnq(ba,_yt,_xt);
// Angular distance from the Sun on the sphere from the latitude and the longitude difference, in
// [0, π].
_c = Common.ACos(Common.Cos(_pla_geb)*Common.Cos(_pla_gel-_l_sun));
_pla_el = _c;
// Vis-viva form sqrt(1/r - 1/(2a)) scaled by 42.1219, with _pla_sma set by the position routine;
// an _r_p above 2 × _pla_sma would give NaN.
_pla_vm = Common.Sqrt(1/_r_p-1/(2*_pla_sma))*42.1219;
// Writes _equ_ra/_equ_de, which _selectplanet then passes to _equator2horizontal.
_ecliptic2equator(ba,_pla_gel,_pla_geb);
_hr_ang = _correctha(ba,_sl-_equ_ra);
return "";
}
/**
 * Same pattern as Neptune and Uranus: cosine series in degrees for longitude and latitude, and a
 * radius series about 38.662489 with two terms that grow with _t.
 */
public static String  _plutoposition(BA ba) throws Exception{
double _t = 0;
_pla_sd0 = 2.07;
_pla_sma = 39.264;
_t = (_jd-2451545.0+0.00114812)/36525;
_l_p = 241.82574 + 179.09519 * _t + 15.81087 *Common.Cos((298.348019+246.556453*_t)/_rad) +
            1.18379* Common.Cos((351.67676+551.3471*_t)/_rad) + 0.07866* Common.Cos((41.989+941.622*_t)/_rad) +
            0.00861 *Common.Cos((60.35+2836.46*_t)/_rad) + 0.00590* Common.Cos((112.91+1306.75*_t)/_rad) +
            0.00145* Common.Cos((19.01+2488.14*_t)/_rad) + 0.00022* Common.Cos((77.9+5861.8*_t)/_rad) +
            0.00013 * Common.Cos((293+3288.8*_t)/_rad) ;
_l_p = _ang(ba,_l_p);
_l_p = _l_p/_rad;
if (_l_p<0) { 
_l_p = _l_p+_pi2;};
_b_p = -2.30285 + 17.04550 * Common.Cos((42.574982+172.554318*_t)/_rad) +
            2.45310 * Common.Cos((66.1535+415.6063*_t)/_rad) + 0.26775 * Common.Cos((105.084+713.1227*_t)/_rad) +
            0.01855* Common.Cos((146.66+1089.202*_t)/_rad) + 0.00119 * Common.Cos((293.06+2658.22*_t)/_rad) +
            0.00098 * Common.Cos((18.8+3055.6*_t)/_rad) + 0.00090* Common.Cos((213.7+1532.6*_t)/_rad) +
            0.00042 * Common.Cos((254.2+2342.3*_t)/_rad) ;
_b_p = _b_p/_rad;
_r_p = 38.662489 +8.670489*Common.Cos((198.4973+181.3383*_t)/_rad) +
             0.333884*Common.Cos((228.717+475.963*_t)/_rad) +
             0.008426*Common.Cos((252.9+909.8*_t)/_rad) +
             0.007619*_t*Common.Cos((31.0+1425.9*_t)/_rad) +
             0.004902*Common.Cos((149.4+2831.6*_t)/_rad) +
             0.002543*_t*Common.Cos((199.5+2196.1*_t)/_rad) +
             0.001188*Common.Cos((114.1+1748.0*_t)/_rad) +
             0.000390*Common.Cos((15.0+3188.0*_t)/_rad) +
             0.000116*Common.Cos((169.0+5860.0*_t)/_rad) ;
return "";
}
/**
 * Resets every static field to 0, then sets the constants _rad = 180/π, _pi2 = 2π and _piq = π/2
 * and creates _obj3. It must run before any calculation, because many methods divide by _rad.
 */
public static String  _process_globals() throws Exception{
_longitude = 0;
_latitude = 0;
_timezone = 0;
_daylightsaving = 0;
_l_sun = 0;
_b_sun = 0;
_r_sun = 0;
_ras = 0;
_des = 0;
_l_p = 0;
_b_p = 0;
_r_p = 0;
_moon_age = 0;
_x_sun = 0;
_y_sun = 0;
_z_sun = 0;
_hor_az = 0;
_hor_al = 0;
_pla_rs = 0;
_pla_re = 0;
_pla_lh = 0;
_pla_sd0 = 0;
_pla_sd = 0;
_pla_sma = 0;
_pla_ph = 0;
_pla_geb = 0;
_pla_gel = 0;
_pla_el = 0;
_pla_vm = 0;
_pla_mv = 0;
_hr_ang = 0;
_equ_ra = 0;
_equ_de = 0;
_jd = 0;
_sl = 0;
_ep = 0;
_slt = 0;
_sll = 0;
_hrb = 0;
_hdb = 0;
_pla_rot = 0;
_pla_pde = 0;
_pla_cm = 0;
_mars_sun_lon = 0;
_mars_sun_lat = 0;
_e_cm = 0;
_e_ph = 0;
_e_de = 0;
_pla_img_scale = 0;
_rad = 0;
_rad = (180/Common.cPI);
_pi2 = 2*Common.cPI;
_piq = 0;
_piq = Common.cPI/2;
_obj3 = new calc._globject();
return "";
}
/**
 * Same structure as _jupiterposition: a mean-angle series _a1 in degrees, an equation-of-centre
 * step into _ea, and then longitude, latitude and a radius of 9.508863/(1 + 0.056061 cos _ea)
 * times 10^_r0.
 */
public static String  _saturnposition(BA ba) throws Exception{
double _t = 0;
double _a1 = 0;
double _ea = 0;
double _r0 = 0;
_pla_sd0 = 82.73;
_pla_sma = 9.5820172;
_t = ((_jd -2442412.5)+ 0.00114812)/365.25;
_a1 = 12.22117 * _t + 12.3042 ;
_a1 = _a1 +(0.0934+0.00075*_t)* Common.Sin((12.221*_t + 250.29  )/_rad);
_a1 = _a1 +0.0008 ;
_a1 = _a1 +(0.0057+0.00005*_t)* Common.Sin((-11.81*_t + 265.8  )/_rad);
_a1 = _a1 +(0.0049+0.00004*_t)* Common.Sin((0.38*_t + 162.7  )/_rad);
_a1 = _a1 +(0.0019+0.00002*_t)* Common.Sin((24.44*_t + 262.0  )/_rad);
_a1 = _a1 +0.8081* Common.Sin((0.385*_t + 342.74  )/_rad);
_a1 = _a1 +0.1900* Common.Sin((-11.813*_t + 3.57  )/_rad);
_a1 = _a1 +0.1173* Common.Sin((-5.907*_t + 224.52  )/_rad);
_a1 = _a1 +0.0093* Common.Sin((6.31*_t + 176.6  )/_rad);
_a1 = _a1 +0.0089* Common.Sin((-36.26*_t + 218.5  )/_rad);
_a1 = _a1 +0.0080* Common.Sin((-0.23*_t + 10.4  )/_rad);
_a1 = _a1 +0.0078* Common.Sin((0.63*_t + 56.8  )/_rad);
_a1 = _a1 +0.0074* Common.Sin((0.77*_t + 325.4  )/_rad);
_a1 = _a1 +0.0073* Common.Sin((-24.03*_t + 209.4  )/_rad);
_a1 = _a1 +0.0064* Common.Sin((-11.59*_t + 202.0  )/_rad);
_a1 = _a1 +0.0048* Common.Sin((-19.34*_t + 248.6  )/_rad);
_a1 = _a1 +0.0034* Common.Sin((-30.35*_t + 105.2  )/_rad);
_a1 = _a1 +0.0034* Common.Sin((-15.87*_t + 23.6  )/_rad);
_a1 = _a1 +0.0025* Common.Sin((-11.41*_t + 348.4  )/_rad);
_a1 = _a1 +0.0022* Common.Sin((-7.94*_t + 102.5  )/_rad);
_a1 = _a1 +0.0021* Common.Sin((-3.65*_t + 53.5  )/_rad);
_a1 = _a1 +0.0020* Common.Sin((-18.13*_t + 220.4  )/_rad);
_a1 = _a1 +0.0018* Common.Sin((-54.38*_t + 326.7  )/_rad);
_a1 = _a1 +0.0017* Common.Sin((-5.5*_t + 173.0  )/_rad);
_a1 = _a1 +0.0014* Common.Sin((-5.91*_t + 165.5  )/_rad);
_a1 = _a1 +0.0013* Common.Sin((-42.16*_t + 307.9  )/_rad);
_a1 = _a1 +0.0009* Common.Sin((-29.9*_t + 292.0  )/_rad);
_a1 = _a1 +0.0009* Common.Sin((-17.7*_t + 287.0  )/_rad);
_a1 = _a1 +0.0008* Common.Sin((-48.5*_t + 299.0  )/_rad);
_a1 = _a1 +0.0007* Common.Sin((24.4*_t + 146.0  )/_rad);
_a1 = _a1 +0.0007* Common.Sin((12.2*_t + 155.0  )/_rad);
_a1 = _a1 +0.0007* Common.Sin((12.6*_t + 237.0  )/_rad);
_a1 = _a1 +0.0005* Common.Sin((-12.4*_t + 199.0  )/_rad);
_a1 = _a1 +0.0005* Common.Sin((-10*_t + 146.0  )/_rad);
_a1 = _a1 +0.0005* Common.Sin((12.6*_t + 6.0  )/_rad);
_a1 = _a1 +0.0005* Common.Sin((-72.5*_t + 75.0  )/_rad);
_a1 = _a1 +0.0004* Common.Sin((-60.3*_t + 57.0  )/_rad);
_a1 = _a1 +0.0004* Common.Sin((-23.8*_t + 137.0  )/_rad);
_a1 = _a1 +0.0004* Common.Sin((-23.6*_t + 187.0  )/_rad);
_a1 = _a1 +0.0004* Common.Sin((720.0*_t + 198.0  )/_rad);
_a1 = _a1 +0.0003* Common.Sin((-0.2*_t + 255.0  )/_rad);
_a1 = _a1 +0.0003* Common.Sin((-7.3*_t + 202.0  )/_rad);
_a1 = _a1 +0.0003* Common.Sin((4.3*_t + 182.0  )/_rad);
_a1 = _a1 +0.0003* Common.Sin((-7.9*_t + 122.0  )/_rad);
_a1 = _a1 +0.0003* Common.Sin((6.3*_t + 87.0  )/_rad);
_a1 = _a1 +0.0003* Common.Sin((-24.0*_t + 116.0  )/_rad);
_a1 = _a1 +0.0003* Common.Sin((-20.1*_t + 111.0  )/_rad);
_a1 = _ang(ba,_a1);
if (_a1<0) { 
_a1 = _a1+360;};
// equation of centre, every term taken from the mean anomaly
_ea = _a1 +6.4215* Common.Sin(_a1 /_rad)
+0.2248*Common.Sin(2*_a1 /_rad)
+0.0109*Common.Sin(3*_a1 /_rad)
+0.0006*Common.Sin(4*_a1 /_rad);
_ea = _ang(ba,_ea);
if (_ea<0) { 
_ea = _ea+360;};
_l_p = 91.856 +0.01396 * _t + _ea;
_l_p = _l_p + Common.Sin((2*_ea+135.53)/_rad)*0.0272;
_l_p = _ang(ba,_l_p);
_l_p = _l_p/_rad;
_b_p = 0.043519*Common.Sin((_ea+337.763)/_rad);
_b_p = Common.ASin(_b_p);
_b_p = _b_p * _rad;
_b_p = _b_p + (0.0286+0.00023*_t)*Common.Sin((_ea+77.06)/_rad);
_b_p = _b_p +0.0024*Common.Sin((-11.81*_t+3.9)/_rad);
_b_p = _b_p +0.0008*Common.Sin((-5.9*_t+269)/_rad);
_b_p = _b_p +0.0005*Common.Sin((-30.3*_t+135)/_rad);
_b_p = _b_p/_rad;
_r0 = 0.000183 + (0.000354 + 0.0000028*_t)*Common.Cos((12.22*_t+70.28)/_rad);
_r0 = _r0 + (0.000021+0.000000200*_t)*Common.Cos((-11.81*_t+265.8)/_rad);
_r0 = _r0 + 0.000701*Common.Cos((-11.813*_t+3.43)/_rad);
_r0 = _r0 + 0.000378*Common.Cos((-18.128*_t+110.54)/_rad);
_r0 = _r0 + 0.000244*Common.Cos((-5.907*_t+219.13)/_rad);
_r0 = _r0 + 0.000114*Common.Cos((0.383*_t+158.22)/_rad);
_r0 = _r0 + 0.000064*Common.Cos((-36.26*_t+218.1)/_rad);
_r0 = _r0 + 0.000042*Common.Cos((-24.03*_t+215.8)/_rad);
_r0 = _r0 + 0.000024*Common.Cos((-11.59*_t+201.8)/_rad);
_r0 = _r0 + 0.000024*Common.Cos((-6.31*_t+1.3)/_rad);
_r0 = _r0 + 0.000019*Common.Cos((12.22*_t+307.7)/_rad);
_r0 = _r0 + 0.000015*Common.Cos((-54.38*_t+326.3)/_rad);
_r0 = _r0 + 0.000010*Common.Cos((-42.16*_t+311.1)/_rad);
_r0 = _r0 + 0.000010*Common.Cos((24.44*_t+83.2)/_rad);
_r0 = _r0 + 0.000009*Common.Cos((-11.4*_t+348.0)/_rad);
_r0 = _r0 + 0.000008*Common.Cos((-30.3*_t+129.0)/_rad);
_r0 = _r0 + 0.000006*Common.Cos((-29.9*_t+295.0)/_rad);
_r0 = _r0 + 0.000006*Common.Cos((-48.5*_t+148.0)/_rad);
_r0 = _r0 + 0.000006*Common.Cos((-7.9*_t+103.0)/_rad);
_r0 = _r0 + 0.000005*Common.Cos((24.4*_t+318.0)/_rad);
_r0 = _r0 + 0.000005*Common.Cos((-15.9*_t+24.0)/_rad);
_r_p = Common.Power(10,_r0)*9.508863/(1+0.056061*Common.Cos(_ea/_rad));
return "";
}
/**
 * Runs the position routine for body _p (0 for the Sun, 1 to 8 for planets, 9 for _moonposition)
 * and sets its image size. Only 1 to 8 get physical data, horizon coordinates and magnitude, which
 * need the Sun's fields from an earlier _sunposition. Values outside 0 to 9 change nothing.
 */
public static String  _selectplanet(BA ba, int _p) throws Exception{
switch (_p) {
case 0: {
_sunposition(ba);
_pla_img_scale = Common.DipToCurrent(64);
break; }
case 1: {
_mercuryposition(ba);
_pla_img_scale = Common.DipToCurrent(10);
break; }
case 2: {
_venusposition(ba);
_pla_img_scale = Common.DipToCurrent(12);
break; }
case 3: {
_marsposition(ba);
_pla_img_scale = Common.DipToCurrent(10);
break; }
case 4: {
_jupiterposition(ba);
_pla_img_scale = Common.DipToCurrent(18);
break; }
case 5: {
_saturnposition(ba);
_pla_img_scale = Common.DipToCurrent(32);
break; }
case 6: {
_uranusposition(ba);
_pla_img_scale = Common.DipToCurrent(16);
break; }
case 7: {
_neptuneposition(ba);
_pla_img_scale = Common.DipToCurrent(16);
break; }
case 8: {
_plutoposition(ba);
_pla_img_scale = Common.DipToCurrent(10);
break; }
case 9: {
_moonposition(ba);
_pla_img_scale = Common.DipToCurrent(32);
break; }
}
;
// The same _p is passed to _magnitudes, so the planet numbering here must match its cases.
if (_p>0 && _p<9) { 
_planetphysdata(ba);
_equator2horizontal(ba,_equ_ra,_equ_de);
_magnitudes(ba,_p);};
return "";
}
/**
 * Sun series with _t in Julian years from JD 2451545: the longitude is in degrees, wrapped and
 * converted to radians. The distance is 10^_r, after which the rectangular, equatorial,
 * hour-angle, apparent-size and distance fields are filled. It also sets _pla_sd0 and _pla_sma,
 * which a planet routine run afterwards replaces.
 */
public static String  _sunposition(BA ba) throws Exception{
double _t = 0;
double _r = 0;
_pla_sd0 = 959.63;
_pla_sma = 1;
_t = (_jd-2451545.0+0.00114812)/365.25;
_l_sun = (280.4603+ 360.00769*_t);
_l_sun = _l_sun+(1.9146-0.00005*_t)*Common.Sin((357.538+359.991*_t)/_rad);
_l_sun = _l_sun+0.0200*Common.Sin((355.05+719.981*_t)/_rad);
_l_sun = _l_sun+0.0048*Common.Sin((234.95+19.341*_t)/_rad);
_l_sun = _l_sun+0.0020*Common.Sin((247.1+329.64*_t)/_rad);
_l_sun = _l_sun+0.0018*Common.Sin((297.8+4452.67*_t)/_rad);
_l_sun = _l_sun+0.0018*Common.Sin((251.3+0.20*_t)/_rad);
_l_sun = _l_sun+0.0015*Common.Sin((343.2+450.37*_t)/_rad);
_l_sun = _l_sun+0.0013*Common.Sin((81.4+225.18*_t)/_rad);
_l_sun = _l_sun+0.0008*Common.Sin((132.5+659.29*_t)/_rad);
_l_sun = _l_sun+0.0007*Common.Sin((153.3+90.38*_t)/_rad);
_l_sun = _l_sun+0.0007*Common.Sin((206.8+30.35*_t)/_rad);
_l_sun = _l_sun+0.0006*Common.Sin((29.8+337.18*_t)/_rad);
_l_sun = _l_sun+0.0005*Common.Sin((207.4+1.5*_t)/_rad);
_l_sun = _l_sun+0.0005*Common.Sin((291.2+22.81*_t)/_rad);
_l_sun = _l_sun+0.0004*Common.Sin((234.9+315.56*_t)/_rad);
_l_sun = _l_sun+0.0004*Common.Sin((157.3+299.30*_t)/_rad);
_l_sun = _l_sun+0.0004*Common.Sin((21.1+720.02*_t)/_rad);
_l_sun = _l_sun+0.0003*Common.Sin((352.5+1079.97*_t)/_rad);
_l_sun = _l_sun+0.0003*Common.Sin((329.7+44.43*_t)/_rad);
_l_sun = _ang(ba,_l_sun);
_l_sun = _l_sun/_rad;
if (_l_sun<0) { 
_l_sun = _l_sun+_pi2;};
_b_sun = 0;
_r = (0.007256 - 0.0000002*_t)*Common.Sin((267.54+359.991*_t)/_rad);
_r = _r + 0.000091*Common.Sin((265.1+719.98*_t)/_rad);
// Sin(90 degrees) is 1, so this term is a constant +0.000030 in the logarithm.
_r = _r + 0.000030*Common.Sin((90.0)/_rad);
_r = _r + 0.000013*Common.Sin((27.8+4452.67*_t)/_rad);
_r = _r + 0.000007*Common.Sin((254.0+450.4*_t)/_rad);
_r = _r + 0.000007*Common.Sin((156.0+329.6*_t)/_rad);
_r_sun = Common.Power(10,_r);
_x_sun = _r_sun*Common.Cos(_l_sun);
_y_sun = _r_sun*Common.Sin(_l_sun)*Common.Cos(_ep);
_z_sun = _r_sun*Common.Sin(_l_sun)*Common.Sin(_ep);
_ecliptic2equator(ba,_l_sun,_b_sun);
_ras = _equ_ra;
_des = _equ_de;
// Uses the _sl set by the last time routine; a stale _sl gives a stale hour angle.
_hr_ang = _correctha(ba,_sl-_ras);
_pla_sd = 2*_pla_sd0/_r_sun;
_pla_re = _r_sun;
_pla_lh = _pla_re/173.14463348442;
return "";
}
/**
 * Time of meridian passage on the day of _jtm shifted by _tz, as "HH:MM". The body's right
 * ascension replaces the passed _ra, except when _rs matches no case, where the passed value is
 * kept.
 */
public static String  _transit(BA ba, int _rs,long _jtm,double _ra,long _tz) throws Exception{
double _a = 0;
// local noon of the given day
_a = DateTime.DateParse(DateTime.Date(_jtm+_tz));
_a = _a+43200000;
_juliandate(ba,(long)_a);
// switchObjectToInt returns the position of _rs in the list: -2 gives case 0 (Sun), -1 gives case
// 1 (_moonposition), and 0 to 8 give cases 2 to 10. Those run _sunposition first, so
// _selectplanet's physical data has the Sun's fields.
switch (BA.switchObjectToInt(_rs,-2,-1,0,1,2,3,4,5,6,7,8)) {
case 0: {
_sunposition(ba);
_ra = _equ_ra;
 
break; }
case 1: {
_moonposition(ba);
_ra = _equ_ra;
 
break; }
case 2: {
_sunposition(ba);
_selectplanet(ba,_rs);
_ra = _equ_ra;
 
break; }
case 3: {
_sunposition(ba);
_selectplanet(ba,_rs);
_ra = _equ_ra;
 
break; }
case 4: {
_sunposition(ba);
_selectplanet(ba,_rs);
_ra = _equ_ra;
 
break; }
case 5: {
_sunposition(ba);
_selectplanet(ba,_rs);
_ra = _equ_ra;
 
break; }
case 6: {
_sunposition(ba);
_selectplanet(ba,_rs);
_ra = _equ_ra;
 
break; }
case 7: {
_sunposition(ba);
_selectplanet(ba,_rs);
_ra = _equ_ra;
 
break; }
case 8: {
_sunposition(ba);
_selectplanet(ba,_rs);
_ra = _equ_ra;
 
break; }
case 9: {
_sunposition(ba);
_selectplanet(ba,_rs);
_ra = _equ_ra;
 
break; }
case 10: {
_sunposition(ba);
_selectplanet(ba,_rs);
_ra = _equ_ra;
 }
}
;
// Hour angle at noon in hours: radians × _rad / 15, folded toward [-12, 12].
_a = _correctha(ba,_sl-_ra);
_a = _a*_rad/15;
if (_rs==-1) { 
// Body -1 uses a larger scaling factor and a visibility limit of 12 - _daylightsaving. Example: _a
// = 2 and _daylightsaving = 1 give 2.0733, then 12 - 2.0733 + 1 = 10.93, shown as "10:55".
_a = _a +_a*0.03666667;
if (Common.Abs(_a)>12-_daylightsaving) { 
return "--:--";};
_a = 12-_a+_daylightsaving;
return _hours2hhmm(ba,_hrs(ba,_a));}
else {
// 27379/10000000 is the 0.0027379 part of the 1.0027379… factor used in _juliandate. Example: a
// hour angle of 1.5 h becomes 1.504 h, and 12 - 1.504 = 10.496, shown as "10:29".
_a = _a +_a*27379/10000000;
_a = 12-_a;
return _hours2hhmm(ba,_hrs(ba,_a));
}
}
/**
 * Uranus series in Julian centuries: degree series for longitude and latitude, some terms scaled
 * by _t, and a radius series about 19.20303.
 */
public static String  _uranusposition(BA ba) throws Exception{
double _t = 0;
_pla_sd0 = 35.02;
_pla_sma = 19.22941195;
_t = (_jd-2451545.0+0.00114812)/36525;
_l_p = 313.33676+ 428.72880 * _t + 5.35857 *Common.Cos((48.85031+460.61987*_t )/_rad) +
            3.20671*_t* Common.Cos((114.0274+705.15539*_t )/_rad) + 2.69325 *_t*Common.Cos((317.7651+597.77389*_t )/_rad) +
            0.58964 *Common.Cos((188.3245+919.0429*_t )/_rad) + 0.12397 *Common.Cos((354.5935+1065.1192*_t )/_rad) +
            0.01475 *Common.Cos((351.028+2608.702*_t )/_rad) + 0.00090 *Common.Cos((247.7+1968.3*_t )/_rad) +
            0.00036 *Common.Cos((10.4+5647.4*_t )/_rad) + 0.00017 *Common.Cos((183.6+2356.6*_t )/_rad) +
            0.00017 *Common.Cos((321.9+2873.2*_t )/_rad) + 0.00015 *_t*Common.Cos((313.4+3798.6*_t )/_rad) +
            0.00014 *Common.Cos((308.1+3157.9*_t )/_rad) ;
_l_p = _ang(ba,_l_p);
_l_p = _l_p/_rad;
if (_l_p<0) { 
_l_p = _l_p+_pi2;};
_b_p = -0.02997 +1.78488 *_t* Common.Cos((188.32394 +507.52281*_t )/_rad) +
            1.15483 * Common.Cos((128.15303 +419.91739*_t )/_rad) + 0.67756 * Common.Cos((273.6644  +652.9504*_t )/_rad) +
            0.56518*_t* Common.Cos((354.9571  +892.2869*_t )/_rad) + 0.13490 * Common.Cos((83.3517   +998.0302*_t )/_rad) +
            0.00036*_t* Common.Cos((263+1526.5*_t )/_rad) + 0.00025 * Common.Cos((194.2+3030.9*_t )/_rad) ;
_b_p = _b_p/_rad;
_r_p = 19.20303 + 0.042617 * _t + 0.90579*Common.Cos((320.313+408.729*_t )/_rad) + 0.361949 *_t* Common.Cos((19.879+440.702*_t )/_rad) +
            0.166685*_t* Common.Cos((307.419+702.024*_t )/_rad) + 0.06271 *Common.Cos((67.99+799.95*_t )/_rad) +
            0.004897*Common.Cos((80.4+2913.7*_t )/_rad) + 0.000656*Common.Cos((202+1527*_t )/_rad) +
            0.000223*Common.Cos((321+2120*_t )/_rad) + 0.000205*Common.Cos((37+3104*_t )/_rad) +
            0.000120*Common.Cos((100 +5652*_t )/_rad) ;
return "";
}
/**
 * Venus series from _jd, with _t in years from JD 2442412.5. _a1 and _a2 are kept for the radius,
 * and _r0 first holds the longitude correction used inside _a4 and _a5.
 */
public static String  _venusposition(BA ba) throws Exception{
double _t = 0;
double _a1 = 0;
double _a2 = 0;
double _a3 = 0;
double _a4 = 0;
double _a5 = 0;
double _r0 = 0;
_pla_sd0 = 8.34;
_pla_sma = 0.723327;
_t = ((_jd -2442412.5)+ 0.00114812)/365.25;
_a1 = 585.178 * _t + 178.954 ;
_r0 =  (0.7775-0.00005*_t)*Common.Sin(_a1/_rad);
_a2 = 1170.35 * _t + 357.9 ;
_r0 = _r0 + 0.0033*Common.Sin(_a2/_rad);
_a3 = 450.37 * _t + 242.3 ;
_r0 = _r0 + 0.0031*Common.Sin(_a3/_rad);
_r0 = _r0 + 0.0020*Common.Sin((675.55 *_t + 273.5  )/_rad);
_r0 = _r0 + 0.0014*Common.Sin((225.18 *_t + 31.1  )/_rad);
_r0 = _r0 + 0.0010*Common.Sin((90.38 *_t + 333.1  )/_rad);
_r0 = _r0 + 0.0008*Common.Sin((1.5 *_t + 350.0  )/_rad);
_r0 = _r0 + 0.0008*Common.Sin((554.8 *_t + 136.0  )/_rad);
_r0 = _r0 + 0.0004*Common.Sin((540.7 *_t + 295.0  )/_rad);
_r0 = _r0 + 0.0004*Common.Sin((-44.4 *_t + 61.0  )/_rad);
_r0 = _r0 + 0.0004*Common.Sin((-30.3 *_t + 17.0  )/_rad);
_r0 = _r0 + 0.0003*Common.Sin((900.7 *_t + 125.0  )/_rad);
_r0 = _r0 + 0.0003*Common.Sin((11 *_t + 44.0  )/_rad);
_a4 = 1170.37 *_t + 2*_r0+107.44  ;
_a5 = 585.183 *_t + _r0+233.72  ;
_l_p = 310.1735 + 585.19212 * _t - 0.0503*Common.Sin(_a4/_rad)-0.0048*Common.Sin((-19.34*_t + 248.6  )/_rad)-0.0004*Common.Sin((720.0*_t + 198.0  )/_rad);
_l_p = _ang(ba,_l_p)+_r0;
_l_p = _ang(ba,_l_p)/_rad;
if (_l_p<0) { 
_l_p = _l_p+_pi2;};
_b_p = 0.05922*Common.Sin(_a5/_rad);
_b_p = Common.ASin(_b_p);
// The radius is again a base-10 logarithm, so _r_p = 10^_r0.
_r0 = (0.0000002100*_t-0.002947)*Common.Cos(_a1/_rad)-0.140658-0.0000150*Common.Cos(_a2/_rad)+0.000010*Common.Cos((450.37*_t+62.3  )/_rad)+0.000008*Common.Cos((675.6*_t + 93.0  )/_rad);
_r_p = Common.Power(10,_r0);
return "";
}
/**
 * Same side test as _elongationquadrant but with both longitudes passed in degrees. Example: _l 10
 * and _p 350 give -340, then 20, so "E".
 */
public static String  _getelongationquadrant(BA ba,double _l,double _p) throws Exception{
double _e = 0;
_e = _l-_p;
if (_e>180) { 
_e = _e-360;};
if (_e<-180) { 
_e = _e+360;};
if (_e>0) { 
return "E";}
else {
return "W";}
}
/**
 * Maps an ecliptic longitude in degrees to a constellation by fixed upper bounds. Values below 29,
 * at or above 352, and negative values all give "Pisces". Example: 100 gives "Gemini".
 */
public static String  _getzodiacconstellation(BA ba, double _x) throws Exception{
if (_x<29) { 
return "Pisces";};
if (_x<53) { 
return "Aries";};
if (_x<90) { 
return "Taurus";};
if (_x<118) { 
return "Gemini";};
if (_x<138) { 
return "Cancer";};
if (_x<174) { 
return "Leo";};
if (_x<218) { 
return "Virgo";};
if (_x<241) { 
return "Libra";};
if (_x<247) { 
return "Scorpius";};
if (_x<266) { 
return "Ophiuchus";};
if (_x<299) { 
return "Sagittarius";};
if (_x<328) { 
return "Capricorn";};
if (_x<352) { 
return "Aquarius";};
return "Pisces" ;
}
/**
 * Uses the same bounds as _getzodiacconstellation, so the three lookups must be changed together.
 */
public static String  _getzodiacconstellationabbr(BA ba, double _x) throws Exception{
if (_x<29) { 
return "Psc";};
if (_x<53) { 
return "Ari";};
if (_x<90) { 
return "Tau";};
if (_x<118) { 
return "Gem";};
if (_x<138) { 
return "Cnc";};
if (_x<174) { 
return "Leo";};
if (_x<218) { 
return "Vir";};
if (_x<241) { 
return "Lib";};
if (_x<247) { 
return "Sco";};
if (_x<266) { 
return "Oph";};
if (_x<299) { 
return "Sgt";};
if (_x<328) { 
return "Cap";};
if (_x<352) { 
return "Aqu";};
return "Psc" ;
}
/**
 * Same bounds again, returning names in Japanese.
 */
public static String  _getzodiacconstellationjapanese(BA ba, double _x) throws Exception{
if (_x<29) { 
return "魚座";};
if (_x<53) { 
return "牡羊座";};
if (_x<90) { 
return "牡牛座";};
if (_x<118) { 
return "双子座";};
if (_x<138) { 
return "癌座";};
if (_x<174) { 
return "獅子座";};
if (_x<218) { 
return "乙女座";};
if (_x<241) { 
return "天秤座";};
if (_x<247) { 
return "蠍座";};
if (_x<266) { 
return "蛇遣座";};
if (_x<299) { 
return "射手座";};
if (_x<328) { 
return "山羊座";};
if (_x<352) { 
return "水瓶座";};
return "魚座" ;
}
public static String  _moonposition(BA ba) throws Exception{
return "";
}
}
