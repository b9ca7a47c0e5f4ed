// Stand-in for the BASIC-to-Android runtime library, which no registry serves: only what this app calls.
package anywheresoftware.b4a;

import android.app.Activity;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.Locale;

/**
 * Joins a module to Android: raises events by name by calling the module's static subs
 * ("_name"). An activity's BA hands its events to the process BA of its module.
 */
public class BA {
	public static final Handler handler = new Handler(Looper.getMainLooper());
	public static final Locale cul = Locale.US;
	public static Context applicationContext;
	public final Context context;
	public final BALayout vg;
	public final BA processBA;
	public final Activity activity;
	public final String packageName;
	public Service service;
	public WeakReference<BA> activityBA;
	public final HashMap<String, Method> htSubs = new HashMap<String, Method>();
	private boolean paused;
	private Exception lastException;

	public BA(Context context, BALayout vg, BA processBA, String packageName, String className) {
		this.context = context;
		this.vg = vg;
		this.processBA = processBA;
		this.packageName = packageName;
		this.activity = context instanceof Activity ? (Activity) context : null;
		applicationContext = context.getApplicationContext();
	}
	/** Maps each static sub "_name" of the module to the event name "name". */
	public void loadHtSubs(Class<?> module) {
		for (Method m : module.getDeclaredMethods()) {
			if (m.getName().startsWith("_") && Modifier.isStatic(m.getModifiers()))
				htSubs.put(m.getName().substring(1).toLowerCase(cul), m);
		}
	}
	private BA subs() {
		return processBA != null ? processBA : this;
	}
	public boolean subExists(String event) {
		return subs().htSubs.containsKey(event);
	}
	public void setActivityPaused(boolean value) {
		paused = value;
	}
	public Object raiseEvent(Object sender, String event, Object... params) {
		return raiseEvent2(sender, false, event, false, params);
	}
	/**
	 * Calls the sub of the event with the parameters. A missing sub does nothing, and a paused
	 * module gets only the events allowed during a pause. An exception in the sub stops the app.
	 */
	public Object raiseEvent2(Object sender, boolean allowDuringPause, String event, boolean throwErrorIfMissingSub, Object... params) {
		BA target = subs();
		Method m = target.htSubs.get(event);
		if (m == null || (target.paused && !allowDuringPause))
			return null;
		try {
			return m.invoke(null, params == null ? new Object[0] : params);
		} catch (InvocationTargetException e) {
			throw new RuntimeException(e.getCause());
		} catch (IllegalAccessException e) {
			throw new RuntimeException(e);
		}
	}
	/** No sub of this app starts an activity for a result, so there is nothing to hand on. */
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
	}
	public void setLastException(Exception e) {
		subs().lastException = e;
	}
	public Exception getLastException() {
		return subs().lastException;
	}

	public static String ObjectToString(Object o) {
		return String.valueOf(o);
	}
	public static String NumberToString(long value) {
		return Long.toString(value);
	}
	/** Whole numbers are written without a fraction: 512.0 gives "512". */
	public static String NumberToString(double value) {
		if (value == Math.rint(value) && !Double.isInfinite(value))
			return Long.toString((long) value);
		return Double.toString(value);
	}
	public static double ObjectToNumber(Object o) {
		if (o instanceof Number)
			return ((Number) o).doubleValue();
		return Double.parseDouble(String.valueOf(o));
	}
	/** The index of the first value equal to the tested one (numbers by value), or -1. */
	public static int switchObjectToInt(Object test, Object... values) {
		for (int i = 0; i < values.length; i++) {
			if (test instanceof Number && values[i] instanceof Number) {
				if (((Number) test).doubleValue() == ((Number) values[i]).doubleValue())
					return i;
			} else if (test != null && test.equals(values[i]))
				return i;
		}
		return -1;
	}
	/** A type's fields as "[name=value, ...]". */
	public static String TypeToString(Object o) {
		StringBuilder sb = new StringBuilder("[");
		for (Field f : o.getClass().getDeclaredFields()) {
			f.setAccessible(true);
			try {
				sb.append(sb.length() > 1 ? ", " : "").append(f.getName()).append('=').append(f.get(o));
			} catch (IllegalAccessException e) {
				throw new RuntimeException(e);
			}
		}
		return sb.append(']').toString();
	}
}
