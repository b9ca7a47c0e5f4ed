// Stand-in for the BASIC-to-Android runtime library, which no registry serves: only what this app calls.
package anywheresoftware.b4a.objects;

import android.content.Intent;
import android.net.Uri;

/** An intent built step by step. */
public class IntentWrapper extends AbsObjectWrapper<Intent> {
	public void Initialize(String action, String uri) {
		setObject(new Intent(action, uri.length() == 0 ? null : Uri.parse(uri)));
	}
	public void PutExtra(String name, Object value) {
		getObject().putExtra(name, (java.io.Serializable) value);
	}
	/** Sets the type and keeps the URI. */
	public void SetType(String type) {
		getObject().setDataAndType(getObject().getData(), type);
	}
	public void WrapAsIntentChooser(String title) {
		setObject(Intent.createChooser(getObject(), title));
	}
}
