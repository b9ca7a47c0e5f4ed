// Stand-in for the BASIC-to-Android runtime library, which no registry serves: only what this app calls.
package anywheresoftware.b4a.phone;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.List;

/** The device's state and the intents that hand work to other apps. */
public class Phone {
	/** "CONNECTED", "CONNECTING", "SUSPENDED" or "DISCONNECTED": the mobile data connection. */
	public String GetDataState() {
		TelephonyManager tm = (TelephonyManager) BA.applicationContext.getSystemService(Context.TELEPHONY_SERVICE);
		switch (tm.getDataState()) {
		case TelephonyManager.DATA_CONNECTED:
			return "CONNECTED";
		case TelephonyManager.DATA_CONNECTING:
			return "CONNECTING";
		case TelephonyManager.DATA_SUSPENDED:
			return "SUSPENDED";
		default:
			return "DISCONNECTED";
		}
	}
	/** A device setting, such as "wifi_on"; "" when it is not set. */
	public String GetSettings(String name) {
		String value = Settings.Global.getString(BA.applicationContext.getContentResolver(), name);
		return value == null ? "" : value;
	}

	public static class PhoneIntents {
		public Intent OpenBrowser(String url) {
			return new Intent(Intent.ACTION_VIEW, Uri.parse(url));
		}
	}

	/** An email for the user's mail app to send. */
	public static class Email {
		public List To = new List();
		public List Attachments = new List();
		public String Subject = "";
		public String Body = "";

		public Email() {
			To.Initialize();
			Attachments.Initialize();
		}
		public Intent GetIntent() {
			Intent intent = new Intent(Intent.ACTION_SEND);
			intent.setType("message/rfc822");
			intent.putExtra(Intent.EXTRA_EMAIL, To.getObject().toArray(new String[0]));
			intent.putExtra(Intent.EXTRA_SUBJECT, Subject);
			intent.putExtra(Intent.EXTRA_TEXT, Body);
			if (Attachments.getSize() > 0)
				intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new java.io.File(String.valueOf(Attachments.Get(0)))));
			return intent;
		}
	}
}
