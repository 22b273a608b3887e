/*
 * Plots a year of one body's elongation in its own activity, starting at main's shown moment.
 * onCreate builds the runtime and posts WaitForLayout, which waits until the layout has a width
 * and then calls afterFirstLayout. That raises "globals", which creates the panel and canvas
 * wrappers, and then "activity_create", which adds the panel and runs _computeelongation before
 * _drawgraph. The two subs share the static _elong and _side arrays, and they use calc's static
 * state, which they also leave set for main. Every static sub reaches the views through
 * mostCurrent.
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
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * Elongation activity: Jupiter's elongation from the Sun over the year from main's shown date, drawn
 * on one panel, east above the 0° line and west below it. It computes through the calc code
 * module, as main does, and then puts calc back to main's date.
 */
public class elongation extends Activity implements B4AActivity{
	/**
	 * The instance that the static subs draw through. onCreate and onResume set it, and onPause
	 * clears it only when the pausing instance is the current one.
	 */
	public static elongation mostCurrent;
	/**
	 * Static, so a WaitForLayout left over from an older instance returns at once after the create
	 * events have run. Each onCreate resets it to false.
	 */
	static boolean afterFirstLayout;
	/**
	 * True only for the process's first activity_create, which receives it as _firsttime;
	 * afterFirstLayout then sets it to false.
	 */
	static boolean isFirst = true;
	BALayout layout;
	/**
	 * Built once per process and kept across instances; loadHtSubs registers this class's subs so
	 * raiseEvent2 can find them by name.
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
			processBA = new BA(this.getApplicationContext(), null, null, "rensavo.space_jupiter", "rensavo.space_jupiter.elongation");
			processBA.loadHtSubs(this.getClass());
		}
		// The activity stays marked paused until afterFirstLayout has run the create subs, or
		// until onResume finds activityBA already built.
		processBA.setActivityPaused(true);
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
		BA.handler.postDelayed(new WaitForLayout(), 5);
	}
	/**
	 * Polls every 5 ms. It stops if the create events already ran or no instance is current, and
	 * otherwise runs afterFirstLayout exactly once.
	 */
	static class WaitForLayout implements Runnable {
		@Override
		public void run() {
			if (afterFirstLayout || mostCurrent == null)
				return;
            // A zero width means the layout is not measured yet; _activity_create sizes the panel
            // from the activity's width and height, so it has to wait.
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
	 * "globals" has to be raised before "activity_create", because _activity_create initializes
	 * the _pangraph and _canvas1 wrappers that _globals creates.
	 */
	private void afterFirstLayout() {
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "rensavo.space_jupiter", "rensavo.space_jupiter.elongation");
        processBA.sharedProcessBA.activityBA = new WeakReference<BA>(activityBA);
        _activity = new ActivityWrapper(activityBA, "activity");
        main.initializeProcessGlobals();
        processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
        BA.LogInfo("** Activity (elongation) Create, isFirst = " + isFirst + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// If another instance became current while the create sub ran, this one stays marked
		// paused.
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
		return elongation.class;
	}
    @Override 
	public void onPause() {
		super.onPause();
        // A pause that comes before creation has finished, or a pause of an instance that has been
        // replaced, leaves the shared state alone.
        if (_activity == null || this != mostCurrent)
            return;
        BA.LogInfo("** Activity (elongation) Pause, UserClosed = " + isFinishing() + " **");
        processBA.setActivityPaused(true);
        mostCurrent = null;
	}
    @Override 
	public void onResume() {
		super.onResume();
        mostCurrent = this;
        // A null activityBA means afterFirstLayout has not run yet; it unpauses the activity
        // itself when it finishes.
        if (activityBA != null)
            processBA.setActivityPaused(false);
	}
public Common __c = null;
/**
 * After _computeelongation, index d holds day d (0 to 364): calc._pla_el times calc._rad on that
 * day.
 */
public static double[] _elong = null;
/**
 * Parallel to _elong, holding _elongationquadrant's result. _drawgraph tests only for "E", and
 * anything else plots below the 0° line.
 */
public static String[] _side = null;
public PanelWrapper _pangraph = null;
public CanvasWrapper _canvas1 = null;
public main _main = null;
public calc _calc = null;
public starter _starter = null;
public settings _settings = null;
/**
 * The panel fills the activity, whose size WaitForLayout has already waited for. The compute step
 * runs first because _drawgraph reads _elong[0] and _side[0] for its header.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
mostCurrent._activity.setTitle(BA.ObjectToCharSequence("Elongation"));
mostCurrent._pangraph.Initialize(mostCurrent.activityBA,"");
mostCurrent._activity.AddView((android.view.View)(mostCurrent._pangraph.getObject()),(int) (0),(int) (0),mostCurrent._activity.getWidth(),mostCurrent._activity.getHeight());
_computeelongation();
_drawgraph();
return "";
}
/**
 * Each day goes through juliandate, sunposition and selectplanet, the same order CalcTest's helper
 * at uses, so calc holds that day's figures.
 */
public static String  _computeelongation() throws Exception{
int _d = 0;
_elong = new double[(int) (365)];
_side = new String[(int) (365)];
// one value per day from main's shown date
for (_d = 0; _d <= 364; _d++) {
// Day d is _curdate plus d whole days of ticks; d = 364 is the last of the 365 entries.
mostCurrent._calc._juliandate(mostCurrent.activityBA,(long) (mostCurrent._main._curdate+_d*anywheresoftware.b4a.keywords.Common.DateTime.TicksPerDay));
mostCurrent._calc._sunposition(mostCurrent.activityBA);
mostCurrent._calc._selectplanet(mostCurrent.activityBA,(int) (4));
_elong[_d] = mostCurrent._calc._pla_el*mostCurrent._calc._rad;
_side[_d] = mostCurrent._calc._elongationquadrant(mostCurrent.activityBA);
 }
// Puts calc back to main's date, as _computegalilean begins.
mostCurrent._calc._juliandate(mostCurrent.activityBA,mostCurrent._main._curdate);
mostCurrent._calc._sunposition(mostCurrent.activityBA);
mostCurrent._calc._selectplanet(mostCurrent.activityBA,(int) (4));
// Fills the physical ephemeris with the RA and Dec that selectplanet has just set. This way the
// values main reads from calc, such as _pla_cm and _pla_pde for the globe, match the shown date
// again.
mostCurrent._calc._physephem(mostCurrent.activityBA,(int) (4),mostCurrent._calc._equ_ra,mostCurrent._calc._equ_de,anywheresoftware.b4a.keywords.Common.True);
return "";
}
public static String  _drawgraph() throws Exception{
float _left = 0f;
float _right = 0f;
float _top = 0f;
float _bottom = 0f;
float _y0 = 0f;
float _sx = 0f;
float _sy = 0f;
int _k = 0;
int _d = 0;
float _y = 0f;
float _yp = 0f;
// Margins: 45 dip on the left for the degree labels, 10 on the right, 50 at the top for the header
// and 40 at the bottom for the dates.
_left = (float) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (45)));
_right = (float) (mostCurrent._pangraph.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)));
_top = (float) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)));
_bottom = (float) (mostCurrent._pangraph.getHeight()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)));
// 0° in the middle, 180° east at the top and 180° west at the bottom
_y0 = (float) ((_top+_bottom)/(double)2);
// The 360° from 180° east to 180° west span the plot height. For example, with top 50 and bottom
// 960 px, y0 is 505 and sy is about 2.53, so 90° east falls at about y 277.
_sy = (float) ((_bottom-_top)/(double)360);
// Dividing by 364 puts day 0 on the left edge and day 364 exactly on the right edge.
_sx = (float) ((_right-_left)/(double)364);
mostCurrent._pangraph.setColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
mostCurrent._canvas1.Initialize((android.view.View)(mostCurrent._pangraph.getObject()));
// The header shows day 0's value, the shown date, rounded to one decimal, followed by a degree
// sign and the side.
mostCurrent._canvas1.DrawText(mostCurrent.activityBA,"Elongation: "+BA.NumberToString(anywheresoftware.b4a.keywords.Common.Round2(_elong[(int) (0)],(int) (1)))+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr(176))+" "+_side[(int) (0)],_left,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (25)),anywheresoftware.b4a.keywords.Common.Typeface.DEFAULT,(float) (16),anywheresoftware.b4a.keywords.Common.Colors.White,BA.getEnumFromString(android.graphics.Paint.Align.class,"LEFT"));
// k runs from −2 to 2, giving five grid lines. k = 2 lies at y0 − 180·sy, which is the top; k = −2
// is the bottom. The labels use |k|·90, so both halves read 0°, 90° and 180°.
for (_k = -2; _k <= 2; _k++) {
_y = (float) (_y0-_k*90*_sy);
mostCurrent._canvas1.DrawLine(_left,_y,_right,_y,anywheresoftware.b4a.keywords.Common.Colors.DarkGray,(float) (1));
mostCurrent._canvas1.DrawText(mostCurrent.activityBA,BA.NumberToString(anywheresoftware.b4a.keywords.Common.Abs(_k)*90)+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr(176)),_left-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (4)),_y+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (4)),anywheresoftware.b4a.keywords.Common.Typeface.DEFAULT,(float) (11),anywheresoftware.b4a.keywords.Common.Colors.LightGray,BA.getEnumFromString(android.graphics.Paint.Align.class,"RIGHT"));
 }
// The side letters sit halfway up each half, at 45°, on the right edge, in the same colours as the
// curve.
mostCurrent._canvas1.DrawText(mostCurrent.activityBA,"E",_right,_y0-45*_sy,anywheresoftware.b4a.keywords.Common.Typeface.DEFAULT,(float) (16),anywheresoftware.b4a.keywords.Common.Colors.Yellow,BA.getEnumFromString(android.graphics.Paint.Align.class,"RIGHT"));
mostCurrent._canvas1.DrawText(mostCurrent.activityBA,"W",_right,_y0+45*_sy,anywheresoftware.b4a.keywords.Common.Typeface.DEFAULT,(float) (16),anywheresoftware.b4a.keywords.Common.Colors.Cyan,BA.getEnumFromString(android.graphics.Paint.Align.class,"RIGHT"));
// a date every quarter along the time axis; the last one ends at the right edge, so it shows whole
for (_d = 0; _d <= 364; _d = _d + 91) {
mostCurrent._canvas1.DrawLine(_left+_d*_sx,_bottom,_left+_d*_sx,_bottom+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)),anywheresoftware.b4a.keywords.Common.Colors.LightGray,(float) (1));
// d takes the values 0, 91, 182, 273 and 364, giving five ticks.
mostCurrent._canvas1.DrawText(mostCurrent.activityBA,anywheresoftware.b4a.keywords.Common.DateTime.Date((long) (mostCurrent._main._curdate+_d*anywheresoftware.b4a.keywords.Common.DateTime.TicksPerDay)),_left+_d*_sx,_bottom+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20)),anywheresoftware.b4a.keywords.Common.Typeface.DEFAULT,(float) (11),anywheresoftware.b4a.keywords.Common.Colors.LightGray,BA.getEnumFromString(android.graphics.Paint.Align.class,((_d==364) ? "RIGHT" : "CENTER")));
 }
// East plots above the 0° line, west below. The side changes at 0° (conjunction), where the curve
// goes on, and at 180° (opposition), where it jumps from one edge to the other and is not joined.
_yp = (float) (_y0-(((_side[(int) (0)]).equals("E")) ? 1 : -1)*_elong[(int) (0)]*_sy);
for (_d = 1; _d <= 364; _d++) {
_y = (float) (_y0-(((_side[_d]).equals("E")) ? 1 : -1)*_elong[_d]*_sy);
// A side change with the elongation under 90° is a pass through 0°, where both ends sit close to
// y0, so the step is joined. At about 180° the ends lie at opposite edges, for example 179.8° E
// then 179.7° W. The segment takes the new day's colour.
if ((_side[_d]).equals(_side[_d-1]) || _elong[_d]<90) { 
mostCurrent._canvas1.DrawLine(_left+(_d-1)*_sx,_yp,_left+_d*_sx,_y,(((_side[_d]).equals("E")) ? anywheresoftware.b4a.keywords.Common.Colors.Yellow : anywheresoftware.b4a.keywords.Common.Colors.Cyan),(float) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2))));}
// _yp advances even when no segment is drawn, so the next segment starts on the new side.
_yp = _y;
 }
// Asks the panel to redraw so that what the canvas drew is shown.
mostCurrent._pangraph.Invalidate();
return "";
}
/**
 * Runs for each instance from afterFirstLayout, before activity_create.
 */
public static String  _globals() throws Exception{
mostCurrent._pangraph = new PanelWrapper();
mostCurrent._canvas1 = new CanvasWrapper();
return "";
}
/**
 * _elong and _side are assigned only in _computeelongation, not here.
 */
public static String  _process_globals() throws Exception{
return "";
}
}
