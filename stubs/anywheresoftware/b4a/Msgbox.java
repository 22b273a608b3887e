// Stand-in for the B4A runtime: keeps the open message box so that a pause can close it.
package anywheresoftware.b4a;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

public class Msgbox {
	public static boolean isDismissing;
	public static Dialog current;

	public static void dismiss(boolean onlyAsync) {
		if (current != null && current.isShowing()) {
			isDismissing = true;
			current.dismiss();
		}
		current = null;
	}

	/** A dialog with B4A's buttons: an empty text means no such button, and Cancel is the neutral one. */
	public static AlertDialog.Builder builder(Context c, CharSequence title, Bitmap icon, String positive,
			String cancel, String negative, DialogInterface.OnClickListener press) {
		AlertDialog.Builder b = new AlertDialog.Builder(c).setTitle(title);
		if (icon != null)
			b.setIcon(new BitmapDrawable(c.getResources(), icon));
		if (positive.length() > 0)
			b.setPositiveButton(positive, press);
		if (cancel.length() > 0)
			b.setNeutralButton(cancel, press);
		if (negative.length() > 0)
			b.setNegativeButton(negative, press);
		return b;
	}
}
