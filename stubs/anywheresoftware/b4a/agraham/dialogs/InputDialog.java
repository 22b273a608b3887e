// Stand-in for the B4A dialogs library (agraham.dialogs): date and time dialogs whose Show waits,
// running the main thread's messages, until a button is pressed.
package anywheresoftware.b4a.agraham.dialogs;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Looper;
import android.os.Message;
import android.os.MessageQueue;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TimePicker;

import java.lang.reflect.Method;
import java.util.Calendar;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.Msgbox;

public class InputDialog {
	private int response;
	private boolean pressed;

	/** Shows the dialog around view and returns the DialogResponse of the button pressed. */
	int show(View view, String message, String title, String positive, String cancel, String negative, BA ba,
			Bitmap icon) throws Exception {
		DialogInterface.OnClickListener press = new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface d, int which) {
				response = which;
				pressed = true;
				d.dismiss();
			}
		};
		AlertDialog.Builder b = Msgbox.builder(ba.activity, title, icon, positive, cancel, negative, press).setView(view)
				.setCancelable(false);
		if (message.length() > 0)
			b.setMessage(message);
		pressed = false;
		b.show();
		MessageQueue queue = Looper.myQueue();
		Method next = MessageQueue.class.getDeclaredMethod("next");
		next.setAccessible(true);
		while (!pressed) {
			Message m = (Message) next.invoke(queue);
			m.getTarget().dispatchMessage(m);
		}
		return response;
	}

	public static class DateDialog extends InputDialog {
		private int year, month, day;

		public void setYear(int y) { year = y; }
		public void setMonth(int m) { month = m; }
		public void setDayOfMonth(int d) { day = d; }

		public int Show(String message, String title, String positive, String cancel, String negative, BA ba,
				Bitmap icon) throws Exception {
			DatePicker picker = new DatePicker(ba.activity);
			picker.updateDate(year, month - 1, day);
			int r = show(picker, message, title, positive, cancel, negative, ba, icon);
			year = picker.getYear();
			month = picker.getMonth() + 1;
			day = picker.getDayOfMonth();
			return r;
		}

		/** The chosen day at 00:00 in the device's time zone. */
		public long getDateTicks() {
			Calendar c = Calendar.getInstance();
			c.clear();
			c.set(year, month - 1, day);
			return c.getTimeInMillis();
		}
	}

	public static class TimeDialog extends InputDialog {
		private int hour, minute;
		private boolean is24Hours;

		public void setHour(int h) { hour = h; }
		public void setMinute(int m) { minute = m; }
		public void setIs24Hours(boolean b) { is24Hours = b; }
		public int getHour() { return hour; }
		public int getMinute() { return minute; }

		public int Show(String message, String title, String positive, String cancel, String negative, BA ba,
				Bitmap icon) throws Exception {
			TimePicker picker = new TimePicker(ba.activity);
			picker.setIs24HourView(is24Hours);
			picker.setHour(hour);
			picker.setMinute(minute);
			int r = show(picker, message, title, positive, cancel, negative, ba, icon);
			hour = picker.getHour();
			minute = picker.getMinute();
			return r;
		}
	}
}
