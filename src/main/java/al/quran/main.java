/*
 * Starts the app. The first create in a process builds the process-wide BA, waits until the layout
 * has a size, runs every module's process globals, and raises the globals and activity_create
 * subs; on that first create, activity_create also copies and opens four databases. Each home
 * button calls _openlist, which writes the category id into the static _categoryid and the
 * favourites flag and search text into the general module, then starts the category activity. The
 * static SQL handles and _categoryid are shared state that the other screens read after main has
 * run.
 */
package al.quran;

import android.app.Activity;
import android.os.Bundle;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ActivityWrapper;

import java.lang.ref.WeakReference;

/**
 * Start of the app. Opens the databases once per process and shows the home screen, whose buttons
 * open the list screen on a category.
 */
public class main extends Activity{
	/**
	 * Always the newest instance: WaitForLayout and the static subs reach this activity's fields
	 * through it, so a recreated activity replaces it in onCreate.
	 */
	static main mostCurrent;
	static boolean afterFirstLayout;
	/**
	 * Stays true until the first afterFirstLayout has finished. It decides whether processBA is
	 * built, and it is passed to activity_create as FirstTime, so the databases are opened once
	 * per process.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Outlives each activity; afterFirstLayout links it to the current activity's BA only through
	 * a weak reference.
	 */
	public static BA processBA;
    BA activityBA;
    ActivityWrapper _activity;

public static Class<?> getObject() {
		return main.class;
	}
    @Override
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
		// Only the first create builds the process BA and sets the device scale; later creates,
		// such as after a rotation, reuse both.
		if (isFirst) {
			processBA = new BA(this.getApplicationContext(), null, null, "al.quran", "main");
            processBA.loadHtSubs(this.getClass());
	        float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
	        BALayout.setDeviceScale(deviceScale);
		}
        mostCurrent = this;
        layout = new BALayout(this);
        setContentView(layout);
        // Reset so the poller works for this new instance; its first check runs 5 ms later.
        afterFirstLayout = false;
        BA.handler.postDelayed(new WaitForLayout(), 5);
    }
    /**
     * Polls every 5 ms until the layout has a nonzero width. It then pins the layout params to the
     * measured size and runs afterFirstLayout; the flag stops a second run if another poll was
     * already queued.
     */
    private static class WaitForLayout implements Runnable {
		public void run() {
			if (afterFirstLayout)
				return;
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
	private void afterFirstLayout() {
        // The activity BA can only be built once the layout exists, which is why this waits for
        // the first layout pass.
        activityBA = new BA(this, layout, processBA, "al.quran", "main");
        processBA.activityBA = new WeakReference<BA>(activityBA);
        _activity = new ActivityWrapper(activityBA, "activity");
        // Process globals must run before the globals and activity_create events, because those
        // subs use the SQL objects and lists that the globals create; later calls do nothing.
        initializeProcessGlobals();
        processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
        Common.Log("** Activity (main) Create, isFirst = " + isFirst + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		// Cleared only after activity_create, so that event sees true on the first create and
		// false afterwards.
		isFirst = false;
    }

public anywheresoftware.b4a.keywords.Common __c = null;
public static int _categoryid = 0;
public static anywheresoftware.b4a.sql.SQL _sql1 = null;
public static anywheresoftware.b4a.sql.SQL _sql2 = null;
public static anywheresoftware.b4a.sql.SQL _sqlmaster = null;
public static anywheresoftware.b4a.sql.SQL _sqltransli = null;
public anywheresoftware.b4a.objects.EditTextWrapper _txtglobalsearch = null;
public al.quran.category _category = null;
public al.quran.general _general = null;

/**
 * Runs the process globals of every module once per process. The services and other activities
 * rely on main having done it.
 */
public static void initializeProcessGlobals() {
    // The flag is set before the calls, so if one module throws, the exception is rethrown as a
    // RuntimeException and the globals are not run again.
    if (processGlobalsRun == false) {
	    processGlobalsRun = true;
		try {
		        main._process_globals();
		        category._process_globals();
		        content._process_globals();
		        general._process_globals();
		        httputils._process_globals();
		        httputilsservice._process_globals();
        } catch (Exception e) {
			throw new RuntimeException(e);
		}
    }
}
public static String  _activity_create(boolean _firsttime) throws Exception{
if (_firsttime) { 
// Each handle is a static SQL object from _process_globals that _opendatabase initializes in
// place. Opening them only when FirstTime is true keeps one open handle per database across
// recreated activities.
_opendatabase(_sql1,"category.db");
_opendatabase(_sql2,"quran.db");
_opendatabase(_sqlmaster,"master.db");
_opendatabase(_sqltransli,"transliteration.db");
 };
mostCurrent._activity.setTitle("AL Quran");
// The title and layout are set on every create, unlike the databases.
mostCurrent._activity.LoadLayout("Main",mostCurrent.activityBA);
return "";
}
/**
 * Chapters and Favourites both open category 13; only the favourites flag tells them apart.
 */
public static String  _btnchapters_click() throws Exception{
_openlist(13,anywheresoftware.b4a.keywords.Common.False,"");
return "";
}
public static String  _btnfavorites_click() throws Exception{
_openlist(13,anywheresoftware.b4a.keywords.Common.True,"");
return "";
}
/**
 * Global search lists the matching chapters under a category that no list of its own fills.
 */
public static String  _btnglobalsearch_click() throws Exception{
// The search text is read at click time and handed on through the general module rather than
// through the intent.
_openlist(0,anywheresoftware.b4a.keywords.Common.False,mostCurrent._txtglobalsearch.getText());
return "";
}
public static String  _btnmore_click() throws Exception{
_openlist(17,anywheresoftware.b4a.keywords.Common.False,"");
return "";
}
public static String  _btnnamaz_click() throws Exception{
_openlist(18,anywheresoftware.b4a.keywords.Common.False,"");
return "";
}
public static String  _globals() throws Exception{
// Runs before activity_create, so the wrapper object exists before the layout is loaded.
mostCurrent._txtglobalsearch = new anywheresoftware.b4a.objects.EditTextWrapper();
return "";
}
/**
 * Copies the database from the assets when it is not in the internal folder yet, then opens it.
 */
public static String  _opendatabase(anywheresoftware.b4a.sql.SQL _sql,String _filename) throws Exception{
// The asset copy is made only when the file is absent, so a database written to at run time, such
// as the favourites and bookmarks in master.db, is kept across launches.
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),_filename)==anywheresoftware.b4a.keywords.Common.False) { 
anywheresoftware.b4a.keywords.Common.File.Copy(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),_filename,anywheresoftware.b4a.keywords.Common.File.getDirInternal(),_filename);
 };
// The false argument opens without creating, which is safe here because the file was just checked
// or copied.
_sql.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),_filename,anywheresoftware.b4a.keywords.Common.False);
return "";
}
/**
 * Opens the list screen on the category, as favourites or with a global search.
 */
public static String  _openlist(int _id,boolean _favorites,String _search) throws Exception{
// All three values are written before StartActivity so that the category screen finds them when it
// starts.
_categoryid = _id;
mostCurrent._general._isfavor = _favorites;
mostCurrent._general._globalsearch = _search;
anywheresoftware.b4a.keywords.Common.StartActivity(mostCurrent.activityBA,mostCurrent._category.getObject());
return "";
}
public static String  _process_globals() throws Exception{
// The handles start unopened; activity_create opens them.
_categoryid = 0;
_sql1 = new anywheresoftware.b4a.sql.SQL();
_sql2 = new anywheresoftware.b4a.sql.SQL();
_sqlmaster = new anywheresoftware.b4a.sql.SQL();
_sqltransli = new anywheresoftware.b4a.sql.SQL();
return "";
}
}
