/*
 * Uses the same creation sequence as the other activities: WaitForLayout waits for a measured
 * layout, and then afterFirstLayout raises "globals" followed by "activity_create". _globals
 * creates the four edit-field wrappers and the button. _activity_create lays out one label and one
 * field per _names entry, filled from calc and main. _process_globals must have filled the
 * process-wide _names first. The button's event name sends clicks to _btnsave_click. That method
 * validates every field before it writes anything, then updates both modules, derives the time
 * zone and finishes the activity.
 */
package rensavo.space_jupiter;

import android.app.Activity;
import android.os.Bundle;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.EditTextWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * Settings activity: edits the location that calc and main compute with. Save copies the four
 * values into both modules; main writes them to jupitersim.ini at its next pause.
 */
public class settings extends Activity implements B4AActivity{
	/**
	 * The instance the static subs use; it is set in onCreate and onResume and cleared by the
	 * current instance's onPause.
	 */
	public static settings mostCurrent;
	static boolean afterFirstLayout;
	/**
	 * Passed to _activity_create as _firsttime; it is true only for the first create in the
	 * process.
	 */
	static boolean isFirst = true;
	BALayout layout;
	/**
	 * Created once per process; loadHtSubs lets raiseEvent2 find _globals, _activity_create and
	 * _btnsave_click by name.
	 */
	public static BA processBA;
	BA activityBA;
    ActivityWrapper _activity;
    ArrayList<B4AMenuItem> menuItems;

    @Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mostCurrent = this;
		if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "rensavo.space_jupiter", "rensavo.space_jupiter.settings");
			processBA.loadHtSubs(this.getClass());
		}
		// The activity stays paused until afterFirstLayout has run the create subs.
		processBA.setActivityPaused(true);
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
		BA.handler.postDelayed(new WaitForLayout(), 5);
	}
	static class WaitForLayout implements Runnable {
		@Override
		public void run() {
			if (afterFirstLayout || mostCurrent == null)
				return;
            // The rows are sized with PerXToCurrent from the activity width, so the create sub
            // waits for a measured layout.
            if (mostCurrent.layout.getWidth() == 0) {
                BA.handler.postDelayed(this, 5);
                return;
            }
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	/**
	 * "globals" must come first, because _activity_create initializes the _edtfields and _btnsave
	 * wrappers that _globals creates.
	 */
	private void afterFirstLayout() {
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "rensavo.space_jupiter", "rensavo.space_jupiter.settings");
        processBA.sharedProcessBA.activityBA = new WeakReference<BA>(activityBA);
        _activity = new ActivityWrapper(activityBA, "activity");
        main.initializeProcessGlobals();
        processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
        BA.LogInfo("** Activity (settings) Create, isFirst = " + isFirst + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// If a newer instance became current during creation, this one stays paused.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
    }
	@Override
	public void addMenuItem(B4AMenuItem item) {
        if (menuItems == null)
			menuItems = new ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
    public static Class<?> getObject() {
		return settings.class;
	}
    @Override 
	public void onPause() {
		super.onPause();
        // Nothing is touched for an instance that never finished creating or that has been
        // replaced.
        if (_activity == null || this != mostCurrent)
            return;
        BA.LogInfo("** Activity (settings) Pause, UserClosed = " + isFinishing() + " **");
        processBA.setActivityPaused(true);
        mostCurrent = null;
	}
    @Override 
	public void onResume() {
		super.onResume();
        mostCurrent = this;
        // Before creation has finished, afterFirstLayout does the unpausing.
        if (activityBA != null)
            processBA.setActivityPaused(false);
	}
public Common __c = null;
/**
 * Process-wide labels; index i names field i, _values[i] and _v[i].
 */
public static String[] _names = null;
public EditTextWrapper[] _edtfields = null;
public ButtonWrapper _btnsave = null;
public main _main = null;
public calc _calc = null;
public starter _starter = null;
public elongation _elongation = null;
/**
 * Row i has its top at 10 + 60·i dip (10, 70, 130, 190) and is 50 dip high. The label starts 10
 * dip in and spans 55% of the width; the field starts at 58% and spans 40%. The button at 250 dip
 * lies below the last row, which ends at 240.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
int _i = 0;
LabelWrapper _lbl = null;
// The fields start with the values in use, in the order of _names.
double[] _values = new double[]{mostCurrent._calc._latitude,mostCurrent._calc._longitude,mostCurrent._calc._daylightsaving,mostCurrent._main._grs};
mostCurrent._activity.setTitle(BA.ObjectToCharSequence("Settings"));
for (_i = 0; _i <= 3; _i++) {
_lbl = new LabelWrapper();
_lbl.Initialize(mostCurrent.activityBA,"");
_lbl.setText(BA.ObjectToCharSequence(_names[_i]));
mostCurrent._activity.AddView((android.view.View)(_lbl.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10+_i*60)),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (55),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)));
mostCurrent._edtfields[_i].Initialize(mostCurrent.activityBA,"");
// Each field starts as the number's text from NumberToString.
mostCurrent._edtfields[_i].setText(BA.ObjectToCharSequence(BA.NumberToString(_values[_i])));
mostCurrent._activity.AddView((android.view.View)(mostCurrent._edtfields[_i].getObject()),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (58),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10+_i*60)),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (40),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)));
 }
// The event name "btnSave" routes the button's click to _btnsave_click.
mostCurrent._btnsave.Initialize(mostCurrent.activityBA,"btnSave");
mostCurrent._btnsave.setText(BA.ObjectToCharSequence("Save"));
mostCurrent._activity.AddView((android.view.View)(mostCurrent._btnsave.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (250)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (120)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)));
return "";
}
/**
 * Parsing happens before any assignment, so one bad field shows a toast naming it and leaves calc
 * and main unchanged.
 */
public static String  _btnsave_click() throws Exception{
double[] _v = new double[(int) (4)];
int _i = 0;
// Nothing changes unless every field holds a number.
for (_i = 0; _i <= 3; _i++) {
if (anywheresoftware.b4a.keywords.Common.IsNumber(mostCurrent._edtfields[_i].getText())==anywheresoftware.b4a.keywords.Common.False) { 
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence(_names[_i]+" needs a number."),anywheresoftware.b4a.keywords.Common.True);
return "";}
_v[_i] = (double)(Double.parseDouble(mostCurrent._edtfields[_i].getText().trim()));
 }
// Latitude, longitude and daylight saving are written to both calc and main so that the two agree;
// the GRS longitude goes only to main.
mostCurrent._calc._latitude = _v[(int) (0)];
mostCurrent._main._latitude = _v[(int) (0)];
mostCurrent._calc._longitude = _v[(int) (1)];
mostCurrent._main._longitude = _v[(int) (1)];
mostCurrent._calc._daylightsaving = _v[(int) (2)];
mostCurrent._main._daylightsaving = _v[(int) (2)];
mostCurrent._main._grs = _v[(int) (3)];
// The time zone as main._getlastlocation computes it: the device offset now plus daylight saving.
mostCurrent._main._timezone = anywheresoftware.b4a.keywords.Common.DateTime.GetTimeZoneOffsetAt(anywheresoftware.b4a.keywords.Common.DateTime.getNow())+_v[(int) (2)];
// calc gets the same value, so its clock times match main's.
mostCurrent._calc._timezone = mostCurrent._main._timezone;
mostCurrent._activity.Finish();
return "";
}
/**
 * Creates four field wrappers per instance. That count must match _names and the 0-to-3 loops in
 * _activity_create and _btnsave_click.
 */
public static String  _globals() throws Exception{
int _i = 0;
mostCurrent._edtfields = new EditTextWrapper[(int) (4)];
for (_i = 0; _i <= 3; _i++) {
mostCurrent._edtfields[_i] = new EditTextWrapper();
 }
mostCurrent._btnsave = new ButtonWrapper();
return "";
}
/**
 * Runs once per process, before any settings activity_create reads _names.
 */
public static String  _process_globals() throws Exception{
_names = new String[]{"Latitude (°, north +)","Longitude (°, east +)","Daylight saving (h)","GRS longitude (°, System II)"};
return "";
}
}
