// Stand-in for the B4A runtime (anywheresoftware.b4a.keywords.Common): the keywords that the app's
// generated code calls, doing their work on Android.
package anywheresoftware.b4a.keywords;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.util.Log;
import android.widget.Toast;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;

public class Common {
	public static final boolean True = true;
	public static final boolean False = false;
	public static final Object Null = null;
	public static final String CRLF = "\n";
	public static final double cPI = Math.PI;
	public static float Density = 1;
	public static final DateTime DateTime = new DateTime();
	public static final anywheresoftware.b4a.objects.streams.File File = new anywheresoftware.b4a.objects.streams.File();

	public static class Colors {
		public static final int Black = 0xFF000000, White = 0xFFFFFFFF, Gray = 0xFF888888, LightGray = 0xFFCCCCCC,
				DarkGray = 0xFF444444, Red = 0xFFFF0000, Green = 0xFF00FF00, Yellow = 0xFFFFFF00,
				Cyan = 0xFF00FFFF, Transparent = 0;

		public static int RGB(int r, int g, int b) {
			return android.graphics.Color.rgb(r, g, b);
		}
	}

	public static class Typeface {
		public static final android.graphics.Typeface DEFAULT = android.graphics.Typeface.DEFAULT;
	}

	public static class Gravity {
		public static final int TOP = android.view.Gravity.TOP, BOTTOM = android.view.Gravity.BOTTOM,
				RIGHT = android.view.Gravity.RIGHT, CENTER = android.view.Gravity.CENTER;
	}

	public static class Bit {
		public static int Or(int a, int b) {
			return a | b;
		}
	}

	public static class DialogResponse {
		public static final int POSITIVE = DialogInterface.BUTTON_POSITIVE, CANCEL = DialogInterface.BUTTON_NEUTRAL,
				NEGATIVE = DialogInterface.BUTTON_NEGATIVE;
	}

	public static double Sin(double x) { return Math.sin(x); }
	public static double Cos(double x) { return Math.cos(x); }
	public static double Tan(double x) { return Math.tan(x); }
	public static double ASin(double x) { return Math.asin(x); }
	public static double ACos(double x) { return Math.acos(x); }
	public static double ATan(double x) { return Math.atan(x); }
	public static double ATan2(double y, double x) { return Math.atan2(y, x); }
	public static double SinD(double x) { return Math.sin(Math.toRadians(x)); }
	public static double CosD(double x) { return Math.cos(Math.toRadians(x)); }
	public static double TanD(double x) { return Math.tan(Math.toRadians(x)); }
	public static double ATanD(double x) { return Math.toDegrees(Math.atan(x)); }
	public static double Floor(double x) { return Math.floor(x); }
	public static double Ceil(double x) { return Math.ceil(x); }
	public static double Abs(double x) { return Math.abs(x); }
	public static double Sqrt(double x) { return Math.sqrt(x); }
	public static double Power(double b, double e) { return Math.pow(b, e); }
	public static double Logarithm(double x, double base) { return Math.log(x) / Math.log(base); }
	public static long Round(double x) { return Math.round(x); }

	public static double Round2(double x, int digits) {
		double f = Math.pow(10, digits);
		return Math.round(x * f) / f;
	}

	public static String NumberFormat(double x, int minInts, int maxFracs) {
		return NumberFormat2(x, minInts, maxFracs, 0, true);
	}

	public static String NumberFormat2(double x, int minInts, int maxFracs, int minFracs, boolean grouping) {
		DecimalFormat f = new DecimalFormat("", DecimalFormatSymbols.getInstance(BA.cul));
		f.setMinimumIntegerDigits(minInts);
		f.setMaximumFractionDigits(maxFracs);
		f.setMinimumFractionDigits(minFracs);
		f.setGroupingUsed(grouping);
		f.setGroupingSize(3);
		return f.format(x);
	}

	public static boolean IsNumber(String s) {
		try {
			Double.parseDouble(s.trim());
			return s.trim().length() > 0;
		} catch (NumberFormatException e) {
			return false;
		}
	}

	public static char Chr(int code) { return (char) code; }
	public static boolean Not(boolean b) { return !b; }

	public static int DipToCurrent(int dip) {
		return Math.round(dip * Density);
	}

	public static int PerXToCurrent(float percent, BA ba) {
		return (int) (ba.vg.getLayoutParams().width * percent / 100);
	}

	public static int PerYToCurrent(float percent, BA ba) {
		return (int) (ba.vg.getLayoutParams().height * percent / 100);
	}

	public static LayoutValues GetDeviceLayoutValues(BA ba) {
		android.util.DisplayMetrics dm = ba.context.getResources().getDisplayMetrics();
		LayoutValues lv = new LayoutValues();
		lv.Width = dm.widthPixels;
		lv.Height = dm.heightPixels;
		lv.Scale = dm.density;
		return lv;
	}

	/** Starts an activity given as its class or as the name of one of the app's modules. */
	public static void StartActivity(BA ba, Object activity) throws ClassNotFoundException {
		// This stub takes only a Class or a module name, and anything else is turned into a name
		// with String.valueOf; B4A's StartActivity also accepts an Intent and starts it.
		Class<?> cls = activity instanceof Class ? (Class<?>) activity
				: Class.forName(ba.packageName + "." + String.valueOf(activity).toLowerCase(BA.cul));
		Intent i = new Intent(ba.context, cls);
		if (ba.activity == null)
			i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		ba.context.startActivity(i);
	}

	public static void ToastMessageShow(CharSequence message, boolean longDuration) {
		Toast.makeText(BA.applicationContext, message, longDuration ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
	}

	public static void LogImpl(String id, String message, int color) {
		// The id and color arguments are ignored in this stub, and every message goes to logcat at
		// info level; B4A's LogColor shows the message in the given colour in the IDE's logs.
		Log.i("B4A", message);
	}

	public static Exception LastException(BA ba) {
		return ba.getLastException();
	}

	public static Bitmap LoadBitmap(String dir, String fileName) throws java.io.IOException {
		CanvasWrapper.BitmapWrapper b = new CanvasWrapper.BitmapWrapper();
		b.Initialize(dir, fileName);
		return b.getObject();
	}

	/** Shows a message box; a press raises msgbox_result with the DialogResponse of its button. */
	public static void Msgbox2Async(CharSequence message, CharSequence title, String positive, String cancel,
			String negative, Bitmap icon, final BA ba, boolean cancelable) {
		// This stub returns nothing, while B4A's Msgbox2Async returns an object that the caller
		// can pass to Wait For as the sender filter.
		Context c = ba.activity != null ? ba.activity : ba.sharedProcessBA.activityBA.get().activity;
		DialogInterface.OnClickListener press = new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface d, int which) {
				ba.raiseEvent(null, "msgbox_result", which);
			}
		};
		AlertDialog.Builder b = Msgbox.builder(c, title, icon, positive, cancel, negative, press).setMessage(message)
				.setCancelable(cancelable);
		b.setOnCancelListener(new DialogInterface.OnCancelListener() {
			public void onCancel(DialogInterface d) {
				ba.raiseEvent(null, "msgbox_result", DialogResponse.CANCEL);
			}
		});
		Dialog d = b.create();
		Msgbox.current = d;
		d.show();
	}

	public static void WaitFor(String event, BA ba, BA.ResumableSub rs, Object senderFilter) {
		// The senderFilter argument is ignored in this stub, so any matching event resumes rs; in
		// B4A a Wait For with a sender filter resumes only on events raised by that sender.
		ba.waitFor(event, rs);
	}
}
