// Stand-in for the BASIC-to-Android runtime library, which no registry serves: only what this app calls.
package anywheresoftware.b4a;

/** A menu item: its title, icon and the event name its click raises. */
public class B4AMenuItem {
	public String title;
	public android.graphics.drawable.Drawable drawable;
	public String eventName;
}
