// Stand-in for the B4A runtime: the activity's own layout, its title and menu; touches that no view
// takes raise activity_touch(action, x, y).
package anywheresoftware.b4a.objects;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.MotionEvent;
import android.view.View;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;

public class ActivityWrapper extends PanelWrapper {
	private final BA ba;

	public ActivityWrapper(final BA ba, String name) {
		this.ba = ba;
		view = ba.vg;
		final String ev = name.toLowerCase(BA.cul) + "_touch";
		if (ba.subExists(ev))
			view.setOnTouchListener(new View.OnTouchListener() {
				public boolean onTouch(View v, MotionEvent e) {
					ba.raiseEvent(view, ev, e.getAction(), e.getX(), e.getY());
					return true;
				}
			});
	}

	public void reinitializeForShell(BA ba, String name) {
	}

	public void setTitle(CharSequence title) {
		ba.activity.setTitle(title);
	}

	public void AddMenuItem3(CharSequence title, String eventName, Bitmap bitmap, boolean addToBar) {
		((B4AActivity) ba.activity).addMenuItem(new B4AMenuItem(title,
				bitmap == null ? null : new BitmapDrawable(ba.context.getResources(), bitmap), eventName, addToBar));
	}

	public void Finish() {
		ba.activity.finish();
	}

	@Override
	public int getWidth() {
		return view.getLayoutParams().width;
	}

	@Override
	public int getHeight() {
		return view.getLayoutParams().height;
	}
}
