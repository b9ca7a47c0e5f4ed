/*
 * An Android screen that lists entries from SQLite databases for the category id held in main,
 * filters them by a search text and reacts to item taps by opening other activities, a browser, an
 * email or an SMS. The Android lifecycle methods drive the B4A event subs: onCreate waits until
 * the root layout has a size, then raises "globals", "activity_create" and "activity_resume"
 * through processBA, which dispatch to the underscore-prefixed static methods below. Those methods
 * share state through static fields and the mostCurrent instance, so they only work while an
 * instance has finished its first layout. _filllistview rebuilds the list for each create and each
 * search, and _lstcategory_itemclick routes a tap by category id and the tapped item's value.
 */
package al.quran;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.ViewWrapper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class category extends Activity implements B4AActivity{
	/**
	 * The instance that is currently active; onCreate and onResume set it, and onPause sets it to
	 * null. Every static event sub reads its views and its activityBA through it.
	 */
	static category mostCurrent;
	/**
	 * Set to false by each onCreate and to true once WaitForLayout has seen a non-zero width, so
	 * the create sequence runs only once per instance.
	 */
	static boolean afterFirstLayout;
	/**
	 * True until the first activity_create has been raised, so the process-wide BA is built only
	 * on the first onCreate, and the create event is told whether this is the first time.
	 */
	static boolean isFirst = true;
	BALayout layout;
	/**
	 * Process-wide BA that raises every event; it outlives single activity instances and holds a
	 * weak reference to the current activityBA.
	 */
	public static BA processBA;
    BA activityBA;
    ActivityWrapper _activity;
    java.util.ArrayList<B4AMenuItem> menuItems;
    /**
     * Set in onPause when the activity is only paused, not finishing, so that a later onCreate can
     * finish that older instance; cleared in onDestroy.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * Cached results of subExists, looked up on the first key event, so the check runs once per
     * instance and not on every key press.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
    
public static Class<?> getObject() {
		return category.class;
	}
    @Override
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
		// On the first creation the BA is bound to the application context, so it is not tied to
		// this instance. It loads the handler subs and records the display density for scaling.
		if (isFirst) {
			processBA = new BA(this.getApplicationContext(), null, null, "al.quran", "category");
            processBA.loadHtSubs(this.getClass());
	        float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
	        BALayout.setDeviceScale(deviceScale);
		}
		else if (previousOne != null) {
			// A later creation finishes an older paused instance that is still reachable, so two
			// copies of this screen do not stay on the stack.
			Activity p = previousOne.get();
			if (p != null && p != this) {
                Common.Log("Killing previous instance (category).");
				p.finish();
			}
		}
        mostCurrent = this;
        // Cleared here because the activity BA of this instance does not exist until
        // afterFirstLayout runs.
        processBA.activityBA = null;
        layout = new BALayout(this);
        setContentView(layout);
        afterFirstLayout = false;
        // The create events need real view sizes, so they are delayed until WaitForLayout sees the
        // layout measured.
        BA.handler.postDelayed(new WaitForLayout(), 5);
    }
    private static class WaitForLayout implements Runnable {
		public void run() {
			if (afterFirstLayout)
				return;
			// It polls every 5 ms while the width is still 0. On a real size it pins the layout
			// params to that size and runs afterFirstLayout once.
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
        // The order matters: the activity BA and wrapper must exist before "globals" builds the
        // views and "activity_create" adds them. The resume event is raised here only if this
        // instance is still the current one.
        activityBA = new BA(this, layout, processBA, "al.quran", "category");
        processBA.activityBA = new WeakReference<BA>(activityBA);
        _activity = new ActivityWrapper(activityBA, "activity");
        Msgbox.isDismissing = false;
        initializeProcessGlobals();
        initializeGlobals();
        ViewWrapper.lastId = 0;
        Common.Log("** Activity (category) Create, isFirst = " + isFirst + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// onResume skipped its own resume message while activityBA was null, so the first resume
		// is raised from here.
		if (mostCurrent != null && mostCurrent == this) {
	        processBA.setActivityPaused(false);
	        Common.Log("** Activity (category) Resume **");
	        processBA.raiseEvent(null, "activity_resume");
		}
    }
	/**
	 * Items are stored and only turned into real menu entries when the options menu is created;
	 * with no items, onCreateOptionsMenu returns false.
	 */
	public void addMenuItem(B4AMenuItem item) {
		if (menuItems == null)
			menuItems = new ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
    @Override
    public boolean onCreateOptionsMenu(android.view.Menu menu) {
        super.onCreateOptionsMenu(menu);
        if (menuItems == null)
			return false;
        for (B4AMenuItem bmi : menuItems) {
            android.view.MenuItem mi = menu.add(bmi.title);
            if (bmi.drawable != null)
    			mi.setIcon(bmi.drawable);
            // Each entry raises "<eventname>_click" in lower case, with the item title as sender.
            mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
        }
        return true;
    }   
    private class B4AMenuItemsClickListener implements android.view.MenuItem.OnMenuItemClickListener {
    	private final String eventName;
    	public B4AMenuItemsClickListener(String eventName) {
    		this.eventName = eventName;
    	}
		public boolean onMenuItemClick(android.view.MenuItem item) {
			processBA.raiseEvent(item.getTitle(), eventName + "_click");
			return true;
		}
    }
     @Override
	 public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
		// The key is consumed when the "activity_keypress" sub returns true or returns nothing
		// (null). Only a false result lets the platform handle the key, for example Back closing
		// the screen.
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
			if (res == null || res == true)
                return true;
		}
        return super.onKeyDown(keyCode, event);
	}
	@Override
	public boolean onKeyUp(int keyCode, android.view.KeyEvent event) {
		// Same rule as onKeyDown, applied to the "activity_keyup" sub.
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
	public void onNewIntent(Intent intent) {
		// Stores the new intent so that a later getIntent sees it; no event is raised.
		this.setIntent(intent);
	}
    @Override 
	public void onPause() {
		super.onPause();
        // A pause that comes before the first layout finished has no wrapper yet, so no pause
        // event is raised.
        if (_activity == null)
            return;
        anywheresoftware.b4a.Msgbox.dismiss(true);
        // The UserClosed value passed to "activity_pause" is isFinishing(): true when the screen
        // is closing, false when it is only going to the background.
        Common.Log("** Activity (category) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        processBA.setActivityPaused(true);
        mostCurrent = null;
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        Msgbox.isDismissing = false;
	}

	@Override
	public void onDestroy() {
        super.onDestroy();
		previousOne = null;
	}
    @Override 
	public void onResume() {
        super.onResume();
        mostCurrent = this;
        Msgbox.isDismissing = false;
        // Resume is posted rather than raised directly, so that it runs after the current
        // lifecycle callback returns.
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
	}
    private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		public void run() {
			// It is skipped when another instance has become current, or when this one was paused
			// again before the message ran.
			if (mostCurrent == null || mostCurrent != activity.get())
				return;
			processBA.setActivityPaused(false);
            Common.Log("** Activity (category) Resume **");
		    processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
		}
    }
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	      Intent data) {
        processBA.onActivityResult(requestCode, resultCode, data);
	}
    private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
    }

public anywheresoftware.b4a.keywords.Common __c = null;
public static int _contentid = 0;
public static anywheresoftware.b4a.phone.Phone.PhoneIntents _web = null;
public static anywheresoftware.b4a.http.HttpClientWrapper _hc = null;
public static anywheresoftware.b4a.http.HttpClientWrapper.HttpUriRequestWrapper _req = null;
public static String _title = "";
public static String _link = "";
public static String _pubdate = "";
public static String _description = "";
public anywheresoftware.b4a.objects.ListViewWrapper _lstcategory = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnlcontent = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnlhead = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnlsearch = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btnsearch = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btnexit = null;
public anywheresoftware.b4a.objects.EditTextWrapper _txtsearch = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _imglogo = null;
public al.quran.main _main = null;
public al.quran.content _content = null;
public al.quran.general _general = null;
public al.quran.httputils _httputils = null;
public al.quran.httputilsservice _httputilsservice = null;
public al.quran.namaz _namaz = null;

public static void initializeProcessGlobals() {
}
/**
 * The header panel is 105 dip high for category 13 and 60 dip for all others. The content panel
 * sits under it, offset by the header height plus 5, and is the full height less the header
 * height. Category 13 also creates a "siatquran" folder on external storage. It then loads both
 * layout files and fills the list with an empty search.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
mostCurrent._pnlcontent.Initialize(mostCurrent.activityBA,"");
mostCurrent._pnlhead.Initialize(mostCurrent.activityBA,"");
if (mostCurrent._main._categoryid==13) { 
mostCurrent._activity.AddView(mostCurrent._pnlhead.getObject(),anywheresoftware.b4a.keywords.Common.DipToCurrent(2),anywheresoftware.b4a.keywords.Common.DipToCurrent(2),anywheresoftware.b4a.keywords.Common.PerXToCurrent(100,mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.DipToCurrent(105));
mostCurrent._activity.AddView(mostCurrent._pnlcontent.getObject(),anywheresoftware.b4a.keywords.Common.DipToCurrent(2),(int) (mostCurrent._pnlhead.getHeight()+5),anywheresoftware.b4a.keywords.Common.PerXToCurrent(100,mostCurrent.activityBA),(int) (anywheresoftware.b4a.keywords.Common.PerYToCurrent(100,mostCurrent.activityBA)-anywheresoftware.b4a.keywords.Common.DipToCurrent(105)));
anywheresoftware.b4a.keywords.Common.File.MakeDir(anywheresoftware.b4a.keywords.Common.File.getDirRootExternal(),"siatquran");
 }else {
mostCurrent._activity.AddView(mostCurrent._pnlhead.getObject(),anywheresoftware.b4a.keywords.Common.DipToCurrent(2),anywheresoftware.b4a.keywords.Common.DipToCurrent(2),anywheresoftware.b4a.keywords.Common.PerXToCurrent(100,mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.DipToCurrent(60));
mostCurrent._activity.AddView(mostCurrent._pnlcontent.getObject(),anywheresoftware.b4a.keywords.Common.DipToCurrent(2),(int) (mostCurrent._pnlhead.getHeight()+5),anywheresoftware.b4a.keywords.Common.PerXToCurrent(100,mostCurrent.activityBA),(int) (anywheresoftware.b4a.keywords.Common.PerYToCurrent(100,mostCurrent.activityBA)-anywheresoftware.b4a.keywords.Common.DipToCurrent(60)));
 };
mostCurrent._activity.setTitle("AL Quran");
mostCurrent._pnlhead.LoadLayout("Search",mostCurrent.activityBA);
mostCurrent._pnlcontent.LoadLayout("Category",mostCurrent.activityBA);
_filllistview(mostCurrent._main._categoryid,"");
return "";
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
/**
 * Runs on every resume, so the views are sized again from the panels' current sizes.
 */
public static String  _activity_resume() throws Exception{
_initlayout();
return "";
}
public static String  _btnexit_click() throws Exception{
mostCurrent._activity.Finish();
return "";
}
/**
 * The Search button and the Enter key of the search box both refill the list with the typed text.
 */
public static String  _btnsearch_click() throws Exception{
_filllistview(mostCurrent._main._categoryid,mostCurrent._txtsearch.getText());
return "";
}
/**
 * Fixed body text for the email sent when item 8 of category 17 is tapped.
 */
public static String  _emailbody() throws Exception{
return "Assalamu Alaikum,\n"+"\n"+"Quran Toolkit is android based application for mobile phones, tablet PCs, net books or any device with android platform.\n"+"\n"+"Following features are included\n"+"\n"+"1.     Nice and clear Arabic script\n"+"\n"+"2.    Download as you go option (It will download entire chapter first time you'll click on it, next time it will load from memory) \n"+"\n"+"3.     English Translation\n"+"\n"+"4.     English Transliteration\n"+"\n"+"5.   Audio recitation and translation in 14 different languages. \n"+"\n"+"Arabic, English, Urdu, Persian, Hindi, French, Spanish, Portuguese, Gujarati, Bengali, Turkish, German, Chinese, Korean\n"+"\n"+"Thanks";
}
/**
 * For each row in the favorites table it builds a query for that favorite and adds the matching
 * rows to the list. With a non-empty search, each query gets an extra filter on NAME or NAME_1.
 * Each cursor is closed inside the loop, one per favorite.
 */
public static String  _favoritesquery(String _search) throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _sqlfavor = null;
int _i = 0;
String _sql1 = "";
String _sql2 = "";
anywheresoftware.b4a.sql.SQL.CursorWrapper _cur = null;
int _j = 0;
_sqlfavor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_cur = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_sqlfavor.setObject(mostCurrent._main._sqlmaster.ExecQuery("SELECT rowid, CATEGORY_ID, TRANS_ID FROM favorites"));
if (_sqlfavor.getRowCount()>0) { 
for (_i = 0; _i < _sqlfavor.getRowCount(); _i++) {
_sqlfavor.setPosition(_i);
// A favorite of a category that is not handled lists nothing.
_sql2 = "";
_cur = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
// switchObjectToInt gives the index of the matching value, so case 0 means CATEGORY_ID 13. The
// quran row is selected by TRANS_ID, with the constant CATEGORY_ID 13 and a fixed icon name.
switch (BA.switchObjectToInt(_sqlfavor.GetInt("CATEGORY_ID"),(int) (13))) {
case 0: {
_sql2 = "SELECT 13 AS CATEGORY_ID, ID, NAME, NAME_1, 'quran.png' as ICON_NAME FROM quran where ID = "+BA.NumberToString(_sqlfavor.GetInt("TRANS_ID"));
_sql1 = "";
 break; }
}
;
if ((_sql1).equals("") == false) { 
if ((_search).equals("") == false) { 
// Doubling single quotes keeps the term inside the SQL literal: a search of a'b becomes like
// '%a''b%'.
_sql1 = _sql1+" and (NAME like '%"+_search.replace("'", "''")+"%' OR NAME_1 like '%"+_search.replace("'", "''")+"%')";
 };
_cur.setObject(mostCurrent._main._sql1.ExecQuery(_sql1));
 };
if ((_sql2).equals("") == false) { 
if ((_search).equals("") == false) { 
_sql2 = _sql2+" and (NAME like '%"+_search.replace("'", "''")+"%' OR NAME_1 like '%"+_search.replace("'", "''")+"%')";
 };
_cur.setObject(mostCurrent._main._sql2.ExecQuery(_sql2));
 };
if (_cur.getRowCount()>0) { 
for (_j = 0; _j < _cur.getRowCount(); _j++) {
_cur.setPosition(_j);
// The item value is "ID-CATEGORY_ID", for example "5-13"; _lstcategory_itemclick splits this value
// to reopen the entry.
mostCurrent._lstcategory.AddTwoLinesAndBitmap2(_cur.GetString("NAME"),_cur.GetString("NAME_1"),anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),_cur.GetString("ICON_NAME")).getObject(),_cur.GetString("ID")+"-"+_cur.GetString("CATEGORY_ID"));
 }
 };
_cur.Close();
 }
 };
_sqlfavor.Close();
return "";
}
/**
 * Clears the list first, so a new search replaces the old rows instead of adding to them. When
 * favorites mode is on, everything goes to _favoritesquery. Otherwise it picks a query by
 * category, runs it on the matching database and adds one row per record. If a global search text
 * is set, matching quran rows are added after that.
 */
public static String  _filllistview(int _categoryid,String _search) throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _sqlrec = null;
String _sql1 = "";
String _sql2 = "";
int _i = 0;
mostCurrent._lstcategory.Clear();
_sqlrec = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
if (mostCurrent._general._isfavor==anywheresoftware.b4a.keywords.Common.False) { 
// Sql1 reads the category table, Sql2 the quran table
switch (BA.switchObjectToInt(_categoryid,(int) (13),(int) (17),(int) (18))) {
case 0: {
if ((_search).equals("")) { 
_sql2 = "SELECT ID, NAME, NAME_1 FROM quran ORDER BY ID";
_sql1 = "";
 }else {
// With a search, only rows whose NAME or NAME_1 contains the text are kept, still sorted by ID.
_sql2 = "SELECT ID, NAME, NAME_1 FROM quran where NAME like '%"+_search.replace("'", "''")+"%' or NAME_1 like '%"+_search.replace("'", "''")+"%' ORDER BY ID";
_sql1 = "";
 };
 break; }
case 1: {
_sql1 = "SELECT ID, NAME, ICON_NAME FROM category where parent_id = 17 ORDER BY SORT_ORDER";
_sql2 = "";
 break; }
case 2: {
_sql1 = "SELECT ID, NAME, NAME_1 FROM category where parent_id = 18 ORDER BY SORT_ORDER";
_sql2 = "";
 break; }
}
;
if ((_sql1).equals("") == false) { 
if (mostCurrent._general._isfavor) { 
_sqlrec.setObject(mostCurrent._main._sqlmaster.ExecQuery(_sql1));
 }else {
_sqlrec.setObject(mostCurrent._main._sql1.ExecQuery(_sql1));
 };
 };
if ((_sql2).equals("") == false) { 
_sqlrec.setObject(mostCurrent._main._sql2.ExecQuery(_sql2));
 };
// A cursor that was never given a query is iterated here as well, so getRowCount must report 0 for
// it.
for (_i = 0; _i < _sqlrec.getRowCount(); _i++) {
_sqlrec.setPosition(_i);
if (mostCurrent._general._isfavor==anywheresoftware.b4a.keywords.Common.True || (mostCurrent._general._globalsearch).equals("") == false) { 
mostCurrent._lstcategory.AddTwoLinesAndBitmap2(_sqlrec.GetString("NAME"),_sqlrec.GetString("NAME_1"),anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),_sqlrec.GetString("ICON_NAME")).getObject(),_sqlrec.GetString("ID")+"-"+_sqlrec.GetString("CATEGORY_ID"));
 }else {
// Category 17 rows are shown as one line: the second label has height 0, the icon is 24 by 24 and
// the text starts at 40. The integer ID is kept as the item value.
if (mostCurrent._main._categoryid==17) { 
mostCurrent._lstcategory.getTwoLinesLayout().Label.setTextSize((float) (16));
mostCurrent._lstcategory.getTwoLinesAndBitmap().SecondLabel.setHeight((int) (0));
mostCurrent._lstcategory.getTwoLinesAndBitmap().ImageView.setHeight((int) (24));
mostCurrent._lstcategory.getTwoLinesAndBitmap().ImageView.setWidth((int) (24));
mostCurrent._lstcategory.getTwoLinesAndBitmap().Label.setLeft((int) (40));
mostCurrent._lstcategory.AddTwoLinesAndBitmap2(_sqlrec.GetString("NAME"),"",anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),_sqlrec.GetString("ICON_NAME")).getObject(),_sqlrec.GetInt("ID"));
 }else {
// Other categories show NAME and NAME_1 as two text lines, with the numeric ID as the value.
mostCurrent._lstcategory.AddTwoLines2(_sqlrec.GetString("NAME"),_sqlrec.GetString("NAME_1"),_sqlrec.GetInt("ID"));
 };
 };
 }
_sqlrec.Close();
if ((mostCurrent._general._globalsearch).equals("") == false) { 
// Global search matches are added after the category rows and tagged "ID-13", like quran
// favorites.
_sql2 = "SELECT 13 AS CATEGORY_ID, ID, NAME, NAME_1, 'quran.png' as ICON_NAME FROM quran where NAME like '%"+mostCurrent._general._globalsearch.replace("'", "''")+"%' OR NAME_1 like '%"+mostCurrent._general._globalsearch.replace("'", "''")+"%'";
_sqlrec.setObject(mostCurrent._main._sql2.ExecQuery(_sql2));
for (_i = 0; _i < _sqlrec.getRowCount(); _i++) {
_sqlrec.setPosition(_i);
mostCurrent._lstcategory.AddTwoLinesAndBitmap2(_sqlrec.GetString("NAME"),_sqlrec.GetString("NAME_1"),anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),_sqlrec.GetString("ICON_NAME")).getObject(),_sqlrec.GetString("ID")+"-"+_sqlrec.GetString("CATEGORY_ID"));
 }
_sqlrec.Close();
 };
 }else {
_favoritesquery(mostCurrent._general._isnullstring(mostCurrent.activityBA,_search));
 };
return "";
}
/**
 * Creates fresh view wrappers for each new activity instance. This must run before
 * activity_create, which initializes the panels and loads layouts into them.
 */
public static String  _globals() throws Exception{
mostCurrent._lstcategory = new anywheresoftware.b4a.objects.ListViewWrapper();
mostCurrent._pnlcontent = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._pnlhead = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._pnlsearch = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._btnsearch = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._btnexit = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._txtsearch = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._imglogo = new anywheresoftware.b4a.objects.ImageViewWrapper();
_title = "";
_link = "";
_pubdate = "";
_description = "";
return "";
}
/**
 * The buttons are laid out from the right edge of the header. For example, with a 400 px header at
 * density 1, Exit is 100 px wide at left 298, Search is 100 px wide at left 196, and the search
 * box is 194 px wide at left 0. The icon and label offsets are set again only in favorites or
 * global search mode, where rows carry an icon.
 */
public static String  _initlayout() throws Exception{
mostCurrent._imglogo.setWidth(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (310)));
mostCurrent._imglogo.setHeight(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)));
mostCurrent._imglogo.setTop(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (3)));
mostCurrent._imglogo.setLeft((int) (0));
mostCurrent._lstcategory.setWidth(mostCurrent._pnlcontent.getWidth());
mostCurrent._lstcategory.setHeight(mostCurrent._pnlcontent.getHeight());
mostCurrent._lstcategory.setLeft((int) (0));
mostCurrent._lstcategory.setTop((int) (0));
// The item text is drawn in the opaque color ARGB(255, 231, 162, 41).
mostCurrent._lstcategory.getTwoLinesLayout().Label.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (255),(int) (231),(int) (162),(int) (41)));
mostCurrent._lstcategory.getTwoLinesLayout().Label.setTextSize((float) (16));
mostCurrent._lstcategory.setScrollingBackgroundColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
mostCurrent._lstcategory.getTwoLinesLayout().setItemHeight(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (60)));
mostCurrent._lstcategory.getTwoLinesLayout().SecondLabel.setTextSize((float) (16));
if (mostCurrent._general._isfavor || (mostCurrent._general._globalsearch).equals("") == false) { 
mostCurrent._lstcategory.getTwoLinesLayout().Label.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (255),(int) (231),(int) (162),(int) (41)));
mostCurrent._lstcategory.getTwoLinesLayout().Label.setTextSize((float) (16));
mostCurrent._lstcategory.getTwoLinesLayout().SecondLabel.setTextSize((float) (16));
mostCurrent._lstcategory.getTwoLinesAndBitmap().ImageView.setHeight((int) (24));
mostCurrent._lstcategory.getTwoLinesAndBitmap().ImageView.setWidth((int) (24));
mostCurrent._lstcategory.getTwoLinesAndBitmap().Label.setLeft((int) (40));
mostCurrent._lstcategory.getTwoLinesAndBitmap().SecondLabel.setLeft((int) (40));
 };
mostCurrent._btnexit.setWidth((int) (mostCurrent._pnlhead.getWidth()/(double)4));
mostCurrent._btnexit.setLeft((int) (mostCurrent._pnlhead.getWidth()-mostCurrent._btnexit.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2))));
mostCurrent._btnexit.setTop(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (65)));
mostCurrent._btnexit.setHeight(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (32)));
mostCurrent._btnsearch.setWidth(mostCurrent._btnexit.getWidth());
mostCurrent._btnsearch.setLeft((int) (mostCurrent._btnexit.getLeft()-mostCurrent._btnsearch.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2))));
mostCurrent._btnsearch.setHeight(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (32)));
mostCurrent._btnsearch.setTop(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (65)));
mostCurrent._txtsearch.setLeft((int) (0));
mostCurrent._txtsearch.setWidth((int) (mostCurrent._btnsearch.getLeft()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2))));
mostCurrent._txtsearch.setTop(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (65)));
mostCurrent._txtsearch.setHeight(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (35)));
return "";
}
/**
 * In category 16 the item value is opened as a URL in the browser. In category 17 the value picks
 * an action: email, SMS, feedback email, the namaz screen or sharing. In all other categories the
 * value gives the content id, and the category decides the next screen.
 */
public static String  _lstcategory_itemclick(int _position,Object _value) throws Exception{
if ((mostCurrent._main._categoryid==16)) { 
anywheresoftware.b4a.keywords.Common.StartActivity(mostCurrent.activityBA,_web.OpenBrowser(String.valueOf(_value)));
 }else 
{ if (mostCurrent._main._categoryid==17) { 
switch (BA.switchObjectToInt(_value,8,9,10,11,15,22)) {
case 0: {
_sendmail("",_emailbody(),"Quran Toolkit - FREE Android App","");
 break; }
case 1: {
_sendsms("Quran Toolkit is FREE android app with Arabic, translation, transliteration and audio in 14 languages. Search for “Quran Toolkit” on android market.");
 break; }
case 2: {
_sendmail("feedback@mail.example","","Quran Toolkit v1 Feedback","");
 break; }
case 3: {
// The category id is switched to 11 before the namaz screen starts, and it stays set to 11 when
// the user comes back.
mostCurrent._main._categoryid = (int) (11);
anywheresoftware.b4a.keywords.Common.StartActivity(mostCurrent.activityBA,mostCurrent._namaz.getObject());
 break; }
case 4: {
_sharefb();
 break; }
}
;
 }else {
// list values of favorites and global search results have the form "ID-CATEGORY_ID"
if (mostCurrent._general._isfavor==anywheresoftware.b4a.keywords.Common.True || (mostCurrent._general._globalsearch).equals("") == false) { 
final String _tag = String.valueOf(_value);
// For example, "12-13" gives content id 12 and category 13. A value with no "-" makes substring
// throw.
_contentid = (int)(Double.parseDouble(_tag.substring(0,_tag.indexOf("-"))));
mostCurrent._main._categoryid = (int)(Double.parseDouble(_tag.substring(_tag.indexOf("-")+1)));
 }else {
_contentid = (int) (BA.ObjectToNumber(_value));
 };
// Categories 3, 6 and 18 open the namaz screen. Categories 1, 2, 4 and 13 reset the last verse
// number to 1 and open the content screen. Any other category does nothing.
switch (BA.switchObjectToInt(mostCurrent._main._categoryid,(int) (3),(int) (6),(int) (18),(int) (1),(int) (2),(int) (4),(int) (13))) {
case 0: 
case 1: 
case 2: {
anywheresoftware.b4a.keywords.Common.StartActivity(mostCurrent.activityBA,mostCurrent._namaz.getObject());
 break; }
case 3: 
case 4: 
case 5: 
case 6: {
mostCurrent._general._lastverseno = (int) (1);
anywheresoftware.b4a.keywords.Common.StartActivity(mostCurrent.activityBA,mostCurrent._content.getObject());
 break; }
}
;
 }}
;
return "";
}
/**
 * Creates the process-level helpers: the browser intent builder used for category 16 and the HTTP
 * client and request wrappers. It also resets the selected content id to 0.
 */
public static String  _process_globals() throws Exception{
_contentid = 0;
_web = new anywheresoftware.b4a.phone.Phone.PhoneIntents();
_hc = new anywheresoftware.b4a.http.HttpClientWrapper();
_req = new anywheresoftware.b4a.http.HttpClientWrapper.HttpUriRequestWrapper();
return "";
}
/**
 * The recipient and subject are trimmed. An attachment is added only when a file name is given.
 * The mail app is started with the resulting intent.
 */
public static String  _sendmail(String _to,String _body,String _subject,String _attachmentfile) throws Exception{
anywheresoftware.b4a.phone.Phone.Email _email = null;
_email = new anywheresoftware.b4a.phone.Phone.Email();
_email.To.Add(_to.trim());
_email.Body = _body;
_email.Subject = _subject.trim();
if ((_attachmentfile).equals("") == false) { 
_email.Attachments.Add(_attachmentfile);};
anywheresoftware.b4a.keywords.Common.StartActivity(mostCurrent.activityBA,_email.GetIntent());
return "";
}
public static String  _sendsms(String _message) throws Exception{
anywheresoftware.b4a.objects.IntentWrapper _i = null;
_i = new anywheresoftware.b4a.objects.IntentWrapper();
// A VIEW intent with an "sms:" URI that has no number lets the user pick the recipient. The text
// goes in the "sms_body" extra.
_i.Initialize("android.intent.action.VIEW","sms:");
_i.PutExtra("sms_body",_message);
anywheresoftware.b4a.keywords.Common.StartActivity(mostCurrent.activityBA,_i.getObject());
return "";
}
public static String  _sharefb() throws Exception{
anywheresoftware.b4a.objects.IntentWrapper _i = null;
_i = new anywheresoftware.b4a.objects.IntentWrapper();
// The store page URL is used twice: as a query parameter of the sharer URL and as the plain-text
// extra. The intent is wrapped in a chooser titled "Open browser".
_i.Initialize("android.intent.action.VIEW","http://m.facebook.com/sharer.php?u="+"https://play.google.com/store/apps/details?id=al.quran");
_i.SetType("text/plain");
_i.PutExtra("android.intent.extra.TEXT","https://play.google.com/store/apps/details?id=al.quran");
_i.WrapAsIntentChooser("Open browser");
anywheresoftware.b4a.keywords.Common.StartActivity(mostCurrent.activityBA,_i.getObject());
return "";
}
public static String  _txtsearch_enterpressed() throws Exception{
_filllistview(mostCurrent._main._categoryid,mostCurrent._txtsearch.getText());
return "";
}
}
