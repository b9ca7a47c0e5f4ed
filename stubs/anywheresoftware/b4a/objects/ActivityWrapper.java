// Stand-in for the BASIC-to-Android runtime library, which no registry serves: only what this app calls.
package anywheresoftware.b4a.objects;

import anywheresoftware.b4a.BA;

/** The activity's own layout, with the activity's title and finish. */
public class ActivityWrapper extends PanelWrapper {
	private final BA ba;

	public ActivityWrapper(BA ba, String name) {
		this.ba = ba;
		setObject(ba.vg);
	}
	public void setTitle(Object title) {
		ba.activity.setTitle(String.valueOf(title));
	}
	public void Finish() {
		ba.activity.finish();
	}
}
