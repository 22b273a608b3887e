package rensavo.space_jupiter;

import anywheresoftware.b4a.keywords.Common;

/**
 * Starter module. It holds no process globals of its own; main.initializeProcessGlobals calls
 * _process_globals once per process, before calc, settings and elongation.
 */
public class starter {
public Common __c = null;
public main _main = null;
public calc _calc = null;
public settings _settings = null;
public elongation _elongation = null;
public static String  _process_globals() throws Exception{
return "";
}
}
