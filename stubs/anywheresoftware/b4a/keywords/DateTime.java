// Stand-in for the B4A runtime (anywheresoftware.b4a.keywords.DateTime): ticks are Unix milliseconds,
// read and formatted in the device's time zone.
package anywheresoftware.b4a.keywords;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public class DateTime {
	public static final long TicksPerSecond = 1000, TicksPerMinute = 60 * TicksPerSecond,
			TicksPerHour = 60 * TicksPerMinute, TicksPerDay = 24 * TicksPerHour;
	private static String dateFormat = "MM/dd/yyyy", timeFormat = "HH:mm:ss";

	public static long getNow() {
		return System.currentTimeMillis();
	}

	public static void setDateFormat(String f) {
		dateFormat = f;
	}

	public static void setTimeFormat(String f) {
		timeFormat = f;
	}

	public static String getDeviceDefaultDateFormat() {
		return ((SimpleDateFormat) java.text.DateFormat.getDateInstance(java.text.DateFormat.SHORT)).toPattern();
	}

	public static String Date(long ticks) {
		return new SimpleDateFormat(dateFormat).format(new Date(ticks));
	}

	public static String Time(long ticks) {
		return new SimpleDateFormat(timeFormat).format(new Date(ticks));
	}

	public static long DateParse(String date) throws ParseException {
		return new SimpleDateFormat(dateFormat).parse(date).getTime();
	}

	/** Today at the given time. */
	public static long TimeParse(String time) throws ParseException {
		Calendar t = calendar(new SimpleDateFormat(timeFormat).parse(time).getTime());
		Calendar c = calendar(getNow());
		c.set(Calendar.HOUR_OF_DAY, t.get(Calendar.HOUR_OF_DAY));
		c.set(Calendar.MINUTE, t.get(Calendar.MINUTE));
		c.set(Calendar.SECOND, t.get(Calendar.SECOND));
		c.set(Calendar.MILLISECOND, 0);
		return c.getTimeInMillis();
	}

	private static Calendar calendar(long ticks) {
		Calendar c = Calendar.getInstance();
		c.setTimeInMillis(ticks);
		return c;
	}

	public static int GetYear(long ticks) { return calendar(ticks).get(Calendar.YEAR); }
	public static int GetMonth(long ticks) { return calendar(ticks).get(Calendar.MONTH) + 1; }
	public static int GetDayOfMonth(long ticks) { return calendar(ticks).get(Calendar.DAY_OF_MONTH); }
	public static int GetDayOfYear(long ticks) { return calendar(ticks).get(Calendar.DAY_OF_YEAR); }
	public static int GetHour(long ticks) { return calendar(ticks).get(Calendar.HOUR_OF_DAY); }
	public static int GetMinute(long ticks) { return calendar(ticks).get(Calendar.MINUTE); }
	public static int GetSecond(long ticks) { return calendar(ticks).get(Calendar.SECOND); }

	/** Hours from UTC now. */
	public static double getTimeZoneOffset() {
		return GetTimeZoneOffsetAt(getNow());
	}

	/** Hours from UTC at the given moment, daylight saving included. */
	public static double GetTimeZoneOffsetAt(long ticks) {
		return TimeZone.getDefault().getOffset(ticks) / (double) TicksPerHour;
	}
}
