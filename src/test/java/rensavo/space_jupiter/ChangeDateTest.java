/*
 * Drives main's Change Date menu under Robolectric. Launch.press fires the menu, and each answer
 * call posts a runnable to the main looper. That runnable finds the showing dialog with
 * MessageBoxTest.box, appends its title and picker values to seen, optionally sets new values and
 * presses a button. Two answer calls queued in order serve the date dialog and then the time
 * dialog; each reposts itself until the dialog with its kind of picker is showing. Launch.idle
 * runs the queue.
 */
package rensavo.space_jupiter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.widget.DatePicker;
import android.widget.TimePicker;

import java.util.Calendar;
import java.util.TimeZone;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Change Date: a date dialog, then a time dialog, set the shown moment. */
@RunWith(RobolectricTestRunner.class)
public class ChangeDateTest {
	/**
	 * Restored after each test, because the first test changes the default zone.
	 */
	final TimeZone saved = TimeZone.getDefault();
	final StringBuilder seen = new StringBuilder();

	@After
	public void restoreTimeZone() {
		TimeZone.setDefault(saved);
	}

	/** Queues, behind the menu's event, a press in the dialog showing then, after reading and setting its picker. */
	void answer(final int button, final int... values) {
		final Handler h = new Handler(Looper.getMainLooper());
		h.post(new Runnable() {
			int tries;

			public void run() {
				AlertDialog d = MessageBoxTest.box();
				Object picker = shadowOf(d).getView();
				// Three values mean a DatePicker is expected and two mean a TimePicker. A mismatch
				// or a hidden dialog reposts, up to 100 tries.
				if (picker instanceof DatePicker != (values.length == 3) || !d.isShowing()) {
					if (++tries > 100)
						throw new AssertionError("no dialog for " + values.length + " values");
					h.post(this); // its dialog is not showing yet
				} else if (picker instanceof DatePicker) {
					DatePicker p = (DatePicker) picker;
					// DatePicker months start at 0, hence the +1 when reading and the −1 in
					// updateDate.
					seen.append(MessageBoxTest.title(d)).append(' ').append(p.getYear()).append('-').append(p.getMonth() + 1).append('-').append(p.getDayOfMonth()).append(';');
					if (values.length > 0)
						p.updateDate(values[0], values[1] - 1, values[2]);
				} else {
					TimePicker p = (TimePicker) picker;
					seen.append(MessageBoxTest.title(d)).append(' ').append(p.getHour()).append(':').append(p.getMinute()).append(p.is24HourView() ? " 24h;" : ";");
					if (values.length > 0) {
						p.setHour(values[0]);
						p.setMinute(values[1]);
					}
				}
				d.getButton(button).performClick();
			}
		});
	}

	@Test
	public void setDateThenTimeShowsThatMomentWhereTheLocalDateIsNotUtcs() throws Exception {
		// a zone whose date differs from UTC's now
		TimeZone.setDefault(TimeZone.getTimeZone(Calendar.getInstance(TimeZone.getTimeZone("UTC")).get(Calendar.HOUR_OF_DAY) >= 10 ? "Pacific/Kiritimati" : "Etc/GMT+12"));
		main m = Launch.start().get();
		Calendar shown = Calendar.getInstance();
		shown.setTimeInMillis(main._curdate);
		Launch.press(m, "Change Date");
		answer(DialogInterface.BUTTON_POSITIVE, 2026, 3, 15);
		answer(DialogInterface.BUTTON_POSITIVE, 20, 30);
		Launch.idle();
		// Both dialogs open filled with the shown moment in the local zone, and the time picker is
		// in 24-hour view.
		assertEquals("Select a Date " + shown.get(Calendar.YEAR) + "-" + (shown.get(Calendar.MONTH) + 1) + "-" + shown.get(Calendar.DAY_OF_MONTH)
				+ ";Select Time " + shown.get(Calendar.HOUR_OF_DAY) + ":" + shown.get(Calendar.MINUTE) + " 24h;", seen.toString());
		Calendar chosen = Calendar.getInstance();
		// clear() zeroes the seconds and milliseconds, so _curdate must be exactly local 20:30.
		chosen.clear();
		chosen.set(2026, Calendar.MARCH, 15, 20, 30);
		assertEquals(chosen.getTimeInMillis(), main._curdate);
		assertTrue(Launch.text(m._labdate).startsWith(anywheresoftware.b4a.keywords.DateTime.Date(main._curdate) + "  20:30"));
	}

	@Test
	public void cancelInEitherDialogLeavesTheMoment() throws Exception {
		main m = Launch.start().get();
		long t = main._curdate;
		Launch.press(m, "Change Date");
		// Cancelling the date dialog opens no time dialog, so only one answer is queued.
		answer(DialogInterface.BUTTON_NEUTRAL, 2020, 1, 1);
		Launch.idle();
		assertEquals(t, main._curdate);
		Launch.press(m, "Change Date");
		answer(DialogInterface.BUTTON_POSITIVE, 2020, 1, 1);
		answer(DialogInterface.BUTTON_NEUTRAL, 1, 2);
		Launch.idle();
		assertEquals(t, main._curdate);
		// Counts the two date dialogs that were seen.
		assertEquals(2, seen.toString().split("Select a Date").length - 1);
	}
}
