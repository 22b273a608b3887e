// Stand-in for the B4A runtime: wraps one Android view placed by BALayout; its clicks raise
// <event>_click and <event>_longclick where the app has such subs.
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.view.View;
import android.view.animation.AlphaAnimation;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;

public class ViewWrapper<T extends View> {
	public static int lastId;
	protected T view;

	/** Makes the view; each kind of wrapper makes its own. */
	protected View makeView(Context context) {
		return new View(context);
	}

	@SuppressWarnings("unchecked")
	public void Initialize(final BA ba, String eventName) {
		view = (T) makeView(ba.context);
		view.setId(++lastId);
		final String ev = eventName.toLowerCase(BA.cul);
		if (ba.subExists(ev + "_click"))
			view.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					ba.raiseEvent(view, ev + "_click");
				}
			});
		if (ba.subExists(ev + "_longclick"))
			view.setOnLongClickListener(new View.OnLongClickListener() {
				public boolean onLongClick(View v) {
					ba.raiseEvent(view, ev + "_longclick");
					return true;
				}
			});
	}

	public T getObject() {
		return view;
	}

	private BALayout.LayoutParams lp() {
		return (BALayout.LayoutParams) view.getLayoutParams();
	}

	public int getLeft() { return lp().left; }
	public int getTop() { return lp().top; }
	public int getWidth() { return lp().width; }
	public int getHeight() { return lp().height; }

	public void setLeft(int left) {
		lp().left = left;
		view.requestLayout();
	}

	public void setTop(int top) {
		lp().top = top;
		view.requestLayout();
	}

	public void setColor(int color) {
		view.setBackgroundColor(color);
	}

	public void setVisible(boolean visible) {
		view.setVisibility(visible ? View.VISIBLE : View.GONE);
	}

	public boolean getVisible() {
		return view.getVisibility() == View.VISIBLE;
	}

	/** Shows or hides the view at once; showing it fades it in over the given time. */
	public void SetVisibleAnimated(int duration, boolean visible) {
		setVisible(visible);
		if (visible) {
			AlphaAnimation a = new AlphaAnimation(0, 1);
			a.setDuration(duration);
			view.startAnimation(a);
		}
	}

	public void BringToFront() {
		view.bringToFront();
	}

	public void Invalidate() {
		view.invalidate();
	}
}
