/*
 * Shows one selected item from the content databases as a screen with four tabs (verse images,
 * translation, description and transliteration), an audio player, favorites and, for category 13,
 * bookmarks, paging and a reciter chooser. The lifecycle methods at the top create a process-wide
 * BA and, once the root layout has a size, a per-instance BA. They then raise named events such as
 * globals, activity_create and activity_resume, which the framework routes to the
 * underscore-prefixed static handlers below. Those handlers share state through static fields,
 * which outlive a recreated screen, and through mostCurrent, whose view wrappers _globals rebuilds
 * for each instance. Text comes from databases reached through main, audio streams through _mp or
 * plays a downloaded file through _mpint, and downloads run through httputils, whose callbacks
 * return to _jobdone and _progresshttp.
 */
package al.quran;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.audio.MediaPlayerStreamWrapper;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.MediaPlayerWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.SpinnerWrapper;
import anywheresoftware.b4a.objects.ViewWrapper;
import anywheresoftware.b4a.objects.WebViewWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.drawable.BitmapDrawable;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import uk.co.martinpearman.b4a.webviewsettings.WebViewSettings;

/**
 * Implements B4AActivity so the framework can add menu items and deliver events. Static fields are
 * shared by every instance in the process, while instance fields belong to the instance that owns
 * them.
 */
public class content extends Activity implements B4AActivity{
	/**
	 * Holds an instance that was paused without finishing, so the next onCreate can finish it and
	 * only one instance stays alive. onDestroy clears it.
	 */
	public static WeakReference<Activity> previousOne;
	/**
	 * True until the first afterFirstLayout completes. It decides whether onCreate builds
	 * processBA, and it is passed to activity_create as the first-time flag.
	 */
	static boolean isFirst = true;
    /**
     * Instance in the foreground, set in onCreate and onResume and cleared in onPause. Every
     * static handler reaches its views through it, so handlers must not run while it is null.
     */
    static content mostCurrent;
	/**
	 * Guards WaitForLayout so that afterFirstLayout runs once per onCreate, even if several polls
	 * are queued.
	 */
	static boolean afterFirstLayout;
	BALayout layout;
	public static BA processBA;
    BA activityBA;
    ActivityWrapper _activity;
    ArrayList<B4AMenuItem> menuItems;
    /**
     * Cached result of looking up an activity_keypress handler. Null means it has not been looked
     * up yet, so the lookup happens once per instance.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;

public Common __c = null;
/**
 * Replaced by a new panel on every tab change in _loadlayouttopanel. It is the last view added to
 * the activity, and the removal index there relies on that.
 */
public PanelWrapper _pnlcontent = null;
public PanelWrapper _pnlhead = null;
public PanelWrapper _pnlheadaud = null;
public PanelWrapper _pnlfooter = null;
/**
 * Web view inside the content panel. It comes from the image layout each time the panel is
 * rebuilt, which is why callers resize it right after _loadlayouttopanel.
 */
public WebViewWrapper _wv = null;
/**
 * Used only to set the default zoom of the web view after a page of verse images is loaded.
 */
public WebViewSettings _wvsettings = null;
public ButtonWrapper _btndua = null;
public ButtonWrapper _btntrans = null;
public ButtonWrapper _btnback = null;
public ButtonWrapper _btntransle = null;
public ButtonWrapper _btnfav = null;
public ButtonWrapper _btndownload = null;
public ButtonWrapper _btnprev = null;
public ButtonWrapper _btnnext = null;
public ButtonWrapper _btnplay = null;
public ButtonWrapper _btnpause = null;
public ButtonWrapper _btnstop = null;
public ButtonWrapper _btnfull = null;
public PanelWrapper _pnldua = null;
public PanelWrapper _pnltrans = null;
public PanelWrapper _pnlback = null;
public PanelWrapper _pnltransle = null;
public PanelWrapper _pnlplayer = null;
/**
 * Button icons loaded from assets in _initlayout. The _dis variants mark the control that does
 * nothing in the current state, such as play while already playing.
 */
public BitmapDrawable _bdplay = null;
public BitmapDrawable _bdpause = null;
public BitmapDrawable _bdplaydis = null;
public BitmapDrawable _bdpausedis = null;
public BitmapDrawable _bdfav = null;
public BitmapDrawable _bdunfav = null;
public BitmapDrawable _bdmax = null;
public BitmapDrawable _bdmin = null;
public BitmapDrawable _bddownload = null;
public BitmapDrawable _bddownloaddis = null;
public BitmapDrawable _bdstop = null;
/**
 * Static so that playback survives a recreated screen. It streams the remote URL in _thismedia and
 * reports through the mp_ handlers.
 */
public static MediaPlayerStreamWrapper _mp = null;
/**
 * Plays the downloaded file _mediafilename from the default external folder. It is used instead of
 * _mp whenever _isdownloaded is true.
 */
public static MediaPlayerWrapper _mpint = null;
/**
 * Playback state shared by both players. While it is non-zero, _activity_create skips
 * re-initializing the players, so a recreated screen keeps the one that is running or paused.
 */
public static int _audioplaying = 0;
/**
 * Full remote URL of the current audio once _checkreciter or _getaudio has added the host prefix.
 * It also serves as the httputils job key when the downloaded file is saved.
 */
public static String _thismedia = "";
/**
 * Local file name of the current audio in the default external folder. Whether that file exists
 * decides _isdownloaded.
 */
public static String _mediafilename = "";
/**
 * Base URL of the verse images. Each image URL is this prefix plus a file name such as
 * 002.021.gif.
 */
public static String _quranimageurl = "";
public static String _quranimagename = "";
/**
 * Scratch name of one verse image, built as the padded surah number, the dot, a three-digit verse
 * number and .gif.
 */
public static String _surahayatno = "";
/**
 * One-letter code of the selected tab (d, t, b or l). It is kept so a recreated screen reopens the
 * same tab, and it is cleared when the user closes the screen.
 */
public static String _currentview = "";
/**
 * True while header and footer are hidden. It is kept across a recreated screen so
 * _activity_resume can apply fullscreen again.
 */
public static boolean _isfullscreen = false;
/**
 * Item name used as the screen title. The buffering and download handlers append progress to it
 * and later restore it.
 */
public static String _contentname = "";
/**
 * URLs of all verse images of a surah, queued together as the Job2 download.
 */
public static List _job2links = null;
/**
 * Number of the last verse on the current page. Zero means no page has been chosen, and _loadquran
 * turns it into the end of the first page.
 */
public static int _currentverse = 0;
/**
 * Whether the current category and content pair has a favorites row. It decides what _btnfav_click
 * does next.
 */
public static boolean _isfav = false;
/**
 * Chooses the player: false uses the stream player _mp, true uses the local player _mpint.
 */
public static boolean _isdownloaded = false;
/**
 * Separator between the padded surah number and the verse number in image file names.
 */
public static String _dot = "";
/**
 * Verse count of the current surah, read from the TOT_AYAT column in _loadimages. It bounds paging
 * and bookmarks.
 */
public static int _totverses = 0;
/**
 * Reciter code stored in the database. It selects the URL prefix and forms the start of the local
 * audio file name.
 */
public static String _reciter = "";
/**
 * Surah number padded to three digits. _loadimages and _loadquran append the dot to it, while
 * _checkreciter stores it without the dot.
 */
public static String _surahno = "";
public SpinnerWrapper _spnreciter = null;
/**
 * Used only to reach members of other modules, for example _main._categoryid, _category._contentid
 * and the database handles.
 */
public main _main = null;
public category _category = null;
public general _general = null;
public httputils _httputils = null;
public httputilsservice _httputilsservice = null;
public namaz _namaz = null;
 
    /**
    * Called when the activity is first created.
    */
	@Override
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
		// Only the first instance in the process creates processBA and registers this class's
		// handler methods. Later instances reuse both.
		if (isFirst) {
			processBA = new BA(this.getApplicationContext(), null, null, "al.quran", "content");
            processBA.loadHtSubs(this.getClass());
	        // Stores the display density for the framework's dip-to-pixel conversions, such as
	        // DipToCurrent used throughout.
	        float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
	        BALayout.setDeviceScale(deviceScale);
		}
		else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                Common.Log("Killing previous instance (content).");
				p.finish();
			}
		}
        mostCurrent = this;
        // Drops the link to the previous instance's BA until afterFirstLayout sets the new one.
        processBA.activityBA = null;
        layout = new BALayout(this);
        setContentView(layout);
		afterFirstLayout = false;
        // The creation handlers size views from the layout's real width and height, so they wait
        // for WaitForLayout instead of running here.
        BA.handler.postDelayed(new WaitForLayout(), 5);
	}
	/**
	 * Polls every 5 ms until the root layout has a non-zero width. It then pins the layout params
	 * to the measured size and runs afterFirstLayout once.
	 */
	private static class WaitForLayout implements Runnable {
		@Override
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
	/**
	 * Builds the per-instance BA and ActivityWrapper and raises globals so _globals creates fresh
	 * view wrappers. It then raises activity_create and, if this is still the current instance,
	 * activity_resume. The first resume is raised here because onResume ran before activityBA
	 * existed.
	 */
	private void afterFirstLayout() {
		activityBA = new BA(this, layout, processBA, "al.quran", "content");
        processBA.activityBA = new WeakReference<BA>(activityBA);
        _activity = new ActivityWrapper(activityBA, "activity");
        Msgbox.isDismissing = false;
        initializeProcessGlobals();
        initializeGlobals();
        ViewWrapper.lastId = 0;
        Common.Log("** Activity (content) Create, isFirst = " + isFirst + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		// Cleared only after activity_create has run, so that handler sees true only on the first
		// creation in the process.
		isFirst = false;
		if (mostCurrent != null && mostCurrent == this) {
            processBA.setActivityPaused(false);
            Common.Log("** Activity (content) Resume **");
            processBA.raiseEvent(null, "activity_resume");
		}
	}

	/**
	 * Collects menu items added by handlers. They become real menu entries in onCreateOptionsMenu.
	 */
	@Override
	public void addMenuItem(B4AMenuItem item) {
		if (menuItems == null)
			menuItems = new ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	    Intent data) {
		processBA.onActivityResult(requestCode, resultCode, data);
	}
    @Override
	public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        if (menuItems == null)
			return false;
		for (B4AMenuItem bmi : menuItems) {
			MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);
			// The event name is lower-cased with BA.cul so it matches the lower-case names used to
			// raise events.
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
		return true;
	}
 /**
  * Raises the item's event name plus _click, with the item title as the sender.
  */
 private class B4AMenuItemsClickListener implements MenuItem.OnMenuItemClickListener {
  private final String eventName;
  public B4AMenuItemsClickListener(String eventName) {
  	this.eventName = eventName;
  }
 	@Override
 	public boolean onMenuItemClick(MenuItem item) {
        processBA.raiseEvent(item.getTitle(), eventName + "_click");
		return true;
	}
}
    public static Class<?> getObject() {
		return content.class;
	}
	/**
	 * When an activity_keypress handler exists, a result of true or null consumes the key. False
	 * passes the key to the default handling, such as Back closing the screen.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (onKeySubExist == null) {
            onKeySubExist = processBA.subExists("activity_keypress");
        }
        if (onKeySubExist) {
			Boolean res = (Boolean) processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
			if (res == null || res == true)
				return true;
		}
		return super.onKeyDown(keyCode, event);
	}
    /**
     * Same rule as onKeyDown, for the activity_keyup handler.
     */
    @Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (onKeyUpSubExist == null) {
            onKeyUpSubExist = processBA.subExists("activity_keyup");
        }
        if (onKeyUpSubExist) {
            Boolean res = (Boolean) processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
            if (res == null || res == true)
                return true;
        }
		return super.onKeyUp(keyCode, event);
	}
	/**
	 * Only stores the new intent so later getIntent calls return it. No event is raised.
	 */
	@Override
	public void onNewIntent(Intent intent)
	{
	  this.setIntent(intent);
	}
    /**
     * Does nothing before afterFirstLayout has created _activity. Otherwise it raises
     * activity_pause with whether the activity is finishing, marks the process paused and clears
     * mostCurrent. An instance paused without finishing is remembered in previousOne.
     */
    @Override 
	public void onPause() {
		super.onPause();
        if (_activity == null)
           return;
		// Closes any open modal message box before the pause handler runs.
		Msgbox.dismiss(true);
        Common.Log("** Activity (content) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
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
		// Set before posting so that ResumeMessage can check this instance is still current when
		// it runs.
		mostCurrent = this;
        Msgbox.isDismissing = false;
		if (activityBA != null) { //will skip only in the first time
			ResumeMessage rm = new ResumeMessage(mostCurrent);
			BA.handler.post(rm);
		}
	}
	/**
	 * Raises activity_resume on a later pass of the handler. It drops the event if another
	 * instance has become current or this one has paused in the meantime.
	 */
	private static class ResumeMessage implements Runnable {
		private final WeakReference<Activity> activity;
		public ResumeMessage(Activity activity) {
			this.activity = new WeakReference<Activity>(activity);
		}
		@Override
		public void run() {
           if (mostCurrent == null || mostCurrent != activity.get())
				return;
			processBA.setActivityPaused(false);
            Common.Log("** Activity (content) Resume **");
            processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
		}
	}

/**
 * Raises the globals event, which runs _globals to create this instance's view wrappers before
 * activity_create.
 */
private static void initializeGlobals() {
    processBA.raiseEvent2(null, true, "globals", false, (Object[]) null);
}

public static void initializeProcessGlobals() {
}

/**
 * Adds the header and audio panels and loads their layouts. For category 13 it also adds a footer
 * with paging buttons and the reciter spinner. It then opens a tab and prepares both players when
 * nothing is playing.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
mostCurrent._pnlhead.Initialize(mostCurrent.activityBA,"");
mostCurrent._pnlheadaud.Initialize(mostCurrent.activityBA,"");
// The header spans 98% of the width at 5 and 2 raw pixels and is 73dip tall. The audio panel sits
// 5 px below it and is 45dip tall.
mostCurrent._activity.AddView(mostCurrent._pnlhead.getObject(),5,2,anywheresoftware.b4a.keywords.Common.PerXToCurrent(98,mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.DipToCurrent(73));
mostCurrent._activity.AddView(mostCurrent._pnlheadaud.getObject(),5,(int) (mostCurrent._pnlhead.getHeight()+5),anywheresoftware.b4a.keywords.Common.PerXToCurrent(98,mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.DipToCurrent(45));
// Loading these layouts provides the tab and player buttons that _initlayout and the click
// handlers use next.
mostCurrent._pnlhead.LoadLayout("Dua",mostCurrent.activityBA);
mostCurrent._pnlheadaud.LoadLayout("audio",mostCurrent.activityBA);
// _globals has already reset this to empty, so it is set here, before any image file name is
// built.
_dot = ".";
if (mostCurrent._main._categoryid==13) { 
mostCurrent._pnlfooter.Initialize(mostCurrent.activityBA,"");
// The footer is a 34dip strip along the bottom edge of the activity. It holds Prev, Next and the
// reciter spinner.
mostCurrent._activity.AddView(mostCurrent._pnlfooter.getObject(),5,(int) (mostCurrent._activity.getHeight()-anywheresoftware.b4a.keywords.Common.DipToCurrent(34)),anywheresoftware.b4a.keywords.Common.PerXToCurrent(98,mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.DipToCurrent(34));
mostCurrent._pnlfooter.LoadLayout("footer",mostCurrent.activityBA);
mostCurrent._btnprev.SetLayout(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (80)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (32)));
mostCurrent._btnnext.SetLayout(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (85)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (80)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (32)));
// The spinner starts at 170dip, right of the two 80dip buttons at 1dip and 85dip, and takes the
// rest of the 98% width. With a 400 px width at density 1, that is 400-175 = 225 px.
mostCurrent._spnreciter.SetLayout(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (170)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)),(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (98),mostCurrent.activityBA)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (175))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (38)));
 };
// A first start always opens the image tab. A recreated screen reopens the tab saved in
// _currentview, and an empty or unknown code falls back to the image tab.
if (_firsttime) { 
_btndua_click();
 }else {
switch (BA.switchObjectToInt(_currentview,"d","t","b","l")) {
case 0: {
_btndua_click();
 break; }
case 1: {
_btntrans_click();
 break; }
case 2: {
_btnback_click();
 break; }
case 3: {
_btntransle_click();
 break; }
default: {
_btndua_click();
 break; }
}
;
 };
// A running or paused player keeps its state in the static players, so they are initialized only
// when stopped. The prefixes mp and mpInt route their events to the _mp_ and _mpint_ handlers.
if (_audioplaying==0) { 
mostCurrent._mp.Initialize(processBA,"mp");};
if (_audioplaying==0) { 
_mpint.Initialize2(processBA,"mpInt");};
return "";
}
/**
 * Only a user close resets state. The active player is stopped, and the view, fullscreen flag,
 * title and page position are cleared, so the next open starts on the first tab and page. A pause
 * without closing keeps everything for _activity_create and _activity_resume to restore.
 */
public static String  _activity_pause(boolean _userclosed) throws Exception{
if (_userclosed) { 
if (_audioplaying!=0) { 
// The stream player is the active one unless the item's file was downloaded.
if (_isdownloaded==anywheresoftware.b4a.keywords.Common.False) { 
mostCurrent._mp.Stop();
 }else {
_mpint.Stop();
 };
 };
_audioplaying = (int) (0);
_currentview = "";
_isfullscreen = anywheresoftware.b4a.keywords.Common.False;
_contentname = "";
_currentverse = (int) (0);
 };
return "";
}
/**
 * Sizes and wires the controls, then applies fullscreen again if needed. The flag is cleared first
 * because _btnfull_click toggles it: the call sets it back to true and lays out the recreated
 * views.
 */
public static String  _activity_resume() throws Exception{
_initlayout();
if (_isfullscreen==anywheresoftware.b4a.keywords.Common.True) { 
mostCurrent._btnfull.setBackground(mostCurrent._bdmin.getObject());
_isfullscreen = anywheresoftware.b4a.keywords.Common.False;
_btnfull_click();
 }else {
mostCurrent._btnfull.setBackground(mostCurrent._bdmax.getObject());
 };
return "";
}
/**
 * Shows the description tab. Paging is turned off because only the image tab has pages. This tab
 * gets the accent fill and a black label while the others are reset, then a new content panel is
 * loaded and the DESCRIPTION text is rendered.
 */
public static String  _btnback_click() throws Exception{
mostCurrent._btnnext.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._btnprev.setEnabled(anywheresoftware.b4a.keywords.Common.False);
_currentview = "b";
mostCurrent._pnldua.setColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
mostCurrent._pnltrans.setColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
mostCurrent._pnlback.setColor(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (255),(int) (231),(int) (162),(int) (41)));
mostCurrent._pnltransle.setColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
mostCurrent._btndua.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (255),(int) (231),(int) (162),(int) (41)));
mostCurrent._btntrans.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (255),(int) (231),(int) (162),(int) (41)));
mostCurrent._btnback.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
mostCurrent._btntransle.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (255),(int) (231),(int) (162),(int) (41)));
_loadlayouttopanel("image");
// The web view is 2dip smaller than the content panel in each direction and is placed 5dip from
// its top-left corner. The other tab handlers repeat this sizing.
mostCurrent._wv.setHeight((int) (mostCurrent._pnlcontent.getHeight()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2))));
mostCurrent._wv.setWidth((int) (mostCurrent._pnlcontent.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2))));
mostCurrent._wv.setLeft(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)));
mostCurrent._wv.setTop(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)));
_displaycontent("back");
mostCurrent._pnlcontent.Invalidate();
mostCurrent._activity.Invalidate();
return "";
}
/**
 * Asks for a verse number in a numeric dialog with Save, Remove Bookmark and Cancel. Save
 * validates the number and replaces the bookmark for the current content id, Remove deletes it,
 * and Cancel changes nothing.
 */
public static String  _btnbookmark_click() throws Exception{
anywheresoftware.b4a.agraham.dialogs.InputDialog _inp = null;
String _resulttxt = "";
_inp = new anywheresoftware.b4a.agraham.dialogs.InputDialog();
_inp.setInputType(android.text.InputType.TYPE_CLASS_NUMBER);
_inp.setInput("");
_inp.setHint("Verse Number!");
_inp.setHintColor(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (255),(int) (231),(int) (162),(int) (41)));
_resulttxt = BA.NumberToString(_inp.Show("Input verse number","Bookmark Verse","Save","Remove Bookmark","Cancel",mostCurrent.activityBA,(Bitmap) anywheresoftware.b4a.keywords.Common.Null));
// Show returns a DialogResponse code. It is turned into a string and compared with the string
// forms of POSITIVE and NEGATIVE.
if ((_resulttxt).equals(BA.NumberToString(anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE))) { 
// An empty field and the exact text "0" are rejected as zero.
if ((_inp.getInput()).equals(BA.NumberToString(0)) || (_inp.getInput()).equals("")) { 
anywheresoftware.b4a.keywords.Common.Msgbox("Bookmark cannot be zero!","Invalid",mostCurrent.activityBA);
 }else if(Double.parseDouble(_inp.getInput())>_totverses) { 
anywheresoftware.b4a.keywords.Common.Msgbox("Bookmark cannot be greater than total verses!","Invalid",mostCurrent.activityBA);
 }else {
// Deleting before inserting keeps at most one bookmark row per content id.
mostCurrent._main._sqlmaster.ExecNonQuery("DELETE from bookmark where QURAN_ID = "+BA.NumberToString(mostCurrent._category._contentid));
mostCurrent._main._sqlmaster.ExecNonQuery("INSERT INTO bookmark (QURAN_ID, LAST_AYAT) VALUES("+BA.NumberToString(mostCurrent._category._contentid)+", "+_inp.getInput()+")");
anywheresoftware.b4a.keywords.Common.Msgbox("Bookmark Saved!","Bookmark",mostCurrent.activityBA);
 };
 }else if((_resulttxt).equals(BA.NumberToString(anywheresoftware.b4a.keywords.Common.DialogResponse.NEGATIVE))) { 
mostCurrent._main._sqlmaster.ExecNonQuery("DELETE from bookmark where QURAN_ID = "+BA.NumberToString(mostCurrent._category._contentid));
 };
return "";
}
/**
 * Downloads the current audio into the default external folder as _mediafilename. External storage
 * must be writable. An existing file is replaced only after the user chooses Overwrite, and a new
 * download needs a connection. Both paths stop playback and point the httputils callbacks here, so
 * _jobdone receives the downloadFile job.
 */
public static String  _btndownload_click() throws Exception{
if (anywheresoftware.b4a.keywords.Common.File.getExternalWritable()==anywheresoftware.b4a.keywords.Common.False) { 
anywheresoftware.b4a.keywords.Common.Msgbox("External storage not found. File cannot be downloaded.","Storage",mostCurrent.activityBA);
 }else {
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirDefaultExternal(),_mediafilename)) { 
if (anywheresoftware.b4a.keywords.Common.Msgbox2("File with the same name already exist,\nDo you want to overwrite the file?","File Exist","Overwrite","","Cancel",(Bitmap) anywheresoftware.b4a.keywords.Common.Null,mostCurrent.activityBA)==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
_btnstop_click();
_inithttp();
mostCurrent._httputils._download(mostCurrent.activityBA,"downloadFile",_thismedia);
 };
 }else {
// _checkconnection returns a string, which is compared with the text form of True.
if ((mostCurrent._general._checkconnection(mostCurrent.activityBA)).equals(String.valueOf(anywheresoftware.b4a.keywords.Common.True))) { 
_btnstop_click();
_inithttp();
mostCurrent._httputils._download(mostCurrent.activityBA,"downloadFile",_thismedia);
 }else {
anywheresoftware.b4a.keywords.Common.Msgbox("Internet not available on device.","Connection",mostCurrent.activityBA);
 };
 };
 };
return "";
}
/**
 * Shows the verse image tab. Unlike the other tabs it does not touch the paging buttons;
 * _loadquran sets them from the page position. _loadimages loads the item's Quran row and then
 * renders cached images or downloads them first.
 */
public static String  _btndua_click() throws Exception{
_currentview = "d";
mostCurrent._pnldua.setColor(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (255),(int) (231),(int) (162),(int) (41)));
mostCurrent._pnltrans.setColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
mostCurrent._pnlback.setColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
mostCurrent._pnltransle.setColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
mostCurrent._btndua.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
mostCurrent._btntrans.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (255),(int) (231),(int) (162),(int) (41)));
mostCurrent._btnback.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (255),(int) (231),(int) (162),(int) (41)));
mostCurrent._btntransle.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (255),(int) (231),(int) (162),(int) (41)));
_loadlayouttopanel("image");
mostCurrent._wv.setHeight((int) (mostCurrent._pnlcontent.getHeight()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2))));
mostCurrent._wv.setWidth((int) (mostCurrent._pnlcontent.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2))));
mostCurrent._wv.setLeft(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)));
mostCurrent._wv.setTop(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)));
_loadimages();
mostCurrent._pnlcontent.Invalidate();
mostCurrent._activity.Invalidate();
return "";
}
/**
 * Adds or removes the favorites row for the current category and content pair, shows a message and
 * swaps the icon. A favorite shows the unfavorites icon and a non-favorite the favorites icon, the
 * same mapping _checkfavorites uses.
 */
public static String  _btnfav_click() throws Exception{
if (_isfav==anywheresoftware.b4a.keywords.Common.False) { 
mostCurrent._main._sqlmaster.ExecNonQuery("INSERT INTO favorites (CATEGORY_ID, TRANS_ID) values ("+BA.NumberToString(mostCurrent._main._categoryid)+", "+BA.NumberToString(mostCurrent._category._contentid)+")");
anywheresoftware.b4a.keywords.Common.Msgbox("Item added to favorites!","Favorites",mostCurrent.activityBA);
mostCurrent._btnfav.setBackground(mostCurrent._bdunfav.getObject());
_isfav = anywheresoftware.b4a.keywords.Common.True;
 }else {
mostCurrent._main._sqlmaster.ExecNonQuery("DELETE FROM favorites WHERE CATEGORY_ID = "+BA.NumberToString(mostCurrent._main._categoryid)+" AND TRANS_ID = "+BA.NumberToString(mostCurrent._category._contentid)+"");
anywheresoftware.b4a.keywords.Common.Msgbox("Item removed from favorites!","Remove Favorites",mostCurrent.activityBA);
mostCurrent._btnfav.setBackground(mostCurrent._bdfav.getObject());
_isfav = anywheresoftware.b4a.keywords.Common.False;
 };
return "";
}
/**
 * Toggles fullscreen. Entering it hides the header and footer, moves the audio panel to the top
 * and lets the content panel take the height minus 50dip. Leaving it shows the header, puts the
 * audio panel back below it and restores the content heights used by _loadlayouttopanel.
 */
public static String  _btnfull_click() throws Exception{
if (_isfullscreen==anywheresoftware.b4a.keywords.Common.False) { 
mostCurrent._pnlhead.setVisible(anywheresoftware.b4a.keywords.Common.False);
if (mostCurrent._main._categoryid==13) { 
mostCurrent._pnlfooter.setVisible(anywheresoftware.b4a.keywords.Common.False);};
mostCurrent._pnlheadaud.SetLayout((int) (5),(int) (2),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (98),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (45)));
// The content panel's top is the audio panel's height plus 5 px. At density 2 the 45dip panel is
// 90 px, so the content starts at 95 px.
mostCurrent._pnlcontent.SetLayout((int) (5),(int) (mostCurrent._pnlheadaud.getHeight()+5),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (98),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)));
if (mostCurrent._wv.IsInitialized()) { 
// The web view exists only after a tab has loaded the image layout, so it is resized only when
// initialized.
mostCurrent._wv.SetLayout(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)),(int) (mostCurrent._pnlcontent.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2))),(int) (mostCurrent._pnlcontent.getHeight()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2))));};
mostCurrent._btnfull.setBackground(mostCurrent._bdmin.getObject());
_isfullscreen = anywheresoftware.b4a.keywords.Common.True;
 }else {
mostCurrent._pnlhead.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._pnlheadaud.SetLayout((int) (5),(int) (mostCurrent._pnlhead.getHeight()+5),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (98),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (45)));
if (mostCurrent._main._categoryid==13) { 
mostCurrent._pnlfooter.setVisible(anywheresoftware.b4a.keywords.Common.True);
// 157dip is deducted while the footer shows and 123dip without it. The 34dip difference is the
// footer's height.
mostCurrent._pnlcontent.SetLayout((int) (5),(int) (mostCurrent._pnlhead.getHeight()+mostCurrent._pnlheadaud.getHeight()+5),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (98),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (157)));
 }else {
mostCurrent._pnlcontent.SetLayout((int) (5),(int) (mostCurrent._pnlhead.getHeight()+mostCurrent._pnlheadaud.getHeight()+5),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (98),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (123)));
 };
if (mostCurrent._wv.IsInitialized()) { 
mostCurrent._wv.SetLayout(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)),(int) (mostCurrent._pnlcontent.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2))),(int) (mostCurrent._pnlcontent.getHeight()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2))));};
mostCurrent._btnfull.setBackground(mostCurrent._bdmax.getObject());
_isfullscreen = anywheresoftware.b4a.keywords.Common.False;
 };
return "";
}
public static String  _btnload_click() throws Exception{
// _checkbookmark stores 1 when no bookmark row exists, so a value of 1 is read here as no
// bookmark.
if (mostCurrent._general._lastverseno==1) { 
anywheresoftware.b4a.keywords.Common.Msgbox("No bookmark found for this chapter.","No Bookmark",mostCurrent.activityBA);
 }else {
_currentview = "d";
// The page shown starts at the bookmark and holds up to 20 verses, as after next.
_currentverse = (int) (Math.min(_totverses,mostCurrent._general._lastverseno+19));
// Continues through _btndua_click to _loadquran, which shows verses _lastverseno to _currentverse.
// A bookmark of 25 in a 50-verse surah shows 25 to 44; in a 30-verse surah it shows 25 to 30.
_btndua_click();
 };
return "";
}
/**
 * The next page starts right after the current page end, and the end moves forward by 20 or stops
 * at the last verse. For 45 verses and an end of 40, the start becomes 41 and 45-40 = 5 is under
 * 20, so the end becomes 45 and _loadquran then disables Next.
 */
public static String  _btnnext_click() throws Exception{
mostCurrent._general._lastverseno = (int) (_currentverse+1);
if (_totverses-_currentverse>=20) { 
_currentverse = (int) (_currentverse+20);
 }else {
_currentverse = (int) (_currentverse+(_totverses-_currentverse));
 };
_loadquran();
return "";
}
/**
 * Pauses the active player only if it reports playing, then sets state 2. A stopped player is left
 * as it is.
 */
public static String  _btnpause_click() throws Exception{
if (_isdownloaded==anywheresoftware.b4a.keywords.Common.False) { 
if (mostCurrent._mp.IsPlaying()) { 
mostCurrent._btnplay.setBackground(mostCurrent._bdplay.getObject());
mostCurrent._btnpause.setBackground(mostCurrent._bdpausedis.getObject());
mostCurrent._mp.Pause();
_audioplaying = (int) (2);
 };
 }else {
if (_mpint.IsPlaying()) { 
mostCurrent._btnplay.setBackground(mostCurrent._bdplay.getObject());
mostCurrent._btnpause.setBackground(mostCurrent._bdpausedis.getObject());
_mpint.Pause();
_audioplaying = (int) (2);
 };
 };
return "";
}
/**
 * From stopped, the stream player only loads the URL and starts later in _mp_streamready, while a
 * downloaded file plays at once. From paused, the active player resumes. While already playing,
 * nothing changes.
 */
public static String  _btnplay_click() throws Exception{
if (_audioplaying==0) { 
mostCurrent._btnplay.setBackground(mostCurrent._bdplaydis.getObject());
mostCurrent._btnpause.setBackground(mostCurrent._bdpause.getObject());
if (_isdownloaded==anywheresoftware.b4a.keywords.Common.False) { 
mostCurrent._mp.Load(processBA,_thismedia);
 }else {
_mpint.Load(anywheresoftware.b4a.keywords.Common.File.getDirDefaultExternal(),_mediafilename);
_mpint.Play();
 };
// State 1 is set before the paused check below, which therefore fails, so one click never both
// starts and resumes a player.
_audioplaying = (int) (1);
 };
if (_audioplaying==2) { 
mostCurrent._btnplay.setBackground(mostCurrent._bdplaydis.getObject());
mostCurrent._btnpause.setBackground(mostCurrent._bdpause.getObject());
if (_isdownloaded==anywheresoftware.b4a.keywords.Common.False) { 
mostCurrent._mp.Play();
 }else {
_mpint.Play();
 };
_audioplaying = (int) (1);
 };
return "";
}
/**
 * An end on a multiple of 20 steps back one full page; a shorter last page steps back to the
 * previous multiple of 20. An end of 40 gives end 20 and start 1, and an end of 45 gives 45-5 = 40
 * and start 21. Prev is enabled only for ends above 20, so the new end is at least 20 and the
 * start at least 1.
 */
public static String  _btnprev_click() throws Exception{
if (_currentverse%20==0) { 
_currentverse = (int) (_currentverse-20);
mostCurrent._general._lastverseno = (int) (_currentverse-19);
 }else {
_currentverse = (int) (_currentverse-(_currentverse%20));
mostCurrent._general._lastverseno = (int) (_currentverse-19);
 };
_loadquran();
return "";
}
/**
 * Resets both icons even when nothing is playing, so callers can use it unconditionally. A player
 * is stopped only when the state is non-zero.
 */
public static String  _btnstop_click() throws Exception{
mostCurrent._btnplay.setBackground(mostCurrent._bdplay.getObject());
mostCurrent._btnpause.setBackground(mostCurrent._bdpause.getObject());
if (_audioplaying!=0) { 
if (_isdownloaded==anywheresoftware.b4a.keywords.Common.False) { 
mostCurrent._mp.Stop();
 }else {
_mpint.Stop();
 };
_audioplaying = (int) (0);
 };
return "";
}
/**
 * Shows the translation tab in the same way as the description tab, rendering the TRANSLATION
 * column instead.
 */
public static String  _btntrans_click() throws Exception{
mostCurrent._btnnext.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._btnprev.setEnabled(anywheresoftware.b4a.keywords.Common.False);
_currentview = "t";
mostCurrent._pnldua.setColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
mostCurrent._pnltrans.setColor(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (255),(int) (231),(int) (162),(int) (41)));
mostCurrent._pnlback.setColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
mostCurrent._pnltransle.setColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
mostCurrent._btndua.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (255),(int) (231),(int) (162),(int) (41)));
mostCurrent._btntrans.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
mostCurrent._btnback.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (255),(int) (231),(int) (162),(int) (41)));
mostCurrent._btntransle.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (255),(int) (231),(int) (162),(int) (41)));
_loadlayouttopanel("image");
mostCurrent._wv.setHeight((int) (mostCurrent._pnlcontent.getHeight()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2))));
mostCurrent._wv.setWidth((int) (mostCurrent._pnlcontent.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2))));
mostCurrent._wv.setLeft(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)));
mostCurrent._wv.setTop(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)));
_displaycontent("trans");
mostCurrent._pnlcontent.Invalidate();
mostCurrent._activity.Invalidate();
return "";
}
/**
 * Shows the transliteration tab. Its text comes from the transliteration database and is rendered
 * in italics.
 */
public static String  _btntransle_click() throws Exception{
mostCurrent._btnnext.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._btnprev.setEnabled(anywheresoftware.b4a.keywords.Common.False);
_currentview = "l";
mostCurrent._pnldua.setColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
mostCurrent._pnltrans.setColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
mostCurrent._pnlback.setColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
mostCurrent._pnltransle.setColor(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (255),(int) (231),(int) (162),(int) (41)));
mostCurrent._btndua.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (255),(int) (231),(int) (162),(int) (41)));
mostCurrent._btntrans.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (255),(int) (231),(int) (162),(int) (41)));
mostCurrent._btnback.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (255),(int) (231),(int) (162),(int) (41)));
mostCurrent._btntransle.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
_loadlayouttopanel("image");
mostCurrent._wv.setHeight((int) (mostCurrent._pnlcontent.getHeight()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2))));
mostCurrent._wv.setWidth((int) (mostCurrent._pnlcontent.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2))));
mostCurrent._wv.setLeft(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)));
mostCurrent._wv.setTop(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)));
_displaycontent("transle");
mostCurrent._pnlcontent.Invalidate();
mostCurrent._activity.Invalidate();
return "";
}
/**
 * Puts the saved verse for the current content id into _general._lastverseno, or 1 when none is
 * saved. _loadquran uses that value as the first verse shown.
 */
public static String  _checkbookmark() throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _curbkmark = null;
_curbkmark = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_curbkmark.setObject(mostCurrent._main._sqlmaster.ExecQuery("SELECT LAST_AYAT FROM bookmark where QURAN_ID = "+BA.NumberToString(mostCurrent._category._contentid)+""));
_curbkmark.setPosition((int) (0));
if (_curbkmark.getRowCount()==0) { 
mostCurrent._general._lastverseno = (int) (1);
 }else {
mostCurrent._general._lastverseno = _curbkmark.GetInt("LAST_AYAT");
 };
_curbkmark.Close();
return "";
}
/**
 * Counts favorites rows for the category and content pair. Any count above zero marks the item as
 * a favorite and shows the unfavorites icon.
 */
public static String  _checkfavorites() throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _curfav = null;
_curfav = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_curfav.setObject(mostCurrent._main._sqlmaster.ExecQuery("SELECT COUNT(*) AS CNT FROM FAVORITES where CATEGORY_ID = "+BA.NumberToString(mostCurrent._main._categoryid)+" AND TRANS_ID = "+BA.NumberToString(mostCurrent._category._contentid)+""));
_curfav.setPosition((int) (0));
if (_curfav.GetInt("CNT")>0) { 
mostCurrent._btnfav.setBackground(mostCurrent._bdunfav.getObject());
_isfav = anywheresoftware.b4a.keywords.Common.True;
 }else {
mostCurrent._btnfav.setBackground(mostCurrent._bdfav.getObject());
_isfav = anywheresoftware.b4a.keywords.Common.False;
 };
_curfav.Close();
return "";
}
/**
 * Rebuilds the reciter list and reads the saved reciter for the current surah, using the first
 * list entry when none is saved. From it, it derives _reciter, the local file name, the remote URL
 * and whether the file is already downloaded.
 */
public static String  _checkreciter() throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _curreciter = null;
String _media = "";
// Cleared first because this method runs again after every reciter change.
mostCurrent._spnreciter.Clear();
mostCurrent._spnreciter.Add("Amer AL Kademi");
mostCurrent._spnreciter.Add("AbdulBaset AbdulSamad (English)");
mostCurrent._spnreciter.Add("AbdulBaset AbdulSamad (Urdu)");
mostCurrent._spnreciter.Add("Professor Hossein Ansarian (Persian)");
mostCurrent._spnreciter.Add("Shaykh Sudais (Hindi)");
mostCurrent._spnreciter.Add("Abdour Rahman Al Houdhaifi (French)");
mostCurrent._spnreciter.Add("Mishary Alafasy (Spanish)");
mostCurrent._spnreciter.Add("Saad Al-Ghamdi (Portuguese)");
mostCurrent._spnreciter.Add("AbdulBaset AbdulSamad (Gujarati)");
mostCurrent._spnreciter.Add("Sudais and Shuraym (Bengali)");
mostCurrent._spnreciter.Add("Abdur Rahman As-Sudais (Turkish)");
mostCurrent._spnreciter.Add("Translation Only (German)");
mostCurrent._spnreciter.Add("Translation Only (Chinese)");
mostCurrent._spnreciter.Add("Translation Only (Korean)");
_curreciter = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
mostCurrent._surahno = "";
_curreciter.setObject(mostCurrent._main._sqlmaster.ExecQuery("SELECT ID, QURAN_ID, AUDIO as audio_path FROM quranaudio where QURAN_ID = "+BA.NumberToString(mostCurrent._category._contentid)+""));
_curreciter.setPosition((int) (0));
_media = BA.NumberToString(mostCurrent._category._contentid);
// Surah numbers are zero-padded to three digits
if (_media.length()==1) { 
mostCurrent._surahno = "00"+_media;
 }else if(_media.length()==2) { 
mostCurrent._surahno = "0"+_media;
 }else {
mostCurrent._surahno = _media;
 };
// For example, 7 becomes 007 and 42 becomes 042. _media keeps this padded form for the URL unless
// a branch below changes it.
_media = mostCurrent._surahno;
if (_curreciter.getRowCount()>0) { 
if ((_curreciter.GetString("audio_path")).equals("alkademi")) { 
mostCurrent._reciter = "alkademi";
mostCurrent._spnreciter.setSelectedIndex(mostCurrent._spnreciter.IndexOf("Amer AL Kademi"));
 }else if((_curreciter.GetString("audio_path")).equals("shahriyar")) { 
mostCurrent._reciter = "shahriyar";
mostCurrent._spnreciter.setSelectedIndex(mostCurrent._spnreciter.IndexOf("Ustad Shahriar Parhizgar"));
 }else if((_curreciter.GetString("audio_path")).equals("abdulbasit_w_ibrahim_walk_si")) { 
mostCurrent._reciter = "abdulbasit_w_ibrahim_walk_si";
mostCurrent._spnreciter.setSelectedIndex(mostCurrent._spnreciter.IndexOf("AbdulBaset AbdulSamad (English)"));
 }else if((_curreciter.GetString("audio_path")).equals("urdu")) { 
mostCurrent._reciter = "urdu";
mostCurrent._spnreciter.setSelectedIndex(mostCurrent._spnreciter.IndexOf("AbdulBaset AbdulSamad (Urdu)"));
 }else if((_curreciter.GetString("audio_path")).equals("french")) { 
mostCurrent._reciter = "french";
mostCurrent._spnreciter.setSelectedIndex(mostCurrent._spnreciter.IndexOf("Abdour Rahman Al Houdhaifi (French)"));
 }else if((_curreciter.GetString("audio_path")).equals("spain")) { 
mostCurrent._reciter = "spain";
mostCurrent._spnreciter.setSelectedIndex(mostCurrent._spnreciter.IndexOf("Mishary Alafasy (Spanish)"));
 }else if((_curreciter.GetString("audio_path")).equals("pt")) { 
mostCurrent._reciter = "pt";
mostCurrent._spnreciter.setSelectedIndex(mostCurrent._spnreciter.IndexOf("Saad Al-Ghamdi (Portuguese)"));
 }else if((_curreciter.GetString("audio_path")).equals("banglay-2")) { 
mostCurrent._reciter = "banglay-2";
mostCurrent._spnreciter.setSelectedIndex(mostCurrent._spnreciter.IndexOf("Sudais and Shuraym (Bengali)"));
 }else if((_curreciter.GetString("audio_path")).equals("quran-ansarian")) { 
mostCurrent._reciter = "quran-ansarian";
mostCurrent._spnreciter.setSelectedIndex(mostCurrent._spnreciter.IndexOf("Professor Hossein Ansarian (Persian)"));
// This source uses unpadded file names from surah 10 onwards
if (mostCurrent._category._contentid>9) { 
_media = BA.NumberToString(mostCurrent._category._contentid);};
 }else if((_curreciter.GetString("audio_path")).equals("gujarati")) { 
mostCurrent._reciter = "gujarati";
mostCurrent._spnreciter.setSelectedIndex(mostCurrent._spnreciter.IndexOf("AbdulBaset AbdulSamad (Gujarati)"));
 }else if((_curreciter.GetString("audio_path")).equals("almanca")) { 
mostCurrent._reciter = "almanca";
mostCurrent._spnreciter.setSelectedIndex(mostCurrent._spnreciter.IndexOf("Translation Only (German)"));
 }else if((_curreciter.GetString("audio_path")).equals("cince1")) { 
mostCurrent._reciter = "cince1";
mostCurrent._spnreciter.setSelectedIndex(mostCurrent._spnreciter.IndexOf("Translation Only (Chinese)"));
 }else if((_curreciter.GetString("audio_path")).equals("korece")) { 
mostCurrent._reciter = "korece";
mostCurrent._spnreciter.setSelectedIndex(mostCurrent._spnreciter.IndexOf("Translation Only (Korean)"));
 }else if((_curreciter.GetString("audio_path")).equals("hindi")) { 
mostCurrent._reciter = "hindi";
mostCurrent._spnreciter.setSelectedIndex(mostCurrent._spnreciter.IndexOf("Shaykh Sudais (Hindi)"));
 }else if((_curreciter.GetString("audio_path")).equals("turke")) { 
mostCurrent._reciter = "turke";
mostCurrent._spnreciter.setSelectedIndex(mostCurrent._spnreciter.IndexOf("Abdur Rahman As-Sudais (Turkish)"));
 };
 }else {
// With no saved row, the first list entry and its code are used.
mostCurrent._reciter = "alkademi";
mostCurrent._spnreciter.setSelectedIndex(mostCurrent._spnreciter.IndexOf("Amer AL Kademi"));
 };
_curreciter.Close();
// The local name always uses the padded number and no folder, for example urdu007.mp3, while the
// remote path uses the reciter as its folder, for example urdu/007.mp3. For quran-ansarian and
// surah 42, the two are quran-ansarian042.mp3 and quran-ansarian/42.mp3.
_mediafilename = mostCurrent._reciter+mostCurrent._surahno+".mp3";
_thismedia = mostCurrent._reciter+"/"+_media+".mp3";
// Download state depends on the reciter because the local name includes the reciter code.
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirDefaultExternal(),_mediafilename)) { 
_isdownloaded = anywheresoftware.b4a.keywords.Common.True;
mostCurrent._btndownload.setBackground(mostCurrent._bddownloaddis.getObject());
 }else {
_isdownloaded = anywheresoftware.b4a.keywords.Common.False;
mostCurrent._btndownload.setBackground(mostCurrent._bddownload.getObject());
 };
// Adds the host that serves each reciter code to the relative path. Codes not listed get the
// default audio host.
if ((mostCurrent._reciter).equals("abdulbasit_w_ibrahim_walk_si")) { 
_thismedia = "http://download.quranicaudio.com/quran/"+_thismedia;
 }else if((mostCurrent._reciter).equals("french") || (mostCurrent._reciter).equals("spain") || (mostCurrent._reciter).equals("pt") || (mostCurrent._reciter).equals("banglay-2") || (mostCurrent._reciter).equals("urdu") || (mostCurrent._reciter).equals("turke")) { 
_thismedia = "http://www.mp3qurantranslation.com/quran/"+_thismedia;
 }else if((mostCurrent._reciter).equals("quran-ansarian")) { 
_thismedia = "http://www.erfan.ir/files/sound/"+_thismedia;
 }else if((mostCurrent._reciter).equals("almanca")) { 
_thismedia = "http://www.videoquran.net/kuran/"+_thismedia;
 }else if((mostCurrent._reciter).equals("cince1")) { 
_thismedia = "http://www.videoquran.net/kuran/cince/"+_thismedia;
 }else if((mostCurrent._reciter).equals("korece")) { 
_thismedia = "http://www.videoquran.net/kuran/"+_thismedia;
 }else {
_thismedia = "http://www.media-host.example/audio/"+_thismedia;
 };
return "";
}
/**
 * Renders one text column of the current item in the web view: DESCRIPTION for back, TRANSLATION
 * for trans and ENGLISH for transle. Categories 1, 2 and 4 read from _sql1, category 13 from
 * _sql2, and transliteration from _sqltransli.
 */
public static String  _displaycontent(String _label) throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _curtext = null;
String _query = "";
String _query2 = "";
String _transliquery = "";
_curtext = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
if ((_label).equals("back") || (_label).equals("trans")) { 
switch (BA.switchObjectToInt(mostCurrent._main._categoryid,(int) (1),(int) (2),(int) (4),(int) (13))) {
case 0: {
_query = "SELECT ID, NAME, DESCRIPTION, TRANSLATION FROM dua where ID = "+BA.NumberToString(mostCurrent._category._contentid)+"";
 break; }
case 1: {
_query = "SELECT ID, NAME, DESCRIPTION, TRANSLATION FROM ziarat where ID = "+BA.NumberToString(mostCurrent._category._contentid)+"";
 break; }
case 2: {
_query = "SELECT ID, NAME, DESCRIPTION, TRANSLATION FROM taqibaat where ID = "+BA.NumberToString(mostCurrent._category._contentid)+"";
 break; }
case 3: {
_query2 = "SELECT ID, NAME, DESCRIPTION, TRANSLATION FROM quran where ID = "+BA.NumberToString(mostCurrent._category._contentid)+"";
 break; }
}
;
 };
if ((_label).equals("transle")) { 
_transliquery = "Select ENGLISH from transliteration where CATEGORY_ID = "+BA.NumberToString(mostCurrent._main._categoryid)+" and TRANS_ID = "+BA.NumberToString(mostCurrent._category._contentid)+"";
 };
// For a given label and category at most one query string is set, so at most one of these three
// calls opens the cursor.
if ((_query).equals("") == false) { 
_curtext.setObject(mostCurrent._main._sql1.ExecQuery(_query));};
if ((_query2).equals("") == false) { 
_curtext.setObject(mostCurrent._main._sql2.ExecQuery(_query2));};
if ((_transliquery).equals("") == false) { 
_curtext.setObject(mostCurrent._main._sqltransli.ExecQuery(_transliquery));};
// Text goes through _isnullstring and _notavailable before being wrapped by _texthtml. If no row
// matches, nothing is loaded into the freshly built web view.
if (_curtext.getRowCount()>0) { 
_curtext.setPosition(0);
switch (BA.switchObjectToInt(_label,"back","trans","transle")) {
case 0: {
mostCurrent._wv.LoadHtml(_texthtml(mostCurrent._general._notavailable(mostCurrent.activityBA,mostCurrent._general._isnullstring(mostCurrent.activityBA,_curtext.GetString("DESCRIPTION"))),anywheresoftware.b4a.keywords.Common.False));
 break; }
case 1: {
mostCurrent._wv.LoadHtml(_texthtml(mostCurrent._general._notavailable(mostCurrent.activityBA,mostCurrent._general._isnullstring(mostCurrent.activityBA,_curtext.GetString("TRANSLATION"))),anywheresoftware.b4a.keywords.Common.False));
 break; }
case 2: {
mostCurrent._wv.LoadHtml(_texthtml(mostCurrent._general._notavailable(mostCurrent.activityBA,mostCurrent._general._isnullstring(mostCurrent.activityBA,_curtext.GetString("ENGLISH"))),anywheresoftware.b4a.keywords.Common.True));
 break; }
}
;
 };
_curtext.Close();
return "";
}
/**
 * Shows the last exception's message when a download reports failure. Success needs no action.
 */
public static String  _ftp_downloadcompleted(String _directory,boolean _success) throws Exception{
if (_success==anywheresoftware.b4a.keywords.Common.False) { 
anywheresoftware.b4a.keywords.Common.Msgbox(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA).getMessage(),"",mostCurrent.activityBA);
 };
return "";
}
public static String  _ftp_downloadprogress(String _filename,long _downloaded,long _totalsize) throws Exception{
return "";
}
/**
 * For categories other than 13, reads the item's name and audio path, sets the title, and shows
 * the four audio buttons only when a path exists. The path is both the local file name and, after
 * the host prefix, the stream URL, so a download is saved under the name the existence check looks
 * for.
 */
public static String  _getaudio() throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _curaudio = null;
String _query = "";
String _query2 = "";
String _amaalquery = "";
if (mostCurrent._main._categoryid!=13) { 
_curaudio = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
// Category 14 reads the amaal table through _sql1; the other categories follow the same table
// choice as _displaycontent.
switch (BA.switchObjectToInt(mostCurrent._main._categoryid,(int) (1),(int) (2),(int) (4),(int) (13),(int) (14))) {
case 0: {
_query = "SELECT NAME, AUDIO_PATH FROM dua where ID = "+BA.NumberToString(mostCurrent._category._contentid)+"";
 break; }
case 1: {
_query = "SELECT NAME, AUDIO_PATH FROM ziarat where ID = "+BA.NumberToString(mostCurrent._category._contentid)+"";
 break; }
case 2: {
_query = "SELECT NAME, AUDIO_PATH FROM taqibaat where ID = "+BA.NumberToString(mostCurrent._category._contentid)+"";
 break; }
case 3: {
_query2 = "SELECT NAME, AUDIO_PATH FROM quran where ID = "+BA.NumberToString(mostCurrent._category._contentid)+"";
 break; }
case 4: {
_amaalquery = "SELECT NAME, AUDIO_PATH FROM amaal where ID = "+BA.NumberToString(mostCurrent._category._contentid)+"";
 break; }
}
;
if ((_query).equals("") == false) { 
_curaudio.setObject(mostCurrent._main._sql1.ExecQuery(_query));};
if ((_query2).equals("") == false) { 
_curaudio.setObject(mostCurrent._main._sql2.ExecQuery(_query2));};
if ((_amaalquery).equals("") == false) { 
_curaudio.setObject(mostCurrent._main._sql1.ExecQuery(_amaalquery));};
_curaudio.setPosition((int) (0));
_contentname = mostCurrent._general._isnullstring(mostCurrent.activityBA,_curaudio.GetString("NAME"));
mostCurrent._activity.setTitle(_contentname);
_thismedia = mostCurrent._general._isnullstring(mostCurrent.activityBA,_curaudio.GetString("AUDIO_PATH"));
_mediafilename = mostCurrent._general._isnullstring(mostCurrent.activityBA,_curaudio.GetString("AUDIO_PATH"));
if ((_thismedia).equals("")) { 
mostCurrent._btnplay.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._btnpause.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._btnstop.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._btndownload.setVisible(anywheresoftware.b4a.keywords.Common.False);
 }else {
mostCurrent._btnplay.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._btnpause.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._btnstop.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._btndownload.setVisible(anywheresoftware.b4a.keywords.Common.True);
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirDefaultExternal(),_mediafilename)) { 
_isdownloaded = anywheresoftware.b4a.keywords.Common.True;
mostCurrent._btndownload.setBackground(mostCurrent._bddownloaddis.getObject());
 }else {
_isdownloaded = anywheresoftware.b4a.keywords.Common.False;
mostCurrent._btndownload.setBackground(mostCurrent._bddownload.getObject());
 };
_thismedia = "http://www.media-host.example/audio/"+_thismedia;
 };
_curaudio.Close();
 };
return "";
}
/**
 * Runs on the globals event for each new instance and gives mostCurrent fresh wrappers for every
 * view and icon. It also resets per-item flags, but leaves static playback and view state such as
 * _audioplaying and _currentview alone so a recreated screen can restore it.
 */
public static String  _globals() throws Exception{
mostCurrent._pnlcontent = new PanelWrapper();
mostCurrent._pnlhead = new PanelWrapper();
mostCurrent._pnlheadaud = new PanelWrapper();
mostCurrent._pnlfooter = new PanelWrapper();
mostCurrent._wv = new WebViewWrapper();
mostCurrent._wvsettings = new WebViewSettings();
mostCurrent._btndua = new ButtonWrapper();
mostCurrent._btntrans = new ButtonWrapper();
mostCurrent._btnback = new ButtonWrapper();
mostCurrent._btntransle = new ButtonWrapper();
mostCurrent._btnfav = new ButtonWrapper();
mostCurrent._btndownload = new ButtonWrapper();
mostCurrent._btnprev = new ButtonWrapper();
mostCurrent._btnnext = new ButtonWrapper();
mostCurrent._btnplay = new ButtonWrapper();
mostCurrent._btnpause = new ButtonWrapper();
mostCurrent._btnstop = new ButtonWrapper();
mostCurrent._btnfull = new ButtonWrapper();
mostCurrent._pnldua = new PanelWrapper();
mostCurrent._pnltrans = new PanelWrapper();
mostCurrent._pnlback = new PanelWrapper();
mostCurrent._pnltransle = new PanelWrapper();
mostCurrent._pnlplayer = new PanelWrapper();
mostCurrent._bdplay = new BitmapDrawable();
mostCurrent._bdpause = new BitmapDrawable();
mostCurrent._bdplaydis = new BitmapDrawable();
mostCurrent._bdpausedis = new BitmapDrawable();
mostCurrent._bdfav = new BitmapDrawable();
mostCurrent._bdunfav = new BitmapDrawable();
mostCurrent._bdmax = new BitmapDrawable();
mostCurrent._bdmin = new BitmapDrawable();
mostCurrent._bddownload = new BitmapDrawable();
mostCurrent._bddownloaddis = new BitmapDrawable();
mostCurrent._bdstop = new BitmapDrawable();
_isfav = anywheresoftware.b4a.keywords.Common.False;
_isdownloaded = anywheresoftware.b4a.keywords.Common.False;
// Cleared here and set to a dot again in _activity_create, which runs after this handler.
_dot = "";
_totverses = (int) (0);
mostCurrent._spnreciter = new SpinnerWrapper();
_reciter = "";
_surahno = "";
return "";
}
/**
 * Points httputils at this activity. Finished jobs call JobDone and progress calls ProgressHTTP,
 * which arrive in _jobdone and _progresshttp. These are shared httputils fields, so this runs
 * before every download started here.
 */
public static String  _inithttp() throws Exception{
mostCurrent._httputils._callbackactivity = "Content";
mostCurrent._httputils._callbackjobdonesub = "JobDone";
mostCurrent._httputils._callbackurldonesub = "UrlDone";
mostCurrent._httputils._callbackprogresssub = "ProgressHTTP";
return "";
}
/**
 * Lays out the tab strip and the player bar, loads the icons and sets the play and pause icons
 * from the playback state. It then loads the item's data: bookmark and reciter for category 13,
 * the audio row otherwise, and the favorite flag for every item.
 */
public static String  _initlayout() throws Exception{
// Four equal tabs share the header width less 16 px. A 400 px header gives (400-16)/4 = 96 px per
// tab.
int _panelwidth = (int) ((mostCurrent._pnlhead.getWidth()-16)/(double)4);
mostCurrent._pnldua.setWidth(_panelwidth);
mostCurrent._pnltrans.setWidth(_panelwidth);
mostCurrent._pnlback.setWidth(_panelwidth);
mostCurrent._pnltransle.setWidth(_panelwidth);
mostCurrent._pnldua.setHeight(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (65)));
mostCurrent._pnltrans.setHeight(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (65)));
mostCurrent._pnlback.setHeight(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (65)));
mostCurrent._pnltransle.setHeight(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (65)));
// Each tab button is 40dip wider than its panel and 100dip tall, placed at -20dip and -30dip. It
// therefore overhangs its 65dip panel on every side and covers it completely.
mostCurrent._btndua.setWidth((int) (mostCurrent._pnldua.getWidth()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40))));
mostCurrent._btntrans.setWidth((int) (mostCurrent._pnltrans.getWidth()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40))));
mostCurrent._btnback.setWidth((int) (mostCurrent._pnlback.getWidth()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40))));
mostCurrent._btntransle.setWidth((int) (mostCurrent._pnltransle.getWidth()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40))));
mostCurrent._btndua.setLeft((int) (-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20))));
mostCurrent._btntrans.setLeft((int) (-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20))));
mostCurrent._btnback.setLeft((int) (-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20))));
mostCurrent._btntransle.setLeft((int) (-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20))));
mostCurrent._btndua.setTop((int) (-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (30))));
mostCurrent._btntrans.setTop((int) (-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (30))));
mostCurrent._btnback.setTop((int) (-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (30))));
mostCurrent._btntransle.setTop((int) (-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (30))));
mostCurrent._btndua.setHeight(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (100)));
mostCurrent._btntrans.setHeight(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (100)));
mostCurrent._btnback.setHeight(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (100)));
mostCurrent._btntransle.setHeight(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (100)));
mostCurrent._pnldua.setTop(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (3)));
mostCurrent._pnltrans.setTop(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (3)));
mostCurrent._pnlback.setTop(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (3)));
mostCurrent._pnltransle.setTop(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (3)));
mostCurrent._pnldua.setLeft(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)));
// Tab lefts step by the panel width plus 3dip gaps: 2dip, w+5dip, 2w+8dip and 3w+11dip.
mostCurrent._pnltrans.setLeft((int) (mostCurrent._pnldua.getWidth()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5))));
mostCurrent._pnlback.setLeft((int) (mostCurrent._pnldua.getWidth()+mostCurrent._pnltrans.getWidth()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (8))));
mostCurrent._pnltransle.setLeft((int) (mostCurrent._pnldua.getWidth()+mostCurrent._pnltrans.getWidth()+mostCurrent._pnlback.getWidth()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (11))));
mostCurrent._pnlplayer.setTop((int) (0));
mostCurrent._pnlplayer.setLeft((int) (0));
mostCurrent._pnlplayer.setWidth(mostCurrent._pnlheadaud.getWidth());
mostCurrent._pnlplayer.setHeight(mostCurrent._pnlheadaud.getHeight());
mostCurrent._btnstop.setWidth(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (42)));
mostCurrent._btnstop.setHeight(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (42)));
mostCurrent._btnstop.setTop((int) (2));
// Stop, pause and play are 42dip squares placed from the right edge with 10dip gaps. Fullscreen,
// favorite and download line up the same way from the left edge.
mostCurrent._btnstop.setLeft((int) (mostCurrent._pnlplayer.getWidth()-mostCurrent._btnstop.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))));
mostCurrent._btnpause.setWidth(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (42)));
mostCurrent._btnpause.setHeight(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (42)));
mostCurrent._btnpause.setLeft((int) (mostCurrent._btnstop.getLeft()-mostCurrent._btnpause.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))));
mostCurrent._btnpause.setTop((int) (2));
mostCurrent._btnplay.setWidth(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (42)));
mostCurrent._btnplay.setHeight(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (42)));
mostCurrent._btnplay.setLeft((int) (mostCurrent._btnpause.getLeft()-mostCurrent._btnplay.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))));
mostCurrent._btnplay.setTop((int) (2));
mostCurrent._btnfull.setWidth(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (42)));
mostCurrent._btnfull.setHeight(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (42)));
mostCurrent._btnfull.setLeft((int) (2));
mostCurrent._btnfull.setTop((int) (2));
mostCurrent._btnfav.setWidth(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (42)));
mostCurrent._btnfav.setHeight(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (42)));
mostCurrent._btnfav.setLeft((int) (mostCurrent._btnfull.getLeft()+mostCurrent._btnfull.getWidth()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))));
mostCurrent._btnfav.setTop((int) (2));
mostCurrent._btndownload.setWidth(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (42)));
mostCurrent._btndownload.setHeight(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (42)));
mostCurrent._btndownload.setLeft((int) (mostCurrent._btnfav.getLeft()+mostCurrent._btnfav.getWidth()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))));
mostCurrent._btndownload.setTop((int) (2));
mostCurrent._bdplay.Initialize(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"play.png").getObject());
mostCurrent._bdpause.Initialize(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"pause.png").getObject());
mostCurrent._bdplaydis.Initialize(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"play_dis.png").getObject());
mostCurrent._bdpausedis.Initialize(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"pause_dis.png").getObject());
mostCurrent._bdmax.Initialize(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"maximize.png").getObject());
mostCurrent._bdmin.Initialize(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"minimize.png").getObject());
mostCurrent._bdfav.Initialize(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"favorites.png").getObject());
mostCurrent._bdunfav.Initialize(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"unfavorites.png").getObject());
mostCurrent._bddownload.Initialize(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"download.png").getObject());
mostCurrent._bddownloaddis.Initialize(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"download_dis.png").getObject());
mostCurrent._bdstop.Initialize(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"stop.png").getObject());
// audioplaying: 0 = stopped, 1 = playing, 2 = paused
if (_audioplaying==0) { 
mostCurrent._btnplay.setBackground(mostCurrent._bdplay.getObject());
mostCurrent._btnpause.setBackground(mostCurrent._bdpause.getObject());
 };
if (_audioplaying==1) { 
mostCurrent._btnplay.setBackground(mostCurrent._bdplaydis.getObject());
mostCurrent._btnpause.setBackground(mostCurrent._bdpause.getObject());
 };
if (_audioplaying==2) { 
mostCurrent._btnplay.setBackground(mostCurrent._bdplay.getObject());
mostCurrent._btnpause.setBackground(mostCurrent._bdpausedis.getObject());
 };
mostCurrent._btnstop.setBackground(mostCurrent._bdstop.getObject());
// These calls come after the icons are loaded because they set button backgrounds from them.
if (mostCurrent._main._categoryid==13) { 
_checkbookmark();
_checkreciter();
 }else {
_getaudio();
 };
_checkfavorites();
return "";
}
/**
 * Handles finished httputils jobs. The title is restored first because _progresshttp wrote
 * download progress into it.
 */
public static String  _jobdone(String _jobname) throws Exception{
int _i = 0;
String _imgpath = "";
String _filename = "";
mostCurrent._activity.setTitle(_contentname);
switch (BA.switchObjectToInt(_jobname,"downloadFile","Job2")) {
case 0: {
// On success the audio is saved as _mediafilename and marked downloaded, then playback restarts.
// _btnstop_click already sees _isdownloaded as true and stops only the local player, so a stream
// that is still playing is stopped separately afterwards.
if (mostCurrent._httputils._issuccess(mostCurrent.activityBA,_thismedia)) { 
mostCurrent._httputils._savefile(mostCurrent.activityBA,_thismedia,anywheresoftware.b4a.keywords.Common.File.getDirDefaultExternal(),_mediafilename);
_isdownloaded = anywheresoftware.b4a.keywords.Common.True;
anywheresoftware.b4a.keywords.Common.ToastMessageShow("File downloaded",anywheresoftware.b4a.keywords.Common.False);
mostCurrent._btndownload.setBackground(mostCurrent._bddownloaddis.getObject());
_btnstop_click();
_btnplay_click();
if (mostCurrent._mp.IsPlaying()==anywheresoftware.b4a.keywords.Common.True) { 
mostCurrent._mp.Stop();};
 };
 break; }
case 1: {
// Saves each queued image URL into the siatquran folder on external storage. It then renders the
// page and closes the progress dialog opened by _loadimages.
for (_i = 0; _i < mostCurrent._httputils._tasks.getSize(); _i++) {
_imgpath = String.valueOf(mostCurrent._httputils._tasks.Get(_i));
// The local file name is the part of the URL after "siatquran/"
_filename = _imgpath.substring(_imgpath.indexOf("siatquran/")+"siatquran/".length(),_imgpath.length());
// A URL ending in siatquran/002.021.gif is saved as 002.021.gif, the name that the img tags from
// _loadquran point to.
mostCurrent._httputils._savefile(mostCurrent.activityBA,_imgpath,anywheresoftware.b4a.keywords.Common.File.getDirRootExternal()+"/siatquran",_filename);
 }
_loadquran();
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
 break; }
}
;
mostCurrent._httputils._complete = anywheresoftware.b4a.keywords.Common.False;
return "";
}
/**
 * Reads the item's Quran row for its name, padded number and verse count. If the images are cached
 * it renders the page; otherwise, when online, it queues every verse image as one Job2 download.
 */
public static String  _loadimages() throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _curload = null;
String _query = "";
double _iend = 0;
int _i = 0;
_curload = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_query = "SELECT ID, NAME, TOT_AYAT FROM Quran where ID = "+BA.NumberToString(mostCurrent._category._contentid)+"";
_curload.setObject(mostCurrent._main._sql2.ExecQuery(_query));
_curload.setPosition((int) (0));
_contentname = _curload.GetString("NAME");
mostCurrent._activity.setTitle(_contentname);
_job2links.Initialize();
_quranimageurl = "http://www.media-host.example/siatquran/";
mostCurrent._surahno = _curload.GetString("ID");
if (mostCurrent._surahno.length()==1) { 
// ID 2 becomes 002 plus the dot. The last image of a 286-verse surah is then 002.286.gif.
mostCurrent._surahno = "00"+mostCurrent._surahno+_dot;
 }else if(mostCurrent._surahno.length()==2) { 
mostCurrent._surahno = "0"+mostCurrent._surahno+_dot;
 }else {
mostCurrent._surahno = mostCurrent._surahno+_dot;
 };
_totverses = _curload.GetInt("TOT_AYAT");
if (_curload.GetInt("TOT_AYAT")<10) { 
_surahayatno = mostCurrent._surahno+"00"+BA.NumberToString(_curload.GetInt("TOT_AYAT"))+".gif";
 }else if(_curload.GetInt("TOT_AYAT")<100) { 
_surahayatno = mostCurrent._surahno+"0"+BA.NumberToString(_curload.GetInt("TOT_AYAT"))+".gif";
 }else {
_surahayatno = mostCurrent._surahno+BA.NumberToString(_curload.GetInt("TOT_AYAT"))+".gif";
 };
// If the last verse image is missing, download all images of the surah
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirRootExternal()+"/siatquran",_surahayatno)==anywheresoftware.b4a.keywords.Common.False) { 
if ((mostCurrent._general._checkconnection(mostCurrent.activityBA)).equals(String.valueOf(anywheresoftware.b4a.keywords.Common.True))) { 
_iend = _curload.GetInt("TOT_AYAT");
// Builds one URL for each verse from 1 to TOT_AYAT, padding verse numbers to three digits as the
// file names do.
for (_i = 1; _i <= _iend; _i++) {
if (_i<10) { 
_surahayatno = mostCurrent._surahno+"00"+BA.NumberToString(_i)+".gif";
 }else if(_i<100) { 
_surahayatno = mostCurrent._surahno+"0"+BA.NumberToString(_i)+".gif";
 }else {
_surahayatno = mostCurrent._surahno+BA.NumberToString(_i)+".gif";
 };
_quranimagename = _quranimageurl+_surahayatno;
_job2links.Add(_quranimagename);
 }
// The dialog stays open until _jobdone hides it after saving all images.
anywheresoftware.b4a.keywords.Common.ProgressDialogShow(mostCurrent.activityBA,"Downloading ..");
_inithttp();
mostCurrent._httputils._downloadlist(mostCurrent.activityBA,"Job2",_job2links);
 }else {
anywheresoftware.b4a.keywords.Common.Msgbox("Internet not available on device.","Connection",mostCurrent.activityBA);
 };
 }else {
_loadquran();
 };
_curload.Close();
return "";
}
/**
 * Replaces the content panel with a new one holding the named layout. It is placed below the
 * header and audio panel, 98% wide, with the full height less 157dip when the footer exists or
 * 123dip without it.
 */
public static String  _loadlayouttopanel(String _label) throws Exception{
// Remove the previous content panel; its index depends on whether the footer exists
if (mostCurrent._pnlcontent.IsInitialized()) { 
if (mostCurrent._main._categoryid==13) { 
// Views are added in the order header, audio panel, footer (category 13 only), content, so the
// content panel sits at index 3 or 2.
mostCurrent._activity.RemoveViewAt((int) (3));
 }else {
mostCurrent._activity.RemoveViewAt((int) (2));
 };
 };
mostCurrent._pnlcontent.Initialize(mostCurrent.activityBA,"");
mostCurrent._pnlcontent.LoadLayout(_label,mostCurrent.activityBA);
if (mostCurrent._main._categoryid==13) { 
mostCurrent._activity.AddView(mostCurrent._pnlcontent.getObject(),5,(int) (mostCurrent._pnlhead.getHeight()+mostCurrent._pnlheadaud.getHeight()+5),anywheresoftware.b4a.keywords.Common.PerXToCurrent(98,mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent(100,mostCurrent.activityBA)-anywheresoftware.b4a.keywords.Common.DipToCurrent(157));
 }else {
mostCurrent._activity.AddView(mostCurrent._pnlcontent.getObject(),5,(int) (mostCurrent._pnlhead.getHeight()+mostCurrent._pnlheadaud.getHeight()+5),anywheresoftware.b4a.keywords.Common.PerXToCurrent(98,mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent(100,mostCurrent.activityBA)-anywheresoftware.b4a.keywords.Common.DipToCurrent(123));
 };
return "";
}
/**
 * Renders the current page of verse images into the web view and sets the paging buttons. The
 * first verse is _general._lastverseno, or 1 when that is 0, and the last is _currentverse.
 */
public static String  _loadquran() throws Exception{
int _strt = 0;
int _i = 0;
String _rowstr = "";
String _htmlstr = "";
anywheresoftware.b4a.keywords.Common.ProgressDialogShow(mostCurrent.activityBA,"");
// Prev is off on the first page, where the end is at most 20. Next is off when the surah fits on
// one page or the page ends at the last verse.
if (_currentverse<=20) { 
mostCurrent._btnprev.setEnabled(anywheresoftware.b4a.keywords.Common.False);
 }else {
mostCurrent._btnprev.setEnabled(anywheresoftware.b4a.keywords.Common.True);
 };
if (_totverses<=20) { 
mostCurrent._btnnext.setEnabled(anywheresoftware.b4a.keywords.Common.False);
 }else {
mostCurrent._btnnext.setEnabled(anywheresoftware.b4a.keywords.Common.True);
 };
if (_totverses==_currentverse) { 
mostCurrent._btnnext.setEnabled(anywheresoftware.b4a.keywords.Common.False);
 };
// Pages show up to 20 verses
if (_currentverse==0) { 
// A zero end is replaced after the button checks, which already treat it as the first page. For 45
// verses the end becomes 20, with Prev off and Next on.
if (_totverses>20) { 
_currentverse = (int) (20);
 }else {
_currentverse = _totverses;
 };
 };
mostCurrent._wv.LoadHtml("<html><body></body></html>");
// _checkreciter stores the surah number without the dot, so the dot is added here before file
// names are built.
if (mostCurrent._surahno.indexOf(_dot)==-1) { 
mostCurrent._surahno = mostCurrent._surahno+_dot;};
if (mostCurrent._general._lastverseno==0) { 
_strt = 1;
 }else {
_strt = mostCurrent._general._lastverseno;
 };
// Builds one table row per verse image from _strt to the page end inclusive.
for (_i = _strt; _i <= _currentverse; _i++) {
if (_i<10) { 
_surahayatno = mostCurrent._surahno+"00"+BA.NumberToString(_i)+".gif";
 }else if(_i<100) { 
_surahayatno = mostCurrent._surahno+"0"+BA.NumberToString(_i)+".gif";
 }else {
_surahayatno = mostCurrent._surahno+BA.NumberToString(_i)+".gif";
 };
// Each image is read from the siatquran folder on the SD card, right-aligned with a thin bottom
// border. Start 21 and end 40 of surah 2 give 20 rows, from 002.021.gif to 002.040.gif.
_rowstr = " <tr> <td style='border-bottom-style: solid; border-bottom-width: thin; border-bottom-color: #000000;' "+"align='right'><img src='file:///sdcard/siatquran/"+_surahayatno+"'/></td></tr>";
_htmlstr = _htmlstr+_rowstr;
 }
mostCurrent._wv.LoadHtml("<html><body><table width='100%'>"+_htmlstr+"</table></body></html>");
// Applies the FAR default zoom of WebViewSettings to the freshly loaded page.
mostCurrent._wvsettings.setDefaultZoom(mostCurrent._wv.getObject(),"FAR");
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
return "";
}
/**
 * Runs when the stream ends. It stops the stream, sets the state to stopped and restores the play
 * icon.
 */
public static String  _mp_complete() throws Exception{
mostCurrent._mp.Stop();
_audioplaying = (int) (0);
mostCurrent._btnplay.setBackground(mostCurrent._bdplay.getObject());
return "";
}
/**
 * Shows buffering progress in the title, for example Name(Loading ..45%), and restores the plain
 * name once it reaches 100.
 */
public static String  _mp_streambuffer(int _buffer) throws Exception{
if (_buffer<100) { 
mostCurrent._activity.setTitle(_contentname+"(Loading .."+BA.NumberToString(_buffer)+"%"+")");
 }else {
mostCurrent._activity.setTitle(_contentname);
 };
return "";
}
/**
 * Reports the stream error text and code in a long toast.
 */
public static String  _mp_streamerror(String _error,int _code) throws Exception{
anywheresoftware.b4a.keywords.Common.ToastMessageShow("Error: "+_error+", "+BA.NumberToString(_code),anywheresoftware.b4a.keywords.Common.True);
return "";
}
/**
 * The stream loaded in _btnplay_click starts only here, once it is ready, and the title loses its
 * buffering suffix.
 */
public static String  _mp_streamready() throws Exception{
mostCurrent._mp.Play();
mostCurrent._activity.setTitle(_contentname);
return "";
}
/**
 * Same as _mp_complete, for the local player.
 */
public static String  _mpint_complete() throws Exception{
_mpint.Stop();
_audioplaying = (int) (0);
mostCurrent._btnplay.setBackground(mostCurrent._bdplay.getObject());
return "";
}
/**
 * Creates both players and resets shared playback and page state. These static fields outlive any
 * single instance of the screen.
 */
public static String  _process_globals() throws Exception{
_mp = new MediaPlayerStreamWrapper();
_mpint = new MediaPlayerWrapper();
_audioplaying = (int) (0);
_thismedia = "";
_mediafilename = "";
_quranimageurl = "";
_quranimagename = "";
_surahayatno = "";
_currentview = "";
_isfullscreen = anywheresoftware.b4a.keywords.Common.False;
_contentname = "";
_job2links = new List();
_currentverse = (int) (0);
return "";
}
/**
 * Shows download progress in KB, rounded to two decimals. 153600 of 1048576 bytes gives 150 and
 * 1024, and the plain title returns once the download is complete.
 */
public static String  _progresshttp(httputils._progressstatus _p) throws Exception{
if (_p.Downloaded<_p.Total) { 
mostCurrent._activity.setTitle(_contentname+"("+"Downloading "+BA.NumberToString(anywheresoftware.b4a.keywords.Common.Round2(_p.Downloaded/(double)1024,(int) (2)))+"/"+BA.NumberToString(anywheresoftware.b4a.keywords.Common.Round2(_p.Total/(double)1024,(int) (2)))+")");
 }else {
mostCurrent._activity.setTitle(_contentname);
 };
return "";
}
/**
 * Maps the chosen label to its reciter code and stores it as the item's AUDIO_PATH in _sql2 and as
 * the only quranaudio row for this content id in _sqlmaster. It then reruns _checkreciter to
 * rebuild the URL, file name and download state. An unmatched label keeps the previous code.
 */
public static String  _spnreciter_itemclick(int _position,Object _value) throws Exception{
if ((_value).equals("Amer AL Kademi")) { 
mostCurrent._reciter = "alkademi";
 }else if((_value).equals("AbdulBaset AbdulSamad (English)")) { 
mostCurrent._reciter = "abdulbasit_w_ibrahim_walk_si";
 }else if((_value).equals("AbdulBaset AbdulSamad (Urdu)")) { 
mostCurrent._reciter = "urdu";
 }else if((_value).equals("Abdour Rahman Al Houdhaifi (French)")) { 
mostCurrent._reciter = "french";
 }else if((_value).equals("Mishary Alafasy (Spanish)")) { 
mostCurrent._reciter = "spain";
 }else if((_value).equals("Saad Al-Ghamdi (Portuguese)")) { 
mostCurrent._reciter = "pt";
 }else if((_value).equals("Sudais and Shuraym (Bengali)")) { 
mostCurrent._reciter = "banglay-2";
 }else if((_value).equals("Professor Hossein Ansarian (Persian)")) { 
mostCurrent._reciter = "quran-ansarian";
 }else if((_value).equals("AbdulBaset AbdulSamad (Gujarati)")) { 
mostCurrent._reciter = "gujarati";
 }else if((_value).equals("Translation Only (German)")) { 
mostCurrent._reciter = "almanca";
 }else if((_value).equals("Translation Only (Chinese)")) { 
mostCurrent._reciter = "cince1";
 }else if((_value).equals("Translation Only (Korean)")) { 
mostCurrent._reciter = "korece";
 }else if((_value).equals("Shaykh Sudais (Hindi)")) { 
mostCurrent._reciter = "hindi";
 }else if((_value).equals("Abdur Rahman As-Sudais (Turkish)")) { 
mostCurrent._reciter = "turke";
 };
mostCurrent._main._sql2.ExecNonQuery("UPDATE quran set AUDIO_PATH = '"+mostCurrent._reciter+"' WHERE ID = "+BA.NumberToString(mostCurrent._category._contentid)+"");
mostCurrent._main._sqlmaster.ExecNonQuery("DELETE from quranaudio where QURAN_ID = "+BA.NumberToString(mostCurrent._category._contentid)+"");
mostCurrent._main._sqlmaster.ExecNonQuery("INSERT INTO quranaudio (QURAN_ID, AUDIO) VALUES("+BA.NumberToString(mostCurrent._category._contentid)+", '"+mostCurrent._reciter+"')");
_checkreciter();
return "";
}
/**
 * Wraps the text in a page with a sans-serif font, medium size and 135% line height. The italic
 * form is used for transliteration.
 */
public static String  _texthtml(String _text,boolean _italic) throws Exception{
if (_italic==anywheresoftware.b4a.keywords.Common.False) { 
return "<html><body style='font-family: Arial, Helvetica, sans-serif; font-size: medium; line-height: 135%'>"+"<p>"+_text+"</p></body></html>";
 }else {
return "<html><body style='font-family: Arial, Helvetica, sans-serif; font-size: medium; line-height: 135%'>"+"<p><i>"+_text+"<i></p></body></html>";
 }
}
}
