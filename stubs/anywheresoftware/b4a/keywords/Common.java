// Stand-in for the BASIC-to-Android runtime library, which no registry serves: only what this app calls.
package anywheresoftware.b4a.keywords;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.widget.Toast;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.objects.AbsObjectWrapper;
import anywheresoftware.b4a.objects.streams.File;

import java.io.InputStream;

/** The keywords that modules call: sizes, dialogs, starting modules, numbers and files. */
public class Common {
	public static final boolean True = true;
	public static final boolean False = false;
	public static final Object Null = null;
	public static float Density = 1;
	public static final File File = new File();
	private static ProgressDialog progress;

	public static class Colors {
		public static final int Black = Color.BLACK;
		public static final int Transparent = Color.TRANSPARENT;
		public static int ARGB(int alpha, int red, int green, int blue) {
			return Color.argb(alpha, red, green, blue);
		}
	}
	public static class Gravity {
		public static final int CENTER_VERTICAL = android.view.Gravity.CENTER_VERTICAL;
	}
	public static class DialogResponse {
		public static final int POSITIVE = android.content.DialogInterface.BUTTON_POSITIVE;
		public static final int NEGATIVE = android.content.DialogInterface.BUTTON_NEGATIVE;
	}

	public static void Log(String message) {
		android.util.Log.i("B4A", message);
	}
	public static int DipToCurrent(int dip) {
		return (int) (dip * Density);
	}
	/** A percentage of the width of the activity's layout. */
	public static int PerXToCurrent(float percent, BA ba) {
		return (int) (ba.vg.getWidth() * percent / 100);
	}
	public static int PerYToCurrent(float percent, BA ba) {
		return (int) (ba.vg.getHeight() * percent / 100);
	}
	public static long Round(double value) {
		return Math.round(value);
	}
	public static double Round2(double value, int digits) {
		double shift = Math.pow(10, digits);
		return Math.round(value * shift) / shift;
	}
	public static double Floor(double value) {
		return Math.floor(value);
	}
	/** At least minimumIntegers digits before the point, at most maximumFractions after it. */
	public static String NumberFormat(double value, int minimumIntegers, int maximumFractions) {
		java.text.NumberFormat format = java.text.NumberFormat.getInstance(BA.cul);
		format.setMinimumIntegerDigits(minimumIntegers);
		format.setMaximumFractionDigits(maximumFractions);
		return format.format(value);
	}
	public static Exception LastException(BA ba) {
		return ba.getLastException();
	}

	/** Starts an activity given as its class or as an intent. */
	public static void StartActivity(BA ba, Object activity) {
		ba.context.startActivity(activity instanceof Intent ? (Intent) activity : new Intent(ba.context, (Class<?>) activity));
	}
	public static void StartService(BA ba, Object service) {
		ba.context.startService(new Intent(ba.context, (Class<?>) service));
	}
	/** Stops the given service; "" is the calling service. */
	public static void StopService(BA ba, Object service) {
		if ("".equals(service))
			ba.service.stopSelf();
		else
			ba.context.stopService(new Intent(ba.context, (Class<?>) service));
	}
	/** Calls a sub of another module, found by its name, when that module is not paused. */
	public static Object CallSub2(BA ba, Object component, String sub, Object argument) throws Exception {
		Class<?> module = Class.forName(ba.packageName + "." + String.valueOf(component).toLowerCase(BA.cul));
		BA target = (BA) module.getField("processBA").get(null);
		return target == null ? null : target.raiseEvent(null, sub.toLowerCase(BA.cul), argument);
	}

	/**
	 * This stub shows the box and returns at once, unlike B4A, whose Msgbox is modal and waits
	 * until the box is closed.
	 */
	public static void Msgbox(String message, String title, BA ba) {
		Msgbox.show(new AlertDialog.Builder(ba.context).setTitle(title).setMessage(message).setPositiveButton("OK", null).create());
	}
	/** Waits for the answer; returns a DialogResponse value. */
	public static int Msgbox2(String message, String title, String positive, String cancel, String negative, Bitmap icon, BA ba) throws Exception {
		// The icon argument is ignored in this stub, unlike B4A, which shows the given bitmap as
		// the dialog's icon.
		return Msgbox.showAndWait(new AlertDialog.Builder(ba.context).setTitle(title).setMessage(message), positive, cancel, negative);
	}
	public static void ToastMessageShow(String message, boolean longDuration) {
		Toast.makeText(BA.applicationContext, message, longDuration ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
	}
	public static void ProgressDialogShow(BA ba, String text) {
		ProgressDialogHide();
		progress = ProgressDialog.show(ba.context, "", text);
	}
	public static void ProgressDialogHide() {
		if (progress != null)
			progress.dismiss();
		progress = null;
	}
	public static AbsObjectWrapper<Bitmap> LoadBitmap(String dir, String fileName) throws java.io.IOException {
		InputStream in = File.OpenInput(dir, fileName).getObject();
		try {
			AbsObjectWrapper<Bitmap> bitmap = new AbsObjectWrapper<Bitmap>();
			bitmap.setObject(BitmapFactory.decodeStream(in));
			return bitmap;
		} finally {
			in.close();
		}
	}
}
