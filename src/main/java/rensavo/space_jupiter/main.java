/*
 * Drives the main screen of a Jupiter and Galilean-moon viewer. It is an Android activity that
 * hosts the BA event runtime, renders a textured sphere on an OpenGL surface, and draws moon
 * markers, orbits and an hourly forecast on panels laid over it. The lifecycle callbacks build one
 * process-wide BA, wait for the first layout, then raise globals, activity_create and
 * activity_resume as named subs. _computegalilean fills shared static arrays and rotation fields
 * for one date, and the drawing subs read them afterwards. Location, GRS longitude and units
 * persist in jupitersim.ini through _getlastlocation and _savesettings.
 */
package rensavo.space_jupiter;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.WindowManager;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.agraham.opengl.GLWrapper;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.LayoutValues;
import anywheresoftware.b4a.keywords.StringBuilderWrapper;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * Holds both the Android lifecycle and the screen's state as static fields, so the static event
 * subs below reach views through mostCurrent; they only work while an instance is current.
 */
public class main extends Activity implements B4AActivity{
	/**
	 * Set in onCreate and onResume and cleared in onPause unless dontPause is set; most static
	 * subs dereference it, so they need a live instance in front.
	 */
	public static main mostCurrent;
	/**
	 * Becomes true once WaitForLayout has seen a nonzero width; each onCreate resets it so the new
	 * layout is measured again.
	 */
	static boolean afterFirstLayout;
	/**
	 * True until the first activity_create of the process; it is passed as that event's first-time
	 * flag and cleared right after.
	 */
	static boolean isFirst = true;
    /**
     * Guards initializeProcessGlobals so the process-level subs of all modules run once per
     * process, however many times the activity is recreated.
     */
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Built by the first onCreate of the process and reused by later instances; it dispatches
	 * events and hooks and carries the paused flag.
	 */
	public static BA processBA;
	/**
	 * Per-instance BA bound to the layout; it stays null until afterFirstLayout, and onResume uses
	 * that to tell whether creation has finished.
	 */
	BA activityBA;
    ActivityWrapper _activity;
    ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = true;
	public static final boolean includeTitle = true;
    /**
     * Weak reference to an instance that paused without finishing; the next onCreate finishes it,
     * so at most one such instance lingers.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * When set, onPause still raises activity_pause but leaves mostCurrent and the paused flag
     * untouched.
     */
    public static boolean dontPause;
    /**
     * Returns true when main, settings or elongation has a non-null mostCurrent; false means none
     * of the three is in front.
     */
    public static boolean isAnyActivityVisible() {
        boolean vis = false;
vis = vis | (main.mostCurrent != null);
vis = vis | (settings.mostCurrent != null);
vis = vis | (elongation.mostCurrent != null);
return vis;}
	
    @Override
	 public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Set before anything else, so WaitForLayout and afterFirstLayout can check that they
		// still belong to this instance.
		mostCurrent = this;
		// On the first creation in this process: build the shared BA, register this class's subs
		// on it, and record the display density used for dip conversions.
		if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "rensavo.space_jupiter", "rensavo.space_jupiter.main");
			processBA.loadHtSubs(this.getClass());
			BALayout.setDeviceScale(this.getApplicationContext().getResources().getDisplayMetrics().density);
			
		}
		else if (previousOne != null) {
			// On a later creation, an older instance kept by onPause is finished here unless it is
			// this very object.
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (main).");
				p.finish();
			}
		}
		// The process stays marked paused until afterFirstLayout clears the flag after
		// activity_create has run.
		processBA.setActivityPaused(true);
		processBA.runHook("oncreate", this, null);
        // fullScreen is a constant true, so the full-screen window flag is always set.
        if (fullScreen) {
        	getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,   
        			WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
   
        // Drops the link to the previous activity BA until afterFirstLayout stores the new one.
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
        // The layout poll is handed to the starter helper, and it is posted here after 5 ms only
        // when that call returns true.
        WaitForLayout wl = new WaitForLayout();
        if (ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
            BA.handler.postDelayed(wl, 5);
	}
	/**
	 * Polls every 5 ms until the root layout has a width, then copies the measured size into its
	 * layout params and runs afterFirstLayout once.
	 */
	static class WaitForLayout implements Runnable {
		@Override
		public void run() {
			// Stops quietly when the work is already done or when no instance is current any more.
			if (afterFirstLayout)
				return;
            if (mostCurrent == null)
                return;
            
            // A width of 0 means the layout has not been measured yet, so the check is posted
            // again 5 ms later.
            if (mostCurrent.layout.getWidth() == 0) {
                BA.handler.postDelayed(this, 5);
                return;
            }
			// Stores the measured height and width as the layout's own params before the subs
			// start adding views to it.
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	/**
	 * Builds the per-instance BA and ActivityWrapper, runs the process and activity globals, then
	 * raises activity_create and activity_resume in that order. It does nothing if this instance
	 * is no longer current.
	 */
	private void afterFirstLayout() {
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "rensavo.space_jupiter", "rensavo.space_jupiter.main");
        
        // The shared BA keeps only a weak reference, so it does not hold this activity alive after
        // it is destroyed.
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        // View ids restart at 0 for the views this instance is about to create.
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // In shell mode, SHELL is raised on the first creation only and CREATE on every creation,
        // then the wrapper is reinitialized for the shell.
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "rensavo.space_jupiter.main", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
		}
        // Process globals run once per process. initializeGlobals runs on every creation and
        // rebuilds _rad, the moon tables and fresh view wrappers, which _activity_create then
        // initializes, so it must come first.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (main) Create, isFirst = " + isFirst + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// If mostCurrent changed while activity_create ran, this instance raises no resume event.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (main) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // On API 11 and later the options menu is invalidated through reflection, so the items
        // added during activity_create are built again.
        if (android.os.Build.VERSION.SDK_INT >= 11) {
try {
                    android.app.Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
                } catch (Exception e) {
                    e.printStackTrace();
                }
        }
    }
	@Override
	public void addMenuItem(B4AMenuItem item) {
        if (menuItems == null)
			menuItems = new ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	 @Override
	 public boolean onCreateOptionsMenu(android.view.Menu menu) {
	        super.onCreateOptionsMenu(menu);
	        try {
	            // The action-bar home button is enabled through reflection only when an
	            // activity_actionbarhomeclick sub exists.
	            if (processBA.subExists("activity_actionbarhomeclick")) {
	                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
	                    getClass().getMethod("getActionBar").invoke(this), true);
	            }
	        } catch (Exception e) {
                e.printStackTrace();
            }
            // A hook that returns true has handled the menu itself, and the items below are
            // skipped.
            if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
                return true;
	       // With no items collected, returning false tells Android not to show a menu.
	       if (menuItems == null)
				return false;
			for (B4AMenuItem bmi : menuItems) {
				android.view.MenuItem mi = menu.add(bmi.title);
				if (bmi.drawable != null)
					mi.setIcon(bmi.drawable);
                if (android.os.Build.VERSION.SDK_INT >= 11) {
					try {
                        // addToBar items get setShowAsAction(1), which is
                        // MenuItem.SHOW_AS_ACTION_IF_ROOM; in _activity_create only the Now item
                        // asks for this.
                        if (bmi.addToBar) {
				            android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
				}
				// The event name is lowercased and gets _click appended, so "SetDateTime" raises
				// setdatetime_click, which is handled by _setdatetime_click.
				mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
			}
			
			return true;
		}   
 @Override
 public boolean onOptionsItemSelected(android.view.MenuItem item) {
    int i = item.getItemId();
    // The action-bar home item raises its own event; any other item goes to the default handling.
    if (i == android.R.id.home) {
        processBA.raiseEvent(null, "activity_actionbarhomeclick");
        return true;
    }
    else
        return super.onOptionsItemSelected(item); 
}
@Override
 public boolean onPrepareOptionsMenu(android.view.Menu menu) {
    super.onPrepareOptionsMenu(menu);
    processBA.runHook("onprepareoptionsmenu", this, new Object[] {menu});
    return true;
    
 }
 @Override
 protected void onStart() {
    super.onStart();
    processBA.runHook("onstart", this, null);
}
@Override
protected void onStop() {
    super.onStop();
    processBA.runHook("onstop", this, null);
}
@Override
public void onWindowFocusChanged(boolean hasFocus) {
   super.onWindowFocusChanged(hasFocus);
   // The event is raised only when its sub exists, which saves a dispatch on every focus change.
   if (processBA.subExists("activity_windowfocuschanged"))
       processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
}
	/**
	 * Raises <eventName>_click from the UI thread, with the item title as the sender.
	 */
	private class B4AMenuItemsClickListener implements MenuItem.OnMenuItemClickListener {
		private final String eventName;
		public B4AMenuItemsClickListener(String eventName) {
			this.eventName = eventName;
		}
		@Override
		public boolean onMenuItemClick(MenuItem item) {
			processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
			return true;
		}
	}
    public static Class<?> getObject() {
		return main.class;
	}
    /**
     * Cached on the first key press, so subExists is looked up once per instance.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
			// On API 18 and later, Back is consumed at once and the keypress sub runs afterwards
			// from the handler; other keys run synchronously, and their result decides whether
			// they are consumed.
			if (keyCode == KeyEvent.KEYCODE_BACK &&
					android.os.Build.VERSION.SDK_INT >= 18) {
				HandleKeyDelayed hk = new HandleKeyDelayed();
				hk.kc = keyCode;
				BA.handler.post(hk);
				return true;
			}
			else {
				boolean res = new HandleKeyDelayed().runDirectly(keyCode);
				if (res)
					return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}
	private class HandleKeyDelayed implements Runnable {
		int kc;
		@Override
		public void run() {
			runDirectly(kc);
		}
		/**
		 * A null or true result from activity_keypress consumes the key. false for Back finishes
		 * the activity, and false for any other key returns false so that onKeyDown passes it on.
		 */
		public boolean runDirectly(int keyCode) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
			if (res == null || res == true) {
                return true;
            }
            else if (keyCode == KeyEvent.KEYCODE_BACK) {
				finish();
				return true;
			}
			return false;
		}
		
	}
    @Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (processBA.runHook("onkeyup", this, new Object[] {keyCode, event}))
            return true;
		// Same cached existence check as onKeyDown; a null or true result from activity_keyup
		// consumes the key.
		if (onKeyUpSubExist == null)
			onKeyUpSubExist = processBA.subExists("activity_keyup");
		if (onKeyUpSubExist) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
			if (res == null || res == true)
				return true;
		}
		return super.onKeyUp(keyCode, event);
	}
	@Override
	public void onNewIntent(android.content.Intent intent) {
        super.onNewIntent(intent);
		// Stores the new intent, so getIntent returns the latest one and not the intent that
		// started the activity.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    @Override 
	public void onPause() {
		super.onPause();
        if (_activity == null)
            return;
		if (this != mostCurrent)
			return;
		// Open message boxes are dismissed before the pause event is raised.
		anywheresoftware.b4a.Msgbox.dismiss(true);
        if (!dontPause) 
            BA.LogInfo("** Activity (main) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (main) Pause event (activity is not paused). **");
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        // Only a real pause marks the process paused and clears mostCurrent, which is what makes
        // the static subs stop reaching this instance.
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }

        // An instance that pauses without finishing is remembered, so a later onCreate can finish
        // it.
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}

	@Override
	public void onDestroy() {
        super.onDestroy();
		// After destruction there is nothing left for the next onCreate to finish.
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}
    @Override 
	public void onResume() {
		super.onResume();
        // mostCurrent is restored before the resume message is posted, because ResumeMessage
        // compares against it.
        mostCurrent = this;
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // The resume event is posted only after creation has finished; on the first start,
        // afterFirstLayout raises activity_resume itself, and activityBA is still null here.
        if (activityBA != null) {
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
     @Override
	protected void onActivityResult(int requestCode, int resultCode,
	      android.content.Intent data) {
        // The result goes to the shared BA first; the hook gets only the request and result codes.
        processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
	private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
    /**
     * Posted by onResume. It clears the paused flag and raises activity_resume only if the
     * activity it was built for is still the current one.
     */
    private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		@Override
		public void run() {
			main current = main.mostCurrent;
			if (current == null || current != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (main) Resume **");
            if (current != main.mostCurrent)
                return;
		    processBA.raiseEvent(current._activity, "activity_resume", (Object[])null);
		}
    	
    }
	     @Override
	     public void onRequestPermissionsResult(int requestCode,
	        String permissions[], int[] grantResults) {
	     for (int i = 0;i < permissions.length;i++) {
	    	 Object[] o;
	    	 // A grant result of 0 is PackageManager.PERMISSION_GRANTED. One permissionresult
	    	 // event is raised per permission, carrying its name and a granted flag.
	    	 if (grantResults[i] == 0)
	    		 o = new Object[] {permissions[i], true};
	    	 else
	    		 o = new Object[] {permissions[i], false};
	         processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
	     }
	         
    }
public Common __c = null;
/**
 * Starting view distance: 80 in portrait, 70 divided by the aspect ratio in landscape; the zoom
 * drag measures from it.
 */
public static float _dist0 = 0f;
/**
 * Activity width divided by height, set in _activity_create.
 */
public static float _aspect = 0f;
/**
 * Label text size: 24, or 16 when the approximate screen size is under 6.
 */
public static int _fs = 0;
public static String _app_lab = "";
public static String _app_ver = "";
/**
 * Kilometre-to-mile factor that _showdata applies when _miles is true.
 */
public static double _mile = 0;
public static boolean _miles = false;
/**
 * Degrees per radian (57.2958). Multiplying by it turns radians into degrees, and dividing by it
 * turns degrees into radians.
 */
public static double _rad = 0;
public static double _pi_2 = 0;
public static double _pi2 = 0;
/**
 * Current GL view distance, kept between 2 and _dist0 by the zoom drag; it sets _mag_scale and
 * _draw_scale.
 */
public static float _distz = 0f;
/**
 * Pixel centre of the GL view; moon markers and several overlay views are placed around it.
 */
public static float _xc = 0f;
public static float _yc = 0f;
/**
 * Centre and pixel scale (_sco, pixels per unit of _rd) of the orbit panel.
 */
public static float _xoc = 0f;
public static float _yoc = 0f;
public static float _sco = 0f;
/**
 * Light-normal components that _glsv_draw computes from _latx and _lonx on each frame.
 */
public static float _xa = 0f;
public static float _ya = 0f;
public static float _za = 0f;
public static float _jdiam = 0f;
/**
 * _mag_scale is the view height in km shown by _showdata; _draw_scale converts _jx and _jy into
 * pixels.
 */
public static float _mag_scale = 0f;
public static float _draw_scale = 0f;
public static float _hor_fov = 0f;
/**
 * Y and Z scale factors for the sphere; _computegalilean swaps their values when _tilted is on.
 */
public static float _oblqy = 0f;
public static float _oblqz = 0f;
public static boolean _shadow = false;
public static boolean _tilted = false;
public static boolean _full_name = false;
public static float _xoffset = 0f;
/**
 * Rotation angles in degrees, passed to glRotatef in _glsv_draw.
 */
public static float _rotx = 0f;
public static float _roty = 0f;
public static float _rotz = 0f;
public static float _fov = 0f;
/**
 * Light direction in degrees, derived from _roty and the sub-Earth latitude in _computegalilean.
 */
public static float _lonx = 0f;
public static float _latx = 0f;
/**
 * The same angle as _rotz in radians, used by _plotmoons to rotate the moon markers in 2D.
 */
public static float _tilt = 0f;
public static float[] _lightdiffuse = null;
public static float[] _lightambient = null;
public static float[] _lightpositionon = null;
public static float[] _lightpositionoff = null;
/**
 * Output of _rotatepoint, read right after each call.
 */
public static float _xg = 0f;
public static float _yg = 0f;
public static String _currentmap = "";
/**
 * GRS longitude in degrees, saved in the ini file; it shifts the sphere's _roty and drives the
 * transit timing.
 */
public static double _grs = 0;
public static double _longitude = 0;
public static double _latitude = 0;
public static double _timezone = 0;
public static double _daylightsaving = 0;
/**
 * Tick times of the next inferior conjunction of moons 1 to 4.
 */
public static double[] _icj = null;
/**
 * Ticks of the moment on display; every redraw computes positions for it.
 */
public static long _curdate = 0L;
/**
 * Per-body arrays of size 5 built in _globals; index 0 is Jupiter where used, and 1 to 4 are the
 * moons.
 */
public static double[] _uj = null;
public static double[] _rd = null;
public static double[] _jx = null;
public static double[] _jy = null;
public static double[] _ms = null;
public static double[] _js = null;
public static double[] _pj = null;
public static double[] _pm = null;
public static double[] _di = null;
public static String[] _jm = null;
public static String[] _jmf = null;
public static double[] _msz = null;
public static double[] _per = null;
public static double[] _den = null;
public static double[] _grv = null;
public static double[] _esc = null;
public static double[] _mag = null;
public static double[] _rot = null;
public static double[] _dmn = null;
public static String[] _atm = null;
public static String _ew = "";
/**
 * Unread remainder of the model line being parsed; _lineindex is the next line of _objfiledata to
 * read.
 */
public static String _vertdata = "";
public static int _lineindex = 0;
public LayoutValues _lv = null;
public List _objfiledata = null;
public GLWrapper.GLSurfaceViewWrapper _glsv = null;
public CanvasWrapper _canvas1 = null;
public LabelWrapper _labdate = null;
public LabelWrapper _labpos = null;
public LabelWrapper _labdist = null;
public LabelWrapper _labclick = null;
public LabelWrapper _labguide = null;
public LabelWrapper _labsize = null;
public LabelWrapper _labgrs = null;
public PanelWrapper _panmoons = null;
public PanelWrapper _panorbit = null;
public PanelWrapper _panforecast = null;
public ButtonWrapper _btnback = null;
public ButtonWrapper _btnforw = null;
public starter _starter = null;
public calc _calc = null;
public settings _settings = null;
public elongation _elongation = null;
/**
 * Runs after _globals on each creation. It binds the views to their event prefixes, builds the
 * menu, loads the sphere model, lays out the GL view and overlays, sets the view constants and
 * location, and ends with _now_click.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
mostCurrent._labdate.Initialize(mostCurrent.activityBA,"labDate");
mostCurrent._labpos.Initialize(mostCurrent.activityBA,"labPos");
mostCurrent._labdist.Initialize(mostCurrent.activityBA,"labDist");
mostCurrent._labclick.Initialize(mostCurrent.activityBA,"labClick");
mostCurrent._labguide.Initialize(mostCurrent.activityBA,"labGuide");
mostCurrent._labsize.Initialize(mostCurrent.activityBA,"labSize");
mostCurrent._labgrs.Initialize(mostCurrent.activityBA,"labGRS");
mostCurrent._btnback.Initialize(mostCurrent.activityBA,"btnBack");
mostCurrent._btnforw.Initialize(mostCurrent.activityBA,"btnForw");
mostCurrent._panmoons.Initialize(mostCurrent.activityBA,"panMoons");
mostCurrent._panorbit.Initialize(mostCurrent.activityBA,"panOrbit");
mostCurrent._panforecast.Initialize(mostCurrent.activityBA,"panForecast");
mostCurrent._activity.setTitle(BA.ObjectToCharSequence("Galilean Satellites"));
// Each item's event name with _click appended selects a sub below, for example Forecast goes to
// _forecast_click; only Now asks for the action bar.
mostCurrent._activity.AddMenuItem3(BA.ObjectToCharSequence("🛠 Settings"),"Settings",(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null),BA.ObjectToBoolean(false));
mostCurrent._activity.AddMenuItem3(BA.ObjectToCharSequence("🗓 Change Date"),"SetDateTime",(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null),BA.ObjectToBoolean(false));
mostCurrent._activity.AddMenuItem3(BA.ObjectToCharSequence("📈 Moon Plot"),"Forecast",(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null),BA.ObjectToBoolean(false));
mostCurrent._activity.AddMenuItem3(BA.ObjectToCharSequence("🕓 Now"),"Now",(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null),BA.ObjectToBoolean(true));
mostCurrent._activity.AddMenuItem3(BA.ObjectToCharSequence("💬 Jupiter Ephemerides"),"Ephemerides",(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null),BA.ObjectToBoolean(false));
mostCurrent._activity.AddMenuItem3(BA.ObjectToCharSequence("🌙 Moon Ephemerides"),"MoonData",(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null),BA.ObjectToBoolean(false));
mostCurrent._activity.AddMenuItem3(BA.ObjectToCharSequence("🔭 Orbits"),"Orbits",(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null),BA.ObjectToBoolean(false));
mostCurrent._activity.AddMenuItem3(BA.ObjectToCharSequence("📐 Tilt"),"Tilt",(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null),BA.ObjectToBoolean(false));
mostCurrent._activity.AddMenuItem3(BA.ObjectToCharSequence("🌐 GRS Transists"),"GRSTransists",(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null),BA.ObjectToBoolean(false));
mostCurrent._activity.AddMenuItem3(BA.ObjectToCharSequence("🧿 Elongation"),"Elongation",(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null),BA.ObjectToBoolean(false));
mostCurrent._activity.AddMenuItem3(BA.ObjectToCharSequence("🌖 Names"),"Names",(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null),BA.ObjectToBoolean(false));
mostCurrent._activity.AddMenuItem3(BA.ObjectToCharSequence("📏 Metric/Imperial"),"Metric",(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null),BA.ObjectToBoolean(false));
mostCurrent._labdate.setTextSize((float) (_fs));
mostCurrent._labpos.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.BOTTOM);
mostCurrent._labpos.setTextSize((float) (_fs));
mostCurrent._labdist.setTextSize((float) (_fs));
mostCurrent._labdist.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.RIGHT+anywheresoftware.b4a.keywords.Common.Gravity.BOTTOM);
mostCurrent._labgrs.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.TOP+anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
mostCurrent._labgrs.setTextSize((float) (_fs));
mostCurrent._labguide.setColor(anywheresoftware.b4a.keywords.Common.Colors.LightGray);
mostCurrent._labsize.setColor(anywheresoftware.b4a.keywords.Common.Colors.LightGray);
// The same two characters are the button texts of the MoonData dialog, where they mean next and
// previous.
mostCurrent._btnback.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.Chr(9664)));
mostCurrent._btnforw.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.Chr(9654)));
mostCurrent._calc._obj3.Initialize();
// _globject_load takes its texture name from the model's first line; the next two lines replace it
// with jupiter.jpg, and ready stays false, so the first draw uploads that bitmap.
_globject_load(mostCurrent._calc._obj3,"sphere.model");
mostCurrent._currentmap = "jupiter.jpg";
mostCurrent._calc._obj3.texname = mostCurrent._currentmap;
// The glsv prefix routes the surface events to _glsv_surfacecreated, _glsv_surfacechanged and
// _glsv_draw.
mostCurrent._glsv.Initialize(mostCurrent.activityBA,(int) (0),"glsv");
// Example: 1920×1080 landscape gives an aspect of 1.7778 and _dist0 = 70/1.7778 = 39.375;
// 1080×1920 portrait gives an aspect of 0.5625 and _dist0 = 80.
if (mostCurrent._activity.getWidth()>mostCurrent._activity.getHeight()) { 
_aspect = (float) (mostCurrent._activity.getWidth()/(double)mostCurrent._activity.getHeight());
_dist0 = (float) (70/(double)_aspect);
mostCurrent._activity.AddView((android.view.View)(mostCurrent._glsv.getObject()),(int) (0),(int) (0),mostCurrent._activity.getWidth(),mostCurrent._activity.getHeight());
}else {
_dist0 = (float) (80);
_aspect = (float) (mostCurrent._activity.getWidth()/(double)mostCurrent._activity.getHeight());
mostCurrent._activity.AddView((android.view.View)(mostCurrent._glsv.getObject()),(int) (0),(int) (0),mostCurrent._activity.getWidth(),mostCurrent._activity.getHeight());
}
_xc = (float) (mostCurrent._glsv.getWidth()/(double)2);
_yc = (float) (mostCurrent._glsv.getHeight()/(double)2);
// A transparent panel the size of the GL view sits on top of it; _plotmoons draws the markers on
// its canvas.
mostCurrent._activity.AddView((android.view.View)(mostCurrent._panmoons.getObject()),(int) (0),(int) (0),mostCurrent._glsv.getWidth(),mostCurrent._glsv.getHeight());
// The orbit panel is a 320-dip square, centred horizontally at the top and hidden until Orbits is
// chosen.
mostCurrent._panmoons.AddView((android.view.View)(mostCurrent._panorbit.getObject()),(int) (_xc-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (160))),(int) (0),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (320)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (320)));
// The forecast panel is 370×480 dip, centred on the screen, and hidden until Moon Plot is chosen.
mostCurrent._panmoons.AddView((android.view.View)(mostCurrent._panforecast.getObject()),(int) (_xc-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (185))),(int) (_yc-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (240))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (370)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (480)));
mostCurrent._panforecast.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._panmoons.AddView((android.view.View)(mostCurrent._labdate.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)),(int) (0),mostCurrent._activity.getWidth(),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)));
mostCurrent._panmoons.AddView((android.view.View)(mostCurrent._labpos.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)),(int) (mostCurrent._panmoons.getHeight()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (96))),(int) (_xc),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (96)));
mostCurrent._panmoons.AddView((android.view.View)(mostCurrent._labdist.getObject()),(int) (_xc),(int) (mostCurrent._panmoons.getHeight()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (96))),(int) (_xc-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (96)));
mostCurrent._panmoons.AddView((android.view.View)(mostCurrent._labgrs.getObject()),(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (96)));
mostCurrent._panmoons.AddView((android.view.View)(mostCurrent._labclick.getObject()),(int) (_xc-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50))),(int) (_yc-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (100)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (100)));
// A 2-dip-wide vertical marker over the bottom labels; time drags move it along x.
mostCurrent._panmoons.AddView((android.view.View)(mostCurrent._labguide.getObject()),(int) (_xc),mostCurrent._labpos.getTop(),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)));
// A 50×2-dip horizontal marker at the right edge; zoom drags move it along y.
mostCurrent._panmoons.AddView((android.view.View)(mostCurrent._labsize.getObject()),(int) (_xc*2-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (100)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)));
// The forward button sits in the rightmost 80 dip at the top, and the back button just left of it.
mostCurrent._panmoons.AddView((android.view.View)(mostCurrent._btnforw.getObject()),(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (80))),(int) (0),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (80)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (45)));
mostCurrent._panmoons.AddView((android.view.View)(mostCurrent._btnback.getObject()),(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (160))),(int) (0),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (80)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (45)));
mostCurrent._panmoons.BringToFront();
mostCurrent._panorbit.setVisible(anywheresoftware.b4a.keywords.Common.False);
_xoc = (float) (mostCurrent._panorbit.getWidth()/(double)2);
_yoc = (float) (mostCurrent._panorbit.getHeight()/(double)2);
// Example: a 320-dip panel at density 3 is 960 px wide, and 960/65 = 14.77 rounds to 15 px per
// unit of _rd.
_sco = (float) (anywheresoftware.b4a.keywords.Common.Round(mostCurrent._panorbit.getWidth()/(double)65));
_jdiam = (float) (133708);
_oblqy = (float) (0.935);
_oblqz = (float) (1);
_xoffset = (float) (130);
_distz = _dist0;
_rotx = (float) (0);
// _roty starts at the same 130-degree offset that _computegalilean adds to the central-meridian
// angle.
_roty = _xoffset;
_rotz = (float) (0);
_fov = (float) (45);
// Example: 133708/1.95 = 68568.2, and at _distz 80 this gives 5,485,456 km of view height.
_mag_scale = (float) (_jdiam/(double)1.95*_distz);
// Example: a GL height of 1920 px at _dist0 80 gives 1920/80 × 1.95/2 = 23.4 px per unit of _jx
// and _jy.
_draw_scale = (float) (mostCurrent._glsv.getHeight()/(double)_dist0*1.95/(double)2);
// Example: 5,485,456 × 0.5625 = 3,085,569, 133708/3,085,569 = 0.04333, and its arcsine times
// 57.2958 is about 2.48 degrees.
_hor_fov = (float) (anywheresoftware.b4a.keywords.Common.ASin(_jdiam/(double)(_mag_scale*_aspect))*_rad);
// The location has to be read and copied into calc before _now_click computes positions with it.
_getlastlocation();
mostCurrent._calc._longitude = _longitude;
mostCurrent._calc._latitude = _latitude;
mostCurrent._calc._timezone = _timezone;
mostCurrent._calc._daylightsaving = _daylightsaving;
anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat(anywheresoftware.b4a.keywords.Common.DateTime.getDeviceDefaultDateFormat());
// Dates use the device's default format; times are 24-hour HH:mm in the labels and forecast rows.
anywheresoftware.b4a.keywords.Common.DateTime.setTimeFormat("HH:mm");
_now_click();
return "";
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
// Settings are written on every pause; they take the location from calc, not from this module's
// fields.
mostCurrent._glsv.Pause();
_savesettings();
return "";
}
public static String  _activity_resume() throws Exception{
mostCurrent._glsv.Resume();
// Clearing ready makes the next _globject_draw call _globject_inittexture again after the GL view
// resumes.
mostCurrent._calc._obj3.ready = anywheresoftware.b4a.keywords.Common.False;
// Back from another screen (Settings can change the location), the labels, moons and globe are computed again.
_redrawscreen();
return "";
}
public static String  _activity_touch(int _action,float _x,float _y) throws Exception{
// switchObjectToInt gives the position of _action among 0 and 2, so case 0 handles action 0 (it
// hides the forecast) and case 1 handles action 2. Any other action only requests a render.
switch (BA.switchObjectToInt(_action,0,2)) {
case 0: {
mostCurrent._panforecast.setVisible(anywheresoftware.b4a.keywords.Common.False);
 break; }
case 1: {
// zoom slider on the right edge
if (_x>anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (95),mostCurrent.activityBA) && _y<anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (80),mostCurrent.activityBA) && _y>anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (15),mostCurrent.activityBA)) { 
// The marker follows the finger vertically inside the right-edge strip.
mostCurrent._labsize.setTop((int) (_y));
// Example: at _dist0 80, y = 520 px gives 80 − 20 = 60.
_distz = (float) (_dist0-_y/(double)26);
// Any y above 26 × (_dist0 − 2) px, for example above 2028 px when _dist0 is 80, is clamped to the
// minimum distance of 2.
if (_distz<=2) { 
_distz = (float) (2);}
_mag_scale = (float) (_jdiam/(double)1.95*_distz);
// Same formulas as _activity_create, but based on _distz, so both the labels and the marker scale
// follow the zoom.
_draw_scale = (float) (mostCurrent._glsv.getHeight()/(double)_distz*1.95/(double)2);
 }
// time adjustment along the bottom area
if (_y>anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (75),mostCurrent.activityBA) && _x<anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (90),mostCurrent.activityBA)) { 
mostCurrent._labguide.setLeft((int) (_x));
if (_x<0 || _x>anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (95),mostCurrent.activityBA)) { 
mostCurrent._labguide.setLeft((int) (_xc));}
mostCurrent._labguide.setVisible(anywheresoftware.b4a.keywords.Common.True);
// The offset is taken from the current clock, not from _curdate: 5 minutes per pixel away from the
// centre. With _xc 540, x = 640 gives +500 minutes and x = 440 gives −500 minutes.
_curdate = (long) (anywheresoftware.b4a.keywords.Common.DateTime.getNow()+(_x-_xc)*5*anywheresoftware.b4a.keywords.Common.DateTime.TicksPerMinute);
_computegalilean(anywheresoftware.b4a.keywords.Common.True,_curdate);
 }
// Runs on every move event, including those outside both strips, so the markers are redrawn from
// the current arrays.
_plotmoons();
 break; }
}
mostCurrent._glsv.RequestRender();
return "";
}
public static String  _btnback_click() throws Exception{
// Steps _curdate back one minute; the long-click version steps ten minutes.
_curdate = (long) (_curdate-anywheresoftware.b4a.keywords.Common.DateTime.TicksPerMinute);
_redrawscreen();
return "";
}
public static String  _btnback_longclick() throws Exception{
_curdate = (long) (_curdate-10*anywheresoftware.b4a.keywords.Common.DateTime.TicksPerMinute);
_redrawscreen();
return "";
}
public static String  _btnforw_click() throws Exception{
// Steps _curdate forward one minute; the long-click version steps ten minutes.
_curdate = (long) (_curdate+anywheresoftware.b4a.keywords.Common.DateTime.TicksPerMinute);
_redrawscreen();
return "";
}
public static String  _btnforw_longclick() throws Exception{
_curdate = (long) (_curdate+10*anywheresoftware.b4a.keywords.Common.DateTime.TicksPerMinute);
_redrawscreen();
return "";
}
/**
 * Computes the Galilean moon angles, radii and positions for tick time _xdate into the shared
 * arrays and sets the sphere's rotation fields. The arrays are overwritten, so a caller working
 * with another date must call it again for _curdate afterwards.
 */
public static String  _computegalilean(boolean _lightcorrection,long _xdate) throws Exception{
double _t = 0;
double _ps = 0;
double _m1p = 0;
double _m1 = 0;
double _m2 = 0;
double _delta = 0;
double _e1 = 0;
double _e2 = 0;
double _b = 0;
double _u1 = 0;
double _u2 = 0;
double _u3 = 0;
double _u4 = 0;
double _g = 0;
double _h = 0;
int _i = 0;
// The calc fields read below (_jd, _pla_re, _r_sun, _pla_pde, _pla_ph, _pla_cm, _equ_ra, _equ_de)
// are used only after these four calls, so the calls must come first.
mostCurrent._calc._juliandate(mostCurrent.activityBA,_xdate);
mostCurrent._calc._sunposition(mostCurrent.activityBA);
mostCurrent._calc._selectplanet(mostCurrent.activityBA,(int) (4));
mostCurrent._calc._physephem(mostCurrent.activityBA,(int) (4),mostCurrent._calc._equ_ra,mostCurrent._calc._equ_de,anywheresoftware.b4a.keywords.Common.True);
// Julian centuries counted from JD 2451545, with a small fixed offset added.
_t = (mostCurrent._calc._jd-2451545+0.00114812)/(double)36525;
// Days since JD 2451545; every daily motion below is multiplied by it.
_ps = mostCurrent._calc._jd-2451545;
// optionally correct for light travel time
if (_lightcorrection) { 
// The Earth distance (_pla_re, shown as AU in the ephemerides) divided by the constant is taken
// off the day count.
_ps = _ps-mostCurrent._calc._pla_re/(double)173.14463348442;}
_m1p = 172.74+0.00111588*_ps;
// _m1 and _m2 are each the difference of two cubic polynomials in _t, given in degrees and divided
// by _rad to get radians.
_m1 = (100.466449+36000.7698231*_t+0.00030368*_t*_t+0.000000021*_t*_t*_t)/(double)_rad-(102.937348+1.7195269*_t+0.00045962*_t*_t+0.000000499*_t*_t*_t)/(double)_rad;
_m2 = (34.351484+3036.3027889*_t+0.00022374*_t*_t+0.00000002500*_t*_t*_t)/(double)_rad-(14.331309+1.6126668*_t+0.00103127*_t*_t-0.00000456900*_t*_t*_t)/(double)_rad;
// _delta is in radians, with a single sine correction taken from _m1p.
_delta = (66.115+0.9025179*_ps-0.329*anywheresoftware.b4a.keywords.Common.Sin(_m1p/(double)_rad))/(double)_rad;
_e1 = (1.915*anywheresoftware.b4a.keywords.Common.Sin(_m1)+0.02*anywheresoftware.b4a.keywords.Common.Sin(2*_m1))/(double)_rad;
_e2 = (5.549*anywheresoftware.b4a.keywords.Common.Sin(_m2)+0.1683*anywheresoftware.b4a.keywords.Common.Sin(2*_m2))/(double)_rad;
// The arcsine argument is the sun distance divided by the Earth distance, times a sine; the result
// is in radians.
_b = anywheresoftware.b4a.keywords.Common.ASin(mostCurrent._calc._r_sun/(double)mostCurrent._calc._pla_re*anywheresoftware.b4a.keywords.Common.Sin(_delta+_e1-_e2));
// The angle terms are divided by _rad, so _rad must already hold degrees per radian, which
// _globals sets, with the daily motions _dmn.
_u1 = 163.8067/_rad+_dmn[(int) (1)]/_rad*_ps+_b-_e2;
_u2 = 358.4108/_rad+_dmn[(int) (2)]/_rad*_ps+_b-_e2;
_u3 = 5.7129/_rad+_dmn[(int) (3)]/_rad*_ps+_b-_e2;
_u4 = 224.8151/_rad+_dmn[(int) (4)]/_rad*_ps+_b-_e2;
// _g and _h are linear in _ps and feed the corrections to the third and fourth moons.
_g = 331.18/_rad+50.310482/_rad*_ps;
_h = 87.4/_rad+21.569231/_rad*_ps;
// Each angle gets a small sine correction before calc._pai; the results in _uj are in radians.
_uj[(int) (1)] = mostCurrent._calc._pai(mostCurrent.activityBA,_u1+0.473/_rad*anywheresoftware.b4a.keywords.Common.Sin(2*(_u1-_u2)));
_uj[(int) (2)] = mostCurrent._calc._pai(mostCurrent.activityBA,_u2+1.065/_rad*anywheresoftware.b4a.keywords.Common.Sin(2*(_u2-_u3)));
_uj[(int) (3)] = mostCurrent._calc._pai(mostCurrent.activityBA,_u3+0.165/_rad*anywheresoftware.b4a.keywords.Common.Sin(_g));
_uj[(int) (4)] = mostCurrent._calc._pai(mostCurrent.activityBA,_u4+0.841/_rad*anywheresoftware.b4a.keywords.Common.Sin(_h));
// Radii in Jupiter radii with cosine terms; for example, moon 1 ranges between 5.8829 and 5.9317.
_rd[(int) (1)] = 5.9073-0.0244*anywheresoftware.b4a.keywords.Common.Cos(2*(_u1-_u2));
_rd[(int) (2)] = 9.3991-0.0882*anywheresoftware.b4a.keywords.Common.Cos(2*(_u2-_u3));
_rd[(int) (3)] = 14.9924-0.0216*anywheresoftware.b4a.keywords.Common.Cos(_g);
_rd[(int) (4)] = 26.3699-0.1935*anywheresoftware.b4a.keywords.Common.Cos(_h);
// Fills indices 1 to 4 together; index 0 of these arrays is not written here.
for (_i = 1; _i <= 4; _i++) {
// _jy is scaled by the sine of the sub-Earth latitude. For example, at _uj = 90 degrees, _jx = _rd
// and _jy = 0.
_jy[_i] = -_rd[_i]*anywheresoftware.b4a.keywords.Common.Cos(_uj[_i])*anywheresoftware.b4a.keywords.Common.Sin(mostCurrent._calc._pla_pde);
_jx[_i] = _rd[_i]*anywheresoftware.b4a.keywords.Common.Sin(_uj[_i]);
// _di is the moon's distance from Jupiter's centre in km: rd and the y offset are in Jupiter radii,
// half of _msz[0].
_di[_i] = anywheresoftware.b4a.keywords.Common.Sqrt(_rd[_i]*_rd[_i]+_jy[_i]*_jy[_i])*_msz[(int) (0)]/(double)2;
// Both sizes are rounded to two decimals by formatting and parsing the number back.
_js[_i] = (double)(Double.parseDouble(anywheresoftware.b4a.keywords.Common.NumberFormat(anywheresoftware.b4a.keywords.Common.Sin(1/(double)(_rd[_i]-_msz[_i]/(double)2)*2)*_rad,(int) (0),(int) (2))));
_ms[_i] = (double)(Double.parseDouble(anywheresoftware.b4a.keywords.Common.NumberFormat(anywheresoftware.b4a.keywords.Common.Sin(_msz[_i]/(double)(_di[_i]-_msz[(int) (0)]/(double)2))*_rad*60,(int) (0),(int) (2))));
// acos(cos(...)) folds the angle into 0 to 180 degrees, and _pm holds the supplement.
_pj[_i] = anywheresoftware.b4a.keywords.Common.ACos(anywheresoftware.b4a.keywords.Common.Cos(_uj[_i]+mostCurrent._calc._pla_ph-anywheresoftware.b4a.keywords.Common.cPI))*_rad;
_pm[_i] = 180-_pj[_i];
// time of the next inferior conjunction: the angle still to go at the daily motion of u
_icj[_i] = _xdate+((_pi2-_uj[_i])*_rad/(double)_dmn[_i]*24+mostCurrent._calc._daylightsaving)*anywheresoftware.b4a.keywords.Common.DateTime.TicksPerHour;
 }
// The GL rotations are set in degrees, converted from calc's radians.
_rotx = (float) (mostCurrent._calc._pla_pde*_rad);
// Example: a central meridian of 100 degrees with _grs at 12 gives 130 + 100 − 12 = 218; then
// _lonx = −38.
_roty = (float) (_xoffset+mostCurrent._calc._pla_cm*_rad-_grs);
_lonx = (float) (180-_roty);
_latx = (float) (90-mostCurrent._calc._pla_pde*_rad);
// When tilted, _rotz comes from calc._diurnal, negated, and _tilt holds it in radians for
// _plotmoons; the two oblateness factors swap values. Otherwise both angles are 0.
if (_tilted) { 
_rotz = (float) (-mostCurrent._calc._diurnal(mostCurrent.activityBA,mostCurrent._calc._equ_ra,mostCurrent._calc._equ_de));
_tilt = (float) (_rotz/(double)_rad);
_oblqy = (float) (1);
_oblqz = (float) (0.935);
 }else {
_tilt = (float) (0);
_rotz = (float) (0);
_oblqy = (float) (0.935);
_oblqz = (float) (1);
 }
return "";
}
/**
 * Draws a 21-row chart of moon positions, one row per hour, onto the forecast panel, then
 * recomputes for _curdate so the main view's arrays are valid again.
 */
public static String  _drawforecast() throws Exception{
float _margh = 0f;
float _margv = 0f;
float _fg = 0f;
// The forecast panel's own centre, moved 25 dip right to leave room for the time labels.
float _xfc = 0f;
int _deltaxdate = 0;
long _fxdate = 0L;
_margh = (float) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)));
_margv = (float) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (105)));
// Horizontal pixels per unit of _jx. Example: a 370-dip panel at density 3 is 1110 px wide, so
// 1110/80 = 13.875.
_fg = (float) (mostCurrent._panforecast.getWidth()/(double)80);
_xfc = (float) (mostCurrent._panforecast.getWidth()/(double)2+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (25)));
mostCurrent._panforecast.setColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
mostCurrent._canvas1.Initialize((android.view.View)(mostCurrent._panforecast.getObject()));
// The legend colours match the dot colours used for moons 1 to 4 below.
mostCurrent._canvas1.DrawText(mostCurrent.activityBA,"Io",_margh,_margv-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20)),anywheresoftware.b4a.keywords.Common.Typeface.DEFAULT,(float) (14),anywheresoftware.b4a.keywords.Common.Colors.Red,BA.getEnumFromString(android.graphics.Paint.Align.class,"LEFT"));
mostCurrent._canvas1.DrawText(mostCurrent.activityBA,"Europa",_margh+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (30)),_margv-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20)),anywheresoftware.b4a.keywords.Common.Typeface.DEFAULT,(float) (14),anywheresoftware.b4a.keywords.Common.Colors.Yellow,BA.getEnumFromString(android.graphics.Paint.Align.class,"LEFT"));
mostCurrent._canvas1.DrawText(mostCurrent.activityBA,"Ganymede",_margh+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (95)),_margv-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20)),anywheresoftware.b4a.keywords.Common.Typeface.DEFAULT,(float) (14),anywheresoftware.b4a.keywords.Common.Colors.Green,BA.getEnumFromString(android.graphics.Paint.Align.class,"LEFT"));
mostCurrent._canvas1.DrawText(mostCurrent.activityBA,"Callisto",_margh+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (185)),_margv-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20)),anywheresoftware.b4a.keywords.Common.Typeface.DEFAULT,(float) (14),anywheresoftware.b4a.keywords.Common.Colors.Cyan,BA.getEnumFromString(android.graphics.Paint.Align.class,"LEFT"));
// one row per hour, from 10 hours before to 10 hours after the current date
for (_fxdate = (long) (_curdate-10*anywheresoftware.b4a.keywords.Common.DateTime.TicksPerHour); _fxdate <= _curdate+10*anywheresoftware.b4a.keywords.Common.DateTime.TicksPerHour; _fxdate += anywheresoftware.b4a.keywords.Common.DateTime.TicksPerHour) {
// Each pass overwrites the shared arrays for _fxdate; the loop runs from −10 h to +10 h inclusive,
// 21 times.
_computegalilean(anywheresoftware.b4a.keywords.Common.True,_fxdate);
mostCurrent._canvas1.DrawText(mostCurrent.activityBA,anywheresoftware.b4a.keywords.Common.DateTime.Time((long) (_fxdate)),_margh,_margv+_deltaxdate+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (6)),anywheresoftware.b4a.keywords.Common.Typeface.DEFAULT,(float) (12),anywheresoftware.b4a.keywords.Common.Colors.White,BA.getEnumFromString(android.graphics.Paint.Align.class,"LEFT"));
mostCurrent._canvas1.DrawLine(_margh+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)),_margv+_deltaxdate,mostCurrent._panforecast.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),_margv+_deltaxdate,anywheresoftware.b4a.keywords.Common.Colors.DarkGray,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)));
// A dot sits at _xfc + _jx × _fg across, and 3 dip per unit of _jy above its row line.
mostCurrent._canvas1.DrawCircle((float) (_xfc+_jx[(int) (1)]*_fg),(float) (_margv+_deltaxdate-_jy[(int) (1)]*anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (3))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)),anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (255),(int) (0),(int) (0)),anywheresoftware.b4a.keywords.Common.True,(float) (1));
mostCurrent._canvas1.DrawCircle((float) (_xfc+_jx[(int) (2)]*_fg),(float) (_margv+_deltaxdate-_jy[(int) (2)]*anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (3))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)),anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (255),(int) (255),(int) (0)),anywheresoftware.b4a.keywords.Common.True,(float) (1));
mostCurrent._canvas1.DrawCircle((float) (_xfc+_jx[(int) (3)]*_fg),(float) (_margv+_deltaxdate-_jy[(int) (3)]*anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (3))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)),anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (0),(int) (255),(int) (0)),anywheresoftware.b4a.keywords.Common.True,(float) (1));
mostCurrent._canvas1.DrawCircle((float) (_xfc+_jx[(int) (4)]*_fg),(float) (_margv+_deltaxdate-_jy[(int) (4)]*anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (3))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)),anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (0),(int) (255),(int) (255)),anywheresoftware.b4a.keywords.Common.True,(float) (1));
// Rows are 14 dip apart, starting 105 dip from the top.
_deltaxdate = _deltaxdate+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (14));
 }
// After the loop _deltaxdate is 21 rows, so subtracting one row ends the centre line on the last
// row.
mostCurrent._canvas1.DrawLine(_xfc,_margv,_xfc,(float) (_margv+_deltaxdate-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (14))),anywheresoftware.b4a.keywords.Common.Colors.Gray,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)));
mostCurrent._panforecast.Invalidate();
mostCurrent._panforecast.BringToFront();
// Puts the shared arrays and rotation fields back to _curdate for the main view.
_computegalilean(anywheresoftware.b4a.keywords.Common.True,_curdate);
return "";
}
/**
 * Draws a top view on the orbit panel: Jupiter as a 5-dip dot at the panel centre, and each moon's
 * circle with radius _rd × _sco, its position dot and its label.
 */
public static String  _draworbits() throws Exception{
int _i = 0;
float _x = 0f;
float _y = 0f;
mostCurrent._panorbit.setColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
mostCurrent._canvas1.Initialize((android.view.View)(mostCurrent._panorbit.getObject()));
mostCurrent._canvas1.DrawCircle(_xoc,_yoc,(float) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5))),anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (220),(int) (210),(int) (200)),anywheresoftware.b4a.keywords.Common.True,(float) (1));
for (_i = 1; _i <= 4; _i++) {
// Canvas y grows downward, so _uj = 0 puts the moon straight below the centre and _uj = 90 degrees
// puts it to the right.
_x = (float) (_xoc+_rd[_i]*_sco*anywheresoftware.b4a.keywords.Common.Sin(_uj[_i]));
_y = (float) (_yoc+_rd[_i]*_sco*anywheresoftware.b4a.keywords.Common.Cos(_uj[_i]));
mostCurrent._canvas1.DrawCircle(_xoc,_yoc,(float) (_rd[_i]*_sco),anywheresoftware.b4a.keywords.Common.Colors.DarkGray,anywheresoftware.b4a.keywords.Common.False,(float) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1))));
mostCurrent._canvas1.DrawCircle(_x,_y,(float) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1))),anywheresoftware.b4a.keywords.Common.Colors.White,anywheresoftware.b4a.keywords.Common.True,(float) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1))));
// _full_name chooses between the full names and the one-letter names.
if (_full_name==anywheresoftware.b4a.keywords.Common.True) { 
mostCurrent._canvas1.DrawText(mostCurrent.activityBA,_jmf[_i],_x,_y+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (16)),anywheresoftware.b4a.keywords.Common.Typeface.DEFAULT,(float) (14),anywheresoftware.b4a.keywords.Common.Colors.LightGray,BA.getEnumFromString(android.graphics.Paint.Align.class,"CENTER"));
 }else {
mostCurrent._canvas1.DrawText(mostCurrent.activityBA,_jm[_i],_x,_y+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (16)),anywheresoftware.b4a.keywords.Common.Typeface.DEFAULT,(float) (14),anywheresoftware.b4a.keywords.Common.Colors.LightGray,BA.getEnumFromString(android.graphics.Paint.Align.class,"CENTER"));
 }
 }
mostCurrent._panorbit.Invalidate();
mostCurrent._panorbit.BringToFront();
mostCurrent._labguide.BringToFront();
return "";
}
public static String  _elongation_click() throws Exception{
// Opens the elongation activity; this activity pauses, and its resume recomputes the view.
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._elongation.getObject()));
return "";
}
public static String  _ephemerides_click() throws Exception{
_showjupiterdata();
return "";
}
public static String  _forecast_click() throws Exception{
// The chart is drawn before it fades in over 1 s; a touch-down or a click on it hides it again.
_drawforecast();
mostCurrent._panforecast.SetVisibleAnimated((int) (1000),anywheresoftware.b4a.keywords.Common.True);
return "";
}
/**
 * Reads latitude, longitude, daylight saving, GRS longitude and the miles flag, one per line and
 * in that order, from jupitersim.ini. A missing file or a line that fails to parse sends control
 * to the catch block.
 */
public static String  _getlastlocation() throws Exception{
anywheresoftware.b4a.objects.streams.File.TextReaderWrapper _tr = null;
try {
_tr = new anywheresoftware.b4a.objects.streams.File.TextReaderWrapper();
_tr.Initialize((java.io.InputStream)(anywheresoftware.b4a.keywords.Common.File.OpenInput(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"jupitersim.ini").getObject()));
_latitude = (double)(Double.parseDouble(_tr.ReadLine()));
_longitude = (double)(Double.parseDouble(_tr.ReadLine()));
_daylightsaving = (double)(Double.parseDouble(_tr.ReadLine()));
_grs = (double)(Double.parseDouble(_tr.ReadLine()));
_miles = BA.ObjectToBoolean(_tr.ReadLine());
_tr.Close();
 } 
       catch (Exception e) {
			// On failure, position and GRS fall back to fixed defaults, _miles keeps its current
			// value, and the settings activity is opened.
			processBA.setLastException(e);
if (_tr.IsInitialized()) { 
_tr.Close();};
_latitude = 0.01;
_longitude = 0.01;
_daylightsaving = 0;
_grs = 12;
anywheresoftware.b4a.keywords.Common.LogImpl("2458767",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA)),0);
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Please set your location."),anywheresoftware.b4a.keywords.Common.True);
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)("settings"));
 }
// The device's time-zone offset at the current moment plus the daylight-saving value, computed on
// success and on failure alike.
_timezone = anywheresoftware.b4a.keywords.Common.DateTime.GetTimeZoneOffsetAt(anywheresoftware.b4a.keywords.Common.DateTime.getNow())+_daylightsaving;
return "";
}
/**
 * Runs on every creation, before _activity_create. It sets the constants and body tables and
 * replaces every view wrapper with a new, uninitialized one.
 */
public static String  _globals() throws Exception{
mostCurrent._lv = new anywheresoftware.b4a.keywords.LayoutValues();
mostCurrent._lv = anywheresoftware.b4a.keywords.Common.GetDeviceLayoutValues(mostCurrent.activityBA);
_fs = (int) (24);
// The font size drops from 24 to 16 when the approximate screen size is under 6.
if (mostCurrent._lv.getApproximateScreenSize()<6) { 
_fs = (int) (16);}
_shadow = anywheresoftware.b4a.keywords.Common.True;
_tilted = anywheresoftware.b4a.keywords.Common.False;
_full_name = anywheresoftware.b4a.keywords.Common.False;
_rad = 0;
_rad = 57.29577951308232;
_pi_2 = 1.5707963267948966;
_pi2 = 6.283185307179586;
// Size 5: index 0 is Jupiter and 1 to 4 follow the order of the names in _jmf.
_uj = new double[(int) (5)];
_rd = new double[(int) (5)];
_jx = new double[(int) (5)];
_jy = new double[(int) (5)];
_ms = new double[(int) (5)];
_js = new double[(int) (5)];
_pj = new double[(int) (5)];
_pm = new double[(int) (5)];
_di = new double[(int) (5)];
_msz = new double[(int) (5)];
_per = new double[(int) (5)];
_icj = new double[(int) (5)];
_den = new double[(int) (5)];
_grv = new double[(int) (5)];
_esc = new double[(int) (5)];
_mag = new double[(int) (5)];
_rot = new double[(int) (5)];
_dmn = new double[(int) (5)];
_jm = new String[(int) (5)];
java.util.Arrays.fill(_jm,"");
_jmf = new String[(int) (5)];
java.util.Arrays.fill(_jmf,"");
_atm = new String[(int) (5)];
java.util.Arrays.fill(_atm,"");
_ew = "";
_jm[(int) (0)] = "J";
_jm[(int) (1)] = "I";
_jm[(int) (2)] = "E";
_jm[(int) (3)] = "G";
_jm[(int) (4)] = "C";
_jmf[(int) (0)] = "Jupiter";
_jmf[(int) (1)] = "Io";
_jmf[(int) (2)] = "Europa";
_jmf[(int) (3)] = "Ganymede";
_jmf[(int) (4)] = "Callisto";
// Equatorial diameters in km, the unit the ephemeris dialogs show; half of _msz[0] turns Jupiter
// radii into km.
_msz[(int) (0)] = 142984;
_msz[(int) (1)] = 3643;
_msz[(int) (2)] = 3130;
_msz[(int) (3)] = 5268;
_msz[(int) (4)] = 4806;
// Periods in days; _per[0] is Jupiter's rotation, used for the GRS timing and for the rotation
// line in the ephemerides.
_per[(int) (0)] = 0.413538021;
_per[(int) (1)] = 1.769137786;
_per[(int) (2)] = 3.551181;
_per[(int) (3)] = 7.15455296;
_per[(int) (4)] = 16.6890184;
_rot[(int) (0)] = 0;
_rot[(int) (1)] = 1.769137786;
_rot[(int) (2)] = 3.551181;
_rot[(int) (3)] = 7.15455296;
_rot[(int) (4)] = 16.6890184;
_atm[(int) (0)] = "";
_atm[(int) (1)] = "Sulfur dioxide";
_atm[(int) (2)] = "Molecular oxygen";
_atm[(int) (3)] = "Tenuous oxygen";
_atm[(int) (4)] = "Carbon dioxide";
// Density, gravity and escape velocity are shown in the MoonData dialog with the units g/cm³, m/s²
// and km/s.
_den[(int) (1)] = 3.528;
_den[(int) (2)] = 3.013;
_den[(int) (3)] = 1.936;
_den[(int) (4)] = 1.8334;
_grv[(int) (1)] = 1.796;
_grv[(int) (2)] = 1.314;
_grv[(int) (3)] = 1.428;
_grv[(int) (4)] = 1.235;
_esc[(int) (1)] = 2.558;
_esc[(int) (2)] = 2.025;
_esc[(int) (3)] = 2.741;
_esc[(int) (4)] = 2.440;
// daily motions in degrees, used for _u1 to _u4 in _computegalilean
_dmn[(int) (1)] = 203.4058643;
_dmn[(int) (2)] = 101.2916334;
_dmn[(int) (3)] = 50.2345179;
_dmn[(int) (4)] = 21.4879801;
// Visual magnitudes, shown as fixed values in the MoonData dialog.
_mag[(int) (1)] = 5.02;
_mag[(int) (2)] = 5.29;
_mag[(int) (3)] = 4.61;
_mag[(int) (4)] = 5.65;
// The view fields are zeroed here; _activity_create sets them again from the actual view size.
_dist0 = 0f;
_distz = 0f;
_rotx = 0f;
_roty = 0f;
_rotz = 0f;
_fov = 0f;
_xa = 0f;
_ya = 0f;
_za = 0f;
_xc = 0f;
_yc = 0f;
_xg = 0f;
_yg = 0f;
_xoc = 0f;
_yoc = 0f;
_sco = 0f;
_tilt = 0f;
_lonx = 0f;
_latx = 0f;
_aspect = 0f;
_hor_fov = 0f;
_jdiam = 0f;
_oblqy = 0f;
_oblqz = 0f;
_mag_scale = 0f;
_draw_scale = 0f;
_vertdata = "";
// An empty list, so the IsInitialized check in _globject_load finds an initialized list to clear.
mostCurrent._objfiledata = new List();
_lineindex = 0;
mostCurrent._currentmap = "";
// A new GL view wrapper on each creation; _activity_create initializes it and adds it to the
// activity.
mostCurrent._glsv = new anywheresoftware.b4a.agraham.opengl.GLWrapper.GLSurfaceViewWrapper();
_xoffset = 0f;
// lighting parameters used by the renderer
_lightdiffuse = new float[(int) (0)];
_lightambient = new float[(int) (0)];
_lightpositionon = new float[(int) (0)];
_lightpositionoff = new float[(int) (0)];
// The "on" position has w = 1, a positional light at the origin; the "off" position has w = 0, a
// directional light along (1,1,1).
_lightdiffuse = new float[]{1.0f,1.0f,1.0f,0.0f};
_lightambient = new float[]{0.0f,0.0f,0.0f,1.0f};
_lightpositionon = new float[]{0.0f,0.0f,0.0f,1.0f};
_lightpositionoff = new float[]{1.0f,1.0f,1.0f,0.0f};
mostCurrent._canvas1 = new anywheresoftware.b4a.objects.drawable.CanvasWrapper();
mostCurrent._labdate = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._labpos = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._labdist = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._labclick = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._labguide = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._labsize = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._labgrs = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._panmoons = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._panorbit = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._panforecast = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._btnback = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._btnforw = new anywheresoftware.b4a.objects.ButtonWrapper();
return "";
}
/**
 * Draws a loaded model from its vertex, UV and normal arrays. A missing texture is uploaded first,
 * on the GL thread that owns _gl.
 */
public static String  _globject_draw(calc._globject _obj,anywheresoftware.b4a.agraham.opengl.GLWrapper _gl) throws Exception{
int _i = 0;
int _vertindex = 0;
_gl.glEnableClientState(_gl.GL_VERTEX_ARRAY);
// Texture creation needs a GL context, so it waits until the first draw, or the first draw after
// ready has been cleared.
if (_obj.ready==anywheresoftware.b4a.keywords.Common.False) { 
_globject_inittexture(_obj,_gl);}
// A model with no vertices draws nothing, and only the client-state calls run.
if (_obj.verts.length>0) { 
_gl.glVertexPointerf((int) (3),_obj.verts);
if (_obj.uvs.length>0) { 
_gl.glTexCoordPointerf((int) (2),(int) (0),_obj.uvs);
_gl.glEnable(_gl.GL_TEXTURE_2D);
_gl.glEnable(_gl.GL_BLEND);
_gl.glEnableClientState(_gl.GL_TEXTURE_COORD_ARRAY);
_gl.glBindTexture(_gl.GL_TEXTURE_2D,_obj.texture[(int) (0)]);
 }
if (_obj.normals.length>0) { 
_gl.glNormalPointerf((int) (0),_obj.normals);
_gl.glEnableClientState(_gl.GL_NORMAL_ARRAY);
 }
_vertindex = (int) (0);
// Quads come first as 4-vertex strips, then triangles as 3-vertex strips; this matches the order
// in which _globject_getfloatdata stores them.
for (_i = 0; _i <= _obj.numQuads-1; _i++) {
_gl.glDrawArrays(_gl.GL_TRIANGLE_STRIP,_vertindex,(int) (4));
_vertindex = (int) (_vertindex+4);
 }
for (_i = 0; _i <= _obj.numTris-1; _i++) {
_gl.glDrawArrays(_gl.GL_TRIANGLE_STRIP,_vertindex,(int) (3));
_vertindex = (int) (_vertindex+3);
 }
 }
// The texture and normal arrays are switched off after each draw; the vertex array stays enabled.
_gl.glDisableClientState(_gl.GL_TEXTURE_COORD_ARRAY);
_gl.glDisableClientState(_gl.GL_NORMAL_ARRAY);
return "";
}
/**
 * Reads one model line per quad, with 4 × _compofs values, then one per triangle, with 3 ×
 * _compofs values. Example: 100 quads and 0 triangles with _compofs 3 give a 1200-float array.
 */
public static float[]  _globject_getfloatdata(calc._globject _obj,int _compofs) throws Exception{
int _arrayindex = 0;
float[] _data = null;
int _i = 0;
int _j = 0;
_arrayindex = (int) (0);
_data = new float[(int) (_obj.numQuads*4*_compofs+_obj.numTris*3*_compofs)];
for (_i = 0; _i <= _obj.numQuads-1; _i++) {
// Each record starts a new line, and _lineindex advances through the shared list.
_vertdata = BA.ObjectToString(mostCurrent._objfiledata.Get(_lineindex));
_lineindex = (int) (_lineindex+1);
for (_j = 0; _j <= _compofs*4-1; _j++) {
_data[_arrayindex] = _globject_getnextvalue();
_arrayindex = (int) (_arrayindex+1);
 }
 }
for (_i = 0; _i <= _obj.numTris-1; _i++) {
_vertdata = BA.ObjectToString(mostCurrent._objfiledata.Get(_lineindex));
_lineindex = (int) (_lineindex+1);
for (_j = 0; _j <= _compofs*3-1; _j++) {
_data[_arrayindex] = _globject_getnextvalue();
_arrayindex = (int) (_arrayindex+1);
 }
 }
return _data;
}
/**
 * Returns the first comma-separated value of _vertdata and keeps the rest. Example: "1.5, 2, 3"
 * returns 1.5 and leaves " 2, 3"; the last value is parsed whole.
 */
public static float  _globject_getnextvalue() throws Exception{
int _pos = 0;
_pos = _vertdata.indexOf(",");
if (_pos==-1) { 
return (float)(Double.parseDouble(_vertdata.trim()));
 }else {
float _value = (float)(Double.parseDouble(_vertdata.substring((int) (0),_pos).trim()));
_vertdata = _vertdata.substring((int) (_pos+1));
return _value;
 }
}
public static String  _globject_getparam(String _linedata) throws Exception{
// Returns the text after the first "="; a line with no "=" comes back whole, because indexOf gives
// −1 and −1 + 1 is 0.
return _linedata.substring((int) (_linedata.indexOf("=")+1));
}
/**
 * Replaces the model's GL texture with one loaded from the assets bitmap named in texname. With an
 * empty name no texture is created, but ready is still set, so it is not retried on every frame.
 */
public static String  _globject_inittexture(calc._globject _obj,anywheresoftware.b4a.agraham.opengl.GLWrapper _gl) throws Exception{
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _temp = null;
// A nonzero id is a texture from an earlier upload, and it is deleted before a new one is
// generated.
if (_obj.texture[(int) (0)]!=0) { 
_gl.glDeleteTextures((int) (1),_obj.texture,(int) (0));}
_obj.texture = new int[]{(int) (0)};
if (_obj.texname.length()>0) { 
_gl.glGenTextures((int) (1),_obj.texture,(int) (0));
_gl.glBindTexture(_gl.GL_TEXTURE_2D,_obj.texture[(int) (0)]);
// filteredtexture chooses linear filtering; otherwise nearest-pixel filtering is used.
if (_obj.filteredtexture==anywheresoftware.b4a.keywords.Common.True) { 
_gl.glTexParameteri(_gl.GL_TEXTURE_2D,_gl.GL_TEXTURE_MIN_FILTER,_gl.GL_LINEAR);
_gl.glTexParameteri(_gl.GL_TEXTURE_2D,_gl.GL_TEXTURE_MAG_FILTER,_gl.GL_LINEAR);
 }else {
_gl.glTexParameteri(_gl.GL_TEXTURE_2D,_gl.GL_TEXTURE_MIN_FILTER,_gl.GL_NEAREST);
_gl.glTexParameteri(_gl.GL_TEXTURE_2D,_gl.GL_TEXTURE_MAG_FILTER,_gl.GL_NEAREST);
 }
_gl.glBindTexture(_gl.GL_TEXTURE_2D,_obj.texture[(int) (0)]);
_temp = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_temp.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),_obj.texname);
// The bitmap is uploaded as mipmap level 0 of the bound texture.
_gl.glTexImage2D(_gl.GL_TEXTURE_2D,(int) (0),_temp.getObject(),(int) (0));
 }
_obj.ready = anywheresoftware.b4a.keywords.Common.True;
return "";
}
public static String  _globject_load(calc._globject _obj,String _filename) throws Exception{
String _line = "";
float[] _empty = null;
// Clearing ready makes the next draw upload a texture for the model.
_obj.ready = anywheresoftware.b4a.keywords.Common.False;
if (mostCurrent._objfiledata.IsInitialized()) { 
mostCurrent._objfiledata.Clear();}
mostCurrent._objfiledata = anywheresoftware.b4a.keywords.Common.File.ReadList(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),_filename);
_obj.texname = _globject_getparam(BA.ObjectToString(mostCurrent._objfiledata.Get((int) (0))));
_obj.numQuads = (int) (Double.parseDouble(_globject_getparam(BA.ObjectToString(mostCurrent._objfiledata.Get((int) (1))))));
_obj.numTris = (int) (Double.parseDouble(_globject_getparam(BA.ObjectToString(mostCurrent._objfiledata.Get((int) (2))))));
_lineindex = (int) (3);
_vertdata = "";
// nothing to read
if ((_obj.numQuads==0 && _obj.numTris==0)) { 
return "";
 }
// "N/A" stands for no texture, and _globject_inittexture then skips creating one.
if (_obj.texname.equals("N/A")) { 
_obj.texname = "";}
// A section missing from the file leaves an empty array, which the length checks in _globject_draw
// then skip.
_empty = new float[0];
_obj.verts = _empty;
_obj.uvs = _empty;
_obj.normals = _empty;
// Any line that is not a section header is skipped; each header hands the following lines to
// _globject_getfloatdata with 3, 2 or 3 components per vertex.
while ((_vertdata).equals("END") == false) {
_line = BA.ObjectToString(mostCurrent._objfiledata.Get(_lineindex));
_vertdata = _line;
_lineindex = (int) (_lineindex+1);
if (_line.startsWith("VERTS")) { 
_obj.verts = _globject_getfloatdata(_obj,(int) (3));
 }else if(_vertdata.startsWith("UVS")) { 
_obj.uvs = _globject_getfloatdata(_obj,(int) (2));
 }else if(_vertdata.startsWith("NORMALS")) { 
_obj.normals = _globject_getfloatdata(_obj,(int) (3));
 }
 }
return "";
}
public static String  _globject_settexture(calc._globject _obj,String _texturename) throws Exception{
// Only records the name and clears ready; the actual upload happens on the next draw.
_obj.texname = _texturename;
_obj.ready = anywheresoftware.b4a.keywords.Common.False;
return "";
}
/**
 * Renders a frame: clears the buffers, builds the model view from the scale, distance and the
 * three rotations, sets the light, and draws the sphere model.
 */
public static String  _glsv_draw(anywheresoftware.b4a.agraham.opengl.GLWrapper _gl) throws Exception{
// A unit vector from _latx and _lonx in degrees. Example: _latx 90 and _lonx 0 give (0, 0, 1) as
// (xa, ya, za).
_za = (float) (anywheresoftware.b4a.keywords.Common.SinD(_latx)*anywheresoftware.b4a.keywords.Common.CosD(_lonx));
_xa = (float) (anywheresoftware.b4a.keywords.Common.SinD(_latx)*anywheresoftware.b4a.keywords.Common.SinD(_lonx));
_ya = (float) (anywheresoftware.b4a.keywords.Common.CosD(_latx));
_gl.glClearColor((float) (0),(float) (0),(float) (0),(float) (0));
_gl.glClear(anywheresoftware.b4a.keywords.Common.Bit.Or(_gl.GL_COLOR_BUFFER_BIT,_gl.GL_DEPTH_BUFFER_BIT));
_gl.glLoadIdentity();
// The 0.5 scale is applied after the translation, so a _distz of 80 puts the sphere's centre 40
// units away, inside the 0.5 to 100 depth range set in _glsv_surfacechanged.
_gl.glScalef((float) (0.5),(float) (_oblqy*0.5),(float) (_oblqz*0.5));
_gl.glTranslatef((float) (0),(float) (0),(float) (-_distz));
_gl.glRotatef(_rotz,(float) (0),(float) (0),(float) (1));
_gl.glRotatef(_rotx,(float) (1),(float) (0),(float) (0));
_gl.glRotatef(_roty,(float) (0),(float) (1),(float) (0));
_gl.glLightfv(_gl.GL_LIGHT0,_gl.GL_DIFFUSE,_lightdiffuse,(int) (0));
_gl.glLightfv(_gl.GL_LIGHT0,_gl.GL_AMBIENT,_lightambient,(int) (0));
// The light is switched on and placed here only when shadows are enabled; otherwise only the
// position and the normal are set.
if (_shadow==anywheresoftware.b4a.keywords.Common.True) { 
_gl.glEnable(_gl.GL_NORMALIZE);
_gl.glEnable(_gl.GL_RESCALE_NORMAL);
_gl.glNormal3f(_xa,_ya,_za);
_gl.glLightfv(_gl.GL_LIGHT0,_gl.GL_POSITION,_lightpositionon,(int) (0));
_gl.glEnable(_gl.GL_LIGHTING);
_gl.glEnable(_gl.GL_LIGHT0);
 }else {
_gl.glLightfv(_gl.GL_LIGHT0,_gl.GL_POSITION,_lightpositionoff,(int) (0));
_gl.glNormal3f((float) (1),(float) (1),(float) (1));
 }
_globject_draw(mostCurrent._calc._obj3,_gl);
return "";
}
public static String  _glsv_surfacechanged(anywheresoftware.b4a.agraham.opengl.GLWrapper _gl,int _width,int _height) throws Exception{
// The projection is rebuilt for the new size with _fov degrees and the width-to-height ratio, and
// the matrix mode is left on model view for _glsv_draw.
_gl.glViewport((int) (0),(int) (0),_width,_height);
_gl.glMatrixMode(_gl.GL_PROJECTION);
_gl.glLoadIdentity();
_gl.gluPerspective(_fov,(float) (_width/(double)_height),(float) (0.5),(float) (100));
_gl.glMatrixMode(_gl.GL_MODELVIEW);
return "";
}
public static String  _glsv_surfacecreated(anywheresoftware.b4a.agraham.opengl.GLWrapper _gl) throws Exception{
// Depth testing with a clear value of 1 and back-face culling of clockwise faces are set once per
// GL surface.
_gl.glClearDepthf((float) (1.0));
_gl.glEnable(_gl.GL_DEPTH_TEST);
_gl.glDepthFunc(_gl.GL_LEQUAL);
_gl.glHint(_gl.GL_PERSPECTIVE_CORRECTION_HINT,_gl.GL_NICEST);
_gl.glFrontFace(_gl.GL_CCW);
_gl.glEnable(_gl.GL_CULL_FACE);
_gl.glCullFace(_gl.GL_BACK);
mostCurrent._glsv.RequestRender();
return "";
}
/**
 * Lists 101 coming GRS transits, one Jupiter rotation (_per[0] days, about 9.93 h) apart, starting
 * from the first one after _curdate.
 */
public static String  _grstransists_click() throws Exception{
double _rn_up = 0;
long _first = 0L;
long _transit = 0L;
String _text = "";
int _i = 0;
// Example: when _ang yields 90, 90 × 0.413538 = 37.22, which divided by 15 gives 2.48 h until the
// first transit.
_rn_up = anywheresoftware.b4a.keywords.Common.Abs(mostCurrent._calc._ang(mostCurrent.activityBA,_grs-mostCurrent._calc._pla_cm*_rad))*_per[(int) (0)];
_first = (long) (_curdate+(_rn_up/(double)15+mostCurrent._calc._daylightsaving)*anywheresoftware.b4a.keywords.Common.DateTime.TicksPerHour);
for (_i = 0; _i <= 100; _i++) {
_transit = (long) (_first+_per[(int) (0)]*_i*anywheresoftware.b4a.keywords.Common.DateTime.TicksPerDay);
_text = _text+anywheresoftware.b4a.keywords.Common.DateTime.Date(_transit)+" at "+anywheresoftware.b4a.keywords.Common.DateTime.Time(_transit)+" LT"+anywheresoftware.b4a.keywords.Common.CRLF;
 }
// The dialog opens without waiting; the returned value is not used.
anywheresoftware.b4a.keywords.Common.Msgbox2Async(BA.ObjectToCharSequence(_text),BA.ObjectToCharSequence("Coming GRS Transits"),"","Close","",anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"icon_obs_64.png"),processBA,anywheresoftware.b4a.keywords.Common.True);
return "";
}
public static String  _metric_click() throws Exception{
// Only the labels change, so _showdata is called without recomputing positions.
_miles = anywheresoftware.b4a.keywords.Common.Not(_miles);
_showdata();
return "";
}
/**
 * Starts the moon-details dialog for moon _i (1 to 4) as a resumable sub.
 */
public static void  _moondata(int _i) throws Exception{
ResumableSub_MoonData rsub = new ResumableSub_MoonData(null,_i);
rsub.resume(processBA, null);
}
/**
 * Step machine for the moon-details dialog. State 0 builds the text and waits for the button.
 * States 1 to 9 open the next moon, 10 to 18 the previous one, and 19 ends.
 */
public static class ResumableSub_MoonData extends BA.ResumableSub {
public ResumableSub_MoonData(main parent,int _i) {
this.parent = parent;
this._i = _i;
}
main parent;
int _i;
String _j_size = "";
String _m_size = "";
String _m = "";
double _vel = 0;
double _ph_sat = 0;
double _gg = 0;
double _mj = 0;
int _result = 0;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    // The loop runs step after step until a state returns, either to wait for the dialog at state
    // 0 or to end at −1.
    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
_j_size = "";
_m_size = "";
_m = "";
_vel = 0;
_ph_sat = 0;
// Constants for the orbital velocity below; their product is 1.26675e20.
_gg = 6.672*anywheresoftware.b4a.keywords.Common.Power(10,-8);
_mj = 1898.6*anywheresoftware.b4a.keywords.Common.Power(10,24);
// The figures below are computed without light correction, as the dialog's note states.
_computegalilean(anywheresoftware.b4a.keywords.Common.False,_curdate);
// Example: moon 1 at _rd 5.9073 gives sin(2/5.9073) × 57.2958 = 19.03.
_j_size = anywheresoftware.b4a.keywords.Common.NumberFormat(anywheresoftware.b4a.keywords.Common.Sin(1/(double)_rd[_i]*2)*_rad,(int) (0),(int) (2));
// The moon's size in arc minutes, as seen from the distance _di.
_m_size = anywheresoftware.b4a.keywords.Common.NumberFormat(anywheresoftware.b4a.keywords.Common.Sin(_msz[_i]/(double)_di[_i])*_rad*60,(int) (0),(int) (2));
_m = "Eqt Diameter: "+BA.NumberToString(_msz[_i])+" km"+anywheresoftware.b4a.keywords.Common.CRLF;
_m = _m+"Orbital period: "+anywheresoftware.b4a.keywords.Common.NumberFormat(_per[_i],(int) (0),(int) (5))+" days"+anywheresoftware.b4a.keywords.Common.CRLF;
_m = _m+"Rotation period: "+anywheresoftware.b4a.keywords.Common.NumberFormat(_rot[_i],(int) (0),(int) (5))+" days"+anywheresoftware.b4a.keywords.Common.CRLF;
_m = _m+"Daily motion: "+BA.NumberToString(anywheresoftware.b4a.keywords.Common.Round2(_dmn[_i],(int) (2)))+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr(176))+anywheresoftware.b4a.keywords.Common.CRLF;
_m = _m+"Density: "+BA.NumberToString(_den[_i])+" g/cm"+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr(179))+anywheresoftware.b4a.keywords.Common.CRLF;
_m = _m+"Gravity: "+BA.NumberToString(_grv[_i])+" m/s"+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr(178))+anywheresoftware.b4a.keywords.Common.CRLF;
_m = _m+"Escape velocity: "+BA.NumberToString(_esc[_i])+" km/s"+anywheresoftware.b4a.keywords.Common.CRLF;
_m = _m+"Atmosphere: "+_atm[_i]+anywheresoftware.b4a.keywords.Common.CRLF;
_m = _m+"------------------------------------------"+anywheresoftware.b4a.keywords.Common.CRLF;
_m = _m+anywheresoftware.b4a.keywords.Common.DateTime.Date(_curdate)+" "+anywheresoftware.b4a.keywords.Common.DateTime.Time(_curdate)+anywheresoftware.b4a.keywords.Common.CRLF;
_m = _m+"------------------------------------------"+anywheresoftware.b4a.keywords.Common.CRLF;
_m = _m+"Magnitude: "+BA.NumberToString(_mag[_i])+" visual"+anywheresoftware.b4a.keywords.Common.CRLF;
// Example: _rd 5.9073 × 71492 km = 422,325; 1.26675e20/422,325 = 2.9995e14, whose square root is
// 1.732e7, divided by 1e6 gives 17.32.
_vel = (anywheresoftware.b4a.keywords.Common.Sqrt((_gg*_mj)/(double)(_rd[_i]*_msz[(int) (0)]/(double)2)))/(double)1000000;
_m = _m+"Orbit velocity: "+BA.NumberToString(anywheresoftware.b4a.keywords.Common.Round2(_vel,(int) (3)))+"km/s"+anywheresoftware.b4a.keywords.Common.CRLF;
_m = _m+"Size from "+_jmf[(int) (0)]+": "+_m_size+"'"+anywheresoftware.b4a.keywords.Common.CRLF;
_m = _m+"Jupiter size from "+_jmf[_i]+": "+_j_size+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr(176))+anywheresoftware.b4a.keywords.Common.CRLF;
_m = _m+"Distance from Jupiter: "+anywheresoftware.b4a.keywords.Common.NumberFormat2(_di[_i],(int) (0),(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.True)+"km"+anywheresoftware.b4a.keywords.Common.CRLF;
// Jupiter's meridian facing the moon: calc._pai of the central meridian minus _uj, in whole
// degrees.
_m = _m+"Jupiter meridian: "+BA.NumberToString(anywheresoftware.b4a.keywords.Common.Round(mostCurrent._calc._pai(mostCurrent.activityBA,mostCurrent._calc._pla_cm-_uj[_i])*_rad))+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr(176))+anywheresoftware.b4a.keywords.Common.CRLF;
_m = _m+"Phase from Earth: "+BA.NumberToString(anywheresoftware.b4a.keywords.Common.Round2(anywheresoftware.b4a.keywords.Common.ACos(anywheresoftware.b4a.keywords.Common.Cos(mostCurrent._calc._pla_cm-mostCurrent._calc._sll))*_rad,(int) (2)))+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr(176))+anywheresoftware.b4a.keywords.Common.CRLF;
_ph_sat = anywheresoftware.b4a.keywords.Common.ACos(anywheresoftware.b4a.keywords.Common.Cos(_uj[_i]+mostCurrent._calc._pla_ph-anywheresoftware.b4a.keywords.Common.cPI))*_rad;
_m = _m+"Phase of "+_jmf[_i]+" from Jupiter: "+BA.NumberToString(anywheresoftware.b4a.keywords.Common.Round2(180-_ph_sat,(int) (1)))+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr(176))+anywheresoftware.b4a.keywords.Common.CRLF;
_m = _m+"Jupiter phase from "+_jmf[_i]+": "+BA.NumberToString(anywheresoftware.b4a.keywords.Common.Round2(_ph_sat,(int) (1)))+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr(176))+anywheresoftware.b4a.keywords.Common.CRLF+anywheresoftware.b4a.keywords.Common.CRLF;
_m = _m+"Rectangular Coordinates:"+anywheresoftware.b4a.keywords.Common.CRLF;
_m = _m+"X: "+BA.NumberToString(anywheresoftware.b4a.keywords.Common.Round2(_jx[_i],(int) (4)))+" Jupiter radii"+anywheresoftware.b4a.keywords.Common.CRLF;
_m = _m+"Y: "+BA.NumberToString(anywheresoftware.b4a.keywords.Common.Round2(_jy[_i],(int) (4)))+" Jupiter radii"+anywheresoftware.b4a.keywords.Common.CRLF;
_m = _m+"D: "+BA.NumberToString(anywheresoftware.b4a.keywords.Common.Round2(_rd[_i],(int) (4)))+" Jupiter radii"+anywheresoftware.b4a.keywords.Common.CRLF;
_m = _m+"Inferior conjunction angle: "+BA.NumberToString(anywheresoftware.b4a.keywords.Common.Round2(_uj[_i]*_rad,(int) (2)))+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr(176))+anywheresoftware.b4a.keywords.Common.CRLF;
// Recomputed with light correction for the conjunction time, which also leaves the shared arrays
// light-corrected for the main view.
_computegalilean(anywheresoftware.b4a.keywords.Common.True,_curdate);
_m = _m+"Next inferior conjunction (mid-transit):"+anywheresoftware.b4a.keywords.Common.CRLF;
_m = _m+anywheresoftware.b4a.keywords.Common.DateTime.Date((long) (_icj[_i]))+" "+anywheresoftware.b4a.keywords.Common.DateTime.Time((long) (_icj[_i]))+anywheresoftware.b4a.keywords.Common.CRLF+anywheresoftware.b4a.keywords.Common.CRLF;
_m = _m+"NOTE:"+anywheresoftware.b4a.keywords.Common.CRLF+"Light time not accounted for, as observed in the Jovian system. Inferior conjunction times (mid-transit) account for light time."+anywheresoftware.b4a.keywords.Common.CRLF;
// The positive and negative buttons mean next and previous, and Close ends the dialog; the icon is
// the asset "<i>.png".
anywheresoftware.b4a.keywords.Common.Msgbox2Async(BA.ObjectToCharSequence(_m),BA.ObjectToCharSequence(_jmf[_i]),BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr(9654)),"Close",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr(9664)),anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),BA.NumberToString(_i)+".png"),processBA,anywheresoftware.b4a.keywords.Common.True);
// Waits for msgbox_result and continues in state 20 with the pressed button.
anywheresoftware.b4a.keywords.Common.WaitFor("msgbox_result", processBA, this, null);
this.state = 20;
return;
case 20:
this.state = 1;
_result = (Integer) result[0];
 break;

case 1:
// next moon
this.state = 10;
if (_result==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
this.state = 3;
}
break;

case 3:
this.state = 4;
// Next moon, wrapping from 4 back to 1.
_i = _i+1;
break;

case 4:
this.state = 9;
if (_i>4) { 
this.state = 6;
}
break;

case 6:
this.state = 9;
_i = (int) (1);
 break;

case 9:
this.state = 10;
// A new dialog starts as a separate resumable sub; this one then runs on to state 19 and ends.
_moondata(_i);
break;

case 10:
// previous moon
this.state = 19;
if (_result==anywheresoftware.b4a.keywords.Common.DialogResponse.NEGATIVE) { 
this.state = 12;
}
break;

case 12:
this.state = 13;
// Previous moon, wrapping from 1 back to 4.
_i = _i-1;
break;

case 13:
this.state = 18;
if (_i<1) { 
this.state = 15;
}
break;

case 15:
this.state = 18;
_i = (int) (4);
 break;

case 18:
this.state = 19;
_moondata(_i);
break;

case 19:
this.state = -1;
break;
}
        }
    }
}
public static String  _moondata_click() throws Exception{
// The details dialog always starts with moon 1.
_moondata(1);
return "";
}
public static String  _names_click() throws Exception{
// Both views are redrawn with the other name style; the orbit panel is drawn even while it is
// hidden.
_full_name = anywheresoftware.b4a.keywords.Common.Not(_full_name);
_draworbits();
_plotmoons();
return "";
}
/**
 * Returns, as calc._hours2hhmm2 text, the time until the GRS reaches the central meridian _cm.
 * Example: when _ang yields 60, 60 × 0.413538 / 15 = 1.65 h.
 */
public static String  _nextgrstransit(double _cm) throws Exception{
double _rn = 0;
// Same conversion as in _grstransists_click: degrees × _per[0] / 15 gives the hours until the GRS
// reaches the central meridian _cm, in degrees.
_rn = anywheresoftware.b4a.keywords.Common.Abs(mostCurrent._calc._ang(mostCurrent.activityBA,_grs-_cm))*_per[(int) (0)];
return mostCurrent._calc._hours2hhmm2(mostCurrent.activityBA,_rn/(double)15);
}
public static String  _now_click() throws Exception{
// Resets to the current clock, redraws, and puts the time marker back at the centre.
_curdate = (long) (anywheresoftware.b4a.keywords.Common.DateTime.getNow());
_redrawscreen();
mostCurrent._labguide.setLeft((int) (_xc));
mostCurrent._labguide.setVisible(anywheresoftware.b4a.keywords.Common.True);
return "";
}
public static String  _orbits_click() throws Exception{
// Drawn first so the panel fades in with current content; a click on the panel fades it out.
_draworbits();
mostCurrent._panorbit.SetVisibleAnimated((int) (1000),anywheresoftware.b4a.keywords.Common.True);
return "";
}
public static String  _panforecast_click() throws Exception{
mostCurrent._panforecast.SetVisibleAnimated((int) (1000),anywheresoftware.b4a.keywords.Common.False);
return "";
}
public static String  _panorbit_click() throws Exception{
mostCurrent._panorbit.SetVisibleAnimated((int) (1000),anywheresoftware.b4a.keywords.Common.False);
return "";
}
/**
 * Redraws the moon markers on the transparent panel from the shared arrays: one light-grey disc
 * and label per moon, plus a black disc near 0/360 degrees. The orbit panel (if visible) and the
 * labels follow.
 */
public static String  _plotmoons() throws Exception{
int _i = 0;
float _x1 = 0f;
float _y1 = 0f;
float _x2 = 0f;
float _y2 = 0f;
float _up = 0f;
float _down = 0f;
// _ew from calc decides the sign of the phase shift applied to the second marker.
_ew = mostCurrent._calc._elongationquadrant(mostCurrent.activityBA);
mostCurrent._panmoons.setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
mostCurrent._canvas1.Initialize((android.view.View)(mostCurrent._panmoons.getObject()));
for (_i = 1; _i <= 4; _i++) {
// position of the shadow on Jupiter
_rotatepoint((float) (_jx[_i]*_draw_scale),(float) (_jy[_i]*_draw_scale),0,0,0,_tilt);
// With cx and cy at 0, _rotatepoint is a plain 2D rotation by _tilt; screen y is flipped because
// the canvas y grows downward.
_x2 = _xc+_xg;
_y2 = _yc-_yg;
// position of the moon itself, shifted by the phase angle
_x1 = (float) ((_jx[_i]+_rd[_i]/anywheresoftware.b4a.keywords.Common.Tan(_pi_2-mostCurrent._calc._pla_ph))*_draw_scale);
if ((_ew).equals("E")) { 
_x1 = (float) ((_jx[_i]-_rd[_i]/anywheresoftware.b4a.keywords.Common.Tan(_pi_2-mostCurrent._calc._pla_ph))*_draw_scale);}
// Example: a _tilt of 0 leaves the point as it is, so _x1 = _xc + the shifted x.
_rotatepoint(_x1,(float) (_jy[_i]*_draw_scale),0,0,0,_tilt);
_x1 = _xc+_xg;
_y1 = _yc-_yg;
// angle range in which nothing is drawn
if (_i==1) { 
// The hidden window narrows from 20 degrees for moon 1 to 4 degrees for moon 4, centred on 180.
_up = (float) (190);
_down = (float) (170);
}else if (_i==2) { 
_up = (float) (186);
_down = (float) (174);
}else if (_i==3) { 
_up = (float) (183.6);
_down = (float) (176.5);
}else if (_i==4) { 
_up = (float) (182);
_down = (float) (178);
}
// An exception while drawing one moon is recorded, and the loop goes on with the next.
try {
if (_uj[_i]*_rad>_up || _uj[_i]*_rad<_down) { 
// Example: moon 1 at _draw_scale 23.4 gives 3643/142984 × 23.4 = 0.60, which rounds up to 1 px; at
// _distz 2 the scale is 936 and the disc is 24 px.
float _size = (float) (anywheresoftware.b4a.keywords.Common.Ceil(_msz[_i]/(double)_msz[(int) (0)]*_draw_scale));
mostCurrent._canvas1.DrawCircle(_x2,_y2,_size,anywheresoftware.b4a.keywords.Common.Colors.LightGray,anywheresoftware.b4a.keywords.Common.True,(float) (1));
if (_full_name==anywheresoftware.b4a.keywords.Common.True) { 
mostCurrent._canvas1.DrawText(mostCurrent.activityBA,_jmf[_i],_x2,_y2+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (26)),anywheresoftware.b4a.keywords.Common.Typeface.DEFAULT,(float) (16),anywheresoftware.b4a.keywords.Common.Colors.LightGray,BA.getEnumFromString(android.graphics.Paint.Align.class,"CENTER"));
 }else {
mostCurrent._canvas1.DrawText(mostCurrent.activityBA,_jm[_i],_x2,_y2+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (26)),anywheresoftware.b4a.keywords.Common.Typeface.DEFAULT,(float) (16),anywheresoftware.b4a.keywords.Common.Colors.LightGray,BA.getEnumFromString(android.graphics.Paint.Align.class,"CENTER"));
 }
// The black disc is drawn only when _uj lies within 20 degrees of 0/360.
if (_uj[_i]*_rad<20 || _uj[_i]*_rad>340) { 
mostCurrent._canvas1.DrawCircle(_x1,_y1,_size,anywheresoftware.b4a.keywords.Common.Colors.Black,anywheresoftware.b4a.keywords.Common.True,(float) (1));
mostCurrent._canvas1.DrawText(mostCurrent.activityBA,_jm[_i],_x1,_y1+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20)),anywheresoftware.b4a.keywords.Common.Typeface.DEFAULT,(float) (16),anywheresoftware.b4a.keywords.Common.Colors.Black,BA.getEnumFromString(android.graphics.Paint.Align.class,"CENTER"));
 }
 }
 } 
       catch (Exception e) {
			processBA.setLastException(e);
anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA);
 }
 }
// A hidden orbit panel is not redrawn here; Orbits and Names draw it themselves.
if (mostCurrent._panorbit.getVisible()) { 
_draworbits();}
_showdata();
return "";
}
/**
 * Runs the process-level subs of this module and four others once per process; a failure is
 * rethrown unchecked, so creation fails with it.
 */
public static void initializeProcessGlobals() {
    if (!processGlobalsRun) {
        processGlobalsRun = true;
        try {
            _process_globals();
            starter._process_globals();
            calc._process_globals();
            settings._process_globals();
            elongation._process_globals();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
/**
 * Process-level defaults; _getlastlocation replaces the location, GRS and units before they are
 * used.
 */
public static String  _process_globals() throws Exception{
_app_lab = "JupiterSIM";
_app_ver = "1.00";
_mile = 0.621371;
_miles = anywheresoftware.b4a.keywords.Common.False;
_grs = 0;
_longitude = 0;
_latitude = 0;
_timezone = 0;
_daylightsaving = 0;
_curdate = 0L;
return "";
}
/**
 * Order matters: positions for _curdate first, then the overlay markers and labels, then a GL
 * frame that uses the new rotation fields.
 */
public static String  _redrawscreen() throws Exception{
_computegalilean(anywheresoftware.b4a.keywords.Common.True,_curdate);
_plotmoons();
mostCurrent._glsv.RequestRender();
return "";
}
/**
 * Rotates a point by _cy, _cx and _cz radians and leaves x and y in _xg and _yg. Example: (10, 0,
 * 0) with _cz = π/2 and the other angles 0 gives _xg ≈ 0 and _yg = 10.
 */
public static String  _rotatepoint(double _x1,double _y1,double _z1,double _cx,double _cy,double _cz) throws Exception{
double _x2 = 0;
double _z2 = 0;
double _y3 = 0;
// rotate around y, then x, then z; result in xg/yg
_x2 = _x1*anywheresoftware.b4a.keywords.Common.Cos(_cy)+_z1*anywheresoftware.b4a.keywords.Common.Sin(_cy);
_z2 = -_x1*anywheresoftware.b4a.keywords.Common.Sin(_cy)+_z1*anywheresoftware.b4a.keywords.Common.Cos(_cy);
_y3 = _y1*anywheresoftware.b4a.keywords.Common.Cos(_cx)-_z2*anywheresoftware.b4a.keywords.Common.Sin(_cx);
_xg = (float) (_x2*anywheresoftware.b4a.keywords.Common.Cos(_cz)-_y3*anywheresoftware.b4a.keywords.Common.Sin(_cz));
_yg = (float) (_x2*anywheresoftware.b4a.keywords.Common.Sin(_cz)+_y3*anywheresoftware.b4a.keywords.Common.Cos(_cz));
return "";
}
/**
 * Overwrites jupitersim.ini with calc's latitude, longitude and daylight saving, then _grs and
 * _miles, in the order _getlastlocation reads them; it then writes three "0" lines that the reader
 * does not read.
 */
public static String  _savesettings() throws Exception{
anywheresoftware.b4a.objects.streams.File.TextWriterWrapper _tw = null;
_tw = new anywheresoftware.b4a.objects.streams.File.TextWriterWrapper();
_tw.Initialize((java.io.OutputStream)(anywheresoftware.b4a.keywords.Common.File.OpenOutput(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"jupitersim.ini",anywheresoftware.b4a.keywords.Common.False).getObject()));
_tw.WriteLine(BA.NumberToString(mostCurrent._calc._latitude));
_tw.WriteLine(BA.NumberToString(mostCurrent._calc._longitude));
_tw.WriteLine(BA.NumberToString(mostCurrent._calc._daylightsaving));
_tw.WriteLine(BA.NumberToString(_grs));
_tw.WriteLine(BA.ObjectToString(_miles));
_tw.WriteLine("0");
_tw.WriteLine("0");
_tw.WriteLine("0");
_tw.Flush();
_tw.Close();
return "";
}
/**
 * Asks for a date, then a time, starting from _curdate; cancelling either dialog leaves _curdate
 * unchanged.
 */
public static String  _setdatetime_click() throws Exception{
anywheresoftware.b4a.agraham.dialogs.InputDialog.DateDialog _idd = null;
anywheresoftware.b4a.agraham.dialogs.InputDialog.TimeDialog _td = null;
_idd = new anywheresoftware.b4a.agraham.dialogs.InputDialog.DateDialog();
_td = new anywheresoftware.b4a.agraham.dialogs.InputDialog.TimeDialog();
_idd.setYear(anywheresoftware.b4a.keywords.Common.DateTime.GetYear(_curdate));
_idd.setMonth(anywheresoftware.b4a.keywords.Common.DateTime.GetMonth(_curdate));
_idd.setDayOfMonth(anywheresoftware.b4a.keywords.Common.DateTime.GetDayOfMonth(_curdate));
if (_idd.Show("","Select a Date","Set","Cancel","",mostCurrent.activityBA,(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null))==anywheresoftware.b4a.keywords.Common.DialogResponse.CANCEL) { 
return "";}
_td.setHour(anywheresoftware.b4a.keywords.Common.DateTime.GetHour(_curdate));
_td.setMinute(anywheresoftware.b4a.keywords.Common.DateTime.GetMinute(_curdate));
_td.setIs24Hours(anywheresoftware.b4a.keywords.Common.True);
if (_td.Show("","Select Time","Set","Cancel","",mostCurrent.activityBA,(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null))==anywheresoftware.b4a.keywords.Common.DialogResponse.CANCEL) { 
return "";}
// TimeParse gives today's date at the chosen time. Subtracting the ticks of a date-only parse of
// today's local date leaves only the time of day, which is added to the chosen date's ticks.
_curdate = (long) (_idd.getDateTicks()+anywheresoftware.b4a.keywords.Common.DateTime.TimeParse(BA.NumberToString(_td.getHour())+":"+BA.NumberToString(_td.getMinute())));
_curdate = (long) (_curdate-anywheresoftware.b4a.keywords.Common.DateTime.DateParse(anywheresoftware.b4a.keywords.Common.DateTime.Date(anywheresoftware.b4a.keywords.Common.DateTime.getNow())));
_redrawscreen();
return "";
}
public static String  _settings_click() throws Exception{
// Opens the settings activity; this screen recomputes when it resumes.
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._settings.getObject()));
return "";
}
/**
 * Refreshes the three text labels: view size in millions of km or miles, Jupiter's azimuth and
 * altitude, and the date line with central meridian, GRS countdown and angular size.
 */
public static String  _showdata() throws Exception{
// Example: at _distz 80, the height is 5.4855 million km and the width × 0.5625 is 3.0856; in
// miles they become 3.4085 and 1.9173.
if (_miles) { 
mostCurrent._labdist.setText(BA.ObjectToCharSequence("Width: "+anywheresoftware.b4a.keywords.Common.NumberFormat2(_mag_scale*_aspect/(double)1000000*_mile,(int) (1),(int) (4),(int) (4),anywheresoftware.b4a.keywords.Common.True)+" mio mi"+anywheresoftware.b4a.keywords.Common.CRLF+"Height: "+anywheresoftware.b4a.keywords.Common.NumberFormat2(_mag_scale/(double)1000000*_mile,(int) (1),(int) (4),(int) (4),anywheresoftware.b4a.keywords.Common.True)+" mio mi"));
}else {
mostCurrent._labdist.setText(BA.ObjectToCharSequence("Width: "+anywheresoftware.b4a.keywords.Common.NumberFormat2(_mag_scale*_aspect/(double)1000000,(int) (1),(int) (4),(int) (4),anywheresoftware.b4a.keywords.Common.True)+" mio km"+anywheresoftware.b4a.keywords.Common.CRLF+"Height: "+anywheresoftware.b4a.keywords.Common.NumberFormat2(_mag_scale/(double)1000000,(int) (1),(int) (4),(int) (4),anywheresoftware.b4a.keywords.Common.True)+" mio km"));
 }
// Azimuth and altitude are calc values in radians, shown in degrees.
mostCurrent._labpos.setText(BA.ObjectToCharSequence("Azimuth: "+anywheresoftware.b4a.keywords.Common.NumberFormat2(mostCurrent._calc._hor_az*_rad,(int) (1),(int) (2),(int) (2),anywheresoftware.b4a.keywords.Common.False)+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr(176))+anywheresoftware.b4a.keywords.Common.CRLF+"Altitude: "+anywheresoftware.b4a.keywords.Common.NumberFormat2(mostCurrent._calc._hor_al*_rad,(int) (1),(int) (2),(int) (2),anywheresoftware.b4a.keywords.Common.False)+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr(176))));
// The GRS countdown uses the same central meridian, in degrees, that appears on this line.
mostCurrent._labdate.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.DateTime.Date(_curdate)+"  "+anywheresoftware.b4a.keywords.Common.DateTime.Time(_curdate)+"        CM II: "+anywheresoftware.b4a.keywords.Common.NumberFormat2(mostCurrent._calc._pla_cm*_rad,(int) (3),(int) (2),(int) (2),anywheresoftware.b4a.keywords.Common.False)+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr(176))+"        GRS in "+_nextgrstransit(mostCurrent._calc._pla_cm*_rad)+"       Size: "+BA.NumberToString(anywheresoftware.b4a.keywords.Common.Round2(mostCurrent._calc._pla_sd,(int) (2)))+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr(34))));
return "";
}
/**
 * Builds the Jupiter ephemeris text from calc's fields for the last computed date and shows it in
 * a dialog that does not wait for an answer.
 */
public static String  _showjupiterdata() throws Exception{
StringBuilderWrapper _result = null;
_result = new StringBuilderWrapper();
_result.Initialize();
_result.Append("Semi-major axis: 5.204267 AU"+anywheresoftware.b4a.keywords.Common.CRLF);
_result.Append("Equator Diameter: "+BA.NumberToString(_msz[(int) (0)])+" km"+anywheresoftware.b4a.keywords.Common.CRLF);
_result.Append("Rotation: "+mostCurrent._calc._hours2hhmmss(mostCurrent.activityBA,_per[(int) (0)]*24)+anywheresoftware.b4a.keywords.Common.CRLF);
_result.Append("Orbital period: 11.8618 yrs"+anywheresoftware.b4a.keywords.Common.CRLF);
_result.Append("--------------------------------------------------------"+anywheresoftware.b4a.keywords.Common.CRLF);
_result.Append(anywheresoftware.b4a.keywords.Common.DateTime.Date(_curdate)+" "+anywheresoftware.b4a.keywords.Common.DateTime.Time(_curdate)+anywheresoftware.b4a.keywords.Common.CRLF);
_result.Append("--------------------------------------------------------"+anywheresoftware.b4a.keywords.Common.CRLF);
// The first argument chooses rising with −1 and setting with 1; both use the current right
// ascension and declination.
_result.Append("Rise: "+mostCurrent._calc._getriseset(mostCurrent.activityBA,(int) (-1),mostCurrent._calc._equ_ra,mostCurrent._calc._equ_de,(long) (0),_curdate)+anywheresoftware.b4a.keywords.Common.CRLF);
_result.Append("Transit: "+mostCurrent._calc._transit(mostCurrent.activityBA,(int) (4),(long) (0),mostCurrent._calc._equ_ra,_curdate)+anywheresoftware.b4a.keywords.Common.CRLF);
_result.Append("Set: "+mostCurrent._calc._getriseset(mostCurrent.activityBA,(int) (1),mostCurrent._calc._equ_ra,mostCurrent._calc._equ_de,(long) (0),_curdate)+anywheresoftware.b4a.keywords.Common.CRLF);
_result.Append("Center R.A.: "+mostCurrent._calc._degree2ra(mostCurrent.activityBA,mostCurrent._calc._equ_ra*_rad)+anywheresoftware.b4a.keywords.Common.CRLF);
_result.Append("Center Dec.: "+mostCurrent._calc._degree2de(mostCurrent.activityBA,mostCurrent._calc._equ_de*_rad)+anywheresoftware.b4a.keywords.Common.CRLF);
_result.Append("Constellation: "+mostCurrent._calc._getzodiacconstellation(mostCurrent.activityBA,mostCurrent._calc._pla_gel*_rad)+anywheresoftware.b4a.keywords.Common.CRLF);
_result.Append("Maximum elevation: "+BA.NumberToString(anywheresoftware.b4a.keywords.Common.Round2(mostCurrent._calc._getmaximumelevation(mostCurrent.activityBA,mostCurrent._calc._equ_de,_latitude/_rad),(int) (1)))+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr(176))+anywheresoftware.b4a.keywords.Common.CRLF);
_result.Append("Earth distance: "+BA.NumberToString(anywheresoftware.b4a.keywords.Common.Round2(mostCurrent._calc._pla_re,(int) (4)))+" AU"+anywheresoftware.b4a.keywords.Common.CRLF);
_result.Append("Light time: "+mostCurrent._calc._hours2hhmmss(mostCurrent.activityBA,mostCurrent._calc._pla_lh*24)+anywheresoftware.b4a.keywords.Common.CRLF);
_result.Append("Sun distance: "+BA.NumberToString(anywheresoftware.b4a.keywords.Common.Round2(mostCurrent._calc._pla_rs,(int) (4)))+" AU"+anywheresoftware.b4a.keywords.Common.CRLF);
_result.Append("Orbit velocity: "+BA.NumberToString(anywheresoftware.b4a.keywords.Common.Round2(mostCurrent._calc._pla_vm,(int) (2)))+" km/s"+anywheresoftware.b4a.keywords.Common.CRLF);
_result.Append("Phase: "+BA.NumberToString(anywheresoftware.b4a.keywords.Common.Round2(mostCurrent._calc._pla_ph*_rad,(int) (2)))+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr(176))+anywheresoftware.b4a.keywords.Common.CRLF);
_result.Append("Elongation: "+BA.NumberToString(anywheresoftware.b4a.keywords.Common.Round2(mostCurrent._calc._pla_el*_rad,(int) (1)))+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr(176))+_ew+anywheresoftware.b4a.keywords.Common.CRLF);
_result.Append("Angular size: "+BA.NumberToString(anywheresoftware.b4a.keywords.Common.Round2(mostCurrent._calc._pla_sd,(int) (1)))+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr(34))+" ("+BA.NumberToString(anywheresoftware.b4a.keywords.Common.Round2(mostCurrent._calc._pla_sd/(double)60,(int) (2)))+"')"+anywheresoftware.b4a.keywords.Common.CRLF);
_result.Append("Magnitude: "+BA.NumberToString(anywheresoftware.b4a.keywords.Common.Round2(mostCurrent._calc._pla_mv,(int) (1)))+" visual"+anywheresoftware.b4a.keywords.Common.CRLF+anywheresoftware.b4a.keywords.Common.CRLF);
_result.Append("Rotation axis: "+BA.NumberToString(anywheresoftware.b4a.keywords.Common.Round2(mostCurrent._calc._pla_rot*_rad,(int) (1)))+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr(176))+anywheresoftware.b4a.keywords.Common.CRLF);
_result.Append("Sub-Earth longitude: "+BA.NumberToString(anywheresoftware.b4a.keywords.Common.Round2(mostCurrent._calc._pla_cm*_rad,(int) (1)))+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr(176))+anywheresoftware.b4a.keywords.Common.CRLF);
_result.Append("Sub-Earth latitude: "+BA.NumberToString(anywheresoftware.b4a.keywords.Common.Round2(mostCurrent._calc._pla_pde*_rad,(int) (1)))+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr(176))+anywheresoftware.b4a.keywords.Common.CRLF);
// Example: a sun distance of 5.2 gives 5 × log10(5.2) = 3.58, so −26.74 + 3.58 = −23.16.
_result.Append("Sun magnitude: "+BA.NumberToString(anywheresoftware.b4a.keywords.Common.Round2(-26.74+5*anywheresoftware.b4a.keywords.Common.Logarithm(mostCurrent._calc._pla_rs,10),(int) (2)))+" mv"+anywheresoftware.b4a.keywords.Common.CRLF);
// Example: 1919.26/5.2/60 = 6.15 arc minutes.
_result.Append("Sun diameter: "+BA.NumberToString(anywheresoftware.b4a.keywords.Common.Round2(1919.26/mostCurrent._calc._pla_rs/(double)60,(int) (2)))+"'"+anywheresoftware.b4a.keywords.Common.CRLF);
_result.Append("Earth diameter: "+BA.NumberToString(anywheresoftware.b4a.keywords.Common.Round2(17.588/mostCurrent._calc._pla_re,(int) (2)))+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr(34))+anywheresoftware.b4a.keywords.Common.CRLF+anywheresoftware.b4a.keywords.Common.CRLF);
_result.Append("NOTE:"+anywheresoftware.b4a.keywords.Common.CRLF+"Accounts for light time, as observed from Earth."+anywheresoftware.b4a.keywords.Common.CRLF);
anywheresoftware.b4a.keywords.Common.Msgbox2Async(BA.ObjectToCharSequence(_result.ToString()),BA.ObjectToCharSequence("Jupiter Ephemerides"),"","Close","",anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"icon_obs_64.png"),processBA,anywheresoftware.b4a.keywords.Common.True);
return "";
}
public static String  _tilt_click() throws Exception{
// Toggling _tilted changes _rotz, _tilt and the oblateness factors on the next _computegalilean,
// which _redrawscreen runs.
_tilted = anywheresoftware.b4a.keywords.Common.Not(_tilted);
_redrawscreen();
return "";
}
/**
 * Empty; MoonData receives msgbox_result through its WaitFor.
 */
public static void  _msgbox_result(int _result) throws Exception{
}
}
