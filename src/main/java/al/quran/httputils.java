package al.quran;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

/**
 * Downloads a job's URLs through httputilsservice. The service fills _successfulurls and calls back
 * the _callback... subs of _callbackactivity.
 */
public class httputils {
private static httputils mostCurrent = new httputils();
public static Object getObject() {
    throw new RuntimeException("Code module does not support this method.");
}
 public Common __c = null;
public static String _callbackactivity = "";
public static String _callbackjobdonesub = "";
public static String _callbackurldonesub = "";
public static String _callbackprogresssub = "";
public static String _job = "";
public static anywheresoftware.b4a.objects.collections.List _tasks = null;
/**
 * Maps each URL that downloaded to its task id, the name of its temp file.
 */
public static anywheresoftware.b4a.objects.collections.Map _successfulurls = null;
public static boolean _working = false;
public static boolean _complete = false;
public main _main = null;
public category _category = null;
public content _content = null;
public general _general = null;
public httputilsservice _httputilsservice = null;
public namaz _namaz = null;
public static String  _download(anywheresoftware.b4a.BA ba,String _jobname,String _url) throws Exception{
anywheresoftware.b4a.objects.collections.List _urls = null;
_urls = new anywheresoftware.b4a.objects.collections.List();
_urls.Initialize();
_urls.Add(_url);
_downloadlist(ba,_jobname,_urls);
return "";
}
/**
 * Starts the service on the URLs. A job asked for while another runs is ignored.
 */
public static String  _downloadlist(anywheresoftware.b4a.BA ba,String _jobname,anywheresoftware.b4a.objects.collections.List _urls) throws Exception{
if (_working) { 
anywheresoftware.b4a.keywords.Common.Log("Already working. Request ignored ("+_jobname+")");
return "";
 };
_job = _jobname;
_working = anywheresoftware.b4a.keywords.Common.True;
_complete = anywheresoftware.b4a.keywords.Common.False;
_successfulurls.Initialize();
_tasks = _urls;
anywheresoftware.b4a.keywords.Common.StartService(ba,mostCurrent._httputilsservice.getObject());
return "";
}
public static boolean  _issuccess(anywheresoftware.b4a.BA ba,String _url) throws Exception{
return _successfulurls.ContainsKey(_url);
}
public static String  _process_globals() throws Exception{
_callbackactivity = "";
_callbackjobdonesub = "";
_callbackurldonesub = "";
_callbackprogresssub = "";
_job = "";
_tasks = new anywheresoftware.b4a.objects.collections.List();
_successfulurls = new anywheresoftware.b4a.objects.collections.Map();
_working = false;
_complete = false;
return "";
}
/**
 * Copies the downloaded file of the URL to Dir/FileName. A URL that failed has no file, and nothing
 * is saved.
 */
public static String  _savefile(anywheresoftware.b4a.BA ba,String _url,String _dir,String _filename) throws Exception{
if (_issuccess(ba,_url)==anywheresoftware.b4a.keywords.Common.False) { 
anywheresoftware.b4a.keywords.Common.Log("Not saved, the download failed: "+_url);
return "";
 };
anywheresoftware.b4a.keywords.Common.File.Copy(mostCurrent._httputilsservice._tempfolder,BA.ObjectToString(_successfulurls.Get(_url)),_dir,_filename);
return "";
}

/**
 * Byte counts for a download. Initialize zeroes both.
 */
public static class _progressstatus{
boolean IsInitialized;
long Downloaded;
long Total;
public void Initialize() {
IsInitialized = true;
Downloaded = 0L;
Total = 0L;
}
@Override
		public String toString() {
			return BA.TypeToString(this);
		}}
}
