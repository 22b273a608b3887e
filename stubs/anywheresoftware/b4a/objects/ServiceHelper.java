// Stand-in for the B4A runtime: the app has no starter service to wait for, so an activity goes on.
package anywheresoftware.b4a.objects;

import android.app.Activity;

import anywheresoftware.b4a.BA;

public class ServiceHelper {
	public static class StarterHelper {
		public static boolean startFromActivity(Activity activity, BA processBA, Runnable onStarted, boolean fromService) {
			return true;
		}
	}
}
