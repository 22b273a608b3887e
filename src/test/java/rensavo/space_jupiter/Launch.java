package rensavo.space_jupiter;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.Menu;
import android.widget.TextView;

import java.lang.reflect.Field;
import java.time.Duration;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.fakes.RoboMenuItem;

import anywheresoftware.b4a.objects.ViewWrapper;

/** Starts the app as Android does, as a new process, and works its screen as a user does. */
final class Launch {
	static ActivityController<main> start() throws Exception {
		for (Class<?> c : new Class<?>[] {main.class, settings.class, elongation.class})
			for (String name : new String[] {"processBA", "mostCurrent", "isFirst", "processGlobalsRun", "previousOne"})
				try {
					Field f = c.getDeclaredField(name);
					f.setAccessible(true);
					f.set(null, f.getType() == boolean.class ? (Object) name.equals("isFirst") : null);
				} catch (NoSuchFieldException e) {
					// not every activity has every field
				}
		Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("rensavo.space_jupiter");
		ActivityController<main> c = Robolectric.buildActivity(main.class, launcher).setup();
		idle();
		return c;
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
	}

	/** Presses the options-menu item whose title holds the given text, and lets its event run. */
	static void menu(Activity a, String title) {
		press(a, title);
		idle();
	}

	/** Presses the options-menu item; its event is queued. */
	static void press(Activity a, String title) {
		Menu m = new RoboMenu(a);
		a.onCreateOptionsMenu(m);
		for (int i = 0; i < m.size(); i++)
			if (m.getItem(i).getTitle().toString().contains(title)) {
				((RoboMenuItem) m.getItem(i)).click();
				return;
			}
		throw new AssertionError("no menu item " + title);
	}

	static String text(ViewWrapper<? extends TextView> label) {
		return label.getObject().getText().toString();
	}
}
