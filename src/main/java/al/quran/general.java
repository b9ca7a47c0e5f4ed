/*
 * Holds app-wide helpers and globals: a network connectivity check, formatting of milliseconds as
 * minutes and seconds, substitutes for null or empty strings, and row sizing for list views. The
 * static globals _isfavor, _globalsearch and _lastverseno are set back to their defaults by
 * _process_globals. Each helper is a static method that takes the caller's BA context, and no
 * helper depends on another.
 */
package al.quran;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

public class general {
private static general mostCurrent = new general();
public static Object getObject() {
    // getObject always throws, so callers must use the static members directly rather than an
    // instance.
    throw new RuntimeException("Code module does not support this method.");
}
 public Common __c = null;
public static boolean _isfavor = false;
public static String _globalsearch = "";
public static int _lastverseno = 0;
public main _main = null;
public category _category = null;
public content _content = null;
public httputils _httputils = null;
public httputilsservice _httputilsservice = null;
public namaz _namaz = null;
public static String  _checkconnection(anywheresoftware.b4a.BA ba) throws Exception{
anywheresoftware.b4a.phone.Phone _p = null;
_p = new anywheresoftware.b4a.phone.Phone();
// connected if mobile data is up or wifi is switched on
return BA.ObjectToString((_p.GetDataState().equals("CONNECTED") || _p.GetSettings("wifi_on").equals(BA.NumberToString(1))));
}
/**
 * Rounds to whole seconds before splitting, and pads only the seconds to two digits: 125600 ms
 * becomes 125.6 s, rounds to 126, and gives 2 minutes and 6 seconds, so the result is "2:06".
 */
public static String  _converttotimeformat(anywheresoftware.b4a.BA ba,int _totalmillisec) throws Exception{
int _totalsec = 0;
int _min = 0;
int _sec = 0;
_totalsec = (int) (anywheresoftware.b4a.keywords.Common.Round(_totalmillisec/(double)1000));
_min = (int) (anywheresoftware.b4a.keywords.Common.Floor(_totalsec/(double)60));
_sec = _totalsec%60;
return anywheresoftware.b4a.keywords.Common.NumberFormat(_min,1,0)+":"+anywheresoftware.b4a.keywords.Common.NumberFormat(_sec,2,0);
}
/**
 * For any non-null string the length test is true, so the string comes back unchanged. A null
 * string makes length() throw, and the catch then records the exception and returns "".
 */
public static String  _isnullstring(anywheresoftware.b4a.BA ba,String _str) throws Exception{
try { 
if (_str.length()>=0) { 
return _str;
 }else {
return "";
 }
 } 
       catch (Exception e) {
			// a null string ends up here
			(ba.processBA == null ? ba : ba.processBA).setLastException(e);
return "";
 }
}
/**
 * An empty string becomes "Not Available". Otherwise each newline becomes two HTML breaks, so
 * "a\nb" becomes "a<br /><br />b", ready for an HTML view.
 */
public static String  _notavailable(anywheresoftware.b4a.BA ba,String _s) throws Exception{
if (_s.equals("")) { 
return "Not Available";}
else {
return _s.replace("\n","<br /><br />");}
}
public static String  _process_globals() throws Exception{
_isfavor = anywheresoftware.b4a.keywords.Common.False;
_globalsearch = "";
_lastverseno = 0;
return "";
}
/**
 * Each label's height is (text size + 2 * offset) scaled by screen density, e.g. size 16, offset
 * 4, density 2 gives (16 + 8) * 2 = 48 px. In two-line mode the second label sits directly under
 * the first, and the row height is the sum of both labels.
 */
public static String  _setlvheights4textsize(anywheresoftware.b4a.BA ba,anywheresoftware.b4a.objects.ListViewWrapper _lv,boolean _twolines,float _textsize,float _secondtextsize,float _textoffset) throws Exception{
if (_twolines) { 
_lv.getTwoLinesLayout().Label.setTop(0);
_lv.getTwoLinesLayout().Label.setTextSize(_textsize);
_lv.getTwoLinesLayout().Label.setHeight((int) ((_textsize+2*_textoffset)*anywheresoftware.b4a.keywords.Common.Density));
_lv.getTwoLinesLayout().SecondLabel.setTop(_lv.getTwoLinesLayout().Label.getHeight());
_lv.getTwoLinesLayout().SecondLabel.setTextSize(_secondtextsize);
_lv.getTwoLinesLayout().SecondLabel.setHeight((int) ((_secondtextsize+2*_textoffset)*anywheresoftware.b4a.keywords.Common.Density));
_lv.getTwoLinesLayout().setItemHeight(_lv.getTwoLinesLayout().Label.getHeight()+_lv.getTwoLinesLayout().SecondLabel.getHeight());
_lv.getTwoLinesLayout().Label.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL);
_lv.getTwoLinesLayout().SecondLabel.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL);
 }else {
_lv.getSingleLineLayout().Label.setTop(0);
_lv.getSingleLineLayout().Label.setTextSize(_textsize);
_lv.getSingleLineLayout().Label.setHeight((int) ((_textsize+2*_textoffset)*anywheresoftware.b4a.keywords.Common.Density));
_lv.getSingleLineLayout().setItemHeight(_lv.getSingleLineLayout().Label.getHeight());
_lv.getSingleLineLayout().Label.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL);
 };
return "";
}
}
