/*
 * Android service that runs the URL list held by the httputils module as HTTP requests, with at
 * most _maxtasks in flight at once. Each successful response body is streamed into a file in the
 * temp folder named after its task index. _service_start resets the counters and starts the first
 * batch. Each completion, from _hc_responseerror or _response_streamfinish, frees a slot and calls
 * _processnexttask, which either starts the next URL or, once every task has finished, marks the
 * job complete, raises the job-done callback and stops the service. All counters are static, so
 * the code can run only one job at a time, and an optional timer reports progress meanwhile.
 */
package al.quran;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ServiceHelper;

import java.lang.reflect.Method;

public class httputilsservice extends android.app.Service{
	/**
	 * Wraps the received intent as an extra on a start intent for this service, so handleStart can
	 * pass the original broadcast on to service_start.
	 */
	public static class httputilsservice_BR extends android.content.BroadcastReceiver {

		@Override
		public void onReceive(android.content.Context context, android.content.Intent intent) {
			android.content.Intent in = new android.content.Intent(context, httputilsservice.class);
			if (intent != null)
				in.putExtra("b4a_internal_intent", intent);
			context.startService(in);
		}

	}
    static httputilsservice mostCurrent;
	public static BA processBA;
    private ServiceHelper _service;
	
@Override
	public void onCreate() {
		mostCurrent = this;
        // The BA context and its event subs are set up only on the first creation in the process,
        // and later creations reuse them.
        if (processBA == null) {
		    processBA = new BA(this, null, null, "al.quran", "httputilsservice");
            main.initializeProcessGlobals();
            processBA.loadHtSubs(this.getClass());
            ServiceHelper.init();
        }
        _service = new ServiceHelper(this);
		processBA.service = this;
        processBA.setActivityPaused(false);
        Common.Log("** Service (httputilsservice) Create **");
		processBA.raiseEvent(null, "service_create");
	}
		
	@Override
		public void onStart(android.content.Intent intent, int startId) {
        handleStart(intent);
    }
    @Override
    public int onStartCommand(android.content.Intent intent, int flags, int startId) {
    	 handleStart(intent);
        // START_NOT_STICKY keeps the system from restarting the service on its own after it is
        // killed.
        return android.app.Service.START_NOT_STICKY;
    }
    private void handleStart(android.content.Intent intent) {
    	Common.Log("** Service (httputilsservice) Start **");
    	// If no service_start sub is loaded, no start event is raised. When the sub takes a
    	// parameter, it gets the wrapped broadcast intent if there is one, else the start intent
    	// itself; a null intent leaves the wrapper uninitialized.
    	Method m = processBA.htSubs.get("service_start");
        if (m != null) {
            if (m.getParameterTypes().length > 0) {
    			anywheresoftware.b4a.objects.IntentWrapper iw = new anywheresoftware.b4a.objects.IntentWrapper();
    			if (intent != null) {
                    if (intent.hasExtra("b4a_internal_intent")) {
    			        iw.setObject((android.content.Intent) intent.getParcelableExtra("b4a_internal_intent"));
                    } else {
                        iw.setObject(intent);
                    }
                }
    			processBA.raiseEvent(null, "service_start", iw);
            } else {
    			processBA.raiseEvent(null, "service_start");
            }
        }

    }
	@Override
	public android.os.IBinder onBind(android.content.Intent intent) {
		// Returns null, so clients cannot bind to this service.
		return null;
	}
	@Override
	public void onDestroy() {
    	Common.Log("** Service (httputilsservice) Destroy **");
        processBA.raiseEvent(null, "service_destroy");
        processBA.service = null;
        mostCurrent = null;
    	processBA.setActivityPaused(true);
	}

public static Class<?> getObject() {
		return httputilsservice.class;
	}
/**
 * _task is the index of the next URL to start, _countworking counts requests in flight, and
 * _finishtasks counts those finished, whether they succeeded or failed.
 */
public static anywheresoftware.b4a.http.HttpClientWrapper _hc = null;
public static int _task = 0;
public static int _countworking = 0;
public static int _finishtasks = 0;
public static int _maxtasks = 0;
public static anywheresoftware.b4a.objects.collections.Map _tasktorequest = null;
public static String _tempfolder = "";
public static boolean _post = false;
public static byte[] _postbytes = null;
public static anywheresoftware.b4a.objects.streams.File.InputStreamWrapper _postinputstream = null;
public static int _postlength = 0;
public static boolean _hcisinitialized = false;
/**
 * _contentlength and _filename describe the response whose body was most recently opened, so with
 * several downloads running, the progress timer follows only that one.
 */
public static long _contentlength = 0L;
public static long _downloadedlength = 0L;
public static anywheresoftware.b4a.objects.Timer _tmr = null;
public static String _filename = "";
public anywheresoftware.b4a.keywords.Common __c = null;
public al.quran.main _main = null;
public al.quran.category _category = null;
public al.quran.content _content = null;
public al.quran.general _general = null;
public al.quran.httputils _httputils = null;
public al.quran.namaz _namaz = null;
/**
 * Looks up the failed task's URL in _tasktorequest for the log line. This works because
 * _processnexttask stores the URL before it sends the request.
 */
public static String  _handleerror(int _tasksno,String _message) throws Exception{
anywheresoftware.b4a.keywords.Common.Log("Error. Url="+BA.ObjectToString(_tasktorequest.Get(_tasksno))+" Message="+_message);
return "";
}
/**
 * A failed request finishes its task here, with no body stream. The response may be null, so it is
 * logged and released only when present, and then the freed slot goes to the next task.
 */
public static String  _hc_responseerror(anywheresoftware.b4a.http.HttpClientWrapper.HttpResponeWrapper _response,String _reason,int _statuscode,int _taskid) throws Exception{
_countworking = _countworking-1;
_finishtasks = _finishtasks+1;
_handleerror(_taskid,_reason);
if (_response!= null) { 
anywheresoftware.b4a.keywords.Common.Log(_response.GetString("UTF8"));
_response.Release();
 };
_processnexttask();
return "";
}
/**
 * Success here only opens the output file. The task counts as finished when _response_streamfinish
 * fires after the body is written, and the True argument closes the file stream then.
 */
public static String  _hc_responsesuccess(anywheresoftware.b4a.http.HttpClientWrapper.HttpResponeWrapper _response,int _taskid) throws Exception{
anywheresoftware.b4a.objects.streams.File.OutputStreamWrapper _out = null;
_contentlength = _response.getContentLength();
// the download is written to a temp file named after the task id
_filename = BA.NumberToString(_taskid);
_out = anywheresoftware.b4a.keywords.Common.File.OpenOutput(_tempfolder,BA.NumberToString(_taskid),anywheresoftware.b4a.keywords.Common.False);
_response.GetAsynchronously(processBA,"response",_out.getObject(),anywheresoftware.b4a.keywords.Common.True,_taskid);
return "";
}
public static String  _process_globals() throws Exception{
_hc = new anywheresoftware.b4a.http.HttpClientWrapper();
_task = 0;
_countworking = 0;
_finishtasks = 0;
// maximum number of requests started at once
_maxtasks = 10;
_tasktorequest = new anywheresoftware.b4a.objects.collections.Map();
_tempfolder = "";
_post = false;
_postbytes = new byte[0];
_postinputstream = new anywheresoftware.b4a.objects.streams.File.InputStreamWrapper();
_postlength = 0;
_hcisinitialized = false;
_contentlength = 0L;
_downloadedlength = 0L;
_tmr = new anywheresoftware.b4a.objects.Timer();
_filename = "";
return "";
}
/**
 * Has three outcomes. If every task has finished, it completes the job; if tasks remain unstarted,
 * it starts exactly one; if all have started but some are still running, it does nothing. With 3
 * tasks, the third completion sees _finishtasks = 3 >= 3 and completes.
 */
public static String  _processnexttask() throws Exception{
anywheresoftware.b4a.http.HttpClientWrapper.HttpUriRequestWrapper _req = null;
String _url = "";
if (_finishtasks>=mostCurrent._httputils._tasks.getSize()) { 
mostCurrent._httputils._working = anywheresoftware.b4a.keywords.Common.False;
mostCurrent._httputils._complete = anywheresoftware.b4a.keywords.Common.True;
if (mostCurrent._httputils._callbackjobdonesub.equals("")==anywheresoftware.b4a.keywords.Common.False) { 
anywheresoftware.b4a.keywords.Common.CallSub2(processBA,mostCurrent._httputils._callbackactivity,mostCurrent._httputils._callbackjobdonesub,mostCurrent._httputils._job);
 };
// _working is read again after the job-done callback, since the callback may set it, and only if
// it is still false do the timer and service stop.
if (mostCurrent._httputils._working==anywheresoftware.b4a.keywords.Common.False) { 
_tmr.setEnabled(anywheresoftware.b4a.keywords.Common.False);
anywheresoftware.b4a.keywords.Common.StopService(processBA,"");
 };
 }else if(_task<mostCurrent._httputils._tasks.getSize()) { 
_req = new anywheresoftware.b4a.http.HttpClientWrapper.HttpUriRequestWrapper();
_url = BA.ObjectToString(mostCurrent._httputils._tasks.Get(_task));
// POST sends the stream body if one is initialized, else the byte array, and the same body goes
// with every task.
if (_post) { 
if (_postinputstream.IsInitialized()) { 
_req.InitializePost(_url,_postinputstream.getObject(),_postlength);
 }else {
_req.InitializePost2(_url,_postbytes);
 };
 }else {
_req.InitializeGet(_url);
 };
_countworking = _countworking+1;
// The URL is recorded before Execute so the completion handlers can map the task id back to its
// URL.
_tasktorequest.Put(_task,_url);
_hc.Execute(processBA,_req,_task);
_task = _task+1;
 };
return "";
}
public static String  _response_streamfinish(boolean _success,int _taskid) throws Exception{
_finishtasks = _finishtasks+1;
_countworking = _countworking-1;
if (_success==anywheresoftware.b4a.keywords.Common.False) { 
_handleerror(_taskid,anywheresoftware.b4a.keywords.Common.LastException(processBA).getMessage());
 }else {
// _successfulurls maps each URL to its task id, which is also the name of the temp file holding
// its body.
mostCurrent._httputils._successfulurls.Put(_tasktorequest.Get(_taskid),_taskid);
if (mostCurrent._httputils._callbackurldonesub.equals("")==anywheresoftware.b4a.keywords.Common.False) { 
anywheresoftware.b4a.keywords.Common.CallSub2(processBA,mostCurrent._httputils._callbackactivity,mostCurrent._httputils._callbackurldonesub,_tasktorequest.Get(_taskid));
 };
 };
_processnexttask();
return "";
}
public static String  _service_create() throws Exception{
// An empty temp folder defaults to the internal cache, and the HTTP client is initialized only
// once for the whole process.
if (_tempfolder.equals("")) { 
_tempfolder = anywheresoftware.b4a.keywords.Common.File.getDirInternalCache();};
if (_hcisinitialized==anywheresoftware.b4a.keywords.Common.False) { 
_hc.Initialize("hc");
_hcisinitialized = anywheresoftware.b4a.keywords.Common.True;
 };
// The progress timer is started only when a progress callback is set, and it fires every 200 ms.
if (mostCurrent._httputils._callbackprogresssub.equals("")==anywheresoftware.b4a.keywords.Common.False) { 
_tmr.Initialize(processBA,"Timer",200);
_tmr.setEnabled(anywheresoftware.b4a.keywords.Common.True);
 };
return "";
}
public static String  _service_destroy() throws Exception{
mostCurrent._httputils._working = anywheresoftware.b4a.keywords.Common.False;
return "";
}
public static String  _service_start() throws Exception{
int _n = 0;
// Nothing starts if the task list was never initialized. With 25 tasks, the loop starts 10 and
// breaks; each later completion then starts one more, until all 25 have started.
if (mostCurrent._httputils._tasks.IsInitialized()) { 
_tasktorequest.Initialize();
_finishtasks = 0;
_task = 0;
_countworking = 0;
// start tasks until all are running or the concurrency limit is reached
// For an empty task list no task starts here, and no job-done callback is raised.
for (_n = 0; _n < mostCurrent._httputils._tasks.getSize(); _n++) {
_processnexttask();
if (_countworking>=_maxtasks) { 
break;};
 }
 };
return "";
}
public static String  _timer_tick() throws Exception{
httputils._progressstatus _status = null;
// If the current file does not exist yet, the last measured size is reported again.
if (anywheresoftware.b4a.keywords.Common.File.Exists(_tempfolder,_filename)) { 
_downloadedlength = anywheresoftware.b4a.keywords.Common.File.Size(_tempfolder,_filename);};
_status = new httputils._progressstatus();
_status.Downloaded = _downloadedlength;
_status.Total = _contentlength;
if (mostCurrent._httputils._callbackprogresssub.equals("")==anywheresoftware.b4a.keywords.Common.False) { 
anywheresoftware.b4a.keywords.Common.CallSub2(processBA,mostCurrent._httputils._callbackactivity,mostCurrent._httputils._callbackprogresssub,_status);
 };
return "";
}
}
