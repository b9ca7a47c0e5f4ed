// Stand-in for the BASIC-to-Android runtime library, which no registry serves: only what this app calls.
package anywheresoftware.b4a.objects;

import android.app.Service;

/** Belongs to a running service. This app's service runs in the background only, so nothing more is set up. */
public class ServiceHelper {
	public final Service service;

	public ServiceHelper(Service service) {
		this.service = service;
	}
	public static void init() {
	}
}
